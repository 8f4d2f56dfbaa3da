/*
 * Connects ClassIntroduceActivity's annotated fields to the views in its layout and routes five of
 * them to onViewClicked. The constructor looks up each view in source, casts it and stores it on
 * target. For clickable views it also sets a debouncing listener and keeps the view in one of five
 * fields. unbind reverses this: it nulls the target's view fields, removes the listeners, drops
 * the kept views and the target, and may run only once.
 */
package com.pritedor.teacher.ui.banji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.util.MyGridView;

public class ClassIntroduceActivity_ViewBinding<T extends ClassIntroduceActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; null once unbind has run.
   */
  protected T target;

  /**
   * Each of the five view fields holds a clickable view so that unbind can take its listener off.
   */
  private View view2131296589;

  private View view2131297446;

  private View view2131296600;

  private View view2131296748;

  private View view2131297175;

  /**
   * Must run on the UI thread. Every view is required: a missing ID or wrong type throws, and the
   * given description names the field and method.
   */
  @UiThread
  public ClassIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first, so the same reference can be cast into the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
    // finished, then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without clicks are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_class_introduce_pic, "field 'ivClassIntroducePic' and method 'onViewClicked'");
    target.ivClassIntroducePic = Utils.castView(view, R.id.iv_class_introduce_pic, "field 'ivClassIntroducePic'", ImageView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassIntroduceName = Utils.findRequiredViewAsType(source, R.id.tv_class_introduce_name, "field 'tvClassIntroduceName'", TextView.class);
    target.tvClassIntroduceId = Utils.findRequiredViewAsType(source, R.id.tv_class_introduce_id, "field 'tvClassIntroduceId'", TextView.class);
    target.tvClassIntroduceMenberCount = Utils.findRequiredViewAsType(source, R.id.tv_class_introduce_menber_count, "field 'tvClassIntroduceMenberCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_class_introduce_menber, "field 'llClassIntroduceMenber' and method 'onViewClicked'");
    target.llClassIntroduceMenber = Utils.castView(view, R.id.ll_class_introduce_menber, "field 'llClassIntroduceMenber'", LinearLayout.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_introduce_edit, "field 'tvClassIntroduceEdit' and method 'onViewClicked'");
    target.tvClassIntroduceEdit = Utils.castView(view, R.id.tv_class_introduce_edit, "field 'tvClassIntroduceEdit'", TextView.class);
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassIntroduceContent = Utils.findRequiredViewAsType(source, R.id.tv_class_introduce_content, "field 'tvClassIntroduceContent'", TextView.class);
    target.rvClassIntroducePhoto = Utils.findRequiredViewAsType(source, R.id.rv_class_introduce_photo, "field 'rvClassIntroducePhoto'", MyGridView.class);
    // lb receives the habit adapter in the activity's initView.
    target.lb = Utils.findRequiredViewAsType(source, R.id.lb, "field 'lb'", MyGridView.class);
  }

  /**
   * Callable only once, and subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.ivClassIntroducePic = null;
    target.tvClassIntroduceName = null;
    target.tvClassIntroduceId = null;
    target.tvClassIntroduceMenberCount = null;
    target.llClassIntroduceMenber = null;
    target.tvClassIntroduceEdit = null;
    target.tvClassIntroduceContent = null;
    target.rvClassIntroducePhoto = null;
    target.lb = null;

    // The listeners capture target, so removing them stops the kept views from referencing the
    // activity.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;

    // Clearing target marks the binding as released for the check above.
    this.target = null;
  }
}
