/*
 * Fills item_star_bangdan rows for one place of the board. type belongs to the whole adapter, not
 * to each row, so either every row shows the same medal or every row shows its own ORDERNUM.
 * setType triggers no redraw, so rows already on screen keep their look until they are bound
 * again. medal is protected, so a subclass can supply other drawables.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BDInfoBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The children of one place of the week board (WeekBDActivity): place, avatar, name and stars.
 */
public class WeekBangDanListAdapter extends ListBaseAdapter<BDInfoBean> {

    /**
     * Defaults to 1, so an adapter used without setType shows the first-place medal on every row.
     */
    private int type = 1;

    public WeekBangDanListAdapter(Context context, List<BDInfoBean> data) {
        super(context, data, R.layout.item_star_bangdan);
    }

    /**
     * The place shown (1 to 3 a medal, 4 the others with their rank number).
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void bind(View convertView, int position) {
        BDInfoBean bean = data.get(position);
        ImageView medal = convertView.findViewById(R.id.iv_star_rank);
        TextView rank = convertView.findViewById(R.id.tv_star_rank);
        // Every value outside 1 to 3 takes the rank-number branch, not only 4; zero and negative
        // values included.
        if (type >= 1 && type <= 3) {
            medal.setImageResource(medal(type));
            medal.setVisibility(View.VISIBLE);
            rank.setVisibility(View.GONE);
        } else {
            // ORDERNUM is a String, so this calls setText(CharSequence); an int passed here would
            // be read as a string resource id.
            rank.setText(bean.getORDERNUM());
            rank.setVisibility(View.VISIBLE);
            medal.setVisibility(View.GONE);
        }
        GlideUtils.loadingImgCircle(context, bean.getUSER_HEADPHOTO(), (ImageView) convertView.findViewById(R.id.iv_star_head), R.drawable.ic_student_default);
        ((TextView) convertView.findViewById(R.id.tv_star_name)).setText(bean.getUSER_NICKNAME());
        ((TextView) convertView.findViewById(R.id.tv_star_num)).setText(bean.getSTAR_NUM() + "颗");
    }

    /** The medal of places 1 to 3. */
    protected int medal(int type) {
        // Every value other than 1 or 2 yields the third drawable; bind only calls this for values
        // 1 to 3.
        return type == 1 ? R.drawable.week_list_first1 : type == 2 ? R.drawable.week_list_second1 : R.drawable.week_list_third1;
    }
}
