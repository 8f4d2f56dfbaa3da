/*
 * Binds the confirm dialog fragment's tips, cancel and confirm TextViews from a source view, and
 * sends clicks on cancel and confirm to the fragment's single onViewClicked handler, which gets
 * the clicked view so it can tell the two apart. The constructor does every lookup and listener
 * setup in one pass. unbind undoes it: it clears the fragment's fields, detaches both listeners
 * and drops the target, so it can succeed only once per binding.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class CommonConfirmDialogFragment_ViewBinding<T extends CommonConfirmDialogFragment>
        implements Unbinder {
    /**
     * Set to null by unbind; a null target is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener set in the constructor; the fragment field of
     * the same view is cleared separately.
     */
    private View cancelView;
    private View confirmView;

    @UiThread
    public CommonConfirmDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the id is missing or has
        // the wrong type, so a layout without this view fails here, at bind time.
        target.tvDialogCommonConfirmTips = Utils.findRequiredViewAsType(source, R.id.tv_dialog_common_confirm_tips, "field 'tvDialogCommonConfirmTips'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_common_confirm_cancle, "field 'tvDialogCommonConfirmCancle' and method 'onViewClicked'");
        target.tvDialogCommonConfirmCancle = Utils.castView(view, R.id.tv_dialog_common_confirm_cancle, "field 'tvDialogCommonConfirmCancle'", TextView.class);
        this.cancelView = view;
        // Both buttons share one debouncing handler type, so rapid repeated taps collapse into one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_common_confirm_confirm, "field 'tvDialogCommonConfirmConfirm' and method 'onViewClicked'");
        target.tvDialogCommonConfirmConfirm = Utils.castView(view, R.id.tv_dialog_common_confirm_confirm, "field 'tvDialogCommonConfirmConfirm'", TextView.class);
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently succeeding, because every field below would
        // already be null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvDialogCommonConfirmTips = null;
        target.tvDialogCommonConfirmCancle = null;
        target.tvDialogCommonConfirmConfirm = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
