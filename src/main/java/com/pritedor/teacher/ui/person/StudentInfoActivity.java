/*
 * Shows a user's profile page, either the signed-in user's own or another user's, as one scrolling
 * list. Its header holds the avatar, counters, follow and like controls, and grids of rewards,
 * habits and circles, with growth entries listed below. initView inflates the header and hands the
 * field lists to the adapters, loadData asks the server for the profile, and setData copies the
 * returned PersonCenter into the views and lists. Following or unfollowing reloads the whole page,
 * while a like goes through PariseUserPresenter and updates the counter locally in onPariseUser.
 */
package com.pritedor.teacher.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.GrowupAdapter;
import com.pritedor.teacher.adapter.MyCircleAdapter;
import com.pritedor.teacher.adapter.MyHabitAdapter;
import com.pritedor.teacher.adapter.MyRewardAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassRewardBean;
import com.pritedor.teacher.bean.PersonCenter;
import com.pritedor.teacher.fragment.HabitShowDialogFragment;
import com.pritedor.teacher.mvp.presenter.PariseUserPresenter;
import com.pritedor.teacher.mvp.v.PariseUserView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.LogUtils;
import com.pritedor.teacher.util.StatusBarUtils;
import com.wx.goodview.GoodView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Implements PariseUserView so the presenter built in onCreate can report the result of a like
 * back through onPariseUser and onFail.
 */
public class StudentInfoActivity extends BaseActivity implements PariseUserView {

    @BindView(R.id.iv_my_or_other_back)
    ImageView ivMyOrOtherBack;

    @BindView(R.id.rv_my_or_other_page)
    IRecyclerView rvMyOrOtherPage;

    /**
     * These lists are passed to their adapters in initView; setData refills the same instances
     * with clear and addAll and then calls notifyDataSetChanged.
     */
    private List<PersonCenter.CIRCLELISTBean> circleall = new ArrayList<>();
    private List<PersonCenter.HABITLISTBean> habitall = new ArrayList<>();
    private List<ClassRewardBean> rewardAlbmBeen = new ArrayList<>();
    private List<PersonCenter.DEVELOPLISTBean> developall = new ArrayList<>();
    private GrowupAdapter growupAdapter;

    private CircleImageView civHead;
    private TextView tvNickName;
    private TextView tvNianji;
    private TextView tv_dongtai;
    private TextView tvDianzanNum;
    private TextView tvPeiyangNum;
    private TextView tvGuanzhuNum;
    private TextView tvFansNum;
    private TextView tvLv;
    private TextView tvDengji;
    private RecyclerView habitRv;
    private RecyclerView circleRv;
    private RecyclerView rewardRv;
    private LinearLayout myRvRewardLl;
    private LinearLayout myRvHabitLl;
    private LinearLayout myRvCircleLl;
    private TextView rewardNumTv;
    private TextView habitNumTv;
    private TextView circleNumTv;
    private MyCircleAdapter myCircleAdapter;
    private MyHabitAdapter myHabitAdapter;
    private MyRewardAdapter myRewardAdapter;
    private ImageView bgIv;
    private TextView attionTv;
    private LinearLayout pariseLl;
    private ImageView pariseIv;
    private TextView pariseTv;

    private PariseUserPresenter pariseUserPresenter;
    /**
     * Last profile returned by loadData; null until the first request succeeds, which is why the
     * like and dynamics click handlers check it before use.
     */
    private PersonCenter bean;
    private ImageView ivChangeHead;

    String  userId;//用来判断是不是自己的个人主页


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // userId has to be read before super.onCreate, because the note below says that call runs
        // initView and loadData, and both of them read userId.
        userId =  getIntent().getStringExtra("userid");
        LogUtils.e("userId:"+userId);
        super.onCreate(savedInstanceState);//这句话会走initView()和loadData()
        StatusBarUtils.setTransparent(this);

        // The presenter is only used from the like click handler, so creating it after the views
        // are set up is enough.
        pariseUserPresenter = new PariseUserPresenter(this);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_or_other_page);
    }

    @Override
    protected void loadData() {
//        判断是不是自己的个人主页：
//        如果是自己的：TYPE:1
//        如果不是自己的：TYPE:2
//        OTHER_ID:主页对应的用户id

        Api instanceApi = RetrofitManager.getInstanceApi();
        // USER_ID is always the signed-in user and OTHER_ID the page owner; for example, with
        // userid "42" and AppConstant.USER_ID "42" TYPE is "1", and with userid "17" it is "2".
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);

        if (userId.equals(AppConstant.USER_ID)) {  //如果是自己：
            params.put("TYPE", "1");
        } else {//如果不是自己：
            params.put("TYPE", "2");
        }
        params.put("OTHER_ID", userId);
        // The params map goes through RSAHandler.handleRSA before the call. On success the stored
        // profile is replaced and the page redrawn, and guanZhu and cancleGuanZhu call this method
        // again after they succeed.
        instanceApi.MyPersonCenter(RSAHandler.handleRSA(params)).enqueue(new BaseCallback<BaseEntity<PersonCenter>>() {
            @Override
            public void onSuc(Response<BaseEntity<PersonCenter>> response) {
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

        // The same head photo URL feeds both the round avatar and the header background, each with
        // its own fallback image.
        GlideUtils.loadingImgCircle(mActivity,bean.getUSER_HEADPHOTO(),civHead,R.drawable.icon_defalt_head);
        GlideUtils.loadingImgDefalteTypeError(mActivity,bean.getUSER_HEADPHOTO(),bgIv,R.mipmap.wode_ditu);//背景图

        tvNickName.setText(bean.getUSER_NICKNAME());

        tvDianzanNum.setText(""+bean.getUSER_LIKE_NUM());
        // Counters get a unit suffix, for example a develop count of 5 shows as "5次".
        tvPeiyangNum.setText(bean.getUSER_DEVELOP_NUM()+"次");
        tvGuanzhuNum.setText(bean.getUSER_FOLLOW_NUM()+"人");
        tvFansNum.setText(bean.getUSER_FANS_NUM()+"人");
        tvLv.setText(bean.getUSER_GRADE());
        tvDengji.setText(bean.getUSER_TITLE());

        // pariseTv was looked up with the same id as tvDianzanNum, so this writes the same text
        // view that is set a few lines above.
        pariseTv.setText(bean.getUSER_LIKE_NUM());//点赞数

        List<ClassRewardBean> awardlist = bean.getAWARDLIST();//奖品


        // For example, AWARDNUM 3 shows as "(3张)"; the habit and circle counts are formatted the
        // same way with 个.
        rewardNumTv.setText("("+bean.getAWARDNUM()+"张)");//奖品数量
        habitNumTv.setText("("+bean.getHABITNUM()+"个)");//习惯数量
        circleNumTv.setText("("+bean.getCIRCLENUM()+"个)");//任务数量

        // The reward section is made visible here and then hidden again below when the award list
        // is empty.
        rewardRv.setVisibility(View.VISIBLE);
        myRvRewardLl.setVisibility(View.VISIBLE);

        tv_dongtai.setText(""+bean.getOTHER_DEVELOP_NUM()+"次");  //点击培养的数量

        // When the list is empty the section is hidden but rewardAlbmBeen is not cleared, so
        // entries from an earlier load stay in the adapter behind the hidden section.
        if (awardlist.isEmpty()){
            myRvRewardLl.setVisibility(View.GONE);//没有奖品就隐藏掉
        }else{
            myRvRewardLl.setVisibility(View.VISIBLE);//有就显示
            rewardAlbmBeen.clear();
            rewardAlbmBeen.addAll(awardlist);
            myRewardAdapter.notifyDataSetChanged();
        }

         // Any value other than "1", including null, counts as not liked, because "1".equals(null)
         // is false.
         if ("1".equals(bean.getISLIKE())){//1表示喜欢
            pariseIv.setImageResource(R.drawable.icon_my_parise);
            pariseTv.setTextColor(getResources().getColor(R.color.appColor));
        }else{//0表示不喜欢
            pariseIv.setImageResource(R.drawable.icon_my_unparise);
            pariseTv.setTextColor(getResources().getColor(R.color.white));
        }

        if ("1".equals(bean.getISFOLLOW())){//1表示关注了 就要显示取消关注
            attionTv.setText("取消关注");
        }else{//0表示没有关注 就要显示关注
            attionTv.setText("关注");
        }
        // The listener is registered on every setData call and reads bean at click time, so after
        // a reload it acts on the new follow state. Before the first successful load the button
        // has no listener.
        attionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(bean.getISFOLLOW())){//1表示关注了 就要取消关注
                    cancleGuanZhu();
                }else{//0表示没有关注 就要关注
                    guanZhu();
                }

            }
        });


        // This section is only ever switched to visible here; with an empty list its visibility
        // stays as the layout or an earlier load left it. The habit section below works the same
        // way.
        List<PersonCenter.CIRCLELISTBean> list = bean.getCIRCLELIST();
        circleall.clear();
        circleall.addAll(list);
        if (circleall.size()>0){
            myRvCircleLl.setVisibility(View.VISIBLE);
        }
        myCircleAdapter.notifyDataSetChanged();


        List<PersonCenter.HABITLISTBean> habitlist = bean.getHABITLIST();
        habitall.clear();
        habitall.addAll(habitlist);
        if (habitall.size()>0){
            myRvHabitLl.setVisibility(View.VISIBLE);
        }
        myHabitAdapter.notifyDataSetChanged();


        // Development entries make up the body of the main list under the header.
        List<PersonCenter.DEVELOPLISTBean> developlist = bean.getDEVELOPLIST();
        developall.clear();
        developall.addAll(developlist);
        growupAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        ivMyOrOtherBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The outer list scrolls vertically, with growupAdapter for the body; the header is
        // attached later with addHeaderView.
        rvMyOrOtherPage.setLayoutManager(new LinearLayoutManager(this));

        growupAdapter = new GrowupAdapter(this, developall);

        rvMyOrOtherPage.setIAdapter(growupAdapter);

        // Inflating against rvMyOrOtherPage with attachToRoot false gives the header that parent's
        // layout params without adding it yet.
        View inflate = LayoutInflater.from(this).inflate(R.layout.head_my_or_other_page, rvMyOrOtherPage, false);//自定义的头

        civHead = inflate.findViewById(R.id.civ_head);
        ivChangeHead = inflate.findViewById(R.id.iv_change_head);

        tvNickName = inflate.findViewById(R.id.tv_nick_name);
        tv_dongtai = inflate.findViewById(R.id.tv_head_other_dongtai);
        tvNianji = inflate.findViewById(R.id.tv_nianji);
        attionTv = inflate.findViewById(R.id.tv_head_attion);

        tvDianzanNum = inflate.findViewById(R.id.tv_dianzan_num);
        tvPeiyangNum = inflate.findViewById(R.id.tv_peiyang_num);
        tvGuanzhuNum = inflate.findViewById(R.id.tv_guanzhu_num);
        tvFansNum = inflate.findViewById(R.id.tv_fans_num);

        tvLv = inflate.findViewById(R.id.tv_lv);
        tvDengji = inflate.findViewById(R.id.tv_dengji);

        LinearLayout llJifen = inflate.findViewById(R.id.ll_my_jifen);
        rewardRv = inflate.findViewById(R.id.rv_fragment_my_reward);
        habitRv = inflate.findViewById(R.id.rv_fragment_my_habit);
        circleRv = inflate.findViewById(R.id.rv_fragment_my_circle);
        myRvRewardLl = inflate.findViewById(R.id.ll_my_or_other_page_reward);
        myRvHabitLl = inflate.findViewById(R.id.ll_my_or_other_page_haibt);
        myRvCircleLl = inflate.findViewById(R.id.ll_my_or_other_page_circle);
        rewardNumTv = inflate.findViewById(R.id.tv_fragment_my_reward_num);//奖品数量
        habitNumTv = inflate.findViewById(R.id.tv_fragment_my_habit_num);//习惯数量
        circleNumTv = inflate.findViewById(R.id.tv_fragment_my_circle_num);//任务数量
        bgIv = inflate.findViewById(R.id.iv_fragment_my_bg);
        pariseLl = inflate.findViewById(R.id.ll_fragment_my_parise);
        pariseIv = inflate.findViewById(R.id.iv_head_my_or_other_parise);
        pariseTv = inflate.findViewById(R.id.tv_dianzan_num);

        // Reward taps are ignored unless the page belongs to the signed-in user, checked on every
        // click against the current userId.
        myRewardAdapter = new MyRewardAdapter(this, rewardAlbmBeen, new MyRewardAdapter.OnclickListener() {
            @Override
            public void onClick(int id) {
                //只有自己的个人中心才能点击
                if (!AppConstant.USER_ID.equals(userId)){
                    return;
                }
                onClassRewardItemClick(id);
            }
        });
        // Rewards use a three-column grid; circles and habits below use four columns.
        rewardRv.setLayoutManager(new GridLayoutManager(this, 3));
        rewardRv.setAdapter(myRewardAdapter);

        myCircleAdapter = new MyCircleAdapter(this, circleall, new MyCircleAdapter.OnclickListener() {
            @Override
            public void onClick(String id) {

            }
        });
        circleRv.setLayoutManager(new GridLayoutManager(this, 4));
        circleRv.setAdapter(myCircleAdapter);

        myHabitAdapter = new MyHabitAdapter(this, habitall);
        habitRv.setLayoutManager(new GridLayoutManager(this, 4));
        habitRv.setAdapter(myHabitAdapter);

        // On the user's own page a habit tap opens HabitShowDialogFragment, with the tapped item
        // passed as the serializable "habit" argument.
        myHabitAdapter.setMyHabitCallBack(new MyHabitAdapter.MyHabitCallBack() {
            @Override
            public void back(PersonCenter.HABITLISTBean bean) {
                //只有自己的个人中心才能点击
                if (!AppConstant.USER_ID.equals(userId)){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("habit", bean);
                HabitShowDialogFragment habitShowDialogFragment = new HabitShowDialogFragment();
                habitShowDialogFragment.setArguments(bundle);
                habitShowDialogFragment.show(getSupportFragmentManager(), "habitShowDialogFragment");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The header is added only after every header view has been looked up and its adapter
        // wired.
        rvMyOrOtherPage.addHeaderView(inflate);//添加头部


        // The points row opens JifenNameActivity for the same user id this page shows.
        llJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StudentInfoActivity.this, JifenNameActivity.class).putExtra("userid", userId));
            }
        });

        //点赞数字无作用，点击爱心才有作用
        tvDianzanNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A like is sent only when ISLIKE is not "1". Because onPariseUser sets it to "1", further
        // taps do nothing until a reload brings a different value.
        pariseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bean == null) {
                    return;
                }
                if (!"1".equals(bean.getISLIKE())) {//没有点赞才能进行下一步
                    pariseUserPresenter.pariseUser(userId);
                }
            }
        });

        // The nickname from the loaded profile is passed along with the user id, so the tap is
        // ignored until the first load has finished.
        tv_dongtai.setOnClickListener(new View.OnClickListener() {//点击进入好友动态
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, MyDynamicActivity.class);
                intent.putExtra("userid", userId);
                intent.putExtra("userName", bean.getUSER_NICKNAME());
                startActivity(intent);
            }
        });

    }

    /**
     * Unfollows the page owner on behalf of the signed-in user. On success the whole page is
     * reloaded, so the button label and counts come back from the server instead of being changed
     * locally.
     */
    private void cancleGuanZhu() {
        Api instanceApi = RetrofitManager.getInstanceApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);
        params.put("USER_FOLLOW_PERSON", userId);

        instanceApi.CancleGuanZhu(RSAHandler.handleRSA(params)).enqueue(new BaseCallback<BaseEntity<Object>>() {

            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                loadData();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Follows the page owner with the same parameters as cancleGuanZhu and also reloads the page
     * on success.
     */
    private void guanZhu() {
        Api instanceApi = RetrofitManager.getInstanceApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);
        params.put("USER_FOLLOW_PERSON", userId);

        instanceApi.GuanZhu(RSAHandler.handleRSA(params)).enqueue(new BaseCallback<BaseEntity<Object>>() {

            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                loadData();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }


    public void onClassRewardItemClick(int id) {
    }


    /**
     * Called after the presenter's like request succeeds: a floating "+1" is drawn over the heart
     * icon in appColor at size 13, and the icon, colour and counter are then updated without
     * reloading.
     */
    @Override
    public void onPariseUser() {

        GoodView goodView = new GoodView(this);
        goodView.setTextInfo("+1", mActivity.getResources().getColor(R.color.appColor), 13);
        goodView.show(pariseIv);


        pariseIv.setImageResource(R.drawable.icon_my_parise);
        pariseTv.setTextColor(getResources().getColor(R.color.appColor));
        bean.setISLIKE("1");//1表示喜欢
        // The like count is kept as a string, for example "7" is parsed to 7, raised to 8 and
        // shown as "8". It is written back to bean so later code reads the new value.
        int i = Integer.parseInt(bean.getUSER_LIKE_NUM());
        i+=1;
        pariseTv.setText(""+(i));

        bean.setUSER_LIKE_NUM(""+(i));
    }

    /**
     * Shows the failure message that the presenter reports for a like request.
     */
    @Override
    public void onFail(String msg) {
        showToast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
