/*
 * Butter Knife binding for HabitKnowledgeActivity: the constructor finds the title bar, an
 * ObservableRecyclerView, the comment input with its send text, and the toolbar by id and stores
 * them in the activity's fields. It also wires the back icon to the activity's no-argument
 * onClick. unbind clears those fields, detaches that click listener and drops the target, in that
 * order.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.custom.view.observableView.ObservableRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class HabitKnowledgeActivity_ViewBinding<T extends HabitKnowledgeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon so unbind can remove its listener; the listener holds the activity, so
   * leaving it attached would keep the activity reachable from the view.
   */
  private View view2131296589;

  @UiThread
  public HabitKnowledgeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast, because the same instance is needed both as the
    // ivBack field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before a re-enable
    // posted after the previous click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvHabitKnowledage = Utils.findRequiredViewAsType(source, R.id.rv_habit_knowledage, "field 'rvHabitKnowledage'", ObservableRecyclerView.class);
    target.etHabitKnowledageCommentContent = Utils.findRequiredViewAsType(source, R.id.et_habit_knowledage_comment_content, "field 'etHabitKnowledageCommentContent'", EditText.class);
    target.tvHabitKnowledageCommentSend = Utils.findRequiredViewAsType(source, R.id.tv_habit_knowledage_comment_send, "field 'tvHabitKnowledageCommentSend'", TextView.class);
    target.rlHabitKnowledgeComment = Utils.findRequiredViewAsType(source, R.id.rl_habit_knowledge_comment, "field 'rlHabitKnowledgeComment'", RelativeLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvHabitKnowledage = null;
    target.etHabitKnowledageCommentContent = null;
    target.tvHabitKnowledageCommentSend = null;
    target.rlHabitKnowledgeComment = null;
    target.ivRight = null;
    target.line_root = null;
    target.toolbar = null;

    view2131296589.setOnClickListener(null);
    view2131296589 = null;

    this.target = null;
  }
}
