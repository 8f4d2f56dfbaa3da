/*
 * Lists parent conversations for the current AppConstant.USER_ID, which is sent as TID, and
 * reloads them from mailList on every onResume so changes made elsewhere show up. An empty result
 * swaps the list for the boot_line placeholder. The adapter gets a click listener that posts an
 * EventClassMailBean on EventBus when no item has IS_READ equal to "1".
 */
package com.pritedor.teacher.ui.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ContactsAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ContactsBean;
import com.pritedor.teacher.bean.EventClassMailBean;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DisPlayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 家长私信列表
 *
 */
public class ContactsActivity extends BaseActivity{

    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.boot_line)
    LinearLayout boot_line;////无数据展示的Lay

    /**
     * The same list object is handed to the adapter in initView. requestData therefore clears and
     * refills it rather than assigning a new list.
     */
    private List<ContactsBean> userlistBeans = new ArrayList<>();
    private ContactsAdapter adapter;
    @Override
    protected void setContentview() {
       setContentView(R.layout.activity_talklist);
    }

    @Override
    protected void initView() {
        tvTitle.setText("家长私信");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactsAdapter(userlistBeans, mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!userlistBeans.isEmpty()) {
                    // The loop returns at the first item whose IS_READ is "1". The event is posted
                    // only when it reaches the last index without finding one, and an empty list
                    // posts nothing.
                    for (int i = 0; i < userlistBeans.size(); i++) {
                        if ("1".equals(userlistBeans.get(i).getIS_READ())) {
                            return;
                        } else {
                            if (i == userlistBeans.size() - 1) {//全部为已读
                                EventBus.getDefault().post(new EventClassMailBean());
                            }
                        }
                    }

                }
            }
        });
        recyclerView.setIAdapter(adapter);
    }

    /**
     * Only the first request shows the progress dialog. Later reloads from onResume refresh
     * without it.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void loadData() {

    }

    /**
     * 请求网络
     */
    private void requestData() {
        if (isFirst) {
            isFirst = false;
            startProgressDialog();
        }
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("TID", AppConstant.USER_ID);
        RetrofitManager.getInstanceApi().mailList(RSAHandler.handleRSA(map))
                .enqueue(new MyCallback<BaseEntity<List<ContactsBean>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ContactsBean>> data) {

                        stopProgressDialog();
                        List<ContactsBean> contactsBeans = data.getData();
                        userlistBeans.clear();
                        userlistBeans.addAll(contactsBeans);
                        // An empty result hides the list and shows boot_line, and a non-empty one
                        // does the reverse. Repeated reloads therefore always leave exactly one of
                        // the two visible.
                        if (userlistBeans.isEmpty()) {//空列表
                            DisPlayUtils.setViewGone(recyclerView);
                            DisPlayUtils.setViewVisible(boot_line);
                        } else {
                            DisPlayUtils.setViewGone(boot_line);
                            DisPlayUtils.setViewVisible(recyclerView);
                        }


                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String reason) {
                        // The dialog is stopped on failure too, so a failed first load does not
                        // leave it on screen.
                        stopProgressDialog();
                        showToast(reason);
                    }
                });

    }

    /**
     * iv_back closes the screen, and a tap on the empty-state boot_line calls loadData.
     */
    @OnClick({R.id.iv_back, R.id.boot_line})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.boot_line:
                loadData();
                break;

        }
    }
}
