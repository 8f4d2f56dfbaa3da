/*
 * Shows one class's attendance for a chosen day: counts, a percentage, a chart, a grid of students
 * who are missing or on leave, and a badge for unread leave requests. Every onResume calls
 * requestData, which sends USER_ID, the formatted time and CLASS_ID through RSAHandler and hands
 * the reply to showData. showData keeps the first reply's DATE_LIST as the picker's options and
 * replaces miss_list and leave_list each time. Picking a date changes time and requests again. The
 * make-up dialog starts the attendance or leave make-up screens for a result, and RESULT_OK from
 * either one reloads the data.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.KaoqinCenterAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.KaoqinCenterBean;
import com.pritedor.teacher.custom.view.KaoqinChartView;
import com.pritedor.teacher.dialog.KaoqinMakeUpDialogFragment;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.picker.LineConfig;
import com.pritedor.teacher.picker.OnItemPickListener;
import com.pritedor.teacher.picker.SinglePicker;
import com.pritedor.teacher.util.DateUtils;
import com.pritedor.teacher.util.DisPlayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 班级考勤记录
 */
public class KaoqinCenterActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_kaoqin_center_time)
    TextView tv_kaoqin_center_time;
    @BindView(R.id.tv_kaoqin_leave_unread_num)
    TextView tv_kaoqin_leave_unread_num;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_kaoqin_view_records)
    Button btn_kaoqin_view_records;
    @BindView(R.id.tv_kaoqin_make_up)
    TextView tv_kaoqin_make_up;
    @BindView(R.id.rv_kaoqin_leave_abs)
    RecyclerView recyclerView;
    @BindView(R.id.cv_kaoqin)
    KaoqinChartView cv_kaoqin;
    @BindView(R.id.tv_kaoqin_center_attend)
    TextView tv_kaoqin_center_attend;
    @BindView(R.id.tv_kaoqin_center_miss)
    TextView tv_kaoqin_center_miss;
    @BindView(R.id.tv_kaoqin_center_percent)
    TextView tv_kaoqin_center_percent;
    @BindView(R.id.iv_kaoqin_no_miss)
    ImageView iv_kaoqin_no_miss;

    /**
     * Built lazily on the first date tap after date_list has arrived, then reused, so its options
     * never change afterwards.
     */
    private SinglePicker<String> picker;
    /**
     * Set only from the first successful reply; later replies leave it and the date label as they
     * are.
     */
    private List<String> date_list;
    /**
     * Day sent as TIME; it starts as DateUtils.getToday() and later becomes the first
     * space-separated part of the picked item.
     */
    private String time;
    private KaoqinCenterAdapter adapter;
    /**
     * Both lists are replaced on every reply and are shared by the adapter and the make-up
     * launches.
     */
    private List<KaoqinCenterBean.MISSLISTBean> miss_list;
    private List<KaoqinCenterBean.LEAVELISTBean> leave_list;

    /**
     * Request codes for the two make-up screens, checked in onActivityResult.
     */
    public static final int REQUEST_CODE_MISS = 10101;
    public static final int REQUEST_CODE_LEAVE = 10102;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_center);
    }

    @Override
    protected void loadData() {

    }
    /**
     * True only until the first request, so just that first load shows the progress dialog; later
     * reloads run without it.
     */
    private boolean isAuto = true;
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void initView() {
        tvTitle.setText("班级考勤记录");
        time = DateUtils.getToday();
        tv_kaoqin_center_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeChooseDialog();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, KaoqinLeaveApplyListActivity.class));
            }
        });
        btn_kaoqin_view_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, KaoqinRecordActivity.class);
                // The record screen gets the currently chosen day under "DATA".
                intent.putExtra("DATA", time);
                startActivity(intent);
            }
        });
        tv_kaoqin_make_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KaoqinMakeUpDialogFragment attendMakeUpDialogFragment = new KaoqinMakeUpDialogFragment();
                attendMakeUpDialogFragment.setOnClickListener(new KaoqinMakeUpDialogFragment.OnClickListener() {
                    @Override
                    public void onMiss() {
                        // && binds tighter than ||, so the make-up screen opens when either list
                        // has entries; the cast is needed because the extra takes an ArrayList.
                        if (miss_list != null && !miss_list.isEmpty() || leave_list != null && !leave_list.isEmpty()) {
                            Intent intent = new Intent(mActivity, KaoqinAttendMakeUpActivity.class);
                            intent.putParcelableArrayListExtra("MISS_LIST", (ArrayList) miss_list);
                            intent.putParcelableArrayListExtra("LEAVE_LIST", (ArrayList) leave_list);
                            mActivity.startActivityForResult(intent,REQUEST_CODE_MISS);
                        } else {
                            showToast("暂无未打卡学生");
                        }
                    }

                    @Override
                    public void onLeave() {
                        // Leave make-up needs only miss_list, which is passed under "DATA".
                        if (miss_list != null && !miss_list.isEmpty()) {
                            Intent intent = new Intent(mActivity, KaoqinLeaveMakeUpActivity.class);
                            intent.putParcelableArrayListExtra("DATA", (ArrayList) miss_list);
                            mActivity.startActivityForResult(intent,REQUEST_CODE_LEAVE);
                        } else {
                            showToast("暂无未补假学生");
                        }
                    }
                });
                attendMakeUpDialogFragment.show(getSupportFragmentManager(), "KaoqinMakeUpDialogFragment");
            }
        });


        adapter =new KaoqinCenterAdapter(mActivity);

        // Three columns; each cell gets 50 px on both sides and 12 px above and below.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity,3));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 50;
                outRect.right = 50;

                outRect.bottom = 12;
                outRect.top = 12;
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The grid takes no part in nested scrolling and is made non-focusable in touch mode.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the two make-up screens causes a reload; a cancelled screen leaves
        // the shown data alone.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_MISS || requestCode == REQUEST_CODE_LEAVE) {
                requestData();
            }
        }
    }

    private void requestData() {
        if(isAuto){
            startProgressDialog();
            isAuto= false;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);
        params.put("TIME", DateUtils.formatYMD(time));
        params.put("CLASS_ID", AppConstant.CLASSID);
        // Both callbacks stop the progress dialog, so it closes whether the call succeeds or
        // fails.
        mNetApi.kaoqinCenterGetData(RSAHandler.handleRSA(params)).enqueue(new MyCallback<BaseEntity<KaoqinCenterBean>>() {
            @Override
            protected void onSuccess(BaseEntity<KaoqinCenterBean> response) {
                KaoqinCenterBean data = response.getData();
                showData(data);
                stopProgressDialog();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
                stopProgressDialog();
            }
        });
    }

    private void showData(KaoqinCenterBean data) {
        // Only the first reply fills the dates and sets the label to their first entry, so a date
        // the user picks later is not overwritten.
        if (date_list == null) {
            date_list = data.getDATE_LIST();
            String s = date_list.get(0);
            tv_kaoqin_center_time.setText(s);
        }

        String leave_record = data.getLEAVE_RECORD();
        // An empty or "0" count hides the badge; above 9 it reads "9+", so "12" shows "9+" and "5"
        // shows "5".
        if(TextUtils.isEmpty(leave_record)||"0".equals(leave_record)){
            DisPlayUtils.setViewGone(tv_kaoqin_leave_unread_num);
        }else{
            if(Integer.parseInt(leave_record)>9){
                leave_record ="9+";
            }
            tv_kaoqin_leave_unread_num.setText(leave_record);
            DisPlayUtils.setViewVisible(tv_kaoqin_leave_unread_num);
        }

        tvRight.setText("请假申请");
        DisPlayUtils.setViewVisible(tvRight);
        String attend_num = data.getATTEND_NUM();
        String miss_NUM = data.getMISS_NUM();
        String total_NUM = data.getTOTAL_NUM();

        // Empty counts appear as "0"; a percentage of "95" appears as "95%" and an empty one as
        // "0%".
        tv_kaoqin_center_attend.setText(getFormatNum(attend_num));
        tv_kaoqin_center_miss.setText(getFormatNum(miss_NUM));
        String percent = getFormatNum(data.getATTEND_PRO())+"%";
        tv_kaoqin_center_percent.setText(percent);
        // The chart receives the raw strings, not the values that getFormatNum replaced with "0".
        cv_kaoqin.setData(miss_NUM,"0",attend_num,total_NUM);

        miss_list = data.getMISS_LIST();
        leave_list = data.getLEAVE_LIST();

        adapter.setData(miss_list,leave_list);
        // The placeholder image appears only when both lists are null or empty.
        if((miss_list==null||miss_list.isEmpty())&&(leave_list==null||leave_list.isEmpty())){
            iv_kaoqin_no_miss.setVisibility(View.VISIBLE);
        }else{
            iv_kaoqin_no_miss.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "0" for a null or empty value and the value itself otherwise.
     */
    private String getFormatNum(String attend_num) {
        return TextUtils.isEmpty(attend_num)?String.valueOf(0):attend_num;
    }

    public void showTimeChooseDialog() {
        if (picker == null) {
            // Before the first reply there are no dates, so the tap does nothing.
            if (date_list == null) return;
            picker = new SinglePicker<>(this, date_list);
            picker.setCanLoop(true);//不禁用循环
            picker.setTopBackgroundColor(getResources().getColor(R.color.app_divide));
            picker.setTopHeight(50);
            picker.setTopLineHeight(0);
            picker.setTitleText(Html.fromHtml("<font color='#333333'>选择时间</font><font color='#ff0101'> (今日前7天)</font>"));
            picker.setTitleTextSize(14);
            picker.setCancelTextColor(getResources().getColor(R.color._333333));
            picker.setCancelTextSize(14);
            picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            picker.setSubmitTextSize(14);
            picker.setSelectedTextColor(getResources().getColor(R.color._333333));
            picker.setTextSize(14);
            picker.setUnSelectedTextColor(getResources().getColor(R.color._999999));
            picker.setWheelModeEnable(false);
            LineConfig config = new LineConfig();
            config.setColor(getResources().getColor(R.color.colorPrimary));//线颜色
            config.setAlpha(120);//线透明度
            picker.setLineConfig(config);
            picker.setWeightEnable(true);
            picker.setBackgroundColor(getResources().getColor(R.color.app_bg));
            picker.setSelectedIndex(3);
            // The later call wins, so the wheel opens on the first date.
            picker.setSelectedIndex(0);
            picker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    tv_kaoqin_center_time.setText(item);
                    if(item.contains(" ")){
                        String[] split = item.split(" ");
                        if(split.length>=1){
                            time = split[0];
                        }
                    }
                    requestData();
                }
            });
        }
        picker.show();
    }

}
