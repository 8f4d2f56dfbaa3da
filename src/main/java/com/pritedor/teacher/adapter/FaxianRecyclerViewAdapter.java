package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.ui.faxian.HabitKnowledgeActivity;
import com.pritedor.teacher.ui.faxian.HabitSpecialActivity;
import com.pritedor.teacher.ui.faxian.HabitVideoActivity;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The discover home's articles (below the banner and type grid header); a row opens its article.
 */
public class FaxianRecyclerViewAdapter extends MyAdapter<FaxianArticleBean> {

    private Context context;

    public FaxianRecyclerViewAdapter(Context context, List<FaxianArticleBean> data) {
        super(R.layout.item_faxian_article, data);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder helper, final FaxianArticleBean item) {
        bindArticle(context, helper, item, false);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticle(context, item.getFIND_TYPE_FORMAT(), item.getFIND_ID());
            }
        });
    }

    /**
     * Fills an item_faxian_article row; the habit line is left out when hideHabit.
     */
    static void bindArticle(Context context, MyViewHolder helper, FaxianArticleBean item, boolean hideHabit) {
        GlideUtils.loadingImgDefalteTypeError(context, item.getFIND_PHOTO(), helper.getIV(R.id.iv_faxian_photo), R.drawable.faxian_default);
        helper.getTV(R.id.tv_faxian_title).setText(item.getFIND_TITLE());
        helper.getTV(R.id.tv_faxian_habit).setText(item.getFIND_KEYWORD());
        helper.getTV(R.id.tv_faxian_habit).setVisibility(hideHabit ? View.GONE : View.VISIBLE);
        helper.getTV(R.id.tv_faxian_time).setText(item.getFIND_TIME());
        helper.getTV(R.id.tv_faxian_look).setText(item.getFIND_LOOK() + "阅读");
    }

    /**
     * Opens an article by its format: "2" the video screen, "3" the special topic, any other the
     * article screen (its title follows the format, which it sends as FIND_TYPE_ID).
     */
    static void openArticle(Context context, String format, String findId) {
        Intent intent;
        if ("2".equals(format)) {
            intent = new Intent(context, HabitVideoActivity.class);
            intent.putExtra("format", format);
        } else if ("3".equals(format)) {
            intent = new Intent(context, HabitSpecialActivity.class);
        } else {
            intent = new Intent(context, HabitKnowledgeActivity.class);
            intent.putExtra("type", format == null ? 1 : Integer.valueOf(format));
            intent.putExtra("format", format);
        }
        intent.putExtra("faxian_id", findId);
        context.startActivity(intent);
    }
}
