/*
 * Binds ShopActivityBack's views by resource id into its package-visible fields, and routes
 * back-button clicks to its onClick(). unbind undoes both. The source view must already contain
 * every listed id when the constructor runs.
 */
package com.pritedor.teacher.ui.faxian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.util.MyGridView;
import com.pritedor.teacher.widget.XScrollView;

public class ShopActivityBack_ViewBinding<T extends ShopActivityBack> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can detach its click listener after the target's field has
   * been cleared.
   */
  private View view2131296589;

  @UiThread
  public ShopActivityBack_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not an ImageView, so the layout and the field types must match.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not call finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", XScrollView.class);
    target.irvFaxian = Utils.findRequiredViewAsType(source, R.id.irv_faxian, "field 'irvFaxian'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and the listener stops the binding from keeping the activity and its
    // views referenced.
    target.line_root = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvLeft = null;
    target.scroll = null;
    target.irvFaxian = null;

    view2131296589.setOnClickListener(null);
    view2131296589 = null;

    this.target = null;
  }
}
