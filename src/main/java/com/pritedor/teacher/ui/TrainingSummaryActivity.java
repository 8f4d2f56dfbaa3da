/*
 * Shows a class's training summary list for a date range. The range starts as the whole previous
 * month, set in initDate, and two date pickers whose limits depend on each other can change it.
 * Both pickers report back through onDateSet, and isStart chooses which end of the range is
 * updated. The initial load and each search send the two yyyy-MM-dd strings and the class id to
 * the server through getDate. getDate then replaces the list contents and toggles the empty-state
 * image.
 */
package com.pritedor.teacher.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.TrainSumRecyclerViewAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.TrainSumBean;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.StringUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class TrainingSummaryActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcy_training_summary)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_training_summary_time_start)
    TextView tv_start;
    @BindView(R.id.tv_training_summary_time_end)
    TextView tv_end;
    @BindView(R.id.img_training_summary_time_search)
    ImageView img_search;
    @BindView(R.id.img_new_tongji_noon)
    ImageView img_noon;

    /**
     * Range bounds in epoch milliseconds; 0 means not chosen yet and decides which picker limits
     * apply.
     */
    private long startMillis;
    private long endMillis;
    /**
     * Formats and parses range strings as yyyy-MM-dd in the device locale; the labels and the
     * request both use this pattern.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Set by whichever label was tapped and read by onDateSet to route the picked time to the
     * start or end fields.
     */
    private boolean isStart;
    /**
     * Text values sent as START and END; the search button refuses to run until both are set.
     */
    private String startTime;
    private String endTime;
    private TimePickerDialog startTimerDialog;
    private TimePickerDialog endTimerDialog;

    private LinearLayoutManager mLayoutManager;
    private TrainSumRecyclerViewAdapter mAdapter;

    /**
     * Handed to the adapter at construction, so getDate refills this same list instead of
     * replacing it.
     */
    private List<TrainSumBean> alldata =new ArrayList<>();

    private int page;
    private String size ="10";
    private int lastVisibleItem;
    /**
     * Lower-bound window for the pickers: 93312000000 ms is 1080 days.
     */
    private long ThreeYear=93312000000L;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_training_summary);
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("培养汇总");

        mAdapter = new TrainSumRecyclerViewAdapter(this, alldata);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start picker: the earliest day allowed is always 1080 days ago, and the latest
                // is now or the chosen end, so the start cannot pass the end. An unset startMillis
                // becomes now here even if the dialog is cancelled; startTime changes only in
                // onDateSet.
                isStart = true;
                long min;
                long max;
                if(startMillis == 0&endMillis== 0){
                    startMillis = System.currentTimeMillis();
                    min = System.currentTimeMillis()-ThreeYear;
                    max = System.currentTimeMillis();
                }else if(startMillis != 0&endMillis== 0){
                    min =System.currentTimeMillis()-ThreeYear;
                    max = System.currentTimeMillis();
                }else if(startMillis == 0&endMillis!= 0){
                    startMillis = System.currentTimeMillis();
                    min = System.currentTimeMillis()-ThreeYear;
                    max = endMillis;
                }else{
                    min = System.currentTimeMillis()-ThreeYear;
                    max = endMillis;
                }
                startTimerDialog = new TimePickerDialog.Builder()
                        .setCallBack(TrainingSummaryActivity.this)
                        .setCancelStringId("取消")
                        .setSureStringId("保存")
                        .setTitleStringId("选择时间")
                        .setCyclic(false)
                        .setMinMillseconds(min)
                        .setMaxMillseconds(max)
                        .setCurrentMillseconds(startMillis)
                        .setThemeColor(getResources().getColor(R.color.colorPrimary))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color._171717))
                        .setWheelItemTextSize(12)
                        .build();

                startTimerDialog.show(getSupportFragmentManager(), "");
            }
        });
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // End picker: the earliest day allowed is the chosen start, or 1080 days ago when
                // none is set, and the latest is always now. An unset endMillis is preset to now
                // before the dialog opens, so it is non-zero after this click even on cancel.
                isStart = false;
                long min;
                long max;
                if(startMillis == 0&endMillis== 0){
                    endMillis = System.currentTimeMillis();
                    min = System.currentTimeMillis()-ThreeYear;
                    max = System.currentTimeMillis();
                }else if(startMillis != 0&endMillis== 0){
                    endMillis = System.currentTimeMillis();
                    min = startMillis;
                    max = System.currentTimeMillis();
                }else if(startMillis == 0&endMillis!= 0){
                    min = System.currentTimeMillis()-ThreeYear;
                    max = System.currentTimeMillis();
                }else{
                    min = startMillis;
                    max = System.currentTimeMillis();
                }
                endTimerDialog = new TimePickerDialog.Builder()
                        .setCallBack(TrainingSummaryActivity.this)
                        .setCancelStringId("取消")
                        .setSureStringId("保存")
                        .setTitleStringId("选择时间")
                        .setCyclic(false)
                        .setMinMillseconds(min)
                        .setMaxMillseconds(max)
                        .setCurrentMillseconds(endMillis)
                        .setThemeColor(getResources().getColor(R.color.colorPrimary))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color._171717))
                        .setWheelItemTextSize(12)
                        .build();

                endTimerDialog.show(getSupportFragmentManager(), "");
            }
        });

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the request while either bound string is empty, and the toast names the
                // missing bound.
                if (!StringUtils.isString(startTime)) {
                    showToast("请设置开始时间");
                    return;
                }
                if (!StringUtils.isString(endTime)) {
                    showToast("请设置结束时间");
                    return;
                }
                getDate();
            }
        });

        // The empty-state image stays visible until a request returns rows.
        img_noon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        initDate();

    }

    // Defaults the range to the whole previous month
    private void initDate() {
        try {
            // Calendar.MONTH is 0-based, so the current month's index doubles as the 1-based
            // number of the previous month: in March it is 2, which names February.
            int year= Calendar.getInstance().get(Calendar.YEAR);
            int month=Calendar.getInstance().get(Calendar.MONTH);
            Calendar calendar = Calendar.getInstance();
            // Stepping back one day from the 1st of the current month lands on the previous
            // month's last day, which gives that month's length without a table (28 or 29 for
            // February, 31 for December).
            calendar.set(year,month,1);
            calendar.add(Calendar.DATE, -1);
            int endDay=calendar.get(Calendar.DATE);
            // In January the index is 0, so the previous month is December and the year must drop
            // by one too.
            if(month==0){
                year=year-1;
                month=12;
            }
            String monthstr;
            // Pads to two digits so the strings match the yyyy-MM-dd pattern that sf parses and
            // the server receives.
            if (month < 10) {
                monthstr = "0"+month;
            } else {
                monthstr = String.valueOf(month);
            }

            String endDaystr;
            if (endDay < 10) {
                endDaystr = "0"+endDay;
            } else {
                endDaystr = String.valueOf(endDay);
            }
            startTime=year+"-"+monthstr+"-01";
            endTime=year+"-"+monthstr+"-"+endDaystr;
            startMillis=sf.parse(startTime).getTime();
            endMillis=sf.parse(endTime).getTime();
            // Setting isStart before each onDateSet call sends the first value to the start fields
            // and label and the second to the end ones.
            isStart=true;
            onDateSet(null,startMillis);
            isStart=false;
            onDateSet(null,endMillis);
            getDate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

        // Formats back through sf so the label and request string hold the day of the picked
        // value, not its time; the dialog argument is unused, which lets initDate pass null.
        if(isStart){
            startMillis=millseconds;
            Date date=new Date(millseconds);
            startTime=sf.format(date);
            tv_start.setText(startTime);
        }else{
            endMillis=millseconds;
            Date date=new Date(millseconds);
            endTime=sf.format(date);
            tv_end.setText(endTime);
        }
    }

    private void getDate(){

        startProgressDialog();

        // Builds the request from the string bounds, not the millisecond fields, so only
        // yyyy-MM-dd text is passed to RSAHandler.handleRSA.
        Api api= RetrofitManager.getInstance().createReq(Api.class);

        HashMap<String,Object> map=new HashMap<>();
        map.put("CLASS_ID", AppConstant.CLASSID);
        map.put("START", startTime);
        map.put("END", endTime);

        // enqueue runs the call asynchronously; each of the three callbacks stops the progress
        // dialog started above.
        api.TrainSumList(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<TrainSumBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<TrainSumBean>>> response) {

                stopProgressDialog();
                // Clears and then refills the adapter's list, so a null or empty result shows the
                // empty image instead of keeping stale rows.
                List<TrainSumBean> data=response.body().getData();
                alldata.clear();
                if(data!=null&& data.size()>0){
                    alldata.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
                if(alldata.size()==0){
                    img_noon.setVisibility(View.VISIBLE);
                }else{
                    img_noon.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(String error) {

                // A transport failure leaves the previous rows in place; the empty image only
                // reflects whether any rows remain.
                stopProgressDialog();
                showToast(error);
                if(alldata.size()==0){
                    img_noon.setVisibility(View.VISIBLE);
                }else{
                    img_noon.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(Response<BaseEntity<List<TrainSumBean>>> response) {
                stopProgressDialog();
                // Shows the server's message from the response body instead of a transport error
                // text.
                showToast(response.body().getMsg());
                if(alldata.size()==0){
                    img_noon.setVisibility(View.VISIBLE);
                }else{
                    img_noon.setVisibility(View.GONE);
                }
            }
        });
    }
}
