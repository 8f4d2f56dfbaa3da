/*
 * Looks up MainVPFragment's root layout and list by id in the source view, casting each one into
 * its field. unbind clears both fields and the target, so it can run only once.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class MainVPFragment_ViewBinding<T extends MainVPFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainVPFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type.
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
    target.xiguanlist = Utils.findRequiredViewAsType(source, R.id.xiguanlist, "field 'xiguanlist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.line_root = null;
    target.xiguanlist = null;

    this.target = null;
  }
}
