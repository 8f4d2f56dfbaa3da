/*
 * Keeps one static loading dialog that shows an animated GIF. showDialogForLoading reuses the
 * dialog already on screen or builds and shows a new one, and cancelDialogForLoading cancels it.
 * The static reference is cleared both on cancel and from the dismiss listener, so the next show
 * call builds a fresh dialog.
 */
package com.pritedor.teacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;

/**
 * 加载等待loading对话框
 */
public class LoadingDialog {

    private static Dialog mLoadingDialog;

    /**
     * 加载对话框
     */
    public static Dialog showDialogForLoading(Activity context) {
        // A dialog that exists but is not showing is not reused; a new one replaces it.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            return mLoadingDialog;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ImageView imageView = view.findViewById(R.id.iv_laoding);
        Glide.with(HabitApplication.getAppContext())
                .load(R.drawable.ic_loading_bird)
                .asGif()
                .into(imageView);
        final Dialog dialog = new Dialog(context, R.style.CustomProgressDialog);
        mLoadingDialog = dialog;
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the static reference only if it still points to this dialog, so
                // dismissing an older dialog cannot drop a newer one.
                if (mLoadingDialog == dialog) {
                    mLoadingDialog = null;
                }
            }
        });
        // 是否允许按返回键取消
        mLoadingDialog.setCancelable(true);
        // 点击弹框外部是否取消
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 取消加载对话框
     */
    public static void cancelDialogForLoading() {
        // Does nothing when no dialog is showing. The reference is cleared whenever the dialog is dismissed.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            // cancel also dismisses the dialog, which fires the listener above; clearing the field
            // here as well leaves it null right away.
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }


}
