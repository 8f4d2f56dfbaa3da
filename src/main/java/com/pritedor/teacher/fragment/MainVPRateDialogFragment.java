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
 * The day's result on the teacher's home: the date ("time"), the points in all ("jifen"), for
 * using the app ("jifen1") and for the children's family habits ("jifen2"), and the habit
 * completion rate ("rate"). The button closes it.
 */
public class MainVPRateDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_main_vp_rate, container, false);
        Bundle arguments = getArguments();
        ((TextView) view.findViewById(R.id.tv_main_rate_date)).setText(arguments.getString("time"));
        ((TextView) view.findViewById(R.id.tv_main_rate_jf)).setText(arguments.getString("jifen"));
        ((TextView) view.findViewById(R.id.tv_main_rate_teacher_jf)).setText("+" + arguments.getString("jifen1") + "习惯币");
        ((TextView) view.findViewById(R.id.tv_main_rate_family_jf)).setText("+" + arguments.getString("jifen2") + "习惯币");
        ((TextView) view.findViewById(R.id.tv_main_rate_lv)).setText("家庭习惯完成率" + arguments.getString("rate"));
        view.findViewById(R.id.tv_main_rate_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
