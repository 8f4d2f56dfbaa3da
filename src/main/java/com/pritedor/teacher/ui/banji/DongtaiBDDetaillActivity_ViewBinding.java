/*
 * Binds the views of a DongtaiBDDetaillActivity layout to the activity's fields and sends taps on
 * the back icon to the activity's onClick(View). The constructor looks up each view by id in
 * source. It fails at once if a view is missing or has the wrong type. It also keeps the back view
 * so that unbind can detach its listener. Call unbind at most once after binding: it nulls every
 * field set here, clears the listener and drops the target, so a second call throws.
 */
package com.pritedor.teacher.ui.banji;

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

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class DongtaiBDDetaillActivity_ViewBinding<T extends DongtaiBDDetaillActivity> implements Unbinder {
  protected T target;

  /**
   * Back-icon view, kept only so that unbind can remove the click listener set on it.
   */
  private View view2131296589;

  @UiThread
  public DongtaiBDDetaillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.plorms = Utils.findRequiredViewAsType(source, R.id.plorms, "field 'plorms'", TextView.class);
    target.tvHabitKnowledageCommentSend = Utils.findRequiredViewAsType(source, R.id.tv_habit_knowledage_comment_send, "field 'tvHabitKnowledageCommentSend'", TextView.class);
    target.etHabitKnowledageCommentContent = Utils.findRequiredViewAsType(source, R.id.et_habit_knowledage_comment_content, "field 'etHabitKnowledageCommentContent'", EditText.class);
    target.rlHabitKnowledgeComment = Utils.findRequiredViewAsType(source, R.id.rl_habit_knowledge_comment, "field 'rlHabitKnowledgeComment'", RelativeLayout.class);
    target.rvDongtaiDetail = Utils.findRequiredViewAsType(source, R.id.rv_dongtai_detail, "field 'rvDongtaiDetail'", IRecyclerView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296589 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so onClick is not
    // run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.toolbar = null;
    target.plorms = null;
    target.tvHabitKnowledageCommentSend = null;
    target.etHabitKnowledageCommentContent = null;
    target.rlHabitKnowledgeComment = null;
    target.rvDongtaiDetail = null;
    target.line_root = null;

    // Removing the listener stops the view from holding the anonymous listener, which in turn
    // holds target.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;

    this.target = null;
  }
}
