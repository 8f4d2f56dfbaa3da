/*
 * Shows the teacher's own page: avatar and background photo, nickname, habit-coin totals, four
 * counts, an unread-message badge and a red-flower notice dot. It also has buttons that open other
 * screens. Profile data comes from the getUser request in requestData. That request runs once the
 * views are set up, on pull-to-refresh, and on either of two EventBus events. The unread badge and
 * dot come from MsgUnReadPresenter through onGetUnReadCount. The presenter is created in initData,
 * and both the refresh listener and onNewsChange call it. The fragment registers on EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.pritedor.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.UserInfo;
import com.pritedor.teacher.bean.event.DPDataRefreshBean;
import com.pritedor.teacher.bean.event.EventNewsNumCHangeBean;
import com.pritedor.teacher.bean.event.EventPersonCenterDataChangeBean;
import com.pritedor.teacher.mvp.presenter.MsgUnReadPresenter;
import com.pritedor.teacher.mvp.v.MsgUnReadView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.CompleteMyInfoActivity;
import com.pritedor.teacher.ui.SettingActivity;
import com.pritedor.teacher.ui.banji.ClassIntroduceActivity;
import com.pritedor.teacher.ui.kaoqin.KaoqinMyTimeCardActivity;
import com.pritedor.teacher.ui.person.MyDynamicActivity;
import com.pritedor.teacher.ui.person.MyNewsActivity;
import com.pritedor.teacher.ui.person.RedFlowerActivity;
import com.pritedor.teacher.ui.wallet.MyWalletActivity2;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StrUtil;
import com.pritedor.teacher.widget.XScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * 个人中心
 */

public class PersonFragment extends BaseFragment
        implements MsgUnReadView {
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.t7)
    TextView t7;
    @BindView(R.id.t8)
    TextView t8;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.num4)
    TextView num4;
    @BindView(R.id.tv_my_unread_count)
    TextView tvMyUnreadCount;
    @BindView(R.id.iv_fragment_my_bg)
    ImageView iv_fragment_my_bg;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.scroll)
    XScrollView scroll;
    @BindView(R.id.view_notice)
    View view_notice;
    @BindView(R.id.tv_fragment_person_tj_teacher_jf)
    TextView tv_teacher_jf;
    @BindView(R.id.tv_fragment_person_tj_child_lv)
    TextView tv_child_lv;
    @BindView(R.id.tv_fragment_person_tj_child_jf)
    TextView tv_child_jf;
    /**
     * Created in initData. Every later getUnreadCount call goes through this instance.
     */
    private MsgUnReadPresenter msgUnReadPresenter;
    /**
     * The last profile returned by getUser, kept for the wallet screen. It is null until the first
     * request succeeds.
     */
    private UserInfo userinfo;
    private int unReadNum;
    @BindView(R.id.iv_news)
    ImageView ivNews;


    @Override
    protected void initData() {
        msgUnReadPresenter = new MsgUnReadPresenter(this);
        msgUnReadPresenter.getUnreadCount();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }


    @Override
    public void onGetUnReadCount(int noteCount, String noticeFlag) {
        // Counts above 9 are capped at "9+". For example, 12 shows "9+" and 5 shows "5". Zero or
        // less hides the badge with INVISIBLE, so it keeps its space.
        unReadNum = noteCount;
        //通知
        if (unReadNum > 0) {
            tvMyUnreadCount.setVisibility(View.VISIBLE);
            if (noteCount > 9) {
                tvMyUnreadCount.setText("9+");
            } else {
                tvMyUnreadCount.setText(noteCount + "");

            }
        } else {
            tvMyUnreadCount.setVisibility(View.INVISIBLE);
        }


        // Only the exact string "1" shows the notice dot. Any other value, null included, removes
        // it with GONE.
        if ("1".equals(noticeFlag)) {
            view_notice.setVisibility(View.VISIBLE);
        } else {
            view_notice.setVisibility(View.GONE);

        }
    }

    /**
     * eventbus
     */
    @Subscribe
    public void onNewsChange(EventNewsNumCHangeBean bean) {

        // The event's contents are not read. Any change simply asks the presenter for a fresh
        // count.
        msgUnReadPresenter.getUnreadCount();
    }

    @Subscribe
    public void onDataFresh(DPDataRefreshBean bean) {
        // Both data events reload the whole profile the same way.
        requestData();
    }

    @Subscribe
    public void onDataChange(EventPersonCenterDataChangeBean bean) {
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Coin totals and the completion rate are joined into text as returned. The four counts pass
     * through StrUtil.nullToInt before the "条" suffix is added.
     */
    private void setData(UserInfo data) {
        tv_teacher_jf.setText("+" + data.getUSE_INTEGRAL() + "习惯币");

        tv_child_lv.setText("孩子们家庭习惯完成" + data.getCOMPLETION_RATE());
        tv_child_jf.setText("+" + data.getINTEGRAL_NUM() + "习惯币");
        num1.setText(StrUtil.nullToInt(data.getEVALUATION_NUM()) + "条");
        num2.setText(StrUtil.nullToInt(data.getDEVELOP_NUM()) + "条");
        num3.setText(StrUtil.nullToInt(data.getPHOTOS_NUM()) + "条");
        num4.setText(StrUtil.nullToInt(data.getACTION_NUM()) + "条");
        tv_nick_name.setText(StrUtil.nullToStr(data.getUSER_NICKNAME()));
        String img = data.getUSER_HEADPHOTO();
        // With a non-empty URL, both the round avatar and the background load the same image
        // through GlideUtils, with the default avatar drawable passed as fallback. Without a URL,
        // both show that drawable directly.
        if (!TextUtils.isEmpty(img)) {
            GlideUtils.loadingImgCircle(mActivity, img, civ_head, R.drawable.teacher_touxiang_moren);
            GlideUtils.loadingImgDefalteTypeError(mActivity, img, iv_fragment_my_bg, R.drawable.teacher_touxiang_moren);
        } else {
            civ_head.setImageResource(R.drawable.teacher_touxiang_moren);
            iv_fragment_my_bg.setImageResource(R.drawable.teacher_touxiang_moren);
        }


        // Load-more is switched off again after every update, leaving only pull-to-refresh active.
        scroll.setPullLoadEnable(false);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent; the caller attaches the returned view.
        return inflater.inflate(R.layout.fragment_person, null, false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initFindViewById(View view) {

        // Pull-to-refresh reloads both the profile and the unread count. Load-more fetches nothing
        // and only ends both indicators.
        scroll.setPullLoadEnable(false);
        scroll.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                requestData();
                msgUnReadPresenter.getUnreadCount();
            }

            @Override
            public void onLoadMore() {
                scroll.stopRefresh();
                scroll.stopLoadMore();
            }
        });
        // First profile load, made as soon as the views are ready.
        requestData();
    }

    private void requestData() {
        // The request map holds USER_ID from AppConstant, TYPE "1" and an empty OTHER_ID. It is
        // passed through RSAHandler.handleRSA before being sent.
        Api api = RetrofitManager.getInstance().createReq(Api.class);

        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("TYPE", "1");
        map.put("OTHER_ID", "");
        api.getUser(RSAHandler.handleRSA(map))
                .enqueue(new BaseCallback<BaseEntity<UserInfo>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<UserInfo>> response) {
                        // On success the profile is stored for the wallet screen, drawn, and the
                        // page scrolls back to the top.
                        userinfo = response.body().getData();
                        setData(userinfo);
                        scroll.smoothScrollTo(0, 0);
                        scroll.stopRefresh();
                        scroll.stopLoadMore();
                    }

                    @Override
                    public void onFail(String msg) {
                        // The failure path also stops both indicators, so a refresh spinner does
                        // not keep running after an error.
                        showToast(msg);
                        scroll.stopRefresh();
                        scroll.stopLoadMore();
                    }
                });
    }

    @OnClick({R.id.iv_setting, R.id.rl_my_news, R.id.iv_change_head, R.id.tv_my_class, R.id.tv_my_dynamic, R.id.tv_my_attendance, R.id.tv_my_wallet, R.id.tv_my_flower})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_change_head://编辑信息
                startActivity(new Intent(getActivity(), CompleteMyInfoActivity.class));
                break;
            case R.id.iv_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_my_news://我的 信息
                startActivity(new Intent(getActivity(), MyNewsActivity.class));
                break;
            case R.id.tv_my_attendance://我的时间卡
                startActivity(new Intent(getActivity(), KaoqinMyTimeCardActivity.class));
                break;
            case R.id.tv_my_class://班级信息 我
                startActivity(new Intent(getActivity(), ClassIntroduceActivity.class));
                break;
            case R.id.tv_my_dynamic://我的动态
                startActivity(new Intent(getActivity(), MyDynamicActivity.class));
                break;
            case R.id.tv_my_flower://红花
                // Tapping the flower entry hides the notice dot before opening its screen. The dot
                // stays hidden until onGetUnReadCount sets it again.
                DisPlayUtils.setViewGone(view_notice);
                startActivity(new Intent(getActivity(), RedFlowerActivity.class));
                break;
            case R.id.tv_my_wallet://我的钱包 习惯币
                Intent intent = new Intent(getActivity(), MyWalletActivity2.class);
                // The last loaded profile goes under "DATA". It is null here if no request has
                // succeeded yet.
                intent.putExtra("DATA",userinfo);
                startActivity(intent);
                break;
        }
    }
}
