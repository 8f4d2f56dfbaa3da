/*
 * Shows a class's monthly ranking screen with four rank tabs, a header that counts students per
 * tier with a date range, and a list of students for the selected tier. loadData selects the first
 * tab through a simulated click, which sets type, requests that tier's list through getList and
 * tells the adapter the tier; it then fetches the header through getMyData. Both requests encode a
 * parameter map with RSAHandler.handleRSA and run asynchronously. Their callbacks fill the views,
 * bandinfo and bandDanlist, which the adapter and the item click handler then read, while type
 * lets getList drop replies for a tab that is no longer selected.
 */
package com.pritedor.teacher.ui.bangdan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MonthBangDanListAdapter;
import com.pritedor.teacher.bean.BDInfoBean;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.WeekBDBaseInfo;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.StrUtil;
import com.pritedor.teacher.widget.MyListView;
import com.pritedor.teacher.widget.XScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class MonthBDActivity extends BaseActivity {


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
    @BindView(R.id.irv_faxian)
    MyListView irvFaxian;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    @BindView(R.id.scroll)
    XScrollView scroll;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;


    @BindView(R.id.num1)
    TextView tv_num1;
    @BindView(R.id.num2)
    TextView tv_num2;
    @BindView(R.id.num3)
    TextView tv_num3;
    @BindView(R.id.num4)
    TextView tv_num4;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    /**
     * Header summary from getMyData; it stays null until that request succeeds, so an item opened
     * before then passes null to MonthTJActivity.
     */
    private WeekBDBaseInfo bandinfo;

    private String circlrid;
    private String start;
    private String end;

    private MonthBangDanListAdapter circleRcBdListAdapter;
    /**
     * The adapter is built on this very list object, so getList clears and refills it in place
     * rather than replacing it, or the adapter would keep showing the old rows.
     */
    private List<BDInfoBean> bandDanlist =new ArrayList<BDInfoBean>();

    private int pageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_bangdan_month);
    }

    @Override
    protected void loadData() {
        // Runs click() as if line1 were tapped, which selects tab 1 and loads its list; click()
        // uses circleRcBdListAdapter, so initView must have created the adapter before this runs.
        line1.callOnClick();
        getMyData();

    }

    /**
     * Selected tab, 1 to 4; getList compares it as text with the tier a reply was requested for,
     * for example type 3 and a late reply for "1" is dropped.
     */
    private int type = 1;

    @OnClick({R.id.iv_back, R.id.line, R.id.line1, R.id.line2, R.id.line3, R.id.line4})
    public void click(android.view.View view) {
        // Each tab case hides the count of its own tier, swaps in the highlighted icon for that
        // tier only, then sets type, requests the list and sets the adapter's tier. The line view
        // is bound to this method too but has no case, so it falls to default.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line1:
                tv_num1.setVisibility(View.GONE);
                tv_num2.setVisibility(View.VISIBLE);
                tv_num3.setVisibility(View.VISIBLE);
                tv_num4.setVisibility(View.VISIBLE);

                img1.setImageResource(R.drawable.month_list_first1);
                img2.setImageResource(R.drawable.month_list_second);
                img3.setImageResource(R.drawable.month_list_third);
                img4.setImageResource(R.drawable.month_list_else);

                // type is set before the request, since a reply for any other tab is ignored.
                type = 1;
                getList("1");
                // The request is asynchronous and its reply is handled later on the main thread,
                // so the adapter already has the new tier when the list is repainted.
                circleRcBdListAdapter.setType(1);
                break;
            case R.id.line2:

                tv_num1.setVisibility(View.VISIBLE);
                tv_num2.setVisibility(View.GONE);
                tv_num3.setVisibility(View.VISIBLE);
                tv_num4.setVisibility(View.VISIBLE);

                img1.setImageResource(R.drawable.month_list_first);
                img2.setImageResource(R.drawable.month_list_second1);
                img3.setImageResource(R.drawable.month_list_third);
                img4.setImageResource(R.drawable.month_list_else);
                type = 2;
                getList("2");
                circleRcBdListAdapter.setType(2);
                break;
            case R.id.line3:

                tv_num1.setVisibility(View.VISIBLE);
                tv_num2.setVisibility(View.VISIBLE);
                tv_num3.setVisibility(View.GONE);
                tv_num4.setVisibility(View.VISIBLE);

                img1.setImageResource(R.drawable.month_list_first);
                img2.setImageResource(R.drawable.month_list_second);
                img3.setImageResource(R.drawable.month_list_third1);
                img4.setImageResource(R.drawable.month_list_else);
                type = 3;
                getList("3");
                circleRcBdListAdapter.setType(3);
                break;
            case R.id.line4:

                tv_num1.setVisibility(View.VISIBLE);
                tv_num2.setVisibility(View.VISIBLE);
                tv_num3.setVisibility(View.VISIBLE);
                tv_num4.setVisibility(View.GONE);

                img1.setImageResource(R.drawable.month_list_first);
                img2.setImageResource(R.drawable.month_list_second);
                img3.setImageResource(R.drawable.month_list_third);
                img4.setImageResource(R.drawable.month_list_else1);
                type = 4;
                getList("4");
                circleRcBdListAdapter.setType(4);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the header for this class: the shown date range and the four tier counts; every
     * outcome hides the line view.
     */
    private void getMyData() {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CLASS_ID", AppConstant.userinfo.getUSER_CLASS_ID());
        map.put("TYPE", "2");

        api.classRankingOrder(RSAHandler.handleRSA(map))
                .enqueue(new BaseCallback<BaseEntity<WeekBDBaseInfo>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<WeekBDBaseInfo>> response) {
                        line.setVisibility(android.view.View.GONE);
                        bandinfo = response.body().getData();
                        try{
                            // substring(0, length()) yields the whole string, so the text is
                            // START_SHOW, a separator, then END_SHOW; if either is null the
                            // exception path leaves the time blank.
                            tv_time.setText(bandinfo.getSTART_SHOW().substring(0, bandinfo.getSTART_SHOW().length()) + "至" +
                                    bandinfo.getEND_SHOW().substring(0, bandinfo.getEND_SHOW().length()));}
                        catch(Exception E){
                            tv_time.setText("");
                        }


                        // Each count goes through StrUtil.nullToInt before the unit suffix is
                        // appended.
                        tv_num1.setText(StrUtil.nullToInt(bandinfo.getONE()) + "人");
                        tv_num2.setText(StrUtil.nullToInt(bandinfo.getTWO()) + "人");
                        tv_num3.setText(StrUtil.nullToInt(bandinfo.getTHREE()) + "人");
                        tv_num4.setText(StrUtil.nullToInt(bandinfo.getOTHER()) + "人");
                    }

                    @Override
                    public void onFail(Response<BaseEntity<WeekBDBaseInfo>> response) {
                        super.onFail(response);
                        line.setVisibility(android.view.View.GONE);
                        tv_num1.setText("0");
                        tv_num2.setText("0");
                        tv_num3.setText("0");
                        tv_num4.setText("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        tv_num1.setText("0");
                        tv_num2.setText("0");
                        tv_num3.setText("0");
                        tv_num4.setText("0");
                        line.setVisibility(android.view.View.GONE);
                    }

                });
    }

    /**
     * Requests the list for one tier, where ordertype is "1" to "4" and is sent as RANKING; it is
     * called from tab clicks and from pull-to-refresh with the current type.
     */
    private void getList(final String ordertype) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("CLASS_ID", AppConstant.userinfo.getUSER_CLASS_ID());
        map.put("RANKING", ordertype + "");
        map.put("TYPE", "2");

        api.habitRankingList(RSAHandler.handleRSA(map))
                .enqueue(new BaseCallback<BaseEntity<List<BDInfoBean>>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<List<BDInfoBean>>> response) {
                        // A response for a tab that is no longer selected is ignored.
                        if (!ordertype.equals(type + "")) return;
                        scroll.smoothScrollTo(0, 0);
                        // A null list leaves bandDanlist empty, so the screen shows no rows rather
                        // than the previous tab's rows.
                        List<BDInfoBean> list = response.body().getData();
                        bandDanlist.clear();
                        if (list != null) {
                            bandDanlist.addAll(list);
                        }
                        circleRcBdListAdapter.notifyDataSetChanged();
                        // Each outcome ends any running refresh or load-more, so the pull
                        // indicator cannot stay stuck after a failure.
                        scroll.stopLoadMore(true);
                        scroll.stopRefresh();
                    }

                    @Override
                    public void onFail(Response<BaseEntity<List<BDInfoBean>>> response) {
                        super.onFail(response);
                        // This path reads the message from the response body to show it to the
                        // user.
                        showToast(response.body().getMsg());
                        scroll.stopLoadMore(true);
                        scroll.stopRefresh();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                        scroll.stopLoadMore(true);
                        scroll.stopRefresh();
                    }
                });
    }

    @Override
    protected void initView() {
        tvTitle.setText("星月榜");
        ivRight.setVisibility(View.GONE);
        // The adapter holds bandDanlist itself, which is why getList only mutates that list.
        circleRcBdListAdapter = new MonthBangDanListAdapter(MonthBDActivity.this, bandDanlist);
        irvFaxian.setAdapter(circleRcBdListAdapter);

        irvFaxian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against positions beyond the data, such as extra rows the list view may
                // add, so get() cannot go out of range.
                if(bandDanlist.size()<=position)return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("MonthUserInfo", bandDanlist.get(position));
                // Sends both the tapped student and the header summary to MonthTJActivity as
                // serializable extras.
                bundle.putSerializable("xiguanlists", bandinfo);
                startActivity(new Intent(getApplicationContext(), MonthTJActivity.class).putExtras(bundle));

            }
        });
        // Paging is off and onLoadMore does nothing; only pull-to-refresh reloads, and it reloads
        // the whole list for the current tab.
        scroll.setPullLoadEnable(false);
        scroll.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                getList(type + "");
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

}
