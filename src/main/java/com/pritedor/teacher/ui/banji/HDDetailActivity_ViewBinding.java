/*
 * Binds the views of an HDDetailActivity layout to the activity's fields and sends taps on the
 * back icon to its no-argument onClick. The back view is cast into ivBack and also kept, so that
 * unbind can remove its listener. Every other view is looked up by id, and the constructor throws
 * if one is missing or has the wrong type. unbind must run at most once: it nulls each bound
 * field, clears the listener and drops target, so a second call throws.
 */
package com.pritedor.teacher.ui.banji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.widget.XScrollView;

public class HDDetailActivity_ViewBinding<T extends HDDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Back-icon view, kept so that unbind can detach its click listener.
   */
  private View view2131296589;

  @UiThread
  public HDDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and the click binding, so the quoted text names both
    // in any error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // Repeated rapid taps are collapsed into one doClick, so finish is not requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_persons = Utils.findRequiredViewAsType(source, R.id.tv_persons, "field 'tv_persons'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.photos = Utils.findRequiredViewAsType(source, R.id.rv_item_class_pic, "field 'photos'", RecyclerView.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.iv_item_class_video, "field 'videoIv'", ImageView.class);
    // Bound as a plain View with no cast, because the activity only toggles its visibility and
    // sets its click listener.
    target.videoRl = Utils.findRequiredView(source, R.id.rl_item_class_video, "field 'videoRl'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", XScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tv_num = null;
    target.tv_persons = null;
    target.tv_content = null;
    target.photos = null;
    target.videoIv = null;
    target.videoRl = null;
    target.tv_name = null;
    target.scroll = null;

    // Clearing the listener stops the view from holding a listener that references target.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;

    this.target = null;
  }
}
