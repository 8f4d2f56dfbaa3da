/*
 * Lets a user read and post comments on one article. The activity serves as the FindCommentView
 * for FindCommentPresenter: it answers the presenter's getFindId and getCommentContent from the
 * intent and the input box, and its onComment and onFail callbacks report the outcome. The comment
 * list itself belongs to the fragment, which this activity only tells to reload from onComment.
 */
package com.pritedor.teacher.ui.faxian;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.AllPingLunFrament;
import com.pritedor.teacher.mvp.presenter.FindCommentPresenter;
import com.pritedor.teacher.mvp.v.FindCommentView;
import com.pritedor.teacher.util.DialogUtil;

/**
 * All comments of one article (extras faxian_id and format, as the article screen has them):
 * hosts AllPingLunFrament with those as its arguments, and a comment box whose comment reloads the
 * fragment from page 1 through its onComment.
 */
public class AllPingLunActivity extends BaseActivity implements FindCommentView {

    private AllPingLunFrament allPingLunFrament;
    private EditText etContent;
    private FindCommentPresenter presenter;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_all_pinglun);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("全部评论");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new FindCommentPresenter(this);
        etContent = findViewById(R.id.et_all_pinglun_content);
        findViewById(R.id.tv_all_pinglun_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the trimmed text, so input made only of whitespace is refused
                // before the presenter is called.
                if (TextUtils.isEmpty(getCommentContent())) {
                    showToast("请输入评论内容");
                    return;
                }
                presenter.commentFind();
            }
        });
        // The fragment receives the same two extras as arguments; a missing extra is passed on as
        // null.
        Bundle bundle = new Bundle();
        bundle.putString("faxian_id", getIntent().getStringExtra("faxian_id"));
        bundle.putString("format", getIntent().getStringExtra("format"));
        allPingLunFrament = new AllPingLunFrament();
        allPingLunFrament.setArguments(bundle);
        // allPingLunFrament is assigned here in initView, before any send click can lead to
        // onComment using it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_all_pinglun, allPingLunFrament).commit();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onComment(String integral) {
        // The points dialog appears only when the returned integral is non-empty; the box is
        // cleared and the fragment reloaded either way.
        if (!TextUtils.isEmpty(integral)) {
            DialogUtil.showJF(integral, getSupportFragmentManager());
        }
        etContent.setText("");
        allPingLunFrament.onComment();
    }

    @Override
    public String getFindId() {
        // Read from the intent on each call rather than cached.
        return getIntent().getStringExtra("faxian_id");
    }

    @Override
    public String getCommentContent() {
        return etContent.getText().toString().trim();
    }

    @Override
    public void onFail(String error) {
        showToast(error);
    }
}
