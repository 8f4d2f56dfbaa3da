/*
 * Full-screen dialog that shows a statistics result's habit-coin breakdown: the date, teacher
 * coins, family coins, their sum and the completion rate. onCreate reads the bean from the "DATA"
 * argument, which runs before onViewCreated fills the views from it. The confirm button dismisses
 * the dialog and then, if RED_MONEY is not empty, opens RedPacketDialogFragment with the same bean
 * on the activity's fragment manager.
 */
package com.pritedor.teacher.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.NewTongjiBean;
import com.pritedor.teacher.util.DensityUtil;

public class NewTongjiJfFragment extends DialogFragment {
    @BindView(R.id.tv_dialog_new_tj_all_jf)
    TextView tv_jf;
    @BindView(R.id.tv_dialog_new_tj_date)
    TextView tv_rq;
    @BindView(R.id.tv_dialog_new_tj_teacher_jf)
    TextView tv_teacher_jf;
    @BindView(R.id.tv_dialog_new_tj_all_lv)
    TextView tv_lv;
    @BindView(R.id.tv_dialog_new_tj_family_jf)
    TextView tv_family_jf;
    Unbinder unbinder;
    private NewTongjiBean newTongjiBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no title and a transparent window background, only the inflated layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_layout_new_tj_jf, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is sized here because the dialog window exists by this point; it is set to
        // the full screen width and height.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = DensityUtil.getScreenWith();
        params.height = DensityUtil.getScreenHeight();
        win.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_rq.setText(newTongjiBean.getYESTODAY());
        tv_teacher_jf.setText("+" + newTongjiBean.getUSE_INTEGRAL() + "习惯币");
        tv_family_jf.setText("+" + newTongjiBean.getINTEGRAL_NUM() + "习惯币");
        // The sum comes from getAllJf; the two parts are shown as their raw strings.
        tv_jf.setText(getAllJf(newTongjiBean.getUSE_INTEGRAL(), newTongjiBean.getINTEGRAL_NUM()) + "");
        tv_lv.setText("家庭习惯完成率" + newTongjiBean.getCOMPLETION_RATE());
    }

    //确定按钮点击
    @OnClick(R.id.tv_dialog_new_tj_sure)
    public void confirmOnClick() {
        // This dialog closes first, and the red packet dialog is attached to the activity's
        // manager rather than to this one.
        dismiss();
        showRedPacketDialog();
    }

    private void showRedPacketDialog(){
        // No red packet dialog opens without data or with an empty RED_MONEY.
        if(newTongjiBean==null||TextUtils.isEmpty(newTongjiBean.getRED_MONEY()))return;
        RedPacketDialogFragment redPacketDialog = new RedPacketDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA",newTongjiBean);
        redPacketDialog.setArguments(bundle);
        redPacketDialog.show(getActivity().getSupportFragmentManager(),"showRedPacketDialog");
    }

    /**
     * Parses both strings with Integer.valueOf. A null or non-numeric value throws
     * NumberFormatException and the result is 0, so "12" and "3" give 15 but "12" and "" give 0,
     * not 12.
     */
    private int getAllJf(String jf1, String jf2) {
        int all = 0;
        try {
            all = Integer.valueOf(jf1) + Integer.valueOf(jf2);
        } catch (NumberFormatException e) {
            return all;
        }
        return all;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be set; getArguments() is used without a null check.
        newTongjiBean = (NewTongjiBean) getArguments().getSerializable("DATA");
    }
}
