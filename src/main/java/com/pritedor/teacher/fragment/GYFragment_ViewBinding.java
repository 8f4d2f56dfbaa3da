/*
 * ButterKnife view binding for `GYFragment`. The constructor looks up each annotated view id in
 * `source` and assigns it to the matching field, casting where a specific type is declared.
 * `unbind` clears every field and the target reference, so it can run only once.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class GYFragment_ViewBinding<T extends GYFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, because it walks the view hierarchy.
   */
  @UiThread
  public GYFragment_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from `source` or the view has a
    // different type; the quoted field name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.rbComment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'rbComment'", RadioButton.class);
    target.rbMailbox = Utils.findRequiredViewAsType(source, R.id.rb_mailbox, "field 'rbMailbox'", RadioButton.class);
    // These two are plain `View` fields, so no cast is needed and `findRequiredView` is used.
    target.viewLineClass = Utils.findRequiredView(source, R.id.view_line_class, "field 'viewLineClass'");
    target.viewLineHabit = Utils.findRequiredView(source, R.id.view_line_habit, "field 'viewLineHabit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` finds `target` already null and throws, making a double unbind a hard
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tv_right = null;
    target.framelayout = null;
    target.rbComment = null;
    target.rbMailbox = null;
    target.viewLineClass = null;
    target.viewLineHabit = null;

    // Dropping the target reference lets the fragment be garbage-collected independently of this
    // binder.
    this.target = null;
  }
}
