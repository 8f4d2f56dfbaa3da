/*
 * Lets a class's name and description be edited and saved. initView reads the circle ID and the
 * loaded introduction from the launching intent and fills the two inputs, showing only the part of
 * the class name inside curly quotes. Saving needs a non-empty description and sends the name,
 * description and circle ID to ClassChangeInfoPresenter with no image. On success the screen
 * notifies the introduction screen, returns the new description and closes.
 */
package com.pritedor.teacher.ui.banji;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.CirclreIntroduce;
import com.pritedor.teacher.bean.event.ClassInfoCHangeBean;
import com.pritedor.teacher.mvp.presenter.ClassChangeInfoPresenter;
import com.pritedor.teacher.mvp.v.ClassChangeInfoView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ClassIntroduceEditActivity extends BaseActivity implements ClassChangeInfoView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_class_name)
    EditText et_class_name;
    @BindView(R.id.et_class_introduce)
    EditText et_class_introduce;
    @BindView(R.id.btn_save)
    Button btn_save;
    private String circleId;
    private CirclreIntroduce circlreIntroduce;
    private ClassChangeInfoPresenter classChangeInfoPresenter;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_introduce_edit);
    }

    /**
     * Nothing to fetch, since the data arrives in the intent.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("班级简介");
        ivRight.setVisibility(View.GONE);
        classChangeInfoPresenter = new ClassChangeInfoPresenter(this);
        // The keys "circleid" and "DATA" match what ClassIntroduceActivity puts in.
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleid");
        circlreIntroduce = (CirclreIntroduce) intent.getSerializableExtra("DATA");
        // Without data both inputs stay empty, though the circle ID is still kept for saving.
        if (circlreIntroduce == null) return;
        String formatClassName = getFormatClassName(circlreIntroduce.getCLASS_NAME());
        et_class_name.setText(formatClassName);
        // Places the cursor after the name, ready for editing.
        et_class_name.setSelection(formatClassName.length());
        et_class_introduce.setText(circlreIntroduce.getCIRCLE_DESC());
    }

    /**
     * Returns the text between the first pair of curly quotes, or an empty string when there is
     * none: "Grade 3“Stars”" gives "Stars", and "Grade 3" gives "". The match includes both quote
     * marks, which substring drops, and .*? stops at the first closing quote.
     */
    private String getFormatClassName(String className) {
        Pattern pattern = Pattern.compile("“(.*?)”");
        Matcher matcher = pattern.matcher(className);
        String nick = "";
        if (matcher.find()) {
            String group = matcher.group();
            nick = group.substring(1, group.length() - 1);
        }
        return nick;
    }


    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:

                String class_name = et_class_name.getText().toString().trim();
                String class_introduce = et_class_introduce.getText().toString().trim();

                // Only the description is required; an empty name is sent as it is.
                if (TextUtils.isEmpty(class_introduce)) {
                    showToast("请输入班级简介");
                    return;
                }
                // An empty image path leaves the picture unchanged.
                classChangeInfoPresenter.changeClassInfo(class_name, class_introduce, circleId, "");

                break;
        }
    }


    @Override
    public void changeClassInfo() {
        showToast("修改成功");
        ClassInfoCHangeBean classInfoCHangeBean = new ClassInfoCHangeBean();
        // Refreshes the introduction screen through its subscriber; the result (its request 100)
        // hands it the new description at once.
        EventBus.getDefault().post(classInfoCHangeBean);
        // The trimmed description is read again from the input for the caller's request 100.
        setResult(RESULT_OK, new Intent().putExtra("introduceContent", et_class_introduce.getText().toString().trim()));
        finish();
    }

    /**
     * Leaves the screen open so the user can try again.
     */
    @Override
    public void onFail(String message) {
        showToast(message);
    }
}
