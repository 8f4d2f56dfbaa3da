/*
 * Shows the class's weekly star ranking, with four tabs for rank groups. loadData selects the
 * first tab by calling line1's click, and asks classRankingOrder for the summary: four group
 * counts, the date range and the habit list, which also fills the static map. Each tab click
 * records its number in type and requests habitRankingList with that number as RANKING; replies
 * for a tab that is no longer current are dropped. The right toolbar button opens MonthBDActivity
 * when the summary allows it.
 */
package com.pritedor.teacher.ui.bangdan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.WeekBangDanListAdapter;
import com.pritedor.teacher.bean.BDInfoBean;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.WeekBDBaseInfo;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.StrUtil;
import com.pritedor.teacher.util.ToastUtil;
import com.pritedor.teacher.widget.MyListView;
import com.pritedor.teacher.widget.XScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class WeekBDActivity extends BaseActivity {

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
    MyListView irvFaxian;
    /**
     * Adapter over bandDanlist; each tab click passes it the selected tab number through setType.
     */
    private WeekBangDanListAdapter circleRcBdListAdapter;
    private List<BDInfoBean> bandDanlist=new ArrayList<>();
    /**
     * page stays 1 throughout this file, so every list reply replaces the rows rather than
     * appending to them.
     */
    private int page=1,pageSize=10;
    private String  start,end;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.num1)
    TextView tv_num1;
    @BindView(R.id.num2)
    TextView tv_num2;
    @BindView(R.id.num3)
    TextView tv_num3;
    @BindView(R.id.num4)
    TextView tv_num4;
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
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;

    private WeekBDBaseInfo bandinfo;
    /**
     * Currently selected tab, 1 to 4; a list reply is applied only while this still equals the
     * RANKING it was requested with.
     */
    private int type=1;

    /**
     * Lookup rebuilt by getMyData from each successful summary: HABIT_ID maps to the habit name,
     * and HABIT_ID plus ICON maps to its icon.
     */
    public static HashMap<String,String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_bangdan_star_week);
    }

    @Override
    protected void loadData() {
        // callOnClick runs line1's click handler, so the first tab's icons, type and list request
        // are set up just as for a user tap.
        line1.callOnClick();
        getMyData();
    }

    /**
     * Loads the summary for the top section. Each outcome fills the four counts and the date text,
     * falling back to zeros and an empty string when the code is not 1 or the call fails.
     */
    private void getMyData() {
        Api api=RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> map=new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CLASS_ID", AppConstant.userinfo.getUSER_CLASS_ID());
        map.put("TYPE","1");
        api.classRankingOrder(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<WeekBDBaseInfo>>() {
            @Override
            public void onSuc(Response<BaseEntity<WeekBDBaseInfo>> response) {
                // Only code 1 counts as success; any other code shows zeros and an empty date.
                if("1".equals(response.body().getCode())){
                    line.setVisibility(View.GONE);
                    bandinfo=response.body().getData();
                    tv_num1.setText(""+ StrUtil.nullToInt(bandinfo.getONE()));
                    tv_num2.setText(""+ StrUtil.nullToInt(bandinfo.getTWO()));
                    tv_num3.setText(""+ StrUtil.nullToInt(bandinfo.getTHREE()));
                    tv_num4.setText(""+ StrUtil.nullToInt(bandinfo.getOTHER()));
                // Any exception while building the range text leaves the date blank rather than
                // ending the callback.
                try{
                    tv_time.setText(bandinfo.getSTART_SHOW()+"至"+bandinfo.getEND_SHOW());
                }catch (Exception e){
                    tv_time.setText("");
                }
                    // The map is replaced, not merged, so habits absent from the latest summary
                    // drop out; a habit with id 7 gives the entries 7 for its name and 7ICON for
                    // its icon.
                    if(null!=bandinfo.getHABIT_LIST()){
                        WeekBDActivity.map=new HashMap<>();
                        for (WeekBDBaseInfo.HabitInfo habitInfo:bandinfo.getHABIT_LIST()) {
                            WeekBDActivity.map.put(habitInfo.getHABIT_ID(),habitInfo.getHABIT_NAME());
                            WeekBDActivity.map.put(habitInfo.getHABIT_ID()+"ICON",habitInfo.getHABIT_ICON());
                        }
                    }

                }else {
                    tv_num1.setText("0");
                    tv_num2.setText("0");
                    tv_num3.setText("0");
                    tv_num4.setText("0");
                    tv_time.setText("");

                }
            }

            @Override
            public void onFail(Response<BaseEntity<WeekBDBaseInfo>> response) {
                super.onFail(response);
                line.setVisibility(View.GONE);
                    tv_num1.setText("0");
                    tv_num2.setText("0");
                    tv_num3.setText("0");
                    tv_num4.setText("0");
                    tv_time.setText("");
            }

            @Override
            public void onFail(String error) {
                    tv_num1.setText("0");
                    tv_num2.setText("0");
                    tv_num3.setText("0");
                    tv_num4.setText("0");
                    tv_time.setText("");
                    line.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Requests one rank group's list. ranking keeps the requested tab so each callback can compare
     * it with the current type: tapping tab 2 then tab 3 makes tab 2's reply see type 3, and it
     * returns without touching the list, the adapter or the scroll state.
     */
    private void getList(String type) {
        Api api=RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> map=new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CLASS_ID", AppConstant.userinfo.getUSER_CLASS_ID());
        map.put("RANKING",""+type);
        final String ranking=type;
        map.put("TYPE","1");
        api.habitRankingList(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<BDInfoBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<BDInfoBean>>> response) {
                if(!ranking.equals(String.valueOf(WeekBDActivity.this.type))) return;
                scroll.smoothScrollTo(0,0);
                 List<BDInfoBean> data=response.body().getData();
                // With page at 1, the rows are replaced; a null data leaves the list empty.
                if(page==1){
                    bandDanlist.clear();
                }
                if(data!=null){
                    bandDanlist.addAll(data);
                }
                circleRcBdListAdapter.notifyDataSetChanged();
                scroll.stopLoadMore(true);
                scroll.stopRefresh();
            }

            @Override
            public void onFail(Response<BaseEntity<List<BDInfoBean>>> response) {
                super.onFail(response);
                if(!ranking.equals(String.valueOf(WeekBDActivity.this.type))) return;
                // A failed load also clears the rows, so it leaves an empty list rather than the
                // previous tab's rows.
                if(page==1){
                    bandDanlist.clear();
                }
                circleRcBdListAdapter.notifyDataSetChanged();
                showToast(response.body().getMsg());
                scroll.stopLoadMore(true);
                scroll.stopRefresh();
            }

            @Override
            public void onFail(String msg) {
                if(!ranking.equals(String.valueOf(WeekBDActivity.this.type))) return;
                if(page==1){
                    bandDanlist.clear();
                }
                circleRcBdListAdapter.notifyDataSetChanged();
                showToast(msg);
                scroll.stopLoadMore(true);
                scroll.stopRefresh();
            }
        });
    }

    @Override
    protected void initView() {
        // Sets up the toolbar and the list adapter; the list itself is requested by the tab
        // clicks.
        tvTitle.setText("星周榜");
        ivRight.setVisibility(View.GONE);
        tvRight.setText("星月榜");
        tvRight.setVisibility(View.VISIBLE);
        circleRcBdListAdapter=new WeekBangDanListAdapter(this,bandDanlist);
        irvFaxian.setAdapter(circleRcBdListAdapter);
        // Load-more stays off. Pull-to-refresh requests the list again for the tab held in type,
        // so its reply passes the tab check.
        scroll.setPullLoadEnable(false);
        scroll.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                  getList(""+type);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_right,
            R.id.line,
             R.id.line1,
            R.id.line2,
            R.id.line3,
            R.id.line4,
            })
    public void click(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // bandinfo is null until the summary succeeds, so before that, and while
                // MONTH_STATUS is 2, the monthly board shows a no-data toast instead.
                if(null!= bandinfo&&!"2".equals(bandinfo.getMONTH_STATUS())){
                     startActivity(new Intent(this,MonthBDActivity.class));
                }else {
                    ToastUtil.show(mActivity,"暂无数据");
                }
                break;
            // Each tab sets its own highlighted icon and resets the other three. setType runs
            // before the asynchronous response arrives, so the new rows are drawn with the new
            // tab's type. type is set before the request, since a reply for any other tab is
            // ignored.
            case R.id.line1:
                img1.setImageResource(R.drawable.week_list_first1);
                img2.setImageResource(R.drawable.week_list_second);
                img3.setImageResource(R.drawable.week_list_third);
                img4.setImageResource(R.drawable.week_list_else);
                  type=1;
                getList("1");
                circleRcBdListAdapter.setType(1);
                break;
            // The remaining tabs follow the line1 pattern, each highlighting its own icon and
            // using its number for type, RANKING and setType.
            case R.id.line2:
                img1.setImageResource(R.drawable.week_list_first);
                img2.setImageResource(R.drawable.week_list_second1);
                img3.setImageResource(R.drawable.week_list_third);
                img4.setImageResource(R.drawable.week_list_else);
                type=2;
                getList("2");
                circleRcBdListAdapter.setType(2);
                break;
            case R.id.line3:
                img1.setImageResource(R.drawable.week_list_first);
                img2.setImageResource(R.drawable.week_list_second);
                img3.setImageResource(R.drawable.week_list_third1);
                img4.setImageResource(R.drawable.week_list_else);
                type=3;
                getList("3");
                circleRcBdListAdapter.setType(3);
                break;
            case R.id.line4:
                img1.setImageResource(R.drawable.week_list_first);
                img2.setImageResource(R.drawable.week_list_second);
                img3.setImageResource(R.drawable.week_list_third);
                img4.setImageResource(R.drawable.week_list_else1);
                type=4;
                getList("4");
                circleRcBdListAdapter.setType(4);
                break;

        }
    }
}
