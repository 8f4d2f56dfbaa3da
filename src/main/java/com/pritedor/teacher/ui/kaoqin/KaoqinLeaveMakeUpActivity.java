/*
 * Lets a teacher add a leave record afterwards for one student, chosen from a list passed in the
 * launching intent. On load it fetches the selectable leave times, and the date picker cannot open
 * until that list has arrived. One date-and-half-day picker is shared by the start and end fields;
 * mCikckType tells its listener which field a pick fills. Once both ends are set, the day count is
 * recomputed and shown. A name picker chooses the student and five radio buttons give one
 * exclusive reason. Save checks the student and the day count, then sends the record through
 * RSAHandler.handleRSA.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.KaoqinCenterBean;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.picker.DateWeekNoonPicker;
import com.pritedor.teacher.picker.LineConfig;
import com.pritedor.teacher.picker.OnItemPickListener;
import com.pritedor.teacher.picker.OnMoreItemPickListener;
import com.pritedor.teacher.picker.SinglePicker;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @description 请假记录
 */
public class KaoqinLeaveMakeUpActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_kaoqin_leave_apply_start_time)
    TextView tv_kaoqin_leave_apply_start_time;
    @BindView(R.id.tv_kaoqin_leave_apply_end_time)
    TextView tv_kaoqin_leave_apply_end_time;
    @BindView(R.id.tv_kaoqin_leave_apply_count)
    TextView tv_kaoqin_leave_apply_count;
    @BindView(R.id.rb_kaoqin_leave_apply_resaon_ill)
    RadioButton rb_kaoqin_leave_apply_resaon_ill;
    @BindView(R.id.rb_kaoqin_leave_apply_resaon_donot_wish)
    RadioButton rb_kaoqin_leave_apply_resaon_donot_wish;
    @BindView(R.id.rb_kaoqin_leave_apply_resaon_trip)
    RadioButton rb_kaoqin_leave_apply_resaon_trip;
    @BindView(R.id.rb_kaoqin_leave_apply_resaon_weather)
    RadioButton rb_kaoqin_leave_apply_resaon_weather;
    @BindView(R.id.rb_kaoqin_leave_apply_resaon_other)
    RadioButton rb_kaoqin_leave_apply_resaon_other;
    @BindView(R.id.et_kaoqin_leave_apply_reason)
    EditText et_kaoqin_leave_apply_reason;
    @BindView(R.id.tv_kaoqin_leave_apply_child_name)
    TextView tv_kaoqin_leave_apply_child_name;
    /**
     * Tags stored in mCikckType when a time field is tapped, so the shared picker's listener knows
     * whether the pick belongs to the start or the end.
     */
    private String TIME_START = "TIME_START";
    private String TIME_END = "TIME_END";
    private String mCikckType;
    private String mApplyRemark;
    private String mApplyReason;
    /**
     * Date part of the picked start, in the yyyy.MM.dd form calculateDays parses;
     * mLeaveTimeStartType holds "1" for a morning half and "2" otherwise, and the end fields
     * follow the same pattern.
     */
    private String mLeaveTimeStart;
    private String mLeaveTimeEnd;
    /**
     * Leave length in half-day steps. It stays 0 until both ends are picked, and any value of 0 or
     * below makes uploadData refuse to send.
     */
    private float mCountDays;
    /**
     * Selectable times from the server; null until requestData succeeds, and showTimeChooseDialog
     * does nothing while it is null.
     */
    private List<Time> mTimeList;
    private String mLeaveTimeStartType;
    private String mLeaveTimeEndType;
    /**
     * Built on first use and then reused, so later changes to mTimeList do not reach it.
     */
    private DateWeekNoonPicker mPicker;
    private List<RadioButton> radioButtons;
    private SinglePicker<String> namePicker;
    private List<String> names;
    private java.util.List<KaoqinCenterBean.MISSLISTBean> misslistBeanList;
    private KaoqinCenterBean.MISSLISTBean checkedMissListBean;
    /**
     * Shows at most one decimal and drops a trailing .0, so 4.0 displays as "4" and 3.5 as "3.5".
     */
    private DecimalFormat df = new DecimalFormat("#.#");

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_leave_add);
    }

    @Override
    protected void loadData() {
        requestData();
    }

    @Override
    protected void initView() {
        tvTitle.setText("补请假记录");
        ivRight.setVisibility(View.GONE);

        // When the intent carries exactly one student, that student is preselected, so saving
        // works without opening the name picker.
        misslistBeanList = getIntent().getParcelableArrayListExtra("DATA");
        if (misslistBeanList != null && misslistBeanList.size() == 1) {
            checkedMissListBean = misslistBeanList.get(0);
            tv_kaoqin_leave_apply_child_name.setText(checkedMissListBean.getUSER_NICKNAME());
        }

        // Collected so checkRadioButton can keep at most one reason checked across the five
        // buttons.
        radioButtons = new ArrayList<>();
        radioButtons.add(rb_kaoqin_leave_apply_resaon_ill);
        radioButtons.add(rb_kaoqin_leave_apply_resaon_donot_wish);
        radioButtons.add(rb_kaoqin_leave_apply_resaon_trip);
        radioButtons.add(rb_kaoqin_leave_apply_resaon_weather);
        radioButtons.add(rb_kaoqin_leave_apply_resaon_other);

    }

    private void requestData() {
        startProgressDialog();
        // Sends an empty parameter map. The progress dialog is closed on both outcomes, but on
        // failure mTimeList stays null and the time fields stay inert.
        mNetApi.kaoqinGetLeaveMakeUpTimeList(RSAHandler.handleRSA(new HashMap<>())).enqueue(new MyCallback<BaseEntity<List<Time>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<Time>> data) {
                mTimeList = data.getData();
                stopProgressDialog();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
                stopProgressDialog();
            }
        });
    }

    @OnClick({R.id.btn_kaoqin_receiver_save, R.id.iv_back, R.id.tv_kaoqin_leave_apply_start_time, R.id.tv_kaoqin_leave_apply_end_time, R.id.tv_kaoqin_leave_apply_child_name, R.id.rb_kaoqin_leave_apply_resaon_ill, R.id.rb_kaoqin_leave_apply_resaon_donot_wish, R.id.rb_kaoqin_leave_apply_resaon_trip, R.id.rb_kaoqin_leave_apply_resaon_weather, R.id.rb_kaoqin_leave_apply_resaon_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_kaoqin_leave_apply_child_name:
                showNameChooseDialog();
                break;
            case R.id.tv_kaoqin_leave_apply_start_time:
                // Must be set before showing the picker, because the listener reads it when a pick
                // is made, not when the picker is created.
                mCikckType = TIME_START;
                showTimeChooseDialog();
                break;
            case R.id.tv_kaoqin_leave_apply_end_time:
                mCikckType = TIME_END;
                showTimeChooseDialog();
                break;
            case R.id.rb_kaoqin_leave_apply_resaon_ill:
            case R.id.rb_kaoqin_leave_apply_resaon_donot_wish:
            case R.id.rb_kaoqin_leave_apply_resaon_trip:
            case R.id.rb_kaoqin_leave_apply_resaon_weather:
            case R.id.rb_kaoqin_leave_apply_resaon_other:
                checkRadioButton(view);
                break;
            case R.id.btn_kaoqin_receiver_save:
                uploadData();
                break;
        }
    }

    private void showTimeChooseDialog() {

        if (mPicker == null) {

            // Returning before the picker is created means a later tap tries again once the time
            // list has loaded.
            if (mTimeList == null) return;
            mPicker = new DateWeekNoonPicker(this, mTimeList);
            mPicker.setWheelModeEnable(false);
            mPicker.setTextSize(16);
            LineConfig lineConfig = new LineConfig();
            lineConfig.setColor(0xff3fd6c9);//线颜色
            mPicker.setLineConfig(lineConfig);
            mPicker.setSelectedTextColor(0xff333333);
            mPicker.setUnSelectedTextColor(0xff999999);
            mPicker.setOffset(2);
            mPicker.setTopBackgroundColor(0xffefefef);
            mPicker.setCancelText("取消");
            mPicker.setSubmitText("保存");
            mPicker.setSubmitTextColor(0xff3fd6c9);
            mPicker.setTitleText("选择时间");
            mPicker.setCanLoop(true);
            mPicker.setOnMoreItemPickListener(new OnMoreItemPickListener<String>() {
                @Override
                public void onItemPicked(String dataTime, String dataTime2, String weekType) {
                    String timeStr = dataTime + " " + dataTime2;

                    if (TIME_START.equals(mCikckType)) {
                        mLeaveTimeStart = dataTime;
                        // Any label without "上午" counts as the afternoon half, type 2.
                        int timeType = dataTime2.contains("上午") ? 1 : 2;
                        mLeaveTimeStartType = String.valueOf(timeType);
                        tv_kaoqin_leave_apply_start_time.setText(timeStr);
                    } else if (TIME_END.equals(mCikckType)) {
                        mLeaveTimeEnd = dataTime;
                        int timeType = dataTime2.contains("上午") ? 1 : 2;
                        mLeaveTimeEndType = String.valueOf(timeType);
                        tv_kaoqin_leave_apply_end_time.setText(timeStr);
                    }
                    // The count is only computed once both ends exist, so picking the start first
                    // shows no count yet.
                    if (!TextUtils.isEmpty(mLeaveTimeEnd) && !TextUtils.isEmpty(mLeaveTimeStart)) {
                        mCountDays = calculateDays();
                        if (mCountDays > 0) tv_kaoqin_leave_apply_count.setText(df.format(mCountDays));
                        else {
                            showToast("时间选择错误");
                            mLeaveTimeEnd = "";
                            mLeaveTimeEndType = "";
                            tv_kaoqin_leave_apply_end_time.setText("请选择");
                            tv_kaoqin_leave_apply_count.setText("");
                        }
                    }
                }
            });
        }
        mPicker.show();
    }

    private float calculateDays() {
        float days = 0;

        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM.dd");

            if (TextUtils.isEmpty(mLeaveTimeStart) || TextUtils.isEmpty(mLeaveTimeEnd))
                return days;

            // A value without a dot cannot match the pattern and yields 0, which the caller treats
            // as an invalid range.
            if (!mLeaveTimeStart.contains(".") || !mLeaveTimeEnd.contains(".")) return days;


            String startDate = mLeaveTimeStart.split(" ")[0];
            String endDate = mLeaveTimeEnd.split(" ")[0];

            Date start = fmt.parse(startDate);
            Date end = fmt.parse(endDate);
            // Long division truncates the difference to whole days before the float 0.5 is added.
            // Equal dates give 0 + 0.5 = 0.5 before the half-day adjustment, and an end date
            // earlier than the start gives a negative base.
            long diffInMillies = end.getTime() - start.getTime();
            days = diffInMillies / (24 * 60 * 60 * 1000) + 0.5f;
            // A morning start with an afternoon end adds another half day, and an afternoon start
            // with a morning end takes one away. A morning start and an afternoon
            // end three days later gives 3 + 0.5 + 0.5 = 4.0.
            if (!mLeaveTimeStartType.equals(mLeaveTimeEndType))
                days += "1".equals(mLeaveTimeStartType) ? 0.5f : -0.5f;

        } catch (Exception e) {
            // A parse failure happens before days is assigned, so the method returns 0 and the
            // listener shows the time-selection error.
            e.printStackTrace();
        }

        return days;
    }


    public void showNameChooseDialog() {

        if (namePicker == null) {
            // Without an intent list there is nothing to choose, and the picker is not created.
            if (misslistBeanList == null) return;
            names = new ArrayList<>();
            // Names keep the order of misslistBeanList, so the index the picker reports maps
            // straight back to the matching entry.
            for (int i = 0; i < misslistBeanList.size(); i++) names.add(misslistBeanList.get(i).getUSER_NICKNAME());
            namePicker = new SinglePicker<>(this, names);
            namePicker.setCanLoop(true);//不禁用循环
            namePicker.setTopBackgroundColor(getResources().getColor(R.color.app_divide));
            namePicker.setTopHeight(50);//顶部高度
            namePicker.setTopLineHeight(0);//顶部线高度
            namePicker.setTitleText("选择姓名");
            namePicker.setTitleTextColor(getResources().getColor(R.color._333333));
            namePicker.setTitleTextSize(16);
            namePicker.setCancelTextColor(getResources().getColor(R.color._333333));
            namePicker.setCancelTextSize(14);
            namePicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            namePicker.setSubmitTextSize(14);
            namePicker.setSelectedTextColor(getResources().getColor(R.color._333333));
            namePicker.setTextSize(14);//中间条目字体大小
            namePicker.setUnSelectedTextColor(getResources().getColor(R.color._999999));
            namePicker.setWheelModeEnable(false);
            LineConfig config = new LineConfig();
            config.setColor(getResources().getColor(R.color.colorPrimary));//线颜色
            config.setAlpha(120);
            namePicker.setLineConfig(config);
            namePicker.setWeightEnable(true);
            namePicker.setItemWidth(300);
            namePicker.setBackgroundColor(getResources().getColor(R.color.app_bg));
            namePicker.setSelectedIndex(3);
            // The later call decides the starting row, so the picker opens on the first name.
            namePicker.setSelectedIndex(0);
            namePicker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // Guards the index before it is used on misslistBeanList, and leaves the
                    // current choice unchanged when it is out of range.
                    if (index >= 0 && index < misslistBeanList.size()) {
                        tv_kaoqin_leave_apply_child_name.setText(item);
                        checkedMissListBean = misslistBeanList.get(index);
                    }
                }
            });
        }
        namePicker.show();
    }

    /**
     * 以下的原因,选中自己,取消别人
     *
     * @param radioButton
     */
    private void checkRadioButton(View radioButton) {
        // Enforces single choice by hand: the tapped button is checked and the rest unchecked. Its
        // visible label becomes the reason text. If no button is ever tapped, mApplyReason stays
        // null and is sent as null.
        for (RadioButton r : radioButtons) {
            if (r == radioButton) {
                r.setChecked(true);
                mApplyReason = r.getText().toString();
            } else
                r.setChecked(false);
        }
    }


    private void uploadData() {

        // The free-text remark is read at save time and is not required.
        mApplyRemark = et_kaoqin_leave_apply_reason.getText().toString();
        if (checkedMissListBean == null) {
            showToast("请选择请假学生姓名");
            return;
        }
        // Also covers the case where no time was picked at all, since mCountDays starts at 0.
        if (mCountDays <= 0) {
            showToast("请选择请假时间");
            return;
        }
        // Reached only with a positive count, which needs both dates set. The dots become dashes,
        // so yyyy.MM.dd is sent as yyyy-MM-dd.
        String startTime = mLeaveTimeStart.split(" ")[0].replace(".", "-");
        String endTime = mLeaveTimeEnd.split(" ")[0].replace(".", "-");
        startProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", checkedMissListBean.getUSER_ID());
        params.put("TEACHER_ID", AppConstant.USER_ID);
        params.put("CLASS_ID", AppConstant.CLASSID);
        params.put("LEAVE_REMARK", mApplyRemark);
        params.put("LEAVE_REASON", mApplyReason);
        params.put("LEAVE_START_TIME", startTime);
        params.put("START_TYPE", mLeaveTimeStartType);
        params.put("LEAVE_END_TIME", endTime);
        params.put("END_TYPE", mLeaveTimeEndType);
        // String.valueOf keeps a trailing .0, so 4 days is sent as "4.0" while the screen shows
        // "4".
        params.put("LEAVE_DAY", String.valueOf(mCountDays));
        mNetApi.kaoqinLeaveAdd(RSAHandler.handleRSA(params)).enqueue(new MyCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuccess(BaseEntity<Object> data) {
                // Reports RESULT_OK to the launching activity before closing; on failure the
                // screen stays open with its inputs kept.
                setResult(RESULT_OK);
                finish();
                stopProgressDialog();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
                stopProgressDialog();
            }
        });
    }

    /**
     * One entry of the time-list response, passed as a whole to DateWeekNoonPicker. It has no
     * setters, so its values come only from the parsed response.
     */
    public static class Time {
        private String WEEK;
        private String TIME;

        public String getWEEK() {
            return WEEK;
        }

        public String getTIME() {
            return TIME;
        }
    }
}
