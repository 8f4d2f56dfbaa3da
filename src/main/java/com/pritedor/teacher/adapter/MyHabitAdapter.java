/*
 * Fills item_my_habit rows from PersonCenter.HABITLISTBean with a round photo and a name, through
 * MyAdapter's convert. The call-back is optional and is set after construction with
 * setMyHabitCallBack. It is read at click time, so a call-back set later still applies to rows
 * already shown.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.PersonCenter;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The habits on a person's page; a tap hands the habit to the call-back, when one is set.
 */
public class MyHabitAdapter extends MyAdapter<PersonCenter.HABITLISTBean> {

    private Context context;
    private MyHabitCallBack myHabitCallBack;

    public MyHabitAdapter(Context context, List<PersonCenter.HABITLISTBean> data) {
        super(R.layout.item_my_habit, data);
        this.context = context;
    }

    /**
     * May be called at any time; passing null stops taps from being reported.
     */
    public void setMyHabitCallBack(MyHabitCallBack myHabitCallBack) {
        this.myHabitCallBack = myHabitCallBack;
    }

    @Override
    protected void convert(MyViewHolder helper, final PersonCenter.HABITLISTBean item) {
        GlideUtils.loadingImgCircle(context, item.getHABIT_PHOTO(), helper.getIV(R.id.iv_my_habit_pic), R.drawable.img_defalte_images);
        helper.getTV(R.id.tv_my_habit_name).setText(item.getHABIT_NAME());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is checked when the tap happens, so a tap before any call-back is set
                // does nothing.
                if (myHabitCallBack != null) {
                    myHabitCallBack.back(item);
                }
            }
        });
    }

    /**
     * Receives the whole bean of the tapped habit, not only its id.
     */
    public interface MyHabitCallBack {
        void back(PersonCenter.HABITLISTBean bean);
    }
}
