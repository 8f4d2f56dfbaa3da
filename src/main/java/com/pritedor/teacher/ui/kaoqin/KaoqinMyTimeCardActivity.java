/*
 * Shows the signed-in teacher's attendance card screen: the bound card or a bind prompt, a month
 * selector, summary day counts and a flat list of clock records. Every data change goes through
 * requestData, which builds a zero-padded "yyyy-MM" month from mYear and mMonth, sends it
 * RSA-wrapped to the record endpoint and hands the newest reply to showData. Binding a card from
 * the capture screen's result, unbinding it from a confirm dialog, and returning from a successful
 * leave application all end by calling requestData again, so the screen is redrawn from the server
 * rather than patched locally. A year of 0 means no month is chosen yet and makes the next
 * requestData switch to the current month.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.KaoqinMyTimeCardAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.UserInfoBean;
import com.pritedor.teacher.bean.WorkTimeBean;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.LogUtils;
import com.pritedor.teacher.util.StringUtils;
import com.pritedor.teacher.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class KaoqinMyTimeCardActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView   tvTitle;
    @BindView(R.id.tv_right)
    TextView       tvRight;
    @BindView(R.id.rv_kaoqin_my_time_card)
    IRecyclerView  recyclerView;
    @BindView(R.id.tv_kaoqin_item_cardnum)
    TextView       tv_kaoqin_item_cardnum;
    @BindView(R.id.tv_kaoqin_item_bind_time)
    TextView tv_kaoqin_item_bind_time;
    @BindView(R.id.ll_kaoqin_item_bind)
    LinearLayout ll_kaoqin_item_bind;
    @BindView(R.id.btn_kaoqin_item_lost)
    Button   btn_kaoqin_item_lost;
    @BindView(R.id.btn_kaoqin_bind_card)
    Button   btn_kaoqin_bind_card;
    @BindView(R.id.tv_kaoqin_month)
    TextView tv_kaoqin_month;
    @BindView(R.id.ll_kaoqin_days)
    LinearLayout ll_kaoqin_days;
    @BindView(R.id.ll_kaoqin_bind_card)
    LinearLayout ll_kaoqin_bind_card;
    @BindView(R.id.tv_kaoqin_my_work_num)
    TextView tv_kaoqin_my_work_num;
    @BindView(R.id.tv_kaoqin_my_miss_num)
    TextView tv_kaoqin_my_miss_num;
    @BindView(R.id.tv_kaoqin_my_leave_num)
    TextView tv_kaoqin_my_leave_num;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    /**
     * Created in initView over allListBean; it stays null when no user info is present, and
     * requestData then returns without doing anything.
     */
    private KaoqinMyTimeCardAdapter     adapter;
    private String                      trueName;
    private String                      school_name;
    private String                      todayYM;
    private String                      user_headphoto;
    /**
     * Card id and card number from the most recent showData; the unbind dialog displays work_card
     * and sends user_card_id, so both reflect the last reply shown.
     */
    private String                      user_card_id;
    private String work_card;
    private SimpleDateFormat simpleDateFormat    = new SimpleDateFormat("yyyy-MM");

    /**
     * Request codes that let onActivityResult tell a card number from the capture screen apart
     * from a finished leave application.
     */
    private int REQUEST_CODE_SCAN = 101;
    private int REQUESTCODE_APPLY = 102;

    /**
     * Selected year and month, with the month kept in 1..12; a year of 0 means unset and is
     * replaced with the current month by requestData.
     */
    private int                    mYear        = 0;
    private int                    mMonth       = 0;
    private AlertDialog alertDialog;
    /**
     * The adapter holds this same list instance, and showData clears and refills it in place, so
     * replacing it with a new list would leave the adapter showing stale data.
     */
    private List<WorkTimeBean.WORKLISTBean.LISTBean> allListBean=new ArrayList<>();
    /**
     * Only the first requestData shows the progress dialog; later month switches load without it,
     * though their callbacks still call stopProgressDialog.
     */
    private boolean isFirstLoadData=true;
    /**
     * The month of the most recent requestData call. Replies for any other month are ignored.
     */
    private String latestRequestMonth;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_my_time_card);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的考勤卡");
        tvRight.setText("请假");
        tvRight.setVisibility(View.VISIBLE);
        UserInfoBean userInfoBean = AppConstant.userinfo;
        // Without user info the method returns before the adapter is created, which turns every
        // later requestData into a no-op.
        if (userInfoBean == null) {
            return;
        }
        trueName = userInfoBean.getUSER_NICKNAME();
        school_name = userInfoBean.getSCHOOL_NAME();
        user_headphoto = userInfoBean.getUSER_HEADPHOTO();
        adapter = new KaoqinMyTimeCardAdapter(mActivity,allListBean);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setIAdapter(adapter);

        requestData();
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.btn_kaoqin_bind_card, R.id.btn_kaoqin_item_lost,R.id.iv_kaoqin_month_left,R.id.iv_kaoqin_month_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                leaveApply();
                break;
            case R.id.btn_kaoqin_bind_card:
                startInput();
                break;
            case R.id.btn_kaoqin_item_lost:
                showUnBindDialog();
                break;
            case R.id.iv_kaoqin_month_left:
                monthReduce();
                break;
            case R.id.iv_kaoqin_month_right:
                monthAdd();
                break;
        }
    }

    private void leaveApply() {
        startActivityForResult(new Intent(mActivity, KaoqinMyLeaveApplyActivity.class), REQUESTCODE_APPLY);
    }

    private void monthAdd() {
        // Forward navigation stops at the current month.
        if (isLastestTime()) {
            ToastUtil.show(mActivity, "考勤只能显示至当月");
            return;
        }
        // The month wraps across the year boundary, so month 12 of year Y becomes month 1 of Y+1;
        // monthReduce mirrors this, and stepping backwards has no lower limit.
        if (mMonth == 12) {
            mMonth = 1;
            mYear++;
        } else {
            mMonth++;
        }
        requestData();
    }

    private void monthReduce() {
        if (mMonth == 1) {
            mMonth = 12;
            mYear--;
        } else {
            mMonth--;
        }
        requestData();
    }

    /**
     * True when the selected month equals the current month. The string is unpadded, so month 3
     * gives "Y-3", which SimpleDateFormat still parses as month 3. Today is formatted and parsed
     * back so that both sides are the first instant of their month. A parse failure returns false,
     * and monthAdd then allows the step.
     */
    private boolean isLastestTime() {
        String string = mYear + "-" + mMonth;
        long l = 0;
        try {
            l = simpleDateFormatyyyyMM.parse(string).getTime();
            String format = simpleDateFormatyyyyMM.format(new Date());
            long l1 = simpleDateFormatyyyyMM.parse(format).getTime();
            if (l == l1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private SimpleDateFormat simpleDateFormatyyyyMM=new SimpleDateFormat("yyyy-MM", Locale.getDefault());

    private void showUnBindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DefaultDialogStyle);
        View dialog = View.inflate(this, R.layout.dialog_kaoqin_unbind_timecard, null);
        TextView tv_kaoqin_item_unbind_card_num = dialog.findViewById(R.id.tv_kaoqin_item_unbind_card_num);
        Button btn_kaoqin_item_unbind_confirm = dialog.findViewById(R.id.btn_kaoqin_item_unbind_confirm);
        Button btn_kaoqin_item_unbind_cancle = dialog.findViewById(R.id.btn_kaoqin_item_unbind_cancle);
        // Shows the card number loaded by the last showData.
        tv_kaoqin_item_unbind_card_num.setText(StringUtils.formatCardNumber(work_card));
        btn_kaoqin_item_unbind_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only when requestUnbind succeeds; on failure it stays
                // open, so the user can retry or cancel.
                requestUnbind(user_card_id);
            }
        });
        btn_kaoqin_item_unbind_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        builder.setView(dialog);
        // Back presses and outside touches do not close it, so only the two buttons can.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void requestUnbind(String cardId) {
        startProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("USER_CARD_ID", cardId);
        mNetApi.kaoqinTimeCardUnbind(RSAHandler.handleRSA(hashMap)).enqueue(new MyCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuccess(BaseEntity<Object> response) {
                showToast("解绑成功");
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The progress dialog started in requestUnbind is left for this reload's callback
                // to stop.
                requestData();
            }

            @Override
            public void onFail(String e) {
                LogUtils.e(e);
                showToast(e);
                stopProgressDialog();
            }
        });
    }

    private void startInput() {
        Intent intent = new Intent(this, KaoqinCaptureActivity.class);
        // TYPE_INPUT selects manual entry in the capture screen, while startScan sends TYPE_SCAN;
        // both return their result under REQUEST_CODE_SCAN.
        intent.putExtra("SCAN_TYPE", "TYPE_INPUT");
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    private void startScan() {
        Intent intent = new Intent(this, KaoqinCaptureActivity.class);
        intent.putExtra("SCAN_TYPE", "TYPE_SCAN");
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode==REQUESTCODE_APPLY){
                // Resetting mYear makes requestData go back to the current month after a leave
                // application.
                mYear=0;
                requestData();
            }else if (requestCode == REQUEST_CODE_SCAN) {
                // The capture screen delivers the card number under the CARD_NUMBER extra.
                String cardNumber = data.getStringExtra("CARD_NUMBER");
                bindCard(cardNumber);
            }
        }
    }

    private void requestData() {
        if (adapter == null) {
            return;
        }
        // Fills the year and month from today. todayYM is set only here, so it keeps the month of
        // the last reset for showData's current-month check.
        if (mYear==0){
            todayYM = simpleDateFormat.format(new Date());
            String[] split = todayYM.split("-");
            mYear = Integer.parseInt(split[0]);
            mMonth = Integer.parseInt(split[1]);
        }
        String requestMonth;
        String tvMonthContent;
        // Pads single-digit months: month 3 of year Y gives "Y-03" for the server and "Y年03月" for
        // the label.
        if (mMonth<10){
            requestMonth = mYear + "-0"+mMonth;
            tvMonthContent = mYear + "年0"+mMonth+"月";
        }else {
            requestMonth = mYear + "-"+mMonth;
            tvMonthContent = mYear + "年"+mMonth+"月";
        }
        tv_kaoqin_month.setText(tvMonthContent + "  考勤记录");
        if (isFirstLoadData){
            startProgressDialog();
            isFirstLoadData=false;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("TIME",requestMonth);
        // Records the month this call asks for. A quicker switch to another month overwrites
        // latestRequestMonth, and onSuccess then drops this older reply so it cannot overwrite the
        // newer screen.
        final String finalRequestMonth = requestMonth;
        latestRequestMonth = requestMonth;
        mNetApi.kaoqinMyTimeCardRecord(RSAHandler.handleRSA(hashMap)).enqueue(new MyCallback<BaseEntity<WorkTimeBean>>() {
            @Override
            protected void onSuccess(BaseEntity<WorkTimeBean> response) {
                if (!finalRequestMonth.equals(latestRequestMonth)) {
                    return;
                }
                WorkTimeBean data = response.getData();
                showData(data,finalRequestMonth);
                stopProgressDialog();
            }
            @Override
            public void onFail(String e) {
                showToast(e);
                stopProgressDialog();
            }
        });
    }

    private void showData(WorkTimeBean response, String requestMonth) {
        String leave_NUM = response.getLEAVE_NUM();
        String miss_NUM = response.getMISS_NUM();
        String time = response.getTIME();
        user_card_id = response.getUSER_CARD_ID();
        work_card = response.getWORK_CARD();
        List<WorkTimeBean.WORKLISTBean> seList =  response.getWORK_LIST();
        String work_NUM = response.getWORK_NUM();
        // An empty card id means no card is bound, so the bind prompt is shown in place of the
        // card row.
        if (TextUtils.isEmpty(user_card_id)) {
            ll_kaoqin_bind_card.setVisibility(View.VISIBLE);
            ll_kaoqin_item_bind.setVisibility(View.GONE);
        } else {
            ll_kaoqin_bind_card.setVisibility(View.GONE);
            ll_kaoqin_item_bind.setVisibility(View.VISIBLE);
            tv_kaoqin_item_cardnum.setText(StringUtils.formatCardNumber(work_card));
            tv_kaoqin_item_bind_time.setText(time);
        }
        // Summary day counts are hidden for the month held in todayYM and shown for any other
        // month.
        if (todayYM.equals(requestMonth)){
            DisPlayUtils.setViewGone(ll_kaoqin_days);
        }else {
            DisPlayUtils.setViewVisible(ll_kaoqin_days);
            tv_kaoqin_my_work_num.setText(work_NUM + "天");
            tv_kaoqin_my_miss_num.setText(miss_NUM + "天");
            tv_kaoqin_my_leave_num.setText(leave_NUM + "天");

        }
        // Flattens the per-day groups: the first record of each day receives that day's DAY and
        // TIME, so only that entry carries the day label, and a day with a null or empty list adds
        // nothing.
        allListBean.clear();
        for (WorkTimeBean.WORKLISTBean workTime : seList) {
            List<WorkTimeBean.WORKLISTBean.LISTBean> list = workTime.getLIST();
            String day = workTime.getDAY();
            String time1 = workTime.getTIME();
            if (list != null && list.size()>0){
                list.get(0).setDAY(day);
                list.get(0).setTIME(time1);
                allListBean.addAll(list);
            }
        }
        // Shows the empty image when no record remains after flattening, and the list otherwise.
        if (allListBean.size()==0){
            DisPlayUtils.setViewVisible(iv_empty);
            DisPlayUtils.setViewGone(recyclerView);
        }else {
            DisPlayUtils.setViewGone(iv_empty);
            DisPlayUtils.setViewVisible(recyclerView);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the entered card number. On success it reloads the month instead of updating the card
     * row itself, and the reload's callback closes the progress dialog.
     */
    private void bindCard(String cardNo) {
        startProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("CARD_NO", cardNo);
        mNetApi.kaoqinTimeCardBind(RSAHandler.handleRSA(hashMap)).enqueue(new MyCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuccess(BaseEntity<Object> response) {
                requestData();
            }

            @Override
            public void onFail(String e) {
                showToast(e);
                stopProgressDialog();
            }
        });
    }


}
