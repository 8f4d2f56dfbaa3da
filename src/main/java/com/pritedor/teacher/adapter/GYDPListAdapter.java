/*
 * Binds each DianPingBean review into a list_item_remark row: avatar, name, time, optional title
 * and content, then either one video thumbnail or a three-column photo grid, and a list of student
 * names. When isShowAll is false, the row shows a reply count, hides the teacher section and opens
 * GYDPDetailActivity on tap. When it is true, those views keep their layout state and names wrap
 * into a grid. The title, media and name views are set on every path, so a recycled row does not
 * keep another item's state.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.DianPingBean;
import com.pritedor.teacher.ui.dp.GYDPDetailActivity;
import com.pritedor.teacher.ui.myImgShowActivity;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 校宇-点评
 */

public class GYDPListAdapter extends MyAdapter<DianPingBean> {
    private Context context;
    /**
     * Fixed at construction; false is the list mode with tap-to-detail, true the full view with a
     * five-column name grid.
     */
    private boolean isShowAll = false;

    public GYDPListAdapter(Context context, List<DianPingBean> data, boolean isShowAll) {
        super(R.layout.list_item_remark, data);
        this.context = context;
        this.isShowAll = isShowAll;
    }

    @Override
    protected void convert(MyViewHolder helper, DianPingBean item) {
        // The reply bar and tap handling exist only in list mode; in full mode no item click
        // listener is set here.
        if (!isShowAll) {
            DisPlayUtils.setViewVisible((RelativeLayout) helper.getView(R.id.rv_reply_top));
            helper.setText(R.id.tv_num, item.RETURN_NUM + "条回复");
            DisPlayUtils.setViewVisible(helper.getView(R.id.view_has_new), View.GONE);

            DisPlayUtils.setViewGone(helper.getView(R.id.rl_teacher_say));

            // Resets IS_RETURN to "0" and redraws the whole list, then passes the same bean as a
            // Serializable under "id" to GYDPDetailActivity.
            helper.itemView.setOnClickListener(v -> {
                item.IS_RETURN = "0";
                notifyDataSetChanged();

                Bundle bundle = new Bundle();
                bundle.putSerializable("id", item);
                context.startActivity(new Intent(context, GYDPDetailActivity.class).putExtras(bundle));
            });
        }

        GlideUtils.loadingImgCircle(context, item.USER_HEADPHOTO, helper.getIV(R.id.iv_head), R.drawable.teacher_touxiang_moren);
        // The origin text tv_come is always blanked for reviews.
        helper.setText(R.id.tv_name, item.USER_NICKNAME)
                .setText(R.id.tv_come, "")
                .setText(R.id.tv_time, item.EVALUATION_TIME);
        // Passes true to setGone when EVALUATION_TITLE is non-empty and false when it is null or
        // empty.
        if (!TextUtils.isEmpty(item.EVALUATION_TITLE)) {
            helper.setText(R.id.tv_title, item.EVALUATION_TITLE);
            helper.setGone(R.id.tv_title, true);
        } else {
            helper.setGone(R.id.tv_title, false);
        }


        helper.getTV(R.id.tv_content).setText(item.EVALUATION_CONTENT);

        List<String> evaluationUrls = item.EVALUATION_URL;
        List<String> students = item.STUDENT_LIST;
        RecyclerView recyclerView_photos = helper.getView(R.id.recyclerView_photos);
        RecyclerView recyclerView_names = helper.getView(R.id.recyclerView_names);

        // A null URL list and an empty one both hide the photo grid and the video block.
        if (evaluationUrls != null && !evaluationUrls.isEmpty()) {
            boolean voide = false;
            String videoTempImg = "";
            String videoReallyUrl = "";
            // Classifies each URL by the text from its last dot on, so each URL is expected to
            // contain one: ".../a.JPG" gives ".JPG", which matches ".jpg" after lowercasing. The
            // last image URL becomes the thumbnail and the last .mp4 URL the video; other
            // extensions are skipped.
            for (String url : evaluationUrls) {
                String urlTemp = url.substring(url.lastIndexOf('.'));
                if (urlTemp.toLowerCase().equals(".jpeg") || urlTemp.toLowerCase().equals(".jpg")
                        || urlTemp.toLowerCase().equals(".png") || urlTemp.toLowerCase().equals(".gif")) {
                    videoTempImg = url;
                } else if (urlTemp.toLowerCase().equals(".mp4")) {
                    voide = true;
                    videoReallyUrl = url;
                }
            }

            // A single .mp4 anywhere in the list switches the row to video mode and hides the
            // photo grid; without an image URL the thumbnail path stays "".
            if (voide) {
                DisPlayUtils.setViewGone(recyclerView_photos);
                DisPlayUtils.setViewVisible(helper.getView(R.id.rl_video));
                GlideUtils.loadingImgDefalteTypeError(context, videoTempImg, helper.getIV(R.id.iv_item_class_albm_pic), R.drawable.img_defalte_images);
                // Copied into a new local because videoReallyUrl is reassigned in the loop and so
                // cannot be captured by the lambda.
                String videoUrl = videoReallyUrl;
                helper.getIV(R.id.iv_item_class_albm_pic).setOnClickListener(v -> {
                    ArrayList<String> url = new ArrayList<>();
                    url.add(videoUrl);
                    Intent intent = new Intent(context, myImgShowActivity.class)
                            .putExtra("datas", url)
                            .putExtra("totalPic", "1")
                            .putExtra("position", 0)
                            .putExtra("spurl", videoUrl)
                            .putExtra("videotype", "1");
                    context.startActivity(intent);
                });
            } else {
                DisPlayUtils.setViewVisible(recyclerView_photos);
                DisPlayUtils.setViewGone(helper.getView(R.id.rl_video));

                // A new GridLayoutManager and adapter are made on every bind, replacing whatever
                // the recycled row held.
                recyclerView_photos.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerView_photos.setAdapter(new CirclePicListAdapter(context, evaluationUrls));

                recyclerView_photos.setNestedScrollingEnabled(false);
                recyclerView_photos.setFocusableInTouchMode(false);
                recyclerView_photos.requestFocus();

            }

        } else {
            DisPlayUtils.setViewGone(recyclerView_photos);
            DisPlayUtils.setViewGone(helper.getView(R.id.rl_video));
        }

        //展示谁学了
        if (students != null && !students.isEmpty()) {
            DisPlayUtils.setViewVisible(recyclerView_names);
            // Full mode wraps names into five columns; list mode puts them in one horizontal row.
            if (isShowAll) {
                recyclerView_names.setLayoutManager(new GridLayoutManager(context, 5));
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView_names.setLayoutManager(manager);
            }
            recyclerView_names.setAdapter(new GongyuDPStudentNamesAdapter(students));

            recyclerView_names.setNestedScrollingEnabled(false);
            recyclerView_names.setFocusableInTouchMode(false);
            recyclerView_names.requestFocus();
        } else {
            DisPlayUtils.setViewGone(recyclerView_names);
        }
    }
}
