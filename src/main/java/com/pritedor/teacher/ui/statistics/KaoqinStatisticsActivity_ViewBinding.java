/*
 * Connects KaoqinStatisticsActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and routes taps on the date text and the top bar to the
 * activity's click method. unbind undoes this: it nulls the fields and detaches both listeners,
 * and it can run only once.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class KaoqinStatisticsActivity_ViewBinding<T extends KaoqinStatisticsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View view2131297307;

  private View view2131296792;

  @UiThread
  public KaoqinStatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    // The date text is looked up once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_date, "field 'tv_kaoqin_date' and method 'click'");
    target.tv_kaoqin_date = Utils.castView(view, R.id.tv_kaoqin_date, "field 'tv_kaoqin_date'", TextView.class);
    view2131297307 = view;
    // DebouncingOnClickListener drops rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_kaoqin_all_num = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_all_num, "field 'tv_kaoqin_all_num'", TextView.class);
    target.tv_kaoqin_actual_arrive_num = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_actual_arrive_num, "field 'tv_kaoqin_actual_arrive_num'", TextView.class);
    target.tv_kaoqin_un_arrive_num = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_un_arrive_num, "field 'tv_kaoqin_un_arrive_num'", TextView.class);
    // The top bar has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'click'");
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_kaoqin_date = null;
    target.tv_kaoqin_all_num = null;
    target.tv_kaoqin_actual_arrive_num = null;
    target.tv_kaoqin_un_arrive_num = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;

    this.target = null;
  }
}
