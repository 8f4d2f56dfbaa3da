package com.pritedor.teacher.ui.banji;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;

/**
 * How the habit billboards are counted: a fixed page, opened from the class billboard and the
 * monthly habit board; it needs no extras.
 */
public class ClassHabitBangdanRuleActivity extends BaseActivity {

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_bangdan_rule);
    }

    @Override
    protected void initView() {
        setTitle("统计规则");
    }

    @Override
    protected void loadData() {

    }
}
