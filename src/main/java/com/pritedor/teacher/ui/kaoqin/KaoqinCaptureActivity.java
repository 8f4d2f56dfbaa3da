/*
 * Lets the user type an attendance card number, confirm it in a dialog and hand it back to the
 * launching screen. initView reads the launch extras, wires the back arrow, the toolbar text
 * action and the keyboard Done key, then focuses the input and raises the keyboard. Both submit
 * paths call searchContent, which trims the text and either shows a toast or opens the
 * confirmation dialog through setResult(String). Confirming there calls setActivityResult, which
 * returns the number with RESULT_OK and closes the screen.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.dialog.AppDialogFragment;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StatusBarUtils;
import com.pritedor.teacher.util.StringUtils;

public class KaoqinCaptureActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_capture_search)
    EditText etInput;
    @BindView(R.id.rl_kaoqin_input_layout)
    RelativeLayout rl_kaoqin_input_layout;
    @BindView(R.id.ll_kaoqin_capture_confirm)
    LinearLayout ll_kaoqin_capture_confirm;
    @BindView(R.id.iv_kaoqin_timecard_head)
    ImageView iv_kaoqin_timecard_head;
    @BindView(R.id.tv_kaoqin_timecard_true_name)
    TextView tv_kaoqin_timecard_true_name;
    @BindView(R.id.tv_kaoqin_timecard_school_name)
    TextView tv_kaoqin_timecard_school_name;
    @BindView(R.id.tv_kaoqin_item_cardnum)
    TextView tv_kaoqin_item_cardnum;
    @BindView(R.id.btn_kaoqin_item_bind)
    Button btn_kaoqin_item_bind;
    private String school_name;
    private String class_name;
    private String user_headphoto;
    /**
     * Holds the last trimmed input that searchContent read; it is overwritten on every submit.
     */
    private String cardNumber;

    public static final String SCAN_TYPE = "SCAN_TYPE";
    /**
     * Extra key under which setActivityResult returns the confirmed card number to the caller.
     */
    public static final String CARD_NUMBER = "CARD_NUMBER";
    public static final String TYPE_SCAN = "TYPE_SCAN";
    public static final String TYPE_INPUT = "TYPE_INPUT";

    /**
     * Extra keys read in initView from the launching Intent; an absent extra leaves the matching
     * field null.
     */
    public static final String SCHOOL_NAME="SCHOOL_NAME";
    public static final String USER_HEADPHOTO="USER_HEADPHOTO";
    public static final String CLASS_NAME = "CLASS_NAME";

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_capture);
    }

    /**
     * Nothing is fetched here: the screen works only from the launch extras and what the user
     * types.
     */
    @Override
    protected void loadData() {

    }
    @Override
    protected void initView() {
        Intent intent=getIntent();
        school_name= intent.getStringExtra(SCHOOL_NAME);
        class_name= intent.getStringExtra(CLASS_NAME);
        user_headphoto= intent.getStringExtra(USER_HEADPHOTO);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                DensityUtil.hideSoftInput(mActivity,etInput);
                finish();
            }
        });
        tvTitle.setText("绑定考勤卡");
        ivRight.setVisibility(View.GONE);
        toolbar.setBackgroundColor(0xFF2C2C2C);
        tvRight.setText("绑定");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchContent();
                DensityUtil.hideSoftInput(KaoqinCaptureActivity.this,etInput);
            }
        });
        // Done on the keyboard behaves like the toolbar action; returning true consumes it, and
        // any other action returns false so default handling still applies.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchContent();
                    DensityUtil.hideSoftInput(KaoqinCaptureActivity.this,etInput);
                    return true;
                }
                return false;
            }
        });
        // The keyboard is requested at once and again after a 1000 delay through DensityUtil, so a
        // first request made before the window is ready still gets a retry.
        startInput();
        DensityUtil.showSoftInputDelay(mActivity,etInput,1000);
    }

    private void startInput() {
        etInput.requestFocus();
        DensityUtil.showSoftInput(mActivity,etInput);
    }

    /**
     * Surrounding spaces are dropped, so "  1234 " becomes "1234", and input of only spaces counts
     * as empty and shows a toast instead of the dialog.
     */
    private void searchContent() {
        cardNumber = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber)) {
            showToast("请输入卡号");
        } else {
            setResult(cardNumber);
        }

    }

    /**
     * Packs the number under CARD_NUMBER with RESULT_OK and finishes, so the caller's
     * onActivityResult receives it.
     */
    private void setActivityResult(String cardNumber) {
        Intent intent = new Intent();
        intent.putExtra(CARD_NUMBER, cardNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * In-page confirmation: it swaps the input layout for a card view with the head photo and the
     * formatted number, and its bind button returns the result.
     */
    @Deprecated
    private void setResult2(final String cardNumber) {
        tvRight.setVisibility(View.GONE);
        StatusBarUtils.setStatusBarTextColorDeep(mActivity);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        rl_kaoqin_input_layout.setVisibility(View.GONE);
        ll_kaoqin_capture_confirm.setVisibility(View.VISIBLE);
        GlideUtils.loadingImgCircle(mActivity, user_headphoto, iv_kaoqin_timecard_head, R.drawable.icon_defalt_head);
        tv_kaoqin_item_cardnum.setText(StringUtils.formatCardNumber(cardNumber));
        btn_kaoqin_item_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActivityResult(cardNumber);
            }
        });
    }

    /**
     * Overloads Activity.setResult by parameter type. Cancel only dismisses, leaving the input
     * open for editing; confirm dismisses first and then returns the number and closes the screen.
     */
    private void setResult(final String cardNumber) {
        final AppDialogFragment appDialogFragment = new AppDialogFragment();
        appDialogFragment.setLeftText("取消");
        appDialogFragment.setRightText("确定绑卡");
        appDialogFragment.setTitle("请仔细核对考勤卡号");
        appDialogFragment.setContent(cardNumber);
        appDialogFragment.setOnClickListener(new AppDialogFragment.OnClickListener() {
            @Override
            public void onLeftClick() {
                appDialogFragment.dismiss();
            }

            @Override
            public void onRightClick() {
                appDialogFragment.dismiss();
                setActivityResult(cardNumber);
            }
        });
        appDialogFragment.show(getSupportFragmentManager(), "appDi2alog");
    }
}
