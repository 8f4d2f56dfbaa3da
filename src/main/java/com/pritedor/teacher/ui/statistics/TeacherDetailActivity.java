/*
 * Shows one teacher's statistics screen: the ranking entry passed in the intent supplies the
 * title, avatar and user id, then a request by that id fills a list of statistic rows. The entry
 * and the adapter are set in initView, and loadData reads both of them. The adapter receives the
 * whole response object and also the row indices 0 to 5, and it builds each row from those two
 * together.
 */
package com.pritedor.teacher.ui.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.statistics.entity.TeacherDescBean;
import com.pritedor.teacher.ui.statistics.entity.TeacherRankResultBean;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StatusBarUtils;
import com.pritedor.teacher.util.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    TeacherDetailAdapter adapter;

    @BindView(R.id.iv_head)
    CircleImageView iv_head;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_teacher_desc);
    }


    private TeacherRankResultBean.LISTBean listBean;

    @Override
    protected void initView() {
        setBackClick();
        // The caller must put a TeacherRankResultBean.LISTBean under the key "DATA"; if it is
        // missing, listBean is null and the next line fails.
        listBean = (TeacherRankResultBean.LISTBean) getIntent().getSerializableExtra("DATA");
        setTitle(listBean.USER_NICKNAME);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with null data, so the list stays empty until the response arrives.
        adapter = new TeacherDetailAdapter(null);
        recyclerView.setIAdapter(adapter);

        GlideUtils.loadingImgDefalteTypeError(mActivity, listBean.USER_HEADPHOTO, iv_head, R.drawable.ic_teacher_default);

    }

    @Override
    protected void loadData() {
        startProgressDialog();
        // The shared parameter map gets USER_ID from the passed entry and is run through
        // RSAHandler.handleRSA before it is sent.
        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
        hashMap.put("USER_ID", listBean.UID);

        RetrofitManager.getInstanceManagerApi().teacherDesc(RSAHandler.handleRSA(hashMap)).enqueue(new MyCallback<BaseEntity<TeacherDescBean>>() {
            @Override
            protected void onSuccess(BaseEntity<TeacherDescBean> entity) {
                List<Integer> list = new ArrayList<>();
                // The bean must be set before setNewData, because binding a row reads it; with
                // indices 0 to 5, each row maps to exactly one statistic branch in the adapter.
                adapter.setAllData(entity.getData());
                // one row per statistic shown by the adapter
                for (int i = 0; i < 6; i++)list.add(i);
                adapter.setNewData(list);
                // Marks the list as fully loaded, because all six rows come from this single
                // response.
                ViewUtil.setRecyclerViewLoadEnd(recyclerView);

            }
        });

    }


}
