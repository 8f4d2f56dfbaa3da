/*
 * Connects KaoqinLeaveApplyListActivity's annotated fields to views found under a source view and
 * sends clicks on four views to the activity's onClick. The constructor looks up each required
 * view, which fails if a view is missing, and casts it to the field's type. unbind reverses this
 * by nulling the fields, detaching the listeners and dropping target. Only one unbind is allowed;
 * a second call throws.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class KaoqinLeaveApplyListActivity_ViewBinding<T extends KaoqinLeaveApplyListActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The four view fields keep the views that got click listeners, so unbind can still detach them
   * after the activity's fields are cleared.
   */
  private View view2131297446;

  private View view2131296767;

  private View view2131296645;

  private View view2131296589;

  @UiThread
  public KaoqinLeaveApplyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // tv_right is both a field and a click target, so it is found once, cast into the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297446 = view;
    // The debouncing listener ignores a click that follows another too quickly, then forwards the
    // view to the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_kaoqin_leave_apply, "field 'recyclerView'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_kaoqin_leave_apply_search_button, "field 'll_kaoqin_leave_apply_search_button' and method 'onClick'");
    target.ll_kaoqin_leave_apply_search_button = Utils.castView(view, R.id.ll_kaoqin_leave_apply_search_button, "field 'll_kaoqin_leave_apply_search_button'", LinearLayout.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_kaoqin_leave_apply_search_head = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_leave_apply_search_head, "field 'll_kaoqin_leave_apply_search_head'", LinearLayout.class);
    target.et_kaoqin_leave_apply_search = Utils.findRequiredViewAsType(source, R.id.et_kaoqin_leave_apply_search, "field 'et_kaoqin_leave_apply_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_kaoqin_leave_apply_search_clear, "field 'iv_kaoqin_leave_apply_search_clear' and method 'onClick'");
    target.iv_kaoqin_leave_apply_search_clear = Utils.castView(view, R.id.iv_kaoqin_leave_apply_search_clear, "field 'iv_kaoqin_leave_apply_search_clear'", ImageView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296589 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.ll_kaoqin_leave_apply_search_button = null;
    target.ll_kaoqin_leave_apply_search_head = null;
    target.et_kaoqin_leave_apply_search = null;
    target.iv_kaoqin_leave_apply_search_clear = null;

    // The stored views are used here because the activity's fields were already set to null above.
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;

    this.target = null;
  }
}
