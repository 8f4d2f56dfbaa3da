/*
 * Fetches one suggestion and shows its sender's avatar, nickname, time and text. initView binds
 * the four views, loadData queues the call that detail builds from the intent, and the callback
 * fills the views or toasts the failure message.
 */
package com.pritedor.teacher.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.NewsDetail;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.util.GlideUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A suggestion made to the class (message type 5): who made it, when, and what it says. The
 * String extra "type" "1" means "message_id" is a message's id (User/pushMessage); otherwise it is
 * a message-list row's id (User/messageDetail).
 */
public class CircleSuggestActivity extends BaseActivity {

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_circle_suggest);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("圈子建议");
        ivHead = findViewById(R.id.civ_head);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void loadData() {
        // The call is built by the static detail helper from mNetApi and this activity's intent;
        // here it is only queued and its outcome handled.
        detail(mNetApi, getIntent()).enqueue(new BaseCallback<BaseEntity<NewsDetail>>() {
            @Override
            public void onSuc(Response<BaseEntity<NewsDetail>> response) {
                NewsDetail detail = response.body().getData();
                // The avatar is drawn round, with icon_defalt_head handed to GlideUtils as the
                // default image.
                GlideUtils.loadingImgCircle(mActivity, detail.getUSER_HEADPHOTO(), ivHead, R.drawable.icon_defalt_head);
                tvName.setText(detail.getUSER_NICKNAME());
                tvTime.setText(detail.getMESSAGE_TIME());
                tvContent.setText(detail.getMESSAGE_CONTENT());
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /** The message of the "message_id" extra, as the class comment tells. */
    static Call<BaseEntity<NewsDetail>> detail(Api api, Intent intent) {
        HashMap<String, Object> map = new HashMap<>();
        // TextUtils.equals accepts a missing extra: with no "type" the test is false and the
        // request goes to NewsDetail. Only the exact string "1" takes the push path.
        if (TextUtils.equals("1", intent.getStringExtra("type"))) {
            // The two paths send the same extra under different keys, e.g. type "1" with
            // message_id "42" sends {MESSAGE_ID: "42"} to pushMessage, while any other type sends
            // {USER_MESSAGE_ID: "42"} to NewsDetail.
            map.put("MESSAGE_ID", intent.getStringExtra("message_id"));
            return api.pushMessage(RSAHandler.handleRSA(map));
        }
        map.put("USER_MESSAGE_ID", intent.getStringExtra("message_id"));
        return api.NewsDetail(RSAHandler.handleRSA(map));
    }
}
