/*
 * Shows a class habit leaderboard in weekly or monthly form, chosen by the "DATA" extra. initView
 * picks the mode and builds a header view and a list adapter that share the same item list.
 * loadData then requests the ranking through RetrofitManager, with parameters passed through
 * RSAHandler. On success, showData puts the first entry in the header and the remaining entries in
 * the list. The weekly screen offers a right-hand button that opens a second instance of this
 * activity in monthly mode. showData relies on headViewCreater and bangdanListAdapter already
 * existing, so initView must finish before a response can be shown.
 */
package com.pritedor.teacher.ui.banji;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassHabitBangdanActivity extends BaseActivity {
    /**
     * Values for the "DATA" extra. Only the week value is tested; any other value, or none,
     * selects the monthly board.
     */
    public static String BANGDAN_TYPE_MONTH = "BANGDAN_TYPE_MONTH";
    public static String BANGDAN_TYPE_WEEK = "BANGDAN_TYPE_WEEK";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_class_bangdan_date)
    TextView tvClassBangdanDate;
    @BindView(R.id.tv_class_bangdan_count_rule)
    TextView tvClassBangdanCountRule;
    @BindView(R.id.rl_class_bangdan_bg)
    RelativeLayout rlClassBangdanBg;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * This exact list object is handed to the adapter, so showData refills it in place instead of
     * replacing it.
     */
    private List<BangdanBean.Item> bangdanBeanLIST = new ArrayList<>();

    private BangdanListAdapter bangdanListAdapter;
    private boolean isWeek;
    private HeadViewCreater headViewCreater;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_bangdan_week);
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        String data = getIntent().getStringExtra("DATA");
        // Calling equals on the constant means a missing extra yields false (monthly) rather than
        // a NullPointerException.
        isWeek = BANGDAN_TYPE_WEEK.equals(data);
        if (isWeek) {
            initBangdanWeek();
        } else {
            initBangdanMonth();
        }
        // The header is built before the adapter exists, which is fine because its update, the
        // only method that touches bangdanListAdapter, runs only from showData.
        headViewCreater = new HeadViewCreater(mActivity);
        recyclerView.addHeaderView(headViewCreater.headView);
        // Colour value 0 is fully transparent, so the header container paints no background of its
        // own.
        recyclerView.getHeaderContainer().setBackgroundColor(0);
        bangdanListAdapter = new BangdanListAdapter(bangdanBeanLIST, isWeek, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setIAdapter(bangdanListAdapter);

    }

    private void initBangdanWeek() {
        setTitle("习惯周榜");
        rlClassBangdanBg.setBackgroundResource(R.drawable.image_class_bangdan_week_bg);
        //右边按钮
        setRightText("习惯月榜", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转月榜
                Intent intent = new Intent(mActivity, ClassHabitBangdanActivity.class);
                intent.putExtra("DATA", BANGDAN_TYPE_MONTH);
                startActivity(intent);
            }
        });
    }

    private void initBangdanMonth() {
        setTitle("习惯月榜");
        rlClassBangdanBg.setBackgroundResource(R.drawable.image_class_bangdan_month_bg);
    }

    @Override
    protected void loadData() {
        startProgressDialog();
        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("CLASS_ID", AppConstant.CLASSID);
        // The weekly board sends FLAG "1" and the monthly board sends "2".
        hashMap.put("FLAG", isWeek ? "1" : "2");
        RetrofitManager.getInstanceApi()
                .bangdan(RSAHandler.handleRSA(hashMap))
                .enqueue(new MyCallback<BaseEntity<BangdanBean>>() {
                    @Override
                    protected void onSuccess(BaseEntity<BangdanBean> result) {
                        stopProgressDialog();
                        BangdanBean bangdanBean = result.getData();
                        showData(bangdanBean);

                    }

                    @Override
                    public void onFail(String msg) {
                        stopProgressDialog();
                        showToast(msg);
                    }
                });
    }

    private void showData(BangdanBean bangdanBean) {
        String startEndDate = bangdanBean.getDATATIME();
        tvClassBangdanDate.setText(startEndDate);
        List<BangdanBean.Item> listTemp = bangdanBean.getLIST();
        // A null or empty list shows the empty-state view and leaves the header and list as they
        // were.
        if (listTemp == null || listTemp.size() == 0) {
            showEmptyView();
            return;
        }
        // The list returned by getLIST is modified here. For example, with five ranked items, item
        // 0 fills the header and the other four go to the list adapter.
        BangdanBean.Item headItem = listTemp.get(0);
        listTemp.remove(0);


        headViewCreater.update(isWeek, headItem);
        // Clear, then addAll into the shared list, so that notifyDataSetChanged redraws the
        // adapter from the new contents.
        bangdanBeanLIST.clear();
        bangdanBeanLIST.addAll(listTemp);
        bangdanListAdapter.notifyDataSetChanged();


    }

    private void showEmptyView() {
        // Inflated with no parent, so layout params are set explicitly before the view is added to
        // ll_root, which is also stretched to fill its parent.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.zhuye_nodata, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));//设置布局参数
        ll_root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));//设置布局参数
        ll_root.addView(view);//动态添加布局
    }

    @OnClick(R.id.tv_class_bangdan_count_rule)
    public void onViewClicked() {
        startActivity(new Intent(mActivity, ClassHabitBangdanRuleActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Owns the header view and a MyViewHolder over it. This lets the first-ranked item be drawn by
     * the adapter's own update routine, the same routine used for list rows.
     */
    class HeadViewCreater {
        View headView;
        private final MyViewHolder holder;

        public HeadViewCreater(Context context) {
            headView = View.inflate(context, R.layout.layout_class_bangdan_head, null);
            holder = new MyViewHolder(headView);
        }

        public void update(boolean week, BangdanBean.Item info) {
            // The header's points label follows the board type; the rest of the header is filled
            // by the adapter's update with the same holder, item and mode.
            holder.getTV(R.id.tv_class_bangdan_jifen_type).setText(week ? "周习惯币" : "月习惯币");
            bangdanListAdapter.update(holder, info, week);
        }

    }
}
