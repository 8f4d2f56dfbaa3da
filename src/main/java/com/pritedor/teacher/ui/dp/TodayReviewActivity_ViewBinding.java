/*
 * Butter Knife binding for TodayReviewActivity: the constructor resolves twenty-one views from the
 * source by id, casts each to its declared class, and writes them into the activity's fields.
 * unbind sets each of those fields back to null and then drops the target. Because no listener is
 * attached here, clearing the fields is all unbind has to undo.
 */
package com.pritedor.teacher.ui.dp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.pritedor.teacher.custom.view.FullScreenVideoView;

public class TodayReviewActivity_ViewBinding<T extends TodayReviewActivity> implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public TodayReviewActivity_ViewBinding(T target, View source) {
    // findRequiredViewAsType throws IllegalStateException, quoting the field text given, when the
    // id is absent from source or the view is not of the requested class, so the layout must
    // contain every id below with a matching view type.
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.xzxgbut = Utils.findRequiredViewAsType(source, R.id.xzxgbut, "field 'xzxgbut'", Button.class);
    target.xzdxgtex = Utils.findRequiredViewAsType(source, R.id.xzdxgtex, "field 'xzdxgtex'", TextView.class);
    target.xzxsbut = Utils.findRequiredViewAsType(source, R.id.xzxsbut, "field 'xzxsbut'", Button.class);
    target.xzdxs = Utils.findRequiredViewAsType(source, R.id.xzdxs, "field 'xzdxs'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.xzdxsxm = Utils.findRequiredViewAsType(source, R.id.xzdxsxm, "field 'xzdxsxm'", TextView.class);
    // checkbox1 and checkbox2 are ImageViews, not CheckBoxes, and their rows line_check1 and
    // line_check2 are bound as separate LinearLayouts.
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", ImageView.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", ImageView.class);
    target.line_check1 = Utils.findRequiredViewAsType(source, R.id.line_check1, "field 'line_check1'", LinearLayout.class);
    target.line_check2 = Utils.findRequiredViewAsType(source, R.id.line_check2, "field 'line_check2'", LinearLayout.class);
    // The video view is the custom FullScreenVideoView, so the layout must declare that class for
    // this id.
    target.vv_class_dynamic_publish = Utils.findRequiredViewAsType(source, R.id.vv_class_dynamic_publish, "field 'vv_class_dynamic_publish'", FullScreenVideoView.class);
    target.rv_publish_dynamic_pic = Utils.findRequiredViewAsType(source, R.id.rv_publish_dynamic_pic, "field 'rv_publish_dynamic_pic'", RecyclerView.class);
    target.iv_item_video_del = Utils.findRequiredViewAsType(source, R.id.iv_item_video_del, "field 'iv_item_video_del'", ImageView.class);
    target.rl_vv_class_dynamic_publish = Utils.findRequiredViewAsType(source, R.id.rl_vv_class_dynamic_publish, "field 'rl_vv_class_dynamic_publish'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind after it has already run throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.iv_right = null;
    target.tv_right = null;
    target.xzxgbut = null;
    target.xzdxgtex = null;
    target.xzxsbut = null;
    target.xzdxs = null;
    target.et_content = null;
    target.tv_limit = null;
    target.line_root = null;
    target.time = null;
    target.xzdxsxm = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.line_check1 = null;
    target.line_check2 = null;
    target.vv_class_dynamic_publish = null;
    target.rv_publish_dynamic_pic = null;
    target.iv_item_video_del = null;
    target.rl_vv_class_dynamic_publish = null;

    // Clearing target last lets the null check above reject any later call.
    this.target = null;
  }
}
