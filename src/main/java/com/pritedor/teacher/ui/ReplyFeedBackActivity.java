/*
 * Shows one feedback message with its answer and lets the user send new feedback. loadData asks
 * for the message detail through CircleSuggestActivity.detail with this screen's intent, then
 * fills three text views from the result. initView must therefore have found those views before
 * the reply comes back. send runs apart from that request: it posts the trimmed box text with the
 * user id to FeedBack, and empties the box only when the server accepts it.
 */
package com.pritedor.teacher.ui;

import android.widget.EditText;
import android.widget.TextView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.NewsDetail;
import com.pritedor.teacher.net.RSAHandler;

import java.util.HashMap;

import retrofit2.Response;

/**
 * The answer to the user's feedback (message type 6): the feedback, the reply and its time, and a
 * box to write back (User/feedback). The extras are read as CircleSuggestActivity reads them.
 */
public class ReplyFeedBackActivity extends BaseActivity {

    private TextView tvFeedback;
    private TextView tvReply;
    private TextView tvTime;
    private EditText etFeedback;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_reply_feedback);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        tvFeedback = findViewById(R.id.tv_feedback);
        tvReply = findViewById(R.id.tv_reply);
        tvTime = findViewById(R.id.tv_time);
        etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    @Override
    protected void loadData() {
        CircleSuggestActivity.detail(mNetApi, getIntent()).enqueue(new BaseCallback<BaseEntity<NewsDetail>>() {
            @Override
            public void onSuc(Response<BaseEntity<NewsDetail>> response) {
                NewsDetail detail = response.body().getData();
                // The user's own feedback comes from MESSAGE_DESC, and the answer to it comes from
                // MESSAGE_CONTENT.
                tvFeedback.setText(detail.getMESSAGE_DESC());
                tvReply.setText(detail.getMESSAGE_CONTENT());
                tvTime.setText(detail.getMESSAGE_TIME());
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /** Sends the text typed as new feedback; an empty box sends nothing. */
    private void send() {
        // Trimming makes a box holding only spaces count as empty, so it is refused below as well.
        String content = etFeedback.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入反馈内容");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CONTENT", content);
        mNetApi.FeedBack(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                showToast(response.body().getMsg());
                // The box is cleared only here, on success, so a failed send leaves the text in
                // place to try again.
                etFeedback.setText("");
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }
}
