/*
 * LMBanners calls getView for each banner page, and each call builds a new centre-cropped
 * ImageView. The picture is loaded through GlideUtils with the default banner drawable as
 * placeholder. A tap passes the bean's FIND_TYPE_FORMAT and FIND_ID to
 * FaxianRecyclerViewAdapter.openArticle.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.allure.lbanners.LBaseAdapter;
import com.allure.lbanners.LMBanners;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BannerBean;
import com.pritedor.teacher.util.GlideUtils;

/**
 * A discover banner page: its picture; a tap opens the article it points to.
 */
public class BannerAdapter implements LBaseAdapter<BannerBean> {

    private Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LMBanners lBanners, Context context, int position, final BannerBean data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadingImgDefalteTypeError(context, data.getAD_PHOTO(), imageView, R.drawable.faxian_banner_default);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article is opened with the constructor's context, not the one getView
                // received.
                FaxianRecyclerViewAdapter.openArticle(BannerAdapter.this.context, data.getFIND_TYPE_FORMAT(), data.getFIND_ID());
            }
        });
        return imageView;
    }
}
