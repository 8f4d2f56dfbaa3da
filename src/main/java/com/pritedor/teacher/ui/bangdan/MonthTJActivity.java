/*
 * Shows one student's monthly habit results for their class. initView reads a habit list and the
 * student record from the intent extras, fills a horizontal strip of habits and loads the first
 * one. Tapping a habit in the strip stores it in habitinfo and loads it through getList. getList
 * empties the grid, posts USER_ID, HABIT_ID and CLASS_ID to studentMonthRanking, and refills the
 * grid from the reply. Pull-to-refresh reaches getList through a delayed handler message, which
 * onDestroy removes.
 */
package com.pritedor.teacher.ui.bangdan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MonthTJListAdapter;
import com.pritedor.teacher.adapter.MonthTjRecyclerViewAdapter;
import com.pritedor.teacher.bean.BDInfoBean;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.WeekBDBaseInfo;
import com.pritedor.teacher.bean.WeekBDTJInfoBean;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.MyGridView;
import com.pritedor.teacher.widget.XScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class MonthTJActivity extends BaseActivity {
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
    @BindView(R.id.scroll)
    XScrollView scroll;
    @BindView(R.id.irv_faxian)
    MyGridView irvFaxian;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rcy_class_tj_month)
    RecyclerView rcy_month;

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    /**
     * Habit list handed in by the opening screen; its HABIT_LIST feeds the horizontal strip.
     */
    private WeekBDBaseInfo bandinfo;
    /**
     * Rows of the grid for the selected habit. This list is passed to MonthTJListAdapter, and
     * every change to it is followed by notifyDataSetChanged.
     */
    private List<WeekBDTJInfoBean.Habit> bandDanlist=new ArrayList<>();
    /**
     * Backing list of the habit strip, filled from bandinfo in initView.
     */
    private List<WeekBDBaseInfo.HabitInfo> habitInfos=new ArrayList<>();

    private LinearLayoutManager mLayoutManager;
    private MonthTjRecyclerViewAdapter rcyAdapter;
    /**
     * Habit last chosen, null until initView selects the first one; the refresh path reloads this
     * habit.
     */
    private WeekBDBaseInfo.HabitInfo habitinfo;
    private MonthTJListAdapter monthTJlistAdapter;
    /**
     * Student whose results are shown: its USER_ID goes into each request and its nickname into
     * the title.
     */
    private BDInfoBean bdInfoBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_tj_month);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Loads the monthly rows for one habit. It uses monthTJlistAdapter, bdInfoBean and the bound
     * views, so it can only run after initView has set them. The header name and icon change at
     * once, and the grid is emptied before the request, so the old habit's rows are not shown
     * while the loading dialog is up.
     */
    private void getList(final WeekBDBaseInfo.HabitInfo habitinfo1){
        tv_name.setText(habitinfo1.getHABIT_NAME());
        GlideUtils.loadNetImageSmall(MonthTJActivity.this, habitinfo1.getHABIT_ICON(), R.drawable.img_defalte_images, iv_img);
        bandDanlist.clear();
        monthTJlistAdapter.notifyDataSetChanged();
        Api api= RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> map=new HashMap<>();
        LoadingDialog.showDialogForLoading(this);
        map.put("USER_ID",bdInfoBean.getUSER_ID());
        map.put("HABIT_ID",habitinfo1.getHABIT_ID());
        map.put("CLASS_ID", AppConstant.userinfo.getUSER_CLASS_ID());
        // The parameter map goes through RSAHandler.handleRSA before sending. Each outcome closes
        // the dialog, then shows data or a message, then ends the scroll view's refresh and
        // load-more states.
        api.studentMonthRanking(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<WeekBDTJInfoBean.Habit>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<WeekBDTJInfoBean.Habit>>> response) {
                LoadingDialog.cancelDialogForLoading();
                scroll.smoothScrollTo(0,0);
                List<WeekBDTJInfoBean.Habit> data=response.body().getData();
                bandDanlist.addAll(data);
                // The time label comes from the first row's DEVELOP_WEEK: with three rows, row 0
                // supplies it, and an empty reply sets it to an empty string.
                if(data.size()>0){
                    monthTJlistAdapter.setTime(data.get(0).getDEVELOP_WEEK());
                }else {
                    monthTJlistAdapter.setTime("");
                }
                monthTJlistAdapter.notifyDataSetChanged();
                // Both pull states are ended in every branch so the scroll header does not stay in
                // its loading state.
                scroll.stopLoadMore(true);
                scroll.stopRefresh();
            }

            @Override
            public void onFail(Response<BaseEntity<List<WeekBDTJInfoBean.Habit>>> response) {
                super.onFail(response);
                LoadingDialog.cancelDialogForLoading();
                showToast(response.body().getMsg());
                scroll.stopLoadMore(true);
                scroll.stopRefresh();

            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.cancelDialogForLoading();
                showToast(msg);
                scroll.stopLoadMore(true);
                scroll.stopRefresh();
            }
        });
    }
    @Override
    protected void initView() {
        // Without extras there is nothing to show, so the screen closes; the return keeps the
        // casts below from running on a null bundle.
        Bundle bundle=getIntent().getExtras();
        if(bundle==null){
            finish();
            showToast("参数错误");
            return;
        }
        // The keys xiguanlists and MonthUserInfo must match what the opening screen put in the
        // bundle; bdInfoBean is used on the next line, so it must be present.
        bandinfo= (WeekBDBaseInfo) bundle.getSerializable("xiguanlists");
        bdInfoBean= (BDInfoBean) bundle.get("MonthUserInfo");
        tvTitle.setText(bdInfoBean.getUSER_NICKNAME());
        ivRight.setVisibility(View.GONE);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcy_month.setLayoutManager(mLayoutManager);
        // A tapped habit is recorded before loading so that a later refresh repeats the same
        // habit.
        rcyAdapter = new MonthTjRecyclerViewAdapter(this,habitInfos,new  MonthTjRecyclerViewAdapter.onItemClickListener(){
            @Override
            public void clickImage(WeekBDBaseInfo.HabitInfo habitinfo) {
                MonthTJActivity.this.habitinfo = habitinfo;
                getList(habitinfo);
            }
        });
        rcy_month.setAdapter(rcyAdapter);
        monthTJlistAdapter =new MonthTJListAdapter(this,bandDanlist);
        irvFaxian.setAdapter(monthTJlistAdapter);
        scroll.setPullLoadEnable(false);
        scroll.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads after a one-second delay through the handler. It reloads the
                // habitinfo field, which holds the habit last chosen in the strip.
                if(habitinfo==null){
                    scroll.stopRefresh();
                    return;
                }
                handler.sendMessageDelayed(handler.obtainMessage(1),1000);
            }

            @Override
            public void onLoadMore() {
                // Load-more only ends its own indicator; no further page is requested.
                scroll.stopLoadMore(true);

            }
        });
        scroll.setPullLoadEnable(true);
        // Only a non-empty HABIT_LIST starts a load; otherwise the strip and grid stay empty and
        // the rank and star texts are not set.
        if(bandinfo!=null&&bandinfo.getHABIT_LIST()!=null&&bandinfo.getHABIT_LIST().size()!=0){
            habitInfos.addAll(bandinfo.getHABIT_LIST());
            rcyAdapter.notifyDataSetChanged();
            if(habitInfos.size()>0){
                habitinfo=habitInfos.get(0);
                getList(habitinfo);

                // Rank and star count come from the student record, not from the habit reply, so
                // they stay the same when another habit is chosen.
                tv_text1.setText(bdInfoBean.getORDERNUM());
                tv_text2.setText(bdInfoBean.getSTAR_NUM()+"颗");
            }
        }
    }
    // Delayed reload triggered by pull-to-refresh
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 1 is the only message posted, from onRefresh; it reloads whichever habit is
            // selected when it fires, one second after the pull.
            if (msg.what == 1) {
                    getList(habitinfo);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, so a refresh posted in the last second
        // cannot call getList after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @OnClick({
            R.id.iv_back
    })
    public void click(View v){
        // Only the back button is wired here, and it closes the screen.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
