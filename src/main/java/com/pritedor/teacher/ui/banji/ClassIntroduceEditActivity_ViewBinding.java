/*
 * Connects ClassIntroduceEditActivity's layout to its fields. The constructor finds each required
 * view in source, casts it to the field's type and assigns it to the target. It also sends clicks
 * on the back image and the save button to target.onViewClicked. unbind reverses this by nulling
 * the fields and detaching both click listeners, so it must follow the constructor and can run
 * only once.
 */
package com.pritedor.teacher.ui.banji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class ClassIntroduceEditActivity_ViewBinding<T extends ClassIntroduceEditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back image's click listener; the field below does the same
   * for the save button.
   */
  private View view2131296589;

  private View view2131296375;

  @UiThread
  public ClassIntroduceEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than returning null when the id is absent from source, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls onViewClicked once. Both buttons share that handler, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.et_class_introduce = Utils.findRequiredViewAsType(source, R.id.et_class_introduce, "field 'et_class_introduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_class_name = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'et_class_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.et_class_introduce = null;
    target.btn_save = null;
    target.et_class_name = null;

    // Detaching the listeners removes their references to target, and the nulled fields no longer
    // hold the views.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;

    this.target = null;
  }
}
