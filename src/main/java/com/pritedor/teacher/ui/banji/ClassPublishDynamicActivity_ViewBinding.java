/*
 * Attaches the activity's views and click handler to its layout. The constructor finds each
 * required view by id, casts it to the field's type, stores it on the target and gives three views
 * a debounced click listener that forwards to onViewClicked: the back icon, the right-hand text
 * and the range row. unbind undoes this by nulling the fields, detaching the listeners and
 * clearing target. A second call to unbind throws IllegalStateException.
 */
package com.pritedor.teacher.ui.banji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.custom.view.FullScreenVideoView;

public class ClassPublishDynamicActivity_ViewBinding<T extends ClassPublishDynamicActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvRightView;

  private View llPrivateView;

  @UiThread
  public ClassPublishDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message string names the field and method, so a missing view reports what it was meant
    // for.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContentDongtai = Utils.findRequiredViewAsType(source, R.id.tv_content_dongtai, "field 'tvContentDongtai'", EditText.class);
    target.rvPublishDynamicPic = Utils.findRequiredViewAsType(source, R.id.rv_publish_dynamic_pic, "field 'rvPublishDynamicPic'", RecyclerView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    // line_video is stored as a plain View without a cast, because only its visibility is used.
    target.line_video = Utils.findRequiredView(source, R.id.line_video, "field 'line_video'");
    target.tv_publish_range = Utils.findRequiredViewAsType(source, R.id.tv_publish_range, "field 'tv_publish_range'", TextView.class);
    target.vvClassDynamicPublish = Utils.findRequiredViewAsType(source, R.id.vv_class_dynamic_publish, "field 'vvClassDynamicPublish'", FullScreenVideoView.class);
    // The range row gets only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_class_publish_dynamic_private, "method 'onViewClicked'");
    llPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks bindings that are already cleared, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvContentDongtai = null;
    target.rvPublishDynamicPic = null;
    target.tv_limit = null;
    target.line_video = null;
    target.tv_publish_range = null;
    target.vvClassDynamicPublish = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llPrivateView.setOnClickListener(null);
    llPrivateView = null;

    this.target = null;
  }
}
