/*
 * Each listed view is looked up in source by id and stored, cast to its type, in a field of the
 * target. findRequiredViewAsType fails when a view is missing or of another type, and its message
 * names the field. unbind nulls the same seven fields.
 */
package com.pritedor.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

/**
 * Binds the post detail's title bar, comment list and comment input into the activity's fields.
 * unbind() clears them and may run only once.
 */
public class ClassDongtaiDetailActivity_ViewBinding<T extends ClassDongtaiDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassDongtaiDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlHabitKnowledgeComment = Utils.findRequiredViewAsType(source, R.id.rl_habit_knowledge_comment, "field 'rlHabitKnowledgeComment'", RelativeLayout.class);
    target.etHabitKnowledageCommentContent = Utils.findRequiredViewAsType(source, R.id.et_habit_knowledage_comment_content, "field 'etHabitKnowledageCommentContent'", EditText.class);
    target.tvHabitKnowledageCommentSend = Utils.findRequiredViewAsType(source, R.id.tv_habit_knowledage_comment_send, "field 'tvHabitKnowledageCommentSend'", TextView.class);
    target.plorms = Utils.findRequiredViewAsType(source, R.id.plorms, "field 'plorms'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerViewPinglun = Utils.findRequiredViewAsType(source, R.id.recyclerView_pinglun, "field 'recyclerViewPinglun'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlHabitKnowledgeComment = null;
    target.etHabitKnowledageCommentContent = null;
    target.tvHabitKnowledageCommentSend = null;
    target.plorms = null;
    target.iv_back = null;
    target.tv_title = null;
    target.recyclerViewPinglun = null;

    // Dropping the target reference is what makes any later unbind throw, and the binding no
    // longer holds the activity.
    this.target = null;
  }
}
