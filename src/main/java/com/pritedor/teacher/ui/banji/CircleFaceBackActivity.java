/*
 * Reports a post. The submit button refuses a blank reason; otherwise send posts the user id, the
 * post id and the reason. A progress dialog runs while the request is out. On failure the dialog
 * is closed and the message shown so the user can edit and send again; on success a toast is shown
 * and the screen closes.
 */
package com.pritedor.teacher.ui.banji;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;

/**
 * 举报动态：the reason typed here is sent for the post whose id came as the extra "id"
 * (Circle/feedbackCircle); the screen closes once the server has it.
 */
public class CircleFaceBackActivity extends BaseActivity {

    private EditText etContent;
    /**
     * Read once in initView; if the extra is absent it stays null, and null is what goes into the
     * map as HABIT_DEVELOP_ID.
     */
    private String id;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_circle_face_back);
    }

    @Override
    protected void initView() {
        setTitle("举报");
        id = getIntent().getStringExtra("id");
        etContent = findViewById(R.id.et_face_back_content);
        findViewById(R.id.tv_face_back_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a reason of only spaces counts as empty.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入举报内容");
                    return;
                }
                send(content);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void send(String content) {
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("HABIT_DEVELOP_ID", id);
        map.put("CONTENT", content);
        startProgressDialog();
        RetrofitManager.getInstanceApi().postFeedBackCircle(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuccess(BaseEntity<Object> model) {
                showToast("举报成功");
                finish();
            }

            @Override
            public void onFail(String msg) {
                // The dialog is closed on failure so the typed reason can be changed and sent
                // again.
                stopProgressDialog();
                showToast(msg);
            }
        });
    }
}
