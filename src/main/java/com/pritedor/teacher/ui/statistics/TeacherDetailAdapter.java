/*
 * Binds a fixed set of statistic rows from one TeacherDescBean. Each row's data item is only an
 * index, and convert chooses the bean field, the title and the marker color for that index. The
 * bean is stored separately through setAllData and must be set before any row binds.
 */
package com.pritedor.teacher.ui.statistics;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.ui.statistics.entity.TeacherDescBean;
import com.weltafen.util.view.ShapeTextView;

import java.util.List;

public class TeacherDetailAdapter extends MyAdapter<Integer> {
    /**
     * One bean is shared by all rows; while it is null, binding rows 0 to 5 fails.
     */
    TeacherDescBean item;

    public TeacherDetailAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_teacher_desc, data);

    }

    public void setAllData(TeacherDescBean item) {
        this.item = item;
    }

    @Override
    protected void convert(MyViewHolder helper, Integer item) {
        // These defaults keep the gray marker for rows 0 and 4; for example, index 4 shows PHOTO
        // with #8e9393.
        String value = "";
        String color = "#8e9393";
        String title = "";
        if (item == 0) {
            value = this.item.RATE;
            title = "亲子每日一习完成率（昨日）";
        } else if (item == 1) {
            value = this.item.FLOWER;
            color = "#cb5158";
            title = "家长好评红花";
        } else if (item == 2) {
            value = this.item.COMMENT;
            color = "#5db0ea";
            title = "点评学生习惯";
        } else if (item == 3) {
            value = this.item.RECORD;
            color = "#7ec76a";
            title = "发布班级动态";
        } else if (item == 4) {
            value = this.item.PHOTO;
            title = "上传班级相册";
        } else if (item == 5) {
            value = this.item.LETTER;
            color = "#ad59dd";
            title = "教师信箱";
        } else {
            // Any index outside 0 to 5 shows an empty title and value with a black marker.
            color = "#000000";
        }
        helper.setText(R.id.tv_title, title)
                .setText(R.id.tv_value, value)
        ;
        ShapeTextView shapeTextView = helper.getView(R.id.stv_left);
        shapeTextView.setSolidColor(Color.parseColor(color));
        shapeTextView.refresh();
    }
}
