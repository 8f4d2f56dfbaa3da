/*
 * Connects KaoqinMyLeaveApplyActivity to its layout. The constructor finds each required view
 * under the root and stores it in the activity's field. Clicks on the two time fields, back and
 * save go to the activity's onClick(View) through debouncing listeners. Those four click sources
 * are also held here so unbind() can detach them. unbind() may run once, after which the target is
 * null and another call throws.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class KaoqinMyLeaveApplyActivity_ViewBinding<T extends KaoqinMyLeaveApplyActivity> implements Unbinder {
  /**
   * Nulled by unbind(); a null value means the bindings are already cleared.
   */
  protected T target;

  private View startTimeClickView;

  private View endTimeClickView;

  private View backClickView;

  private View saveClickView;

  @UiThread
  public KaoqinMyLeaveApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is stored in the activity field if it has one, kept
    // for unbind(), then given its listener.
    View view;
    // A missing view or a wrong type fails here with the quoted field name in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_leave_apply_start_time, "field 'tv_kaoqin_leave_apply_start_time' and method 'onClick'");
    target.tv_kaoqin_leave_apply_start_time = Utils.castView(view, R.id.tv_kaoqin_leave_apply_start_time, "field 'tv_kaoqin_leave_apply_start_time'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_leave_apply_end_time, "field 'tv_kaoqin_leave_apply_end_time' and method 'onClick'");
    target.tv_kaoqin_leave_apply_end_time = Utils.castView(view, R.id.tv_kaoqin_leave_apply_end_time, "field 'tv_kaoqin_leave_apply_end_time'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count and reason views are only read or written by the activity, so they get no
    // listener.
    target.tv_kaoqin_leave_apply_count = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_leave_apply_count, "field 'tv_kaoqin_leave_apply_count'", TextView.class);
    target.et_kaoqin_leave_apply_reason = Utils.findRequiredViewAsType(source, R.id.et_kaoqin_leave_apply_reason, "field 'et_kaoqin_leave_apply_reason'", EditText.class);
    // Back and save have no activity field. Only backClickView and saveClickView keep them for
    // unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kaoqin_receiver_save, "method 'onClick'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call arrives here because the last statement below nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tv_kaoqin_leave_apply_start_time = null;
    target.tv_kaoqin_leave_apply_end_time = null;
    target.tv_kaoqin_leave_apply_count = null;
    target.et_kaoqin_leave_apply_reason = null;

    // Removing each listener drops its captured reference to target, then the holder field is
    // cleared.
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;

    this.target = null;
  }
}
