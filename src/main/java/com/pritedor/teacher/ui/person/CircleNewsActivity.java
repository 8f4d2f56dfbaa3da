/*
 * Shows one class-application message and lets the viewer approve or reject it. initView reads the
 * "DATA" and "message_id" extras; loadData relies on those values being set first, because it uses
 * them to pick the endpoint and build the request. The success callback fills the avatar and text,
 * stores the application id in apply_id, and switches the layout by status code. Clicks on the
 * reject or agree view send apply_id with a status of "3" or "2" and close the screen on success.
 */
package com.pritedor.teacher.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.NewsDetail;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CircleNewsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_jujue)
    TextView tvJujue;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.ll_circle_news_no)
    LinearLayout llCircleNewsNo;
    @BindView(R.id.tv_circle_message_progress)
    TextView tvCircleMessageProgress;
    /**
     * Id of the message to fetch, taken from the "message_id" extra and sent under a key that
     * depends on jpush.
     */
    private String message_id;
    /**
     * Only tested for emptiness: non-empty selects the push-message endpoint in loadData.
     */
    private String jpush;
    /**
     * Starts as "" and is replaced from the detail response, so a reject or agree click before the
     * detail arrives sends an empty id.
     */
    private String apply_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {

        setContentView(R.layout.activity_circle_news);

    }

    @Override
    protected void loadData() {
        Api api= RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> map=new HashMap<>();
        Call<BaseEntity<NewsDetail>> call=null;

        // An empty or missing "DATA" extra sends the id as USER_MESSAGE_ID to NewsDetail; any
        // other value sends it as MESSAGE_ID to pushMessage. Both requests return the same
        // NewsDetail shape, so one callback serves both.
        if(TextUtils.isEmpty(jpush)){
            map.put("USER_MESSAGE_ID",message_id);
            call=api.NewsDetail(RSAHandler.handleRSA(map));
        }else{
            map.put("MESSAGE_ID",message_id);//messageid
            call=api.pushMessage(RSAHandler.handleRSA(map));
        }

        call.enqueue(new BaseCallback<BaseEntity<NewsDetail>>() {
            @Override
            public void onSuc(Response<BaseEntity<NewsDetail>> response) {
                NewsDetail newsDetail =response.body().getData();
                GlideUtils.loadingImgCircle(mActivity,newsDetail.getUSER_HEADPHOTO(),civHead,R.drawable.icon_defalt_head);
                tvContent.setText(newsDetail.getMESSAGE_CONTENT());
                apply_id=newsDetail.getUSER_APPLY_ID();
                // Status "1" shows the reject/agree row and hides the progress label; "2", "3" and
                // "4" hide the row and show the label with its own text. Any other value, null
                // included, leaves both views as the layout declares them.
                if ("1".equals(newsDetail.getUSER_APPLY_STATUS())){
                    llCircleNewsNo.setVisibility(View.VISIBLE);
                    tvCircleMessageProgress.setVisibility(View.GONE);
                    tvCircleMessageProgress.setText("待审核");
                }else if ("2".equals(newsDetail.getUSER_APPLY_STATUS())){
                    llCircleNewsNo.setVisibility(View.GONE);
                    tvCircleMessageProgress.setVisibility(View.VISIBLE);
                    tvCircleMessageProgress.setText("已同意");
                    tvCircleMessageProgress.setTextColor(getResources().getColor(R.color.white));
                    tvCircleMessageProgress.setBackgroundColor(getResources().getColor(R.color.oncheck));
                    tvCircleMessageProgress.setBackground(getResources().getDrawable(R.drawable.shape_btn_radius_5_appcolordeep));
                }else if ("3".equals(newsDetail.getUSER_APPLY_STATUS())){
                    llCircleNewsNo.setVisibility(View.GONE);
                    tvCircleMessageProgress.setVisibility(View.VISIBLE);
                    tvCircleMessageProgress.setText("已拒绝");
                }else if ("4".equals(newsDetail.getUSER_APPLY_STATUS())){
                    llCircleNewsNo.setVisibility(View.GONE);
                    tvCircleMessageProgress.setVisibility(View.VISIBLE);
                    tvCircleMessageProgress.setText("已过期");
                }
            }

            // Defers to BaseCallback's handling of an unsuccessful response without adding
            // anything here.
            @Override
            public void onFail(Response<BaseEntity<NewsDetail>> response) {
                super.onFail(response);
            }

            // Failures that reach this overload as a message are shown to the user as a toast, and
            // the screen stays open.
            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });

    }

    @Override
    protected void initView() {
        // The title is fixed text and the right-hand toolbar icon is hidden on this screen.
        tvTitle.setText("班级申请");
        ivRight.setVisibility(View.GONE);

        Intent intent=getIntent();
        jpush=intent.getStringExtra("DATA");
        message_id=intent.getStringExtra("message_id");
    }

    /**
     * One handler serves the back arrow and the two decision views, which the binding class wires
     * to it.
     */
    @OnClick({R.id.iv_back, R.id.tv_jujue, R.id.tv_agree})
    public void onClick(View view) {
        Api api;
        HashMap<String,Object> map;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jujue:
                api=RetrofitManager.getInstance().createReq(Api.class);
                map=new HashMap<>();
                // The reject request pairs the current user id with the stored apply_id; STATUS
                // "3" matches the status the detail view treats as the third outcome.
                map.put("USER_ID",AppConstant.USER_ID);
                map.put("USER_APPLY_ID",apply_id);
                map.put("STATUS","3");
                api.CheckApply(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<Object>> response) {
                        showToast(response.body().getMsg());
                        // The screen closes only after the server accepts the decision; on failure
                        // it stays open so the user can try again.
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
                break;
            case R.id.tv_agree:
                api=RetrofitManager.getInstance().createReq(Api.class);
                map=new HashMap<>();
                map.put("USER_ID",AppConstant.USER_ID);
                map.put("USER_APPLY_ID",apply_id);
                // Same request as the reject branch except for STATUS "2", the value the detail
                // view shows as the agreed state.
                map.put("STATUS","2");
                api.CheckApply(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<Object>> response) {
                        showToast(response.body().getMsg());
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
                break;
        }
    }
}
