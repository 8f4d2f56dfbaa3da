/*
 * Shows a teacher's profile fetched from the server and lets the user follow or unfollow and like
 * the teacher. loadData posts AppConstant.USER_ID and the teacher's id and stores the reply in
 * bean; setData then copies bean into the views. Every click handler does nothing until bean
 * exists. Following goes through the network API with a full reload on success. The like goes
 * through PariseUserPresenter, and onPariseUser updates bean locally and redraws.
 */
package com.pritedor.teacher.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.PersonCenter;
import com.pritedor.teacher.mvp.presenter.PariseUserPresenter;
import com.pritedor.teacher.mvp.v.PariseUserView;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.GlideUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Another teacher's page, opened from an avatar with the teacher's id in the "userid" extra: head,
 * name, title, counts, follow/unfollow, a like for the teacher and the way to their dynamics.
 */
public class TeacherInfoActivity extends BaseActivity implements PariseUserView {

    /**
     * The viewed teacher's id from the intent. It is used in every request and passed on to the
     * dynamics page.
     */
    private String userId;
    /**
     * Null until the first load succeeds; the click handlers check it before reading.
     */
    private PersonCenter bean;
    private PariseUserPresenter pariseUserPresenter;

    private ImageView civHead;
    private TextView tvName;
    private TextView tvTitle;
    private TextView tvGuanzhuNum;
    private TextView tvFansNum;
    private TextView tvLikeNum;
    private ImageView ivParise;
    private TextView tvAttion;
    private TextView tvDongtai;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_teacher_info);
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userid");
        // This activity is handed to the presenter as its PariseUserView.
        pariseUserPresenter = new PariseUserPresenter(this);
        setTitle("老师主页");
        civHead = findViewById(R.id.civ_teacher_head);
        tvName = findViewById(R.id.tv_teacher_name);
        tvTitle = findViewById(R.id.tv_teacher_title);
        tvGuanzhuNum = findViewById(R.id.tv_teacher_guanzhu_num);
        tvFansNum = findViewById(R.id.tv_teacher_fans_num);
        tvLikeNum = findViewById(R.id.tv_teacher_like_num);
        ivParise = findViewById(R.id.iv_teacher_parise);
        tvAttion = findViewById(R.id.tv_teacher_attion);
        tvDongtai = findViewById(R.id.tv_teacher_dongtai);

        // The like can only be added once; a liked teacher's heart does nothing.
        findViewById(R.id.ll_teacher_parise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the profile has loaded is ignored as well.
                if (bean != null && !"1".equals(bean.getISLIKE())) {
                    pariseUserPresenter.pariseUser(userId);
                }
            }
        });
        tvAttion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // The same two parameters serve both calls: AppConstant.USER_ID and the viewed
                // teacher's id.
                HashMap<String, Object> params = new HashMap<>();
                params.put("USER_ID", AppConstant.USER_ID);
                params.put("USER_FOLLOW_PERSON", userId);
                // ISFOLLOW equal to "1" selects the unfollow call; any other value, null included,
                // selects follow.
                Call<BaseEntity<Object>> call = "1".equals(bean.getISFOLLOW())
                        ? mNetApi.CancleGuanZhu(RSAHandler.handleRSA(params))
                        : mNetApi.GuanZhu(RSAHandler.handleRSA(params));
                // Either way the page reloads, so the button and counts come from the server.
                call.enqueue(new BaseCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<Object>> response) {
                        loadData();
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure, bean and the button are left as they were.
                        showToast(msg);
                    }
                });
            }
        });
        tvDongtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // The dynamics page gets the teacher's id and nickname.
                Intent intent = new Intent(mActivity, MyDynamicActivity.class);
                intent.putExtra("userid", userId);
                intent.putExtra("userName", bean.getUSER_NICKNAME());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);
        // TYPE is "1" when the viewed id equals AppConstant.USER_ID and "2" otherwise; OTHER_ID
        // always carries the viewed id.
        params.put("TYPE", userId.equals(AppConstant.USER_ID) ? "1" : "2");
        params.put("OTHER_ID", userId);
        RetrofitManager.getInstanceApi().MyPersonCenter(RSAHandler.handleRSA(params)).enqueue(new BaseCallback<BaseEntity<PersonCenter>>() {
            @Override
            public void onSuc(Response<BaseEntity<PersonCenter>> response) {
                // Each successful load replaces bean outright, so after a follow or unfollow the
                // page shows the server's new state.
                bean = response.body().getData();
                setData();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    private void setData() {
        // Needs a non-null bean; it is called only after bean has been set.
        GlideUtils.loadingImgCircle(mActivity, bean.getUSER_HEADPHOTO(), civHead, R.drawable.ic_teacher_default);
        tvName.setText(bean.getUSER_NICKNAME());
        tvTitle.setText(bean.getUSER_TITLE());
        // The follow and fan counts get a 人 suffix; the like count below is shown as the bare
        // string.
        tvGuanzhuNum.setText(bean.getUSER_FOLLOW_NUM() + "人");
        tvFansNum.setText(bean.getUSER_FANS_NUM() + "人");
        tvLikeNum.setText(bean.getUSER_LIKE_NUM());
        tvDongtai.setText("TA的动态(" + bean.getOTHER_DEVELOP_NUM() + ")");
        // The button text follows ISFOLLOW: "1" shows 取消关注, and anything else shows 关注.
        tvAttion.setText("1".equals(bean.getISFOLLOW()) ? "取消关注" : "关注");
        ivParise.setImageResource("1".equals(bean.getISLIKE()) ? R.drawable.icon_my_parise : R.drawable.icon_my_unparise);
    }

    @Override
    public void onPariseUser() {
        // Updates bean locally instead of reloading. ISLIKE becomes "1", which also makes the
        // heart ignore later taps.
        bean.setISLIKE("1");
        // The count is parsed as an integer and raised by one; for example, "12" becomes "13".
        bean.setUSER_LIKE_NUM("" + (Integer.parseInt(bean.getUSER_LIKE_NUM()) + 1));
        setData();
    }

    @Override
    public void onFail(String msg) {
        // Presenter failures are only shown as a toast, and bean stays unchanged.
        showToast(msg);
    }
}
