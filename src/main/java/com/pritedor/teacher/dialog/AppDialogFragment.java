/*
 * Shows a full-screen dialog fragment with no title bar and a transparent background, holding a
 * title, a body text, up to two text buttons and an optional notice line. Callers set texts,
 * gravity and button mode through setters before the view is created. onViewCreated copies those
 * fields into the inflated views once, so setter calls made later do not update a dialog already
 * on screen. ButterKnife routes both button taps to click(), which dismisses the dialog and then
 * reports left or right to the optional OnClickListener.
 */
package com.pritedor.teacher.dialog;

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

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pritedor.teacher.R;
import com.pritedor.teacher.util.DensityUtil;

public class AppDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView and released in onDestroyView; the binding throws if unbound twice, so
     * the two calls must stay paired.
     */
    Unbinder unbinder;

    private TextView tv_content;

    private String notice,title,content,btn_one,btn_two;
    private boolean isOnlyShowOne;
    /**
     * -100 is a sentinel meaning no gravity was requested, so the layout's own gravity is kept;
     * any other value is applied to the body text.
     */
    private int contentGravity = -100;//默认不设置

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftText(String btn_one) {
        this.btn_one = btn_one;
    }

    public void setRightText(String btn_two) {
        this.btn_two = btn_two;
    }

    /**
     * 监听器
     */
    private OnClickListener onClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Overrides the window size with the width and height DensityUtil reports for the screen,
        // so the dialog spans the screen behind its transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.getScreenWith();
        params.height = DensityUtil.getScreenHeight();
        window.setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be removed before content is added to the window; the
        // transparent background lets the layout draw its own frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_layout_update_userinfo, null,false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvTitle = view.findViewById(R.id.tv_dialog_layout_custom_title);
        tvTitle.setText(title);

        tv_content = view.findViewById(R.id.tv_dialog_layout_custom_content);
        if (contentGravity != -100){
            tv_content.setGravity(contentGravity);
        }
        tv_content.setText(content);

        TextView tvOne = view.findViewById(R.id.tv_dialog_layout_custom_one);
        tvOne.setText(btn_one);

        TextView tvTwo = view.findViewById(R.id.tv_dialog_layout_custom_two);
        tvTwo.setText(btn_two);

        // In single-button mode only the second button is hidden; the first still dismisses the
        // dialog and calls onLeftClick.
        if (isOnlyShowOne){
            tvTwo.setVisibility(View.GONE);
        }

        // The notice view keeps its layout visibility unless a non-empty notice was set.
        if (!TextUtils.isEmpty(notice)){
            TextView tvNotice = view.findViewById(R.id.tv_dialog_layout_custom_notice);
            tvNotice.setText(notice);
            tvNotice.setVisibility(View.VISIBLE);
        }

    }

    public void setContentGravity(int gravity){
        contentGravity = gravity;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void onlyShowOneButton(){
        isOnlyShowOne = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_dialog_layout_custom_one, R.id.tv_dialog_layout_custom_two})
    public void click(View v){
        // Each button dismisses first and then notifies the listener; with no listener set, a tap
        // only closes the dialog.
        switch (v.getId()){
            case R.id.tv_dialog_layout_custom_one:
                dismiss();
                if(null != onClickListener){
                    onClickListener.onLeftClick();
                }
                break;
            case R.id.tv_dialog_layout_custom_two:
                dismiss();
                if(null != onClickListener){
                    onClickListener.onRightClick();
                }
                break;
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onLeftClick();
        void onRightClick();
    }
}
