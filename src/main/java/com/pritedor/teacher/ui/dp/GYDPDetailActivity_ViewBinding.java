/*
 * Looks up nine required views in the given root and assigns each one to the matching field of the
 * evaluation-detail activity. A lookup fails with a message naming the field when the view is
 * missing or of another type. unbind sets the same fields back to null and drops the target, so a
 * second call throws. The header's children are not bound here.
 */
package com.pritedor.teacher.ui.dp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GYDPDetailActivity_ViewBinding<T extends GYDPDetailActivity> implements Unbinder {


    protected T target;

    @UiThread
    public GYDPDetailActivity_ViewBinding(T target, View view) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tv_right = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.irvRemark = Utils.findRequiredViewAsType(view, R.id.irv_remark, "field 'irvRemark'", XRecyclerView.class);
        target.line_root = Utils.findRequiredViewAsType(view, R.id.line_root, "field 'line_root'", LinearLayout.class);
        //评论
        target.etHabitKnowledageCommentContent = Utils.findRequiredViewAsType(view, R.id.et_habit_knowledage_comment_content, "field 'etHabitKnowledageCommentContent'", EditText.class);
        target.tvHabitKnowledageCommentSend = Utils.findRequiredViewAsType(view, R.id.tv_habit_knowledage_comment_send, "field 'tvHabitKnowledageCommentSend'", TextView.class);
        target.rlHabitKnowledgeComment = Utils.findRequiredViewAsType(view, R.id.rl_habit_knowledge_comment, "field 'rlHabitKnowledgeComment'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a repeated call stops here instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tv_right = null;
        target.irvRemark = null;
        target.line_root = null;
        target.etHabitKnowledageCommentContent = null;
        target.tvHabitKnowledageCommentSend = null;
        target.rlHabitKnowledgeComment = null;
        // Dropping the reference releases the activity and marks this binding as spent.
        this.target = null;
    }
}
