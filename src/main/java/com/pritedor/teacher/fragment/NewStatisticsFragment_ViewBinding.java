/*
 * Looks up six views of NewStatisticsFragment by id under the source view and assigns each to its
 * field, casting it to the expected type. unbind sets every field to null and then drops the
 * target. After that the fragment holds no views from a destroyed layout, and a repeat unbind
 * fails at the guard.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class NewStatisticsFragment_ViewBinding<T extends NewStatisticsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewStatisticsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The field img_noon is bound to the id img_new_tongji_noon. The quoted string names the
    // field, and it is used only in the message when the lookup fails.
    target.img_noon = Utils.findRequiredViewAsType(source, R.id.img_new_tongji_noon, "field 'img_noon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_new_tongji, "field 'mRecyclerView'", RecyclerView.class);
    // The list and its refresh layout are bound separately, so the fragment can reach each one on
    // its own.
    target.swp_faxian = Utils.findRequiredViewAsType(source, R.id.swp_new_tongji, "field 'swp_faxian'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard protects the copy taken just above, which the fields below are cleared through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.img_noon = null;
    target.mRecyclerView = null;
    target.swp_faxian = null;

    // Clearing target last leaves this binding unusable, so the fragment must bind its view again.
    this.target = null;
  }
}
