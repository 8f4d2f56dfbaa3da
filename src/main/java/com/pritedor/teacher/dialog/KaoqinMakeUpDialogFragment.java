/*
 * A DialogFragment bottom sheet, inflated and bound with ButterKnife in onCreateView and unbound
 * in onDestroyView. onStart makes the window transparent, full-width and anchored to the bottom.
 * All three options are routed through click, which closes the sheet and then calls onMiss or
 * onLeave; the cancel option only closes it.
 */
package com.pritedor.teacher.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pritedor.teacher.R;

/**
 * Bottom sheet of the attendance screens: make up a punch (补考勤打卡), make up a leave (补请假记录)
 * or cancel. Each choice closes the sheet first, then tells the OnClickListener.
 */
public class KaoqinMakeUpDialogFragment extends DialogFragment {

    /**
     * onMiss is called for the make-up-punch option and onLeave for the make-up-leave option.
     */
    public interface OnClickListener {
        void onMiss();

        void onLeave();
    }

    /**
     * Kept only in this instance, not in the fragment's arguments. A sheet recreated by the system
     * therefore has no listener, and its options just close it.
     */
    private OnClickListener onClickListener;
    private Unbinder unbinder;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_kaoqin_make_up, container, false);
        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width, and only as tall as its options.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_kaoqin_make_up_miss, R.id.tv_kaoqin_make_up_leave, R.id.tv_kaoqin_make_up_cancle})
    public void click(View view) {
        // Closing comes first, so the sheet goes away even when no listener is set.
        dismiss();
        if (onClickListener == null) {
            return;
        }
        // The cancel id has no case here, so that option does nothing beyond closing the sheet.
        switch (view.getId()) {
            case R.id.tv_kaoqin_make_up_miss:
                onClickListener.onMiss();
                break;
            case R.id.tv_kaoqin_make_up_leave:
                onClickListener.onLeave();
                break;
        }
    }
}
