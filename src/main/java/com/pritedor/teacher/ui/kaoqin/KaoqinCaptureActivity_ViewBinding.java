/*
 * Binds the attendance capture page's thirteen views into activity fields. They are the toolbar
 * and title bar views, a search input, the input area, and the confirm panel with its head image,
 * name, school and card number texts and bind button. None of them gets a listener here. unbind
 * nulls all thirteen fields and then the activity reference.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class KaoqinCaptureActivity_ViewBinding<T extends KaoqinCaptureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KaoqinCaptureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field etInput is filled from the id et_capture_search. The names differ, so renaming
    // either side means changing this line too.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_capture_search, "field 'etInput'", EditText.class);
    target.rl_kaoqin_input_layout = Utils.findRequiredViewAsType(source, R.id.rl_kaoqin_input_layout, "field 'rl_kaoqin_input_layout'", RelativeLayout.class);
    target.ll_kaoqin_capture_confirm = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_capture_confirm, "field 'll_kaoqin_capture_confirm'", LinearLayout.class);
    target.iv_kaoqin_timecard_head = Utils.findRequiredViewAsType(source, R.id.iv_kaoqin_timecard_head, "field 'iv_kaoqin_timecard_head'", ImageView.class);
    target.tv_kaoqin_timecard_true_name = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_timecard_true_name, "field 'tv_kaoqin_timecard_true_name'", TextView.class);
    target.tv_kaoqin_timecard_school_name = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_timecard_school_name, "field 'tv_kaoqin_timecard_school_name'", TextView.class);
    target.tv_kaoqin_item_cardnum = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_item_cardnum, "field 'tv_kaoqin_item_cardnum'", TextView.class);
    // btn_kaoqin_item_bind must be a Button in the layout, or the typed lookup throws
    // IllegalStateException.
    target.btn_kaoqin_item_bind = Utils.findRequiredViewAsType(source, R.id.btn_kaoqin_item_bind, "field 'btn_kaoqin_item_bind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were bound.
    target.toolbar = null;
    target.ivBack = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.etInput = null;
    target.rl_kaoqin_input_layout = null;
    target.ll_kaoqin_capture_confirm = null;
    target.iv_kaoqin_timecard_head = null;
    target.tv_kaoqin_timecard_true_name = null;
    target.tv_kaoqin_timecard_school_name = null;
    target.tv_kaoqin_item_cardnum = null;
    target.btn_kaoqin_item_bind = null;

    this.target = null;
  }
}
