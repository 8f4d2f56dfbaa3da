/*
 * Each bound view is looked up in the source and written into the activity's field. Seven of them
 * also get a listener that passes the tapped view to target.click, and those seven are also kept
 * in private fields. unbind first nulls all 24 activity fields, then uses the kept views to remove
 * the seven listeners, and last drops the target, so it can run only once.
 */
package com.pritedor.teacher.ui.bangdan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.widget.MyListView;
import com.pritedor.teacher.widget.XScrollView;

/**
 * Binds WeekBDActivity's views and routes the back button, the month-board link and the place
 * tabs to click(). unbind() reverses all of it.
 */
public class WeekBDActivity_ViewBinding<T extends WeekBDActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity's own field is
   * cleared; the six fields below do the same for the other clickable views.
   */
  private View view2131296589;

  private View view2131297229;

  private View view2131296686;

  private View view2131296687;

  private View view2131296688;

  private View view2131296689;

  private View view2131296690;

  /**
   * target is final because each anonymous listener below captures it.
   */
  @UiThread
  public WeekBDActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is fetched once as a plain View, so the same object can be cast into the
    // field, kept for unbind and given the listener. If the id is missing, the quoted text names
    // both the field and the method in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // DebouncingOnClickListener drops a tap that arrives before the reset posted by the previous
    // tap has run, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound listener calls the same click(View), so click has to tell the views apart,
        // for example by their ids.
        target.click(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", XScrollView.class);
    target.irvFaxian = Utils.findRequiredViewAsType(source, R.id.irv_faxian, "field 'irvFaxian'", MyListView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'tv_num2'", TextView.class);
    target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'tv_num3'", TextView.class);
    target.tv_num4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'tv_num4'", TextView.class);
    // line to line4 are held as plain View fields, so no cast is needed; their taps also go to
    // click.
    view = Utils.findRequiredView(source, R.id.line, "field 'line' and method 'click'");
    target.line = view;
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'click'");
    target.line1 = view;
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'click'");
    target.line2 = view;
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line3, "field 'line3' and method 'click'");
    target.line3 = view;
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line4, "field 'line4' and method 'click'");
    target.line4 = view;
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining views have no listener, so they need no kept reference.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.toolbar = null;
    target.scroll = null;
    target.irvFaxian = null;
    target.tv_time = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_num3 = null;
    target.tv_num4 = null;
    target.line = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.tv_text1 = null;
    target.tv_text2 = null;

    // The listeners are removed through the kept views because the activity's fields were nulled
    // just above.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;

    // With target null, a second unbind throws at the check at the top.
    this.target = null;
  }
}
