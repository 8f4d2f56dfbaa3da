/*
 * Shows the private-message thread with one parent, given by the ContactsBean passed as the "DATA"
 * extra, and lets the user send messages or clear the thread. Messages load in pages of rows
 * items. Page 1 replaces the list and scrolls to the last item. Each pull-to-refresh requests the
 * next page and inserts it above the existing items. A global layout listener detects the soft
 * keyboard opening or closing and scrolls to the bottom, while isUsable briefly mutes it after
 * scrolls made in code. Sending resets to page 1 and reloads, and clearing calls deleteMails and
 * closes the screen on success.
 */
package com.pritedor.teacher.ui.chat;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ContactsDetailAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ContactsBean;
import com.pritedor.teacher.bean.ContactsDetailBean;
import com.pritedor.teacher.dialog.AppDialog;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 家长私信详情
 *
 */
public class ContactsDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private List<ContactsDetailBean> contactsDetailBeans = new ArrayList<>();
    /**
     * Highest page requested so far. It starts at 1, is raised by pull-to-refresh, lowered again
     * on failure and reset to 1 after a send.
     */
    private int page = 1;
    /**
     * Page size sent as ROWS. A response shorter than this means no further pages remain.
     */
    private int rows = 10;

    private ContactsBean userlistBean;
    private String userid;
    /**
     * Last keyboard state seen by the layout listener, so it reacts only to changes and not to
     * every layout pass.
     */
    private boolean isKeyboardShow;
    /**
     * Non-null once registered, which lets onResume add the listener only once across repeated
     * resumes.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_contacts_detail);
    }

    @Override
    protected void initView() {
        userlistBean = (ContactsBean) getIntent().getSerializableExtra("DATA");
        // Every request below reads PID and CID from this bean, so without it the screen closes at
        // once.
        if (userlistBean == null) {
            finish();
            return;
        }

        setTitle(userlistBean.getUSER_NICKNAME());
        setBackClick();
        tv_right.setText("清空");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog dialog = new AppDialog(mActivity);
                dialog.setContent("是否清空私信记录？");
                dialog.setLeftText("否");
                dialog.setRightText("是");
                dialog.setOnClickListener(new AppDialog.OnClickListener() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                        clearData();
                    }
                });
                dialog.show();
            }
        });

        adapter = new ContactsDetailAdapter(contactsDetailBeans, userlistBean, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.appColor);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is raised before the request. onFail lowers it again if the request
                // fails.
                page++;
                loadData();
            }
        });
    }


    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("TID", AppConstant.USER_ID);
        map.put("PID", userlistBean.getPID());
        map.put("CID", userlistBean.getCID());
        map.put("SIGN", "1");
        map.put("ROWS", String.valueOf(rows));
        map.put("PAGE", String.valueOf(page));
        RetrofitManager.getInstanceApi().mailDesc(RSAHandler.handleRSA(map))
                .enqueue(new MyCallback<BaseEntity<List<ContactsDetailBean>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ContactsDetailBean>> data) {
                        swipeRefreshLayout.setRefreshing(false);
                        List<ContactsDetailBean> detailBeans = data.getData();
                        if (detailBeans != null && !detailBeans.isEmpty()) {
                            // Page 1 replaces everything and scrolls to the last item. Later pages
                            // are inserted at index 0, and only that inserted range is announced
                            // to the adapter.
                            if (page == 1) {
                                contactsDetailBeans.clear();
                                contactsDetailBeans.addAll(detailBeans);
                                adapter.notifyDataSetChanged();
                                moveToBottom(); //私信处理
                                DisPlayUtils.setViewVisible(tv_right);
                            } else {
                                contactsDetailBeans.addAll(0, detailBeans);
                                adapter.notifyItemRangeInserted(0, detailBeans.size());
                            }

                            // With rows at 10, a page of 7 items is treated as the last, so
                            // pull-to-refresh is turned off. A full page of 10 leaves it on; if
                            // the next pull then returns nothing, the else branch turns it off.
                            if (detailBeans.size() < rows) {
                                swipeRefreshLayout.setEnabled(false);
                            }
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                            // An empty first page means there is no thread, so the clear action is
                            // hidden.
                            if (page == 1) {
                                DisPlayUtils.setViewGone(tv_right);
                            }
                        }


                    }

                    @Override
                    public void onFail(String reason) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Undoes the increment from onRefresh so the next pull asks for the same
                        // page again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        showToast(reason);
                    }
                });
    }

    /**
     * 滑动到底部
     */
    private void moveToBottom() {
        if (contactsDetailBeans == null || contactsDetailBeans.isEmpty()) {
            return;
        }
        // Scrolling triggers a layout pass. While isUsable is false for 150 ms, the layout
        // listener ignores that pass instead of treating it as a keyboard change.
        isUsable = false;
        recyclerView.scrollToPosition(contactsDetailBeans.size() - 1);
        //此处延迟150ms，防止监听到键盘弹出
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isUsable = true;
            }
        }, 150);

    }

    private ContactsDetailAdapter adapter;

    @OnClick({R.id.btn_send})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_send:
                sendMail();
                break;
        }
    }

    /**
     * 点击发送按钮，发送私信
     */
    private void sendMail() {

        final String content = etInput.getText().toString().trim();
        // Input that is only whitespace trims to empty, and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("TID", AppConstant.USER_ID);
        map.put("PID", userlistBean.getPID());
        map.put("CID", userlistBean.getCID());
        map.put("TYPE", "1");
        map.put("CONTENT", content);
        RetrofitManager.getInstanceApi().sendMails(RSAHandler.handleRSA(map))
                .enqueue(new MyCallback<BaseEntity<Object>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> data) {
                        sendSuccess(content);
                    }

                    @Override
                    public void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * 发送成功后操作
     */
    private void sendSuccess(String content) {
        // After a send, the thread is reloaded from page 1, so the new message comes back with the
        // server's list. Refresh is turned on again because an earlier short page may have turned
        // it off.
        etInput.setText("");
        page = 1;
        loadData();
        swipeRefreshLayout.setEnabled(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (globalLayoutListener != null) {
            return;
        }
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Skips layout passes caused by moveToBottom while isUsable is false.
                if (!isUsable) return;
                //延迟100ms后判断键盘状态
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 100 ms delay lets the resize settle before the root's bottom is
                        // measured. Opening or closing the keyboard scrolls to the last message
                        // once per change.
                        if (isKeyboardShown(rootView)) {
                            if (isKeyboardShow) {
                                return;
                            }
                            isKeyboardShow = true;
                            LogUtils.e("onKeyBoardShow1");
                            moveToBottom();
                        } else {
                            if (!isKeyboardShow) {
                                return;
                            }
                            isKeyboardShow = false;
                            LogUtils.e("onKeyBoardHide1");
                            moveToBottom();
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * 判断键盘是否弹出
     */
    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 50;

        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        // convert the dp threshold to pixels, using the density metric
        int heightDiff = metrics.heightPixels - rootView.getBottom();

        // heightDiff is how far the content root's bottom sits above the screen height, converted
        // to dp. At density 3 and heightPixels 2340, a bottom of 1500 gives 840 px = 280 dp, read
        // as shown; a bottom of 2250 gives 90 px = 30 dp, read as hidden.
        float dp = heightDiff / metrics.density;
        return dp > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD;
    }

    /**
     * Turned off for 150 ms by each moveToBottom call that has items to scroll to.
     */
    private boolean isUsable = true;

    /**
     * 清空私信记录
     */
    private void clearData() {
        startProgressDialog();
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("TID", AppConstant.USER_ID);
        map.put("PID", userlistBean.getPID());
        map.put("CID", userlistBean.getCID());
        map.put("SIGN", "1");
        RetrofitManager.getInstanceApi().deleteMails(RSAHandler.handleRSA(map))
                .enqueue(new MyCallback<BaseEntity<Object>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> data) {
                        stopProgressDialog();
                        // On success the screen closes instead of reloading the cleared thread. On
                        // failure it stays open and shows a toast.
                        finish();
                    }

                    @Override
                    public void onFail(String reason) {
                        stopProgressDialog();
                        showToast(reason);
                    }
                });
    }
}
