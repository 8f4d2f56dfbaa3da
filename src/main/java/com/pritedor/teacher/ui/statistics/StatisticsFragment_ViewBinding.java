/*
 * Connects StatisticsFragment to its layout. The constructor stores the back arrow and title views
 * in the fragment's fields, finds five required views, and sends a tap on any of them to the
 * fragment's click method through debouncing listeners. unbind nulls the two fields, detaches all
 * five listeners and clears target, and a second call throws.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class StatisticsFragment_ViewBinding<T extends StatisticsFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means unbind has already run.
   */
  protected T target;

  /**
   * These five fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131296789;

  private View view2131296788;

  private View view2131296791;

  private View view2131296790;

  private View view2131297144;

  @UiThread
  public StatisticsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so the layout must contain both ids.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This entry has no field on the fragment; it is bound only to forward taps to click.
    view = Utils.findRequiredView(source, R.id.ll_statistics_kaoqin, "method 'click'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statistics_jiaoshi, "method 'click'");
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statistics_yuebang, "method 'click'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statistics_wanchenglv, "method 'click'");
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_service_phone, "method 'click'");
    view2131297144 = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;

    // Each listener is detached before its reference is dropped, so none of the views keeps a
    // reference to the fragment.
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;

    this.target = null;
  }
}
