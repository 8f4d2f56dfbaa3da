/*
 * The constructor resolves sixteen views from the source by id, casts each to its declared class,
 * and stores them in HabitVideoActivity's fields. unbind nulls the same sixteen fields and then
 * drops the target. Because no listener is attached here, clearing the fields is all unbind has to
 * undo.
 */
package com.pritedor.teacher.ui.faxian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Binds HabitVideoActivity's title bar, player with its price overlay, comment list and comment
 * panel. The activity sets its listeners itself.
 */
public class HabitVideoActivity_ViewBinding<T extends HabitVideoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public HabitVideoActivity_ViewBinding(T target, View source) {
    // Each lookup below throws IllegalStateException when its id is missing from source or the
    // view has another class, so the layout must match every declared type.
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The comment list is the library's IRecyclerView, not a plain RecyclerView.
    target.rvHabitVideo = Utils.findRequiredViewAsType(source, R.id.rv_habit_video, "field 'rvHabitVideo'", IRecyclerView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.et_habit_knowledage_comment_content = Utils.findRequiredViewAsType(source, R.id.et_habit_knowledage_comment_content, "field 'et_habit_knowledage_comment_content'", EditText.class);
    target.tv_habit_knowledage_comment_send = Utils.findRequiredViewAsType(source, R.id.tv_habit_knowledage_comment_send, "field 'tv_habit_knowledage_comment_send'", TextView.class);
    target.rl_habit_knowledge_comment = Utils.findRequiredViewAsType(source, R.id.rl_habit_knowledge_comment, "field 'rl_habit_knowledge_comment'", RelativeLayout.class);
    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
    // tv_vedio_notice is requested as an ImageView, so the view with this id must be an ImageView
    // for the cast check to pass.
    target.tv_vedio_notice = Utils.findRequiredViewAsType(source, R.id.tv_vedio_notice, "field 'tv_vedio_notice'", ImageView.class);
    target.textprice = Utils.findRequiredViewAsType(source, R.id.textprice, "field 'textprice'", TextView.class);
    target.textprice1 = Utils.findRequiredViewAsType(source, R.id.textprice1, "field 'textprice1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;
    target.toolbar = null;
    target.rvHabitVideo = null;
    target.line_root = null;
    target.iv_play = null;
    target.et_habit_knowledage_comment_content = null;
    target.tv_habit_knowledage_comment_send = null;
    target.rl_habit_knowledge_comment = null;
    target.niceVideoPlayer = null;
    target.tv_vedio_notice = null;
    target.textprice = null;
    target.textprice1 = null;

    // target is cleared last so the check above rejects any later call.
    this.target = null;
  }
}
