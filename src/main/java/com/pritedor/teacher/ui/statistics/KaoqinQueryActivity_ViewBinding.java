/*
 * Connects KaoqinQueryActivity to its layout with ButterKnife. The constructor finds each required
 * view by id, stores the five TextViews in the activity's fields, and sends clicks on the four
 * selectable fields and the query button to onViewClicked. The clickable views are also kept here
 * so unbind can remove their listeners and drop every reference. unbind may run only once for each
 * binding; a second call throws.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class KaoqinQueryActivity_ViewBinding<T extends KaoqinQueryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners. The query button has no activity field, so
   * btnQueryView is its only reference.
   */
  private View tvKaoqinTimeStartView;
  private View tvKaoqinTimeEndView;
  private View tvKaoqinClassView;
  private View tvKaoqinChildView;
  private View btnQueryView;

  @UiThread
  public KaoqinQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, naming
    // both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_time_start, "field 'tvKaoqinTimeStart' and method 'onViewClicked'");
    target.tvKaoqinTimeStart = Utils.castView(view, R.id.tv_kaoqin_time_start, "field 'tvKaoqinTimeStart'", TextView.class);
    tvKaoqinTimeStartView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_time_end, "field 'tvKaoqinTimeEnd' and method 'onViewClicked'");
    target.tvKaoqinTimeEnd = Utils.castView(view, R.id.tv_kaoqin_time_end, "field 'tvKaoqinTimeEnd'", TextView.class);
    tvKaoqinTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_class, "field 'tvKaoqinClass' and method 'onViewClicked'");
    target.tvKaoqinClass = Utils.castView(view, R.id.tv_kaoqin_class, "field 'tvKaoqinClass'", TextView.class);
    tvKaoqinClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_child, "field 'tvKaoqinChild' and method 'onViewClicked'");
    target.tvKaoqinChild = Utils.castView(view, R.id.tv_kaoqin_child, "field 'tvKaoqinChild'", TextView.class);
    tvKaoqinChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The hint needs only a field, so it gets no listener and no saved view.
    target.tvKaoqinHint = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_hint, "field 'tvKaoqinHint'", TextView.class);
    // The query button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onViewClicked'");
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call lands here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvKaoqinTimeStart = null;
    target.tvKaoqinTimeEnd = null;
    target.tvKaoqinClass = null;
    target.tvKaoqinChild = null;
    target.tvKaoqinHint = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // classes, which capture target.
    tvKaoqinTimeStartView.setOnClickListener(null);
    tvKaoqinTimeStartView = null;
    tvKaoqinTimeEndView.setOnClickListener(null);
    tvKaoqinTimeEndView = null;
    tvKaoqinClassView.setOnClickListener(null);
    tvKaoqinClassView = null;
    tvKaoqinChildView.setOnClickListener(null);
    tvKaoqinChildView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;

    this.target = null;
  }
}
