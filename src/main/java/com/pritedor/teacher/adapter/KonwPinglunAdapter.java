/*
 * Binds a list of comment beans to rows and lets a signed-in user like a comment from its row.
 * Each row shows the URL-decoded text, the author line and badge chosen by USER_TYPE, a like icon
 * and count chosen by ISLIKE, and an avatar whose placeholder depends on the user type. Tapping
 * the like count opens a login dialog when AppConstant.USER_ID is empty. If the comment is not yet
 * liked, it calls DianZanPingLun instead. On success that method updates the same bean in the
 * caller's list, refreshes every row and then calls PinglunDz.onPinglunDz.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.FaxianDetailBean;
import com.pritedor.teacher.fragment.LoginTipsDialogFragment;
import com.pritedor.teacher.hwpay.TextUtil;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.GlideUtils;
import com.wx.goodview.GoodView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class KonwPinglunAdapter extends RecyclerView.Adapter<KonwPinglunAdapter.ViewHolder> {

    private Context ctx;
    /**
     * The list passed in by the caller, kept by reference, so a successful like changes ISLIKE and
     * FIND_COMMENT_LIKE on the caller's own beans.
     */
    List<FaxianDetailBean.COMMENTLISTBean> commentall;
    /**
     * Receives onPinglunDz after a like succeeds and the local list has been updated.
     */
    private PinglunDz pinglunDz;

    public KonwPinglunAdapter(Context ctx, List<FaxianDetailBean.COMMENTLISTBean> commentall, PinglunDz pinglunDz) {
        this.ctx = ctx;
        this.commentall = commentall;
        this.pinglunDz = pinglunDz;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.know_pinglun_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Bound position i is captured by the click listener below and reused to update commentall
        // after the request returns.
        final FaxianDetailBean.COMMENTLISTBean bean = commentall.get(i);
        viewHolder.tv_dt_content.setText(TextUtil.urlDecode(bean.getFIND_COMMENT_VALUE()));
        viewHolder.tv_lv.setText(bean.getUSER_GRADE());
        // USER_TYPE "1" shows the grade text and hides the class badge, "2" shows a fixed teacher
        // label with the badge, and anything else (including null) hides both; the non-teacher
        // branches show USER_ADDRESS or "火星" when it is null or empty.
        if ("1".equals(bean.getUSER_TYPE())) {
            viewHolder.tv_lv.setVisibility(View.VISIBLE);
            viewHolder.banjiimg.setVisibility(View.GONE);
            viewHolder.tv_from.setText("来自：" + (!TextUtils.isEmpty(bean.getUSER_ADDRESS()) ? bean.getUSER_ADDRESS() : "火星"));
        } else if ("2".equals(bean.getUSER_TYPE())) {
            viewHolder.tv_from.setText("来自: 老师");
            viewHolder.tv_lv.setVisibility(View.GONE);
            viewHolder.banjiimg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_lv.setVisibility(View.GONE);
            viewHolder.banjiimg.setVisibility(View.GONE);
            viewHolder.tv_from.setText("来自：" + (!TextUtils.isEmpty(bean.getUSER_ADDRESS()) ? bean.getUSER_ADDRESS() : "火星"));
        }
        viewHolder.tv_nick_name_dt.setText(bean.getUSER_NICKNAME());
        viewHolder.tv_time.setText(bean.getFIND_COMMENT_TIME());
        // ISLIKE "1" selects the liked icon; any other value, including null, falls to the unliked
        // icon below.
        if ("1".equals(bean.getISLIKE())) {
            Drawable drawable = ContextCompat.getDrawable(ctx, R.mipmap.quanzi_dianzan_ydz);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tv_dianzan.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable right1 = ContextCompat.getDrawable(ctx, R.mipmap.quanzi_dianzan_wdz);
            right1.setBounds(0, 0, right1.getMinimumWidth(), right1.getMinimumHeight());
            viewHolder.tv_dianzan.setCompoundDrawables(right1, null, null, null);
        }
        viewHolder.tv_dianzan.setText(bean.getFIND_COMMENT_LIKE());
        // Only type "2" gets the teacher placeholder avatar; type "1" and every other type share
        // the default head placeholder.
        if ("2".equals(bean.getUSER_TYPE())) {
            GlideUtils.loadingImgDefalteTypeErrorNoAnim(ctx, bean.getUSER_HEADPHOTO(), viewHolder.civ_head, R.drawable.teacher_touxiang_moren);
        } else if ("1".equals(bean.getUSER_TYPE())) {
            GlideUtils.loadingImgDefalteTypeErrorNoAnim(ctx, bean.getUSER_HEADPHOTO(), viewHolder.civ_head, R.drawable.icon_defalt_head);
        } else {
            GlideUtils.loadingImgDefalteTypeErrorNoAnim(ctx, bean.getUSER_HEADPHOTO(), viewHolder.civ_head, R.drawable.icon_defalt_head);
        }
        viewHolder.tv_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty USER_ID is treated as not logged in, so no request is sent and the
                // login prompt is shown instead.
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    openLoginTipsDialog(ctx);
                    return;
                }
                // Already-liked comments ignore the tap, so a user can only send one like per
                // comment from this list.
                if (!"1".equals(bean.getISLIKE())) {
                    DianZanPingLun(bean.getFIND_COMMENT_ID(), viewHolder.tv_dianzan, i);
                }
            }
        });

    }

    /**
     * Requires ctx to be an AppCompatActivity, because the dialog is shown through its support
     * FragmentManager; any other Context fails the cast.
     */
    private void openLoginTipsDialog(Context ctx) {
        LoginTipsDialogFragment instance = new LoginTipsDialogFragment();
        instance.show(((AppCompatActivity) ctx).getSupportFragmentManager(), "loginTips");
    }

    @Override
    public int getItemCount() {
        return commentall.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_nick_name_dt, tv_lv, tv_dianzan, tv_from, tv_time, tv_dt_content;
        private CircleImageView civ_head;
        View banjiimg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            banjiimg = itemView.findViewById(R.id.banjiimg);
            tv_nick_name_dt = itemView.findViewById(R.id.tv_nick_name_dt);
            tv_lv = itemView.findViewById(R.id.tv_lv);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_dt_content = itemView.findViewById(R.id.tv_dt_content);
            civ_head = itemView.findViewById(R.id.civ_head);

        }
    }

    /**
     * Sends the like request with USER_ID and FIND_COMMENT_ID, passed through
     * RSAHandler.handleRSA, and runs asynchronously via enqueue. viewById is the view the "+1"
     * animation floats from, and i is the list index to update on success.
     */
    private void DianZanPingLun(String find_comment_id, final View viewById, final int i) {
        Api reqService = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("FIND_COMMENT_ID", find_comment_id);
        Call<BaseEntity<Object>> FaxianPingLunDz = reqService.FaxianPingLunDz(RSAHandler.handleRSA(hashMap));
        FaxianPingLunDz.enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                GoodView goodView = new GoodView(ctx);
                goodView.setText("+1");
                goodView.show(viewById);
                // A non-empty integral value in the response body triggers the points dialog,
                // which needs ctx to be a BaseActivity.
                if (!TextUtils.isEmpty(response.body().getIntegral())) {
                    DialogUtil.showJF(response.body().getIntegral(), ((BaseActivity) ctx).getSupportFragmentManager());
                }
                commentall.get(i).setISLIKE("1");
                // The count is kept as a string, so it is parsed, incremented and turned back into
                // text, e.g. "12" becomes "13"; a non-numeric count makes parseInt throw
                // NumberFormatException.
                commentall.get(i).setFIND_COMMENT_LIKE("" + (Integer.parseInt(commentall.get(i).getFIND_COMMENT_LIKE()) + 1));
                // The full refresh rebinds this row with the liked icon and the new count, and
                // from then on its listener skips the request.
                KonwPinglunAdapter.this.notifyDataSetChanged();
                pinglunDz.onPinglunDz();
            }

            @Override
            public void onFail(String message) {
                // On failure only a toast is shown; the bean keeps its old ISLIKE and count.
                Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Implemented by the host so it can react after a comment has been liked here.
     */
    public interface PinglunDz {
        void onPinglunDz();
    }


}
