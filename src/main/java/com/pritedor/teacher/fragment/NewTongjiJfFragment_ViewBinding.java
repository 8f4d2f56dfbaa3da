/*
 * Binds NewTongjiJfFragment's five text views and its confirm button when constructed. The
 * button's DebouncingOnClickListener calls confirmOnClick and drops rapid repeat taps, so the
 * confirm action does not fire twice. unbind nulls every field, removes the listener and clears
 * target, and a second call throws.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class NewTongjiJfFragment_ViewBinding<T extends NewTongjiJfFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so unbind can remove its listener.
   */
  private View view2131297220;

  @UiThread
  public NewTongjiJfFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_jf = Utils.findRequiredViewAsType(source, R.id.tv_dialog_new_tj_all_jf, "field 'tv_jf'", TextView.class);
    target.tv_rq = Utils.findRequiredViewAsType(source, R.id.tv_dialog_new_tj_date, "field 'tv_rq'", TextView.class);
    target.tv_teacher_jf = Utils.findRequiredViewAsType(source, R.id.tv_dialog_new_tj_teacher_jf, "field 'tv_teacher_jf'", TextView.class);
    target.tv_lv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_new_tj_all_lv, "field 'tv_lv'", TextView.class);
    target.tv_family_jf = Utils.findRequiredViewAsType(source, R.id.tv_dialog_new_tj_family_jf, "field 'tv_family_jf'", TextView.class);
    // findRequiredView throws if the confirm button is missing, naming the method it was bound
    // for.
    view2131297220 = Utils.findRequiredView(source, R.id.tv_dialog_new_tj_sure, "method 'confirmOnClick'");
    view2131297220.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirmOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_jf = null;
    target.tv_rq = null;
    target.tv_teacher_jf = null;
    target.tv_lv = null;
    target.tv_family_jf = null;

    // Removing the listener drops the button's reference to target, which the listener's closure
    // holds.
    view2131297220.setOnClickListener(null);
    view2131297220 = null;

    this.target = null;
  }
}
