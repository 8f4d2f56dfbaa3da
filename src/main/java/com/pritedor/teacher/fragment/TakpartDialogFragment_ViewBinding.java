/*
 * Connects a TakpartDialogFragment to its view with ButterKnife. Seven text views are looked up
 * into the fragment's fields. The three payment-method images and the two buttons are stored in
 * fields and also given click listeners that forward to the fragment's onViewClicked. unbind nulls
 * every field, detaches the five listeners and clears target, so calling it twice throws.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class TakpartDialogFragment_ViewBinding<T extends TakpartDialogFragment> implements Unbinder {
    protected T target;

    /**
     * The binding keeps its own references to the five clickable views because unbind nulls the
     * fragment's fields before it removes the listeners.
     */
    private View zfbClickView;
    private View wxClickView;
    private View qbClickView;
    private View confirmClickView;
    private View cancleClickView;

    @UiThread
    public TakpartDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has the wrong type, so
        // the dialog layout must hold all twelve ids.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
        target.money1 = Utils.findRequiredViewAsType(source, R.id.money1, "field 'money1'", TextView.class);
        target.money3 = Utils.findRequiredViewAsType(source, R.id.money3, "field 'money3'", TextView.class);
        target.money2 = Utils.findRequiredViewAsType(source, R.id.money2, "field 'money2'", TextView.class);
        target.tvDialogTakpartPayNum = Utils.findRequiredViewAsType(source, R.id.tv_dialog_takpart_pay_num, "field 'tvDialogTakpartPayNum'", TextView.class);

        // The single view variable is reused: each found view is cast into the fragment's field,
        // remembered for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_dialog_takpart_pay_zfb, "field 'ivDialogTakpartPayZfb' and method 'onViewClicked'");
        target.ivDialogTakpartPayZfb = Utils.castView(view, R.id.iv_dialog_takpart_pay_zfb, "field 'ivDialogTakpartPayZfb'", ImageView.class);
        zfbClickView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click
        // has been fully handled on the main thread. It then passes the clicked view to
        // onViewClicked, which tells the methods and buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dialog_takpart_pay_wx, "field 'ivDialogTakpartPayWx' and method 'onViewClicked'");
        target.ivDialogTakpartPayWx = Utils.castView(view, R.id.iv_dialog_takpart_pay_wx, "field 'ivDialogTakpartPayWx'", ImageView.class);
        wxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dialog_takpart_pay_qb, "field 'ivDialogTakpartPayQb' and method 'onViewClicked'");
        target.ivDialogTakpartPayQb = Utils.castView(view, R.id.iv_dialog_takpart_pay_qb, "field 'ivDialogTakpartPayQb'", ImageView.class);
        qbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Confirm and cancel use the same forwarding; the fragment's switch calls the listener and
        // dismisses.
        view = Utils.findRequiredView(source, R.id.btn_dialog_takpart_confirm, "field 'btnDialogTakpartConfirm' and method 'onViewClicked'");
        target.btnDialogTakpartConfirm = Utils.castView(view, R.id.btn_dialog_takpart_confirm, "field 'btnDialogTakpartConfirm'", Button.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_takpart_cancle, "field 'btnDialogTakpartCancle' and method 'onViewClicked'");
        target.btnDialogTakpartCancle = Utils.castView(view, R.id.btn_dialog_takpart_cancle, "field 'btnDialogTakpartCancle'", Button.class);
        cancleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the fragment from holding views after its view is gone.
        target.name = null;
        target.name1 = null;
        target.name2 = null;
        target.money1 = null;
        target.money3 = null;
        target.money2 = null;
        target.tvDialogTakpartPayNum = null;
        target.ivDialogTakpartPayZfb = null;
        target.ivDialogTakpartPayWx = null;
        target.ivDialogTakpartPayQb = null;
        target.btnDialogTakpartConfirm = null;
        target.btnDialogTakpartCancle = null;

        // Removing the listeners releases the fragment captured by each anonymous listener.
        zfbClickView.setOnClickListener(null);
        zfbClickView = null;
        wxClickView.setOnClickListener(null);
        wxClickView = null;
        qbClickView.setOnClickListener(null);
        qbClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        cancleClickView.setOnClickListener(null);
        cancleClickView = null;

        // target is cleared last; it is the value the check above uses to reject a second unbind.
        this.target = null;
    }
}
