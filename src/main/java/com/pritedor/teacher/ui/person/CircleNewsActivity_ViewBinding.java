/*
 * Connects CircleNewsActivity's annotated fields to the views in its layout and routes clicks on
 * three of them to the activity's onClick(View). The constructor looks up each id in the source
 * view and assigns it to the target. It also keeps the three clickable views so that unbind can
 * detach their listeners. unbind clears every field and may be called once per binding.
 */
package com.pritedor.teacher.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleNewsActivity_ViewBinding<T extends CircleNewsActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners later.
   */
  private View ivBackView;

  private View tvJujueView;

  private View tvAgreeView;

  @UiThread
  public CircleNewsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is missing from
    // the layout, so layout and fields must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; a view of another type in the layout
    // makes binding fail.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jujue, "field 'tvJujue' and method 'onClick'");
    target.tvJujue = Utils.castView(view, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
    tvJujueView = view;
    // The reject view forwards to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCircleNewsNo = Utils.findRequiredViewAsType(source, R.id.ll_circle_news_no, "field 'llCircleNewsNo'", LinearLayout.class);
    target.tvCircleMessageProgress = Utils.findRequiredViewAsType(source, R.id.tv_circle_message_progress, "field 'tvCircleMessageProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.toolbar = null;
    target.civHead = null;
    target.tvContent = null;
    target.tvJujue = null;
    target.tvAgree = null;
    target.llCircleNewsNo = null;
    target.tvCircleMessageProgress = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvJujueView.setOnClickListener(null);
    tvJujueView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;

    this.target = null;
  }
}
