/*
 * Connects ClassNoticeDynamicActivity's annotated view fields and its onViewClicked handler to the
 * views under a given root, and undoes that connection. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target. iv_back and tv_right also
 * get debouncing click listeners that forward to onViewClicked. unbind clears every field and both
 * listeners and may run only once, since a second call throws.
 */
package com.pritedor.teacher.ui.banji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.custom.view.FullScreenVideoView;

public class ClassNoticeDynamicActivity_ViewBinding<T extends ClassNoticeDynamicActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296589;

  private View view2131297446;

  @UiThread
  public ClassNoticeDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, naming both the
    // field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // DebouncingOnClickListener drops a click that follows another one immediately, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContentDongtai = Utils.findRequiredViewAsType(source, R.id.tv_content_dongtai, "field 'tvContentDongtai'", EditText.class);
    target.rvPublishDynamicPic = Utils.findRequiredViewAsType(source, R.id.rv_publish_dynamic_pic, "field 'rvPublishDynamicPic'", RecyclerView.class);
    target.check0 = Utils.findRequiredViewAsType(source, R.id.check0, "field 'check0'", CheckBox.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.line_video = Utils.findRequiredView(source, R.id.line_video, "field 'line_video'");
    target.vvClassDynamicPublish = Utils.findRequiredViewAsType(source, R.id.vv_class_dynamic_publish, "field 'vvClassDynamicPublish'", FullScreenVideoView.class);
    target.llClassPublishDynamicPrivate = Utils.findRequiredViewAsType(source, R.id.ll_class_publish_dynamic_private, "field 'llClassPublishDynamicPrivate'", LinearLayout.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvContentDongtai = null;
    target.rvPublishDynamicPic = null;
    target.check0 = null;
    target.tv_limit = null;
    target.line_video = null;
    target.vvClassDynamicPublish = null;
    target.llClassPublishDynamicPrivate = null;
    target.notice = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that call into the activity.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;

    this.target = null;
  }
}
