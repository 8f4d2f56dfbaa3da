/*
 * ButterKnife binding for GYMailListDetailFragment. The constructor fills the fragment's
 * recyclerView and line_root fields from the inflated view. unbind sets both back to null, so the
 * fragment stops holding them.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class GYMailListDetailFragment_ViewBinding<T extends GYMailListDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GYMailListDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    // Must be a LinearLayout in the layout, or binding throws and names this field.
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.line_root = null;

    this.target = null;
  }
}
