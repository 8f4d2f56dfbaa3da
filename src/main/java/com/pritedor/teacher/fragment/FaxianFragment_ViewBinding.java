/*
 * Connects FaxianFragment's annotated fields to views in its inflated layout and routes clicks on
 * iv_right and tv_left to its onClick. The constructor looks up each required view by id and casts
 * it to the field's type. It keeps the two clickable views so unbind can detach their listeners
 * and clear every field it set.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

/**
 * The target is held only between construction and unbind. A null target marks bindings that were
 * already released.
 */
public class FaxianFragment_ViewBinding<T extends FaxianFragment> implements Unbinder {
  protected T target;

  private View view2131296678;

  private View view2131297353;

  /**
   * Finds each view by id and fails if it is missing or of the wrong type. The debouncing
   * listeners forward clicks to target.onClick, so rapid repeat taps on the icon or text are
   * suppressed.
   */
  @UiThread
  public FaxianFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_faxian, "field 'mRecyclerView'", RecyclerView.class);
    target.swp_faxian = Utils.findRequiredViewAsType(source, R.id.swp_faxian, "field 'swp_faxian'", SwipeRefreshLayout.class);
  }

  /**
   * Releases bindings once. A second call throws, because target was already nulled. Clearing the
   * two listeners drops their references back to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvLeft = null;
    target.mRecyclerView = null;
    target.swp_faxian = null;

    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
  }
}
