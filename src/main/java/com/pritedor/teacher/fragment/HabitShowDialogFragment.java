/*
 * Fills a habit dialog from its own layout. onCreateView reads the serialized habit bean, loads
 * its photo cut to a circle with a default drawable as placeholder, and writes the name and the
 * days count into two texts. The close text dismisses the dialog.
 */
package com.pritedor.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.PersonCenter;
import com.pritedor.teacher.util.GlideUtils;

/**
 * Shows one habit of the user's own page: its picture, name and how many days it has been kept.
 * The habit arrives in the arguments under "habit".
 */
public class HabitShowDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_habit_show, container, false);
        // The bundle and its "habit" entry are not checked, so a dialog shown without them fails
        // here or at the first getter.
        PersonCenter.HABITLISTBean habit = (PersonCenter.HABITLISTBean) getArguments().getSerializable("habit");
        GlideUtils.loadingImgCircle(getActivity(), habit.getHABIT_PHOTO(), (ImageView) view.findViewById(R.id.iv_habit_show_pic), R.drawable.img_defalte_images);
        ((TextView) view.findViewById(R.id.tv_habit_show_name)).setText(habit.getHABIT_NAME());
        ((TextView) view.findViewById(R.id.tv_habit_show_days)).setText("已坚持" + habit.getHABIT_DAYS() + "天");
        view.findViewById(R.id.tv_habit_show_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
