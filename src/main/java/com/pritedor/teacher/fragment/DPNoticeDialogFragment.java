/*
 * A DialogFragment whose view is built in onCreateView. It reads the date text from its arguments
 * and writes it into the message. Both buttons go through choose, which closes the dialog before
 * passing 1 or 2 to the IJoin listener. The dialog cannot be cancelled, so the back key and taps
 * outside do not close it; a button is the only way out.
 */
package com.pritedor.teacher.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pritedor.teacher.R;

/**
 * Tells that today's review (of the day in the argument "time") has been sent, and asks what
 * next: 返回 (value 1) or 继续点评 (value 2). It closes on either and tells the listener.
 */
public class DPNoticeDialogFragment extends DialogFragment {

    public interface IJoin {
        void onclick(int value);
    }

    private IJoin ijson;

    public void setIjson(IJoin ijson) {
        this.ijson = ijson;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_dp_notice, container, false);
        // With no argument bundle or no "time" key the date is empty, and the message then begins
        // with the space before 的.
        String time = getArguments() == null ? "" : getArguments().getString("time", "");
        ((TextView) view.findViewById(R.id.tv_dp_notice_content)).setText(time + " 的点评已发送，家长可以看到了");
        view.findViewById(R.id.tv_dp_notice_back).setOnClickListener(v -> choose(1));
        view.findViewById(R.id.tv_dp_notice_more).setOnClickListener(v -> choose(2));
        return view;
    }

    /**
     * Dismissing first means the dialog closes even when no listener is set.
     */
    private void choose(int value) {
        dismiss();
        if (ijson != null) {
            ijson.onclick(value);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width, and as tall as the layout needs.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
