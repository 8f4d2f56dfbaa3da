/*
 * Connects MainFragment's annotated fields and its row click handler to the views of an inflated
 * layout, using Butter Knife's helpers. The constructor looks up each required id in source, casts
 * it where needed and assigns it to the target's field. For each of the seven row views it also
 * installs a DebouncingOnClickListener that forwards to target.selectTab, and it keeps the view so
 * the listener can be removed later. unbind reverses all of this: it nulls every field, detaches
 * the seven listeners and clears target. A second unbind call throws. The order inside unbind
 * matters only in that target is checked first.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.custom.view.NoScrollViewPager;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {

  /**
   * A null target means the binding has already been cleared, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * The row views are kept here, separate from the target's fields, so unbind can still remove
   * their listeners after nulling those fields.
   */
  private View line1ClickView;

  private View line2ClickView;

  private View line3ClickView;

  private View line4ClickView;

  private View line5ClickView;

  private View line6ClickView;

  private View line7ClickView;

  /**
   * Must run on the main thread. Each description string names the field or method in the error
   * raised when a required id is missing from source.
   */
  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the seven rows in turn.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainVP = Utils.findRequiredViewAsType(source, R.id.mainVP, "field 'mainVP'", NoScrollViewPager.class);
    target.tv_week1 = Utils.findRequiredViewAsType(source, R.id.tv_week1, "field 'tv_week1'", TextView.class);
    target.tv_week11 = Utils.findRequiredViewAsType(source, R.id.tv_week11, "field 'tv_week11'", TextView.class);
    target.tv_week2 = Utils.findRequiredViewAsType(source, R.id.tv_week2, "field 'tv_week2'", TextView.class);
    target.tv_week21 = Utils.findRequiredViewAsType(source, R.id.tv_week21, "field 'tv_week21'", TextView.class);
    target.tv_week3 = Utils.findRequiredViewAsType(source, R.id.tv_week3, "field 'tv_week3'", TextView.class);
    target.tv_week31 = Utils.findRequiredViewAsType(source, R.id.tv_week31, "field 'tv_week31'", TextView.class);
    target.tv_week4 = Utils.findRequiredViewAsType(source, R.id.tv_week4, "field 'tv_week4'", TextView.class);
    target.tv_week41 = Utils.findRequiredViewAsType(source, R.id.tv_week41, "field 'tv_week41'", TextView.class);
    target.tv_week5 = Utils.findRequiredViewAsType(source, R.id.tv_week5, "field 'tv_week5'", TextView.class);
    target.tv_week51 = Utils.findRequiredViewAsType(source, R.id.tv_week51, "field 'tv_week51'", TextView.class);
    target.tv_week6 = Utils.findRequiredViewAsType(source, R.id.tv_week6, "field 'tv_week6'", TextView.class);
    target.tv_week61 = Utils.findRequiredViewAsType(source, R.id.tv_week61, "field 'tv_week61'", TextView.class);
    target.tv_week7 = Utils.findRequiredViewAsType(source, R.id.tv_week7, "field 'tv_week7'", TextView.class);
    target.tv_week71 = Utils.findRequiredViewAsType(source, R.id.tv_week71, "field 'tv_week71'", TextView.class);
    // Looked up without a cast because the field is a plain View.
    target.t = Utils.findRequiredView(source, R.id.t, "field 't'");
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'c'");
    target.line1 = view;
    line1ClickView = view;
    // The debouncing listener filters out repeat clicks in quick succession. Clicks started by
    // callOnClick in setDateList also pass through it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked row on, so selectTab can switch on its id.
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'c'");
    target.line2 = view;
    line2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line3, "field 'line3' and method 'c'");
    target.line3 = view;
    line3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line4, "field 'line4' and method 'c'");
    target.line4 = view;
    line4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line5, "field 'line5' and method 'c'");
    target.line5 = view;
    line5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line6, "field 'line6' and method 'c'");
    target.line6 = view;
    line6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line7, "field 'line7' and method 'c'");
    target.line7 = view;
    line7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", RadioButton.class);
    target.radio5 = Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radio5'", RadioButton.class);
    target.radio6 = Utils.findRequiredViewAsType(source, R.id.radio6, "field 'radio6'", RadioButton.class);
  }

  /**
   * Subclasses must call this when overriding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references keeps the fragment from holding on to views of a layout it no
    // longer shows.
    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.toolbar = null;
    target.mainVP = null;
    target.tv_week1 = null;
    target.tv_week11 = null;
    target.tv_week2 = null;
    target.tv_week21 = null;
    target.tv_week3 = null;
    target.tv_week31 = null;
    target.tv_week4 = null;
    target.tv_week41 = null;
    target.tv_week5 = null;
    target.tv_week51 = null;
    target.tv_week6 = null;
    target.tv_week61 = null;
    target.tv_week7 = null;
    target.tv_week71 = null;
    target.t = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.line6 = null;
    target.line7 = null;
    target.radio0 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radio5 = null;
    target.radio6 = null;

    // Removing the listeners stops the rows from calling selectTab on the fragment after
    // unbinding.
    line1ClickView.setOnClickListener(null);
    line1ClickView = null;
    line2ClickView.setOnClickListener(null);
    line2ClickView = null;
    line3ClickView.setOnClickListener(null);
    line3ClickView = null;
    line4ClickView.setOnClickListener(null);
    line4ClickView = null;
    line5ClickView.setOnClickListener(null);
    line5ClickView = null;
    line6ClickView.setOnClickListener(null);
    line6ClickView = null;
    line7ClickView.setOnClickListener(null);
    line7ClickView = null;

    // Marks the binder as cleared for the check at the top.
    this.target = null;
  }
}
