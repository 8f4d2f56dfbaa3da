/*
 * Binds the attendance centre page's thirteen views into activity fields and nulls them on unbind.
 * They are the title bar, time and unread-count texts, records button, make-up text, a leave list,
 * the attendance chart with its attend, miss and percent texts, and a no-miss image.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.custom.view.KaoqinChartView;

public class KaoqinCenterActivity_ViewBinding<T extends KaoqinCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KaoqinCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_kaoqin_center_time = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_center_time, "field 'tv_kaoqin_center_time'", TextView.class);
    target.tv_kaoqin_leave_unread_num = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_leave_unread_num, "field 'tv_kaoqin_leave_unread_num'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btn_kaoqin_view_records = Utils.findRequiredViewAsType(source, R.id.btn_kaoqin_view_records, "field 'btn_kaoqin_view_records'", Button.class);
    target.tv_kaoqin_make_up = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_make_up, "field 'tv_kaoqin_make_up'", TextView.class);
    // This page's list is a plain RecyclerView found under rv_kaoqin_leave_abs, not an
    // IRecyclerView. The layout element there must be a RecyclerView or a subclass of it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_kaoqin_leave_abs, "field 'recyclerView'", RecyclerView.class);
    // The chart is the app's own KaoqinChartView; castView throws if the layout puts a different
    // view type under cv_kaoqin.
    target.cv_kaoqin = Utils.findRequiredViewAsType(source, R.id.cv_kaoqin, "field 'cv_kaoqin'", KaoqinChartView.class);
    target.tv_kaoqin_center_attend = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_center_attend, "field 'tv_kaoqin_center_attend'", TextView.class);
    target.tv_kaoqin_center_miss = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_center_miss, "field 'tv_kaoqin_center_miss'", TextView.class);
    target.tv_kaoqin_center_percent = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_center_percent, "field 'tv_kaoqin_center_percent'", TextView.class);
    // Like every lookup here, this one is required: a layout missing iv_kaoqin_no_miss makes
    // construction throw.
    target.iv_kaoqin_no_miss = Utils.findRequiredViewAsType(source, R.id.iv_kaoqin_no_miss, "field 'iv_kaoqin_no_miss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRight = null;
    target.tvTitle = null;
    target.tv_kaoqin_center_time = null;
    target.tv_kaoqin_leave_unread_num = null;
    target.ivBack = null;
    target.btn_kaoqin_view_records = null;
    target.tv_kaoqin_make_up = null;
    target.recyclerView = null;
    target.cv_kaoqin = null;
    target.tv_kaoqin_center_attend = null;
    target.tv_kaoqin_center_miss = null;
    target.tv_kaoqin_center_percent = null;
    // After this line the activity holds no references to any of the bound views.
    target.iv_kaoqin_no_miss = null;

    this.target = null;
  }
}
