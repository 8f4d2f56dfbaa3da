/*
 * Lets the user pick a leave start and end, each as a date plus a morning or afternoon half, type
 * a reason and submit a leave request. loadData() fetches the selectable times into mTimeList.
 * Tapping either time field records which end is being set in mCikckType and opens a picker built
 * lazily from that list. Each pick stores the date and a half-day code, and once both ends exist
 * calculateDays() either turns them into a day count shown on screen or causes the end to be
 * rejected. Save sends the dates, codes, count and reason, and on success closes with RESULT_OK.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.picker.DateWeekNoonPicker;
import com.pritedor.teacher.picker.LineConfig;
import com.pritedor.teacher.picker.OnMoreItemPickListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的请假
 */

public class KaoqinMyLeaveApplyActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_kaoqin_leave_apply_start_time)
    TextView tv_kaoqin_leave_apply_start_time;
    @BindView(R.id.tv_kaoqin_leave_apply_end_time)
    TextView tv_kaoqin_leave_apply_end_time;
    @BindView(R.id.tv_kaoqin_leave_apply_count)
    TextView tv_kaoqin_leave_apply_count;
    @BindView(R.id.et_kaoqin_leave_apply_reason)
    EditText et_kaoqin_leave_apply_reason;

    /**
     * Marker values for mCikckType. The picker callback compares against them to decide which end
     * a picked time belongs to.
     */
    private String TIME_START = "TIME_START";
    private String TIME_END = "TIME_END";

    private DateWeekNoonPicker mPicker;
    /**
     * Filled by requestData(). It stays null until that request succeeds, and while it is null the
     * picker cannot open.
     */
    private List<KaoqinLeaveMakeUpActivity.Time> mTimeList;
    private String mCikckType;

    private String mLeaveTimeStart;
    private String mLeaveTimeEnd;
    /**
     * Stays zero or negative until a valid pair of times is picked. uploadData() relies on this to
     * refuse submission.
     */
    private float mCountDays;
    private String mApplyReason;

    /**
     * Shows at most one decimal: 2.5 becomes "2.5" and 3.0 becomes "3".
     */
    private DecimalFormat df = new DecimalFormat("#.#");

    /**
     * Holds "1" for a morning half and "2" otherwise, as set in the picker callback.
     */
    private String mLeaveTimeStartType;
    private String mLeaveTimeEndType;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_my_leave_apply);
    }

    @Override
    protected void loadData() {
        requestData();
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的考勤卡");
    }

    @OnClick({R.id.btn_kaoqin_receiver_save,
            R.id.tv_kaoqin_leave_apply_end_time,
            R.id.tv_kaoqin_leave_apply_start_time,
            R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_kaoqin_receiver_save:
                uploadData();
                break;
            case R.id.tv_kaoqin_leave_apply_end_time:
                mCikckType = TIME_END;
                showTimeChooseDialog();
                break;
            case R.id.tv_kaoqin_leave_apply_start_time:
                mCikckType = TIME_START;
                showTimeChooseDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Sends an empty parameter map through RSAHandler.handleRSA. The progress dialog is closed on
     * both success and failure.
     */
    private void requestData(){
        startProgressDialog();
        HashMap<String,Object> params = new HashMap<>();
        mNetApi.kaoqinGetLeaveTimeList(RSAHandler.handleRSA(params)).
                enqueue(new MyCallback<BaseEntity<List<KaoqinLeaveMakeUpActivity.Time>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<KaoqinLeaveMakeUpActivity.Time>> entity) {
                        mTimeList = entity.getData();
                        stopProgressDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        showToast(message);
                        stopProgressDialog();
                    }
                });
    }

    private void showTimeChooseDialog(){
        // The picker is created on the first open that finds a list, then reused. It keeps the
        // time list that was loaded at that moment.
        if (mPicker == null){
            if (mTimeList == null){
                // Returns silently if the list has not arrived or failed to load. A failure was
                // already shown as a toast by requestData().
                return;
            }
            mPicker = new DateWeekNoonPicker(this, mTimeList);
            mPicker.setWheelModeEnable(false);
            mPicker.setTextSize(16);
            LineConfig config = new LineConfig();
            config.setColor(0xff3fd6c9);
            mPicker.setLineConfig(config);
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
                public void onItemPicked(String date, String period, String item) {
                    // Only the date is stored in the field; the period appears only in the label
                    // and in the type code.
                    String dateAndPeriod = date + " " + period;
                    if (TIME_START.equals(mCikckType)){
                        mLeaveTimeStart = date;
                        // Any period whose text lacks the morning marker counts as the second
                        // half, "2".
                        mLeaveTimeStartType = period.contains("上午") ? "1" : "2";
                        tv_kaoqin_leave_apply_start_time.setText(dateAndPeriod);
                    } else if (TIME_END.equals(mCikckType)) {
                        mLeaveTimeEnd = date;
                        mLeaveTimeEndType = period.contains("上午") ? "1" : "2";
                        tv_kaoqin_leave_apply_end_time.setText(dateAndPeriod);
                    }
                    // Runs after either end is picked, so re-picking the start also rechecks the
                    // end already chosen.
                    if (!TextUtils.isEmpty(mLeaveTimeEnd) && !TextUtils.isEmpty(mLeaveTimeStart)){
                        mCountDays = calculateDays();
                        // A non-positive count (an earlier end, the same day from afternoon to
                        // morning, or a parse failure giving 0) clears only the end. mCountDays
                        // keeps the bad value, which blocks uploadData() until a valid end is
                        // picked.
                        if (mCountDays <= 0) {
                            showToast("时间选择错误");
                            mLeaveTimeEnd = "";
                            mLeaveTimeEndType = "";
                            tv_kaoqin_leave_apply_end_time.setText("请选择");
                            tv_kaoqin_leave_apply_count.setText("");
                            return;
                        }
                        tv_kaoqin_leave_apply_count.setText(df.format(mCountDays));
                    }
                }
            });
        }
        mPicker.show();
    }

    private float calculateDays(){
        float dayNum = 0;
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            if (!TextUtils.isEmpty(mLeaveTimeStart)
                    && !TextUtils.isEmpty(mLeaveTimeEnd)){
                // If either date lacks a dot, the method returns 0, which the caller treats as an
                // invalid choice.
                if (mLeaveTimeStart.contains(".")
                        && mLeaveTimeEnd.contains(".")){
                    // Keeps the text before the first space. A date stored by the picker callback
                    // with no space passes through unchanged.
                    String[] startTime = mLeaveTimeStart.split(" ");
                    String startTimeDate = startTime[0];
                    String[] endTime = mLeaveTimeEnd.split(" ");
                    String endTimeDate = endTime[0];
                    Date endDate = simpleDateFormat.parse(endTimeDate);
                    Date beginDate = simpleDateFormat.parse(startTimeDate);
                    // Integer division by the milliseconds in a day drops any remainder; for
                    // example, a 172,800,000 ms gap gives 2.
                    long diff = (endDate.getTime() - beginDate.getTime())/(1000 * 60 * 60 * 24);
                    // Example: an end two days after the start gives 2 + 0.5 = 2.5 when both
                    // halves match, 3.0 from a morning to an afternoon and 2.0 from an afternoon
                    // to a morning. The same day gives 0.5, 1.0 or 0.0, and an end one day before
                    // the start gives -0.5, 0.0 or -1.5.
                    dayNum = 0.5f + diff;
                    // Matching halves keep the base value. A morning start adds another half, and
                    // an afternoon start removes one.
                    if (!mLeaveTimeStartType.equals(mLeaveTimeEndType)){
                        dayNum = "1".equals(mLeaveTimeStartType) ? 0.5f + dayNum : dayNum - 0.5f;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return dayNum;
    }

    private void uploadData(){
        // This also covers the case where nothing has been picked yet, since mCountDays starts at
        // 0.
        if (mCountDays <= 0){
            showToast("请选择请假时间");
            return;
        }
        // These splits run only after a positive count, which means both dates were set.
        String[] startTimes = mLeaveTimeStart.split(" ");
        String startTime = startTimes[0];
        String[] endTimes = mLeaveTimeEnd.split(" ");
        String endTime = endTimes[0];
        mApplyReason = et_kaoqin_leave_apply_reason.getText().toString();
        // An empty reason stops here before any request is sent.
        if (TextUtils.isEmpty(mApplyReason)){
            showToast("请选择请假原因");
            return;
        }
        startProgressDialog();
        HashMap<String,Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);
        params.put("CLASS_ID", AppConstant.CLASSID);
        params.put("LEAVE_REASON", mApplyReason);
        params.put("LEAVE_START_TIME", startTime);
        params.put("START_TYPE", mLeaveTimeStartType);
        params.put("LEAVE_END_TIME", endTime);
        params.put("END_TYPE", mLeaveTimeEndType);
        // Sent as the float's string form, so 3 days goes out as "3.0" while the screen shows "3".
        params.put("LEAVE_DAY", String.valueOf(mCountDays));
        mNetApi.kaoqinMyLeaveApply(RSAHandler.handleRSA(params)).
                enqueue(new MyCallback<BaseEntity<Object>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        // RESULT_OK is set before finish() so the starting activity can see that
                        // the submission succeeded.
                        setResult(RESULT_OK);
                        finish();
                        stopProgressDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        showToast(message);
                        stopProgressDialog();
                    }
                });
    }


}
