/*
 * Shows the school's teacher ranking and lets the user reward a teacher with habit coins. loadData
 * posts the school id, and onSuccess stores TANINFO in taninfo, fills the three fixed header slots
 * through showTopRank and hands any remaining entries to the adapter. taninfo is the state shared
 * with the three inner dialogs, which read it in their initView, so none of them should open
 * before a load has succeeded. Header slots and adapter rows (through onClickWu and onClickYou)
 * open the same send or success dialogs, and a confirmed reward reloads the whole ranking.
 */
package com.pritedor.teacher.ui.statistics;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.statistics.entity.TeacherRankResultBean;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.ViewUtil;
import com.weltafen.util.dialog.BaseDialog;
import com.weltafen.util.view.ShapeTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TeacherRankActivity extends BaseActivity implements TeacherRankAdapter.OnCoinClickListener {

    /**
     * Backing list passed to the adapter in initView; onSuccess clears it at the start of every
     * load.
     */
    List<TeacherRankResultBean.LISTBean> datas = new ArrayList<>();
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_rank1)
    LinearLayout llRank1;
    @BindView(R.id.iv_rank1_name)
    ImageView iv_rank1_name;
    @BindView(R.id.tv_rank1_name)
    TextView tvRank1Name;
    @BindView(R.id.tv_rank1_coins)
    TextView tvRank1Coins;
    @BindView(R.id.iv_rank1_coins_has)
    ImageView ivRank1CoinsHas;
    @BindView(R.id.iv_rank1_coins_text)
    ShapeTextView ivRank1CoinsText;
    @BindView(R.id.ll_rank2)
    LinearLayout llRank2;
    @BindView(R.id.iv_rank2_name)
    ImageView iv_rank2_name;
    @BindView(R.id.tv_rank2_name)
    TextView tvRank2Name;
    @BindView(R.id.iv_rank2_coins_has)
    ImageView ivRank2CoinsHas;
    @BindView(R.id.iv_rank2_coins_text)
    ShapeTextView ivRank2CoinsText;
    @BindView(R.id.tv_rank2_coins)
    TextView tvRank2Coins;
    @BindView(R.id.ll_rank3)
    LinearLayout llRank3;
    @BindView(R.id.iv_rank3_name)
    ImageView iv_rank3_name;
    @BindView(R.id.tv_rank3_name)
    TextView tvRank3Name;
    @BindView(R.id.iv_rank3_coins_has)
    ImageView ivRank3CoinsHas;
    @BindView(R.id.iv_rank3_coins_text)
    ShapeTextView ivRank3CoinsText;
    @BindView(R.id.tv_rank3_coins)
    TextView tvRank3Coins;
    @BindView(R.id.ll_rank_coin1)
    LinearLayout ll_rank_coin1;
    @BindView(R.id.ll_rank_coin2)
    LinearLayout ll_rank_coin2;
    @BindView(R.id.ll_rank_coin3)
    LinearLayout ll_rank_coin3;
    TeacherRankAdapter adapter;
    /**
     * Summary block from the last successful load; it is null until then, which is why the
     * tv_history click checks it before opening the notice dialog.
     */
    private TeacherRankResultBean.TANINFOBean taninfo;
    /**
     * Makes the notice dialog open by itself only after the first successful load, not after the
     * reload that follows a reward.
     */
    boolean isFirstLoad = true;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_teacher_rank);
    }

    @Override
    protected void initView() {
        setBackClick();
        setTitle("教师排名");
        tv_right.setText("奖励记录");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(v->{
            startActivity(new Intent(mActivity,HabitCoinSendRecordActivity.class));
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new TeacherRankAdapter(datas,this);
        recyclerView.setIAdapter(adapter);

        tv_history.setOnClickListener(v->{
            if (taninfo != null) {
                showNoticeDialog();
            }
        });
    }

    @Override
    protected void loadData() {
        startProgressDialog();
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("SCHOOL_ID", AppConstant.SCHOOL_ID);
        // The parameters pass through RSAHandler.handleRSA before the call, and the response
        // arrives asynchronously in onSuccess.
        RetrofitManager.getInstanceManagerApi().teacherOrderList(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<TeacherRankResultBean>>() {
            @Override
            protected void onSuccess(BaseEntity<TeacherRankResultBean> result) {
                TeacherRankResultBean resultBean = result.getData();
                // taninfo is set before any branch, so the notice and send dialogs opened
                // afterwards read this load's totals.
                taninfo = resultBean.TANINFO;
                datas.clear();
                //数据为空加空视图
                if (resultBean.LIST.isEmpty()) {
                    ViewUtil.setEmptyView(mActivity, adapter);
                    ll_top.setVisibility(View.GONE);
                }
                //教师人数不超过3时
                else if (resultBean.LIST.size() <= 3) {
                    // All teachers fit in the header, so the recycler gets no rows and is only
                    // marked as fully loaded.
                    ViewUtil.setRecyclerViewLoadEnd(recyclerView);
                    showTopRank(resultBean.LIST);
                }
                //教师人数大于3时
                else {
                    // The header must be filled before the three removals below; in the other
                    // order it would show ranks four to six. Example: a list of five teachers puts
                    // ranks one to three in the header and two rows into the adapter.
                    showTopRank(resultBean.LIST);
                    //删除前3个
                    resultBean.LIST.remove(0);
                    resultBean.LIST.remove(0);
                    resultBean.LIST.remove(0);

                    adapter.addData(resultBean.LIST);
                    ViewUtil.setRecyclerViewLoadEnd(recyclerView);
                }

                if (isFirstLoad) {
                    showNoticeDialog();
                    isFirstLoad = false;
                }
            }
        });
    }

    /**
     * Fills header slot i+1 from entry i for indices 0 to 2 and skips any later entries, so a
     * longer list is accepted. Each slot shows the nickname, the COIN value and the photo.
     * Clicking either the photo or the slot opens TeacherDetailActivity with the entry under the
     * key DATA.
     */
    private void showTopRank(List<TeacherRankResultBean.LISTBean> beans){
        for (int i = 0; i < beans.size(); i++) {
            TeacherRankResultBean.LISTBean bean = beans.get(i);
            if (i == 0) {
                tvRank1Name.setText(bean.USER_NICKNAME);
                tvRank1Coins.setText(bean.COIN);
                // An empty or "0" GIVE value hides the count label and makes a click open the send
                // dialog. Any other value is shown on the label, and a click opens the success
                // dialog with that value. Slots two and three apply the same rule.
                if ("0".equals(bean.GIVE) || TextUtils.isEmpty(bean.GIVE)) {
                    ivRank1CoinsText.setVisibility(View.GONE);
                    ivRank1CoinsHas.setImageResource(R.drawable.paiming_jinbi_wu);
                    ll_rank_coin1.setOnClickListener(v->{
                        new HabitCoinSendDialog(mActivity,bean).show();
                    });
                } else {
                    ivRank1CoinsText.setText(bean.GIVE);
                    ivRank1CoinsText.setVisibility(View.VISIBLE);
                    ivRank1CoinsHas.setImageResource(R.drawable.paiming_jinbi_you);
                    ll_rank_coin1.setOnClickListener(v->{
                        new HabitCoinSendSuccessDialog(mActivity,bean.USER_NICKNAME,bean.GIVE).show();
                    });
                }
                GlideUtils.loadimg(mActivity, bean.USER_HEADPHOTO, iv_rank1_name, R.drawable.ic_teacher_default);
                iv_rank1_name.setOnClickListener(v->{
                    startActivity(new Intent(mActivity,TeacherDetailActivity.class)
                            .putExtra("DATA",bean));
                });
                llRank1.setOnClickListener(v->{
                    startActivity(new Intent(mActivity,TeacherDetailActivity.class)
                            .putExtra("DATA",bean));
                });
            } else if (i == 1) {
                tvRank2Name.setText(bean.USER_NICKNAME);
                tvRank2Coins.setText(bean.COIN);
                if ("0".equals(bean.GIVE) || TextUtils.isEmpty(bean.GIVE)) {
                    ivRank2CoinsText.setVisibility(View.GONE);
                    ivRank2CoinsHas.setImageResource(R.drawable.paiming_jinbi_wu);
                    ll_rank_coin2.setOnClickListener(v->{
                        new HabitCoinSendDialog(mActivity,bean).show();
                    });
                } else {
                    ivRank2CoinsText.setText(bean.GIVE);
                    ivRank2CoinsText.setVisibility(View.VISIBLE);
                    ivRank2CoinsHas.setImageResource(R.drawable.paiming_jinbi_you);
                    ll_rank_coin2.setOnClickListener(v->{
                        new HabitCoinSendSuccessDialog(mActivity,bean.USER_NICKNAME,bean.GIVE).show();
                    });
                }
                GlideUtils.loadimg(mActivity, bean.USER_HEADPHOTO, iv_rank2_name, R.drawable.ic_teacher_default);
                iv_rank2_name.setOnClickListener(v->{
                    startActivity(new Intent(mActivity,TeacherDetailActivity.class)
                            .putExtra("DATA",bean));
                });
                llRank2.setOnClickListener(v->{
                    startActivity(new Intent(mActivity,TeacherDetailActivity.class)
                            .putExtra("DATA",bean));
                });
            } else if (i == 2) {
                tvRank3Name.setText(bean.USER_NICKNAME);
                tvRank3Coins.setText(bean.COIN);
                if ("0".equals(bean.GIVE) || TextUtils.isEmpty(bean.GIVE)) {
                    ivRank3CoinsText.setVisibility(View.GONE);
                    ivRank3CoinsHas.setImageResource(R.drawable.paiming_jinbi_wu);
                    ll_rank_coin3.setOnClickListener(v->{
                        new HabitCoinSendDialog(mActivity,bean).show();
                    });
                } else {
                    ivRank3CoinsText.setText(bean.GIVE);
                    ivRank3CoinsText.setVisibility(View.VISIBLE);
                    ivRank3CoinsHas.setImageResource(R.drawable.paiming_jinbi_you);
                    ll_rank_coin3.setOnClickListener(v->{
                        new HabitCoinSendSuccessDialog(mActivity,bean.USER_NICKNAME,bean.GIVE).show();
                    });
                }
                GlideUtils.loadimg(mActivity, bean.USER_HEADPHOTO, iv_rank3_name, R.drawable.ic_teacher_default);
                iv_rank3_name.setOnClickListener(v->{
                    startActivity(new Intent(mActivity,TeacherDetailActivity.class)
                            .putExtra("DATA",bean));
                });
                llRank3.setOnClickListener(v->{
                    startActivity(new Intent(mActivity,TeacherDetailActivity.class)
                            .putExtra("DATA",bean));
                });
            }
        }
    }

    /**
     * Builds a new dialog on every call, and that dialog reads taninfo while setting up its view.
     * Callers therefore check taninfo first or call this right after it is set.
     */
    private void showNoticeDialog(){
        new HabitCoinNoticeDialog(mActivity).show();
    }

    /**
     * Adapter callback that opens the same send dialog a header slot opens, for the row's teacher.
     */
    @Override
    public void onClickWu(TeacherRankResultBean.LISTBean bean) {
        new HabitCoinSendDialog(mActivity,bean).show();
    }

    /**
     * Adapter callback that opens the success dialog with the row's GIVE value, as a header slot
     * with a GIVE value does.
     */
    @Override
    public void onClickYou(TeacherRankResultBean.LISTBean bean) {
        new HabitCoinSendSuccessDialog(mActivity,bean.USER_NICKNAME,bean.GIVE).show();
    }

    /**
     * Inner (non-static) dialog, so initView can read the activity's taninfo. It shows TIME,
     * TOTAL, RATE, NUM and SURPLUS from that object, and tapping the root view closes it.
     */
    public class HabitCoinNoticeDialog extends BaseDialog {

        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_all_coins)
        TextView tvAllCoins;
        @BindView(R.id.tv_percent)
        TextView tvPercent;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.tv_last)
        TextView tvLast;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;

        public HabitCoinNoticeDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void initView(View view) {
            // Binding through the generated ViewBinding class must come first, because the setText
            // calls below use the bound fields.
            ButterKnife.bind(this,view);
            tvMonth.setText(taninfo.TIME);
            tvAllCoins.setText(taninfo.TOTAL);
            tvPercent.setText(taninfo.RATE);
            tvAll.setText(taninfo.NUM+"币");
            tvLast.setText(String.format("当前可奖励老师习惯币剩余%s币", taninfo.SURPLUS));
            ll_root.setOnClickListener(v->{
                cancel();
            });
        }

        @Override
        protected int setContentView() {
            return R.layout.dialog_habit_coin_notice;
        }
    }

    /**
     * Confirmation dialog that shows a teacher's name and a coin amount. It opens both for an
     * existing reward, with the amount taken from GIVE, and right after a new one, with the amount
     * the user typed.
     */
    public class HabitCoinSendSuccessDialog extends BaseDialog{

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;

        /**
         * The time shown is the device's current time in its default locale, taken when the view
         * is set up.
         */
        private DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        private String USER_NICKNAME;
        private String count;

        public HabitCoinSendSuccessDialog(@NonNull Context context,String USER_NICKNAME,String count) {
            super(context);
            setDialogWidth(0.8f);
            this.USER_NICKNAME = USER_NICKNAME;
            this.count = count;
        }

        @Override
        protected void initView(View view) {
            ButterKnife.bind(this, view);
            tvName.setText(USER_NICKNAME);
            tvNum.setText(count+"币");
            tvTime.setText(formatter.format(new Date()));
            ll_root.setOnClickListener(v->{
                cancel();
            });
        }

        @Override
        protected int setContentView() {
            return R.layout.dialog_habit_coin_send_success;
        }
    }

    /**
     * Lets the user type a coin amount for one teacher and submit it. Its labels come from
     * taninfo, so it must only open after a load. It finds its views with findViewById instead of
     * ButterKnife.
     */
    public class HabitCoinSendDialog extends BaseDialog {
        TeacherRankResultBean.LISTBean listBean;
        public HabitCoinSendDialog(@NonNull Context context, TeacherRankResultBean.LISTBean listBean) {
            super(context);
            this.listBean = listBean;
        }

        @Override
        protected void initView(View view) {
            TextView tvAll = view.findViewById(R.id.tv_all);
            TextView tvLast = view.findViewById(R.id.tv_last);
            TextView tvName = view.findViewById(R.id.tv_name);
            final EditText etInput = view.findViewById(R.id.et_input);
            View viewCancle = view.findViewById(R.id.tv_cancle);
            View viewConfirm = view.findViewById(R.id.tv_confirm);

            tvAll.setText(taninfo.NUM+"币");
            tvLast.setText(taninfo.SURPLUS+"币");
            tvName.setText(listBean.USER_NICKNAME);
            viewCancle.setOnClickListener(v->{
                cancel();
            });
            viewConfirm.setOnClickListener(v->{
                // Only input that is empty after trimming is stopped here; otherwise the trimmed
                // text goes into NUM exactly as typed.
                final String count = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    showToast("请输入赠送习惯币数量");
                    return;
                }

                startProgressDialog();
                HashMap<String, Object> map = RetrofitManager.getHashMap();
                // The request carries the current user, the typed amount and the UID from the bean
                // the dialog was opened with.
                map.put("USER_ID", AppConstant.USER_ID);
                map.put("NUM", count);
                map.put("TEACHER_ID", listBean.UID);
                RetrofitManager.getInstanceManagerApi().rewardHabitCoin(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<Object>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> result) {
                        // On success the input dialog closes, loadData reloads the ranking so GIVE
                        // and taninfo are refreshed, and a success dialog shows the amount just
                        // sent. isFirstLoad is already false at this point, so the reload does not
                        // reopen the notice dialog.
                        cancel();
                        loadData();
                        new HabitCoinSendSuccessDialog(mContext,listBean.USER_NICKNAME,count).show();
                    }
                });
            });
        }

        @Override
        protected int setContentView() {
            return R.layout.dialog_habit_coin_send;
        }
    }

}
