/*
 * Lets a teacher look up a student's attendance over a date range, then opens the result screen.
 * The user picks a start and an end date through one shared date picker, then a class from a class
 * dialog, then a student from a dialog filled with that class's children. Each choice is kept in
 * fields, and queryStudentAttend checks them in order before it sends the request. The class list
 * is fetched on first use and kept once it is non-null, while the children list is fetched on
 * every tap. Choosing a class clears the chosen student, so a student is always picked after its
 * class.
 */
package com.pritedor.teacher.ui.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.dialog.ChooseClassDialog;
import com.pritedor.teacher.dialog.ChooseStudentDialog;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.statistics.entity.AttendInquiryBean;
import com.pritedor.teacher.ui.statistics.entity.ChildrenInfoBean;
import com.pritedor.teacher.ui.statistics.entity.ClassInfoBean;
import com.pritedor.teacher.util.StatusBarUtils;
import com.pritedor.teacher.util.ToastUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 考勤查询
 */

public class KaoqinQueryActivity extends BaseActivity
        implements ChooseClassDialog.OnClassChooseListener,
        OnDateSetListener, ChooseStudentDialog.OnStudentChooseListener {
    @BindView(R.id.tv_kaoqin_time_start)
    TextView tvKaoqinTimeStart;
    @BindView(R.id.tv_kaoqin_time_end)
    TextView tvKaoqinTimeEnd;
    @BindView(R.id.tv_kaoqin_class)
    TextView tvKaoqinClass;
    @BindView(R.id.tv_kaoqin_child)
    TextView tvKaoqinChild;
    @BindView(R.id.tv_kaoqin_hint)
    TextView tvKaoqinHint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_query);
    }

    @Override
    protected void initView() {
        setBackClick();
        setTitle("考勤查询");
        initDate();

        tvKaoqinHint.setText("注：手机端只查询未打卡记录；\n更多考勤记录请到管理后台查询。");
    }

    /**
     * Picked dates in epoch milliseconds. The value 0 means not picked yet, and queryStudentAttend
     * treats it as missing.
     */
    private long startMillseconds;
    private long endMillseconds;

    @OnClick({R.id.tv_kaoqin_time_start, R.id.tv_kaoqin_time_end, R.id.tv_kaoqin_class,
            R.id.tv_kaoqin_child, R.id.btn_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kaoqin_time_start:
                // The same dialog instance serves both fields; the fragment tag is just "1" or
                // "2".
                TIME_SELECT_TYPE = 1;
                timePickerDialog.show(getSupportFragmentManager(), TIME_SELECT_TYPE + "");
                break;
            case R.id.tv_kaoqin_time_end:
                TIME_SELECT_TYPE = 2;
                timePickerDialog.show(getSupportFragmentManager(), TIME_SELECT_TYPE + "");
                break;
            case R.id.tv_kaoqin_class:
                // 选择班级
                showClassChooseDialog();
                break;
            case R.id.tv_kaoqin_child:
                // Needs a class first; the children list is requested afresh on each tap.
                getChildrenList();
                break;
            case R.id.btn_query:
                queryStudentAttend();
                break;
        }
    }

    //================================选择日期==================================

    private SimpleDateFormat sfYear = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * sfMonth formats the dates shown on screen, such as "03-15", while sfYear builds the
     * yyyy-MM-dd strings sent as START and END.
     */
    private SimpleDateFormat sfMonth = new SimpleDateFormat("MM-dd", Locale.getDefault());

    /**
     * 1 means the start date is being picked and 2 the end date. It is set in onViewClicked just
     * before the picker shows, and onDateSet reads it to know which field gets the date.
     */
    private int TIME_SELECT_TYPE = 1;
    private TimePickerDialog timePickerDialog;

    /**
     * Builds the single picker used for both dates. Its range ends at the last moment of
     * yesterday, and it opens on that maximum.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 1 ms before today's local midnight, i.e. the last moment of yesterday.
        long todayStart = calendar.getTimeInMillis() - 1;
        // 30 * 36 = 1080 days. The int product 30*36*24*60*60 = 93,312,000 still fits in an int,
        // and the final L factor makes 93,312,000,000 ms a long.
        long tillSecond = 30 * 36 * 24 * 60 * 60 * 1000L;
        // 最小时间：约3年前
        long start = todayStart - tillSecond;
        long end = todayStart;
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setCyclic(false)
                .setMinMillseconds(start)
                .setMaxMillseconds(end)
                .setCurrentMillseconds(end)
                .setThemeColor(getResources().getColor(R.color.appColor))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color._171717))
                .setWheelItemTextSize(12)
                .build();
    }

    private List<ClassInfoBean> classInfoBeans;

    /**
     * 班级列表
     */
    protected void getClassList() {
        startProgressDialog();
        HashMap<String, Object> params = RetrofitManager.getHashMap();
        params.put("SCHOOL_ID", AppConstant.SCHOOL_ID);
        HashMap<String, Object> reqParams = RSAHandler.handleRSA(params);
        RetrofitManager.getInstanceManagerApi().classLists(reqParams)
                .enqueue(new MyCallback<BaseEntity<List<ClassInfoBean>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ClassInfoBean>> entity) {
                        classInfoBeans = entity.getData();
                        if (classInfoBeans == null) {
                            showToast("未查到数据");
                            return;
                        }
                        showClassChooseDialog();
                    }
                });
    }

    private List<ChildrenInfoBean> childrenInfoBeans;

    /**
     * 小孩列表
     */
    protected void getChildrenList() {
        if (selectClassInfoBean == null) {
            showToast("请选择班级");
            return;
        }
        startProgressDialog();
        HashMap<String, Object> params = RetrofitManager.getHashMap();
        params.put("CLASS_ID", selectClassInfoBean.CLASS_ID);
        HashMap<String, Object> reqParams = RSAHandler.handleRSA(params);
        RetrofitManager.getInstanceManagerApi().childrenLists(reqParams)
                .enqueue(new MyCallback<BaseEntity<List<ChildrenInfoBean>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ChildrenInfoBean>> entity) {
                        childrenInfoBeans = entity.getData();
                        showStudentChooseDialog();
                    }
                });
    }

    private void showStudentChooseDialog() {
        new ChooseStudentDialog(mActivity, childrenInfoBeans, this).show();
    }

    /**
     * The first tap has no list yet and goes through getClassList, whose success path calls back
     * into this method to show the dialog.
     */
    private void showClassChooseDialog() {
        if (classInfoBeans == null) {
            // 班级列表尚未加载，先请求
            getClassList();
            return;
        }
        ChooseClassDialog chooseClassDialog = new ChooseClassDialog(mActivity, classInfoBeans, this);
        chooseClassDialog.show();
    }

    private ClassInfoBean selectClassInfoBean;
    private String className;

    @Override
    public void onChoose(ClassInfoBean classInfoBean) {
        selectClassInfoBean = classInfoBean;
        className = selectClassInfoBean.CLASS_NAME;
        tvKaoqinClass.setText(className);
        selectChildrenInfoBean = null;
        studentName = null;
        phoneNumber = null;
        tvKaoqinChild.setText("");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        if (TIME_SELECT_TYPE == 1) {
            startMillseconds = millseconds;
            tvKaoqinTimeStart.setText(sfMonth.format(startMillseconds));
        } else if (TIME_SELECT_TYPE == 2) {
            endMillseconds = millseconds;
            tvKaoqinTimeEnd.setText(sfMonth.format(endMillseconds));
        }
    }

    private ChildrenInfoBean selectChildrenInfoBean;

    private String studentName;
    private String phoneNumber;

    @Override
    public void onChoose(ChildrenInfoBean childrenInfoBean) {
        selectChildrenInfoBean = childrenInfoBean;
        studentName = selectChildrenInfoBean.USER_NICKNAME;
        phoneNumber = selectChildrenInfoBean.PARENT_PHONE;
        tvKaoqinChild.setText(studentName);
    }

    @Override
    protected void loadData() {
    }

    //================================考勤查询==================================
    private void queryStudentAttend() {
        if (startMillseconds == 0) {
            showToast("请选择时间起点");
        } else if (endMillseconds == 0) {
            showToast("请选择时间截止");
        } else if (selectClassInfoBean == null) {
            showToast("请选择班级");
        } else if (selectChildrenInfoBean == null) {
            showToast("请选择孩子");
        } else {
            startProgressDialog();
            HashMap<String, Object> params = RetrofitManager.getHashMap();
            params.put("USER_ID", selectChildrenInfoBean.UID);// 学生 USER_ID
            params.put("START", sfYear.format(startMillseconds));// 时间开始 START，格式 yyyy-MM-dd
            params.put("END", sfYear.format(endMillseconds));// 时间结束 END，同上
            HashMap<String, Object> reqParams = RSAHandler.handleRSA(params);
            RetrofitManager.getInstanceManagerApi().attendInquiry(reqParams)
                    .enqueue(new MyCallback<BaseEntity<AttendInquiryBean>>() {

                        @Override
                        protected void onSuccess(BaseEntity<AttendInquiryBean> entity) {
                            final AttendInquiryBean attendInquiryBean = entity.getData();
                            // A null body or an empty LIST ends with a toast and no navigation, so
                            // the result screen opens only with at least one record.
                            if (attendInquiryBean == null || attendInquiryBean.LIST.isEmpty()) {
                                ToastUtil.show(mActivity, "未查到数据");
                                return;
                            }
                            Intent intent = new Intent(mActivity, KaoqinQueryResultActivity.class);
                            // The keys used here must match the ones
                            // KaoqinQueryResultActivity.initView reads; the bean comes back there
                            // through getSerializableExtra.
                            intent.putExtra("DATA", attendInquiryBean);
                            intent.putExtra("className", className);
                            intent.putExtra("studentName", studentName);
                            intent.putExtra("phoneNumber", phoneNumber);
                            mActivity.startActivity(intent);
                        }

                    });
        }
    }
}
