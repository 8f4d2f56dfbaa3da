/*
 * ButterKnife binding for AllPingLunFrament. The constructor looks up the IRecyclerView and the
 * root LinearLayout in the inflated view and stores them in the fragment's fields. unbind sets
 * those fields back to null, so the fragment stops holding the views.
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

/**
 * Binds AllPingLunFrament's comment list and its placeholder container.
 */
public class AllPingLunFrament_ViewBinding<T extends AllPingLunFrament> implements Unbinder {
  protected T target;

  @UiThread
  public AllPingLunFrament_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.rvTopicComment = Utils.findRequiredViewAsType(source, R.id.rv_topic_comment, "field 'rvTopicComment'", IRecyclerView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTopicComment = null;
    target.line_root = null;

    this.target = null;
  }
}
