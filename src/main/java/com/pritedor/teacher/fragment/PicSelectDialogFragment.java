/*
 * A choice dialog with three texts. Camera and album each dismiss the dialog first and then call
 * the listener if one is set; cancel only dismisses. onStart then makes the window background
 * transparent, sets its gravity to the bottom and stretches it across the full width. The listener
 * is a plain field that is neither saved in the arguments nor in state, so it must be set again on
 * any new instance.
 */
package com.pritedor.teacher.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pritedor.teacher.R;

/**
 * Asks at the bottom of the screen where pictures come from: the camera (拍摄) or the album
 * (从相册选择). It closes on any choice and tells the listener which one.
 */
public class PicSelectDialogFragment extends DialogFragment {

    public interface PicSelectDialogClickListener {
        void onSelectCamera();

        void onSelectAlbm();
    }

    /**
     * This stays null until the setter runs; each click checks it, so a dialog without a listener
     * simply closes.
     */
    private PicSelectDialogClickListener picSelectDialogClickListener;

    public void setPicSelectDialogClickListener(PicSelectDialogClickListener listener) {
        picSelectDialogClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_pic_select, container, false);
        view.findViewById(R.id.tv_pic_select_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener starts its camera or album
                // screen with this dialog already going away.
                dismiss();
                if (picSelectDialogClickListener != null) {
                    picSelectDialogClickListener.onSelectCamera();
                }
            }
        });
        view.findViewById(R.id.tv_pic_select_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (picSelectDialogClickListener != null) {
                    picSelectDialogClickListener.onSelectAlbm();
                }
            }
        });
        view.findViewById(R.id.tv_pic_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * This runs each time the fragment starts, so the transparent background, bottom gravity and
     * full width are applied again after the fragment returns from the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width with WRAP_CONTENT height makes the options span the screen while
        // staying only as tall as their content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
