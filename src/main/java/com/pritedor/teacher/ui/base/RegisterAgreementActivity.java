/*
 * Loads one text from the server, picked by the "type" extra, and shows it in a single TextView.
 * initView reads the type and picks the title, loadData sends the type to getRegisterAgreementn,
 * and the success callback writes the returned CONTENT into tvContent; a failure only shows a
 * toast.
 */
package com.pritedor.teacher.ui.base;

import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.mvp.m.AgreementBean;
import com.pritedor.teacher.net.RSAHandler;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Shows one of the server's texts, chosen by the int extra "type" (4: how habit coins are earned).
 */
public class RegisterAgreementActivity extends BaseActivity {

    private TextView tvContent;
    private int type;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_register_agreement);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        // Only type 4 gets the first title; every other value, including the default 0 when the
        // extra is absent, gets the second.
        setTitle(type == 4 ? "获取规则" : "用户协议");
        tvContent = findViewById(R.id.tv_agreement_content);
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        // The type is sent as a string, so 4 becomes "4".
        map.put("TYPE", "" + type);
        mNetApi.getRegisterAgreementn(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<AgreementBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<AgreementBean>> response) {
                tvContent.setText(response.body().getData().getCONTENT());
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }
}
