/*
 * Shows one day's teacher summary: a header of counts and habit-coin totals above a list of
 * habits. refresh(Index) is the entry point. It reads a cached JSON copy from SpUtils under
 * "MainVPFragemtn" plus the day's date and draws it through setData. If there is no usable copy,
 * getData fetches the summary, draws it, caches it under the same key and, for the default day,
 * opens a rate dialog. The fields info and indexs hold the current summary and day, and setData
 * needs the header views and adapter, so initFindViewById must run before refresh.
 */
package com.pritedor.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MainAdapter2;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.TeacherIndex;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.SpUtils;
import com.pritedor.teacher.util.StrUtil;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class MainVPFragment extends BaseFragment {

    @BindView(R.id.line_root)
    LinearLayout line_root;

    private MainAdapter2 adapter;

    /**
     * Header text views come from main_header and are looked up by hand in initFindViewById, not
     * bound by ButterKnife.
     */
    TextView num1,num2,num3,num4;
    TextView jifen,jifen1,jifen2,code1,code2,title1,title2;

    @BindView(R.id.xiguanlist)
    ListView xiguanlist;

    /**
     * Backing list handed to MainAdapter2. setData clears and refills this same instance, so the
     * adapter never needs a new list.
     */
    private List<TeacherIndex.Habit> strs = new ArrayList<>();
    /**
     * Summary being shown, either parsed from the cache or taken from the last successful request.
     */
    private TeacherIndex info;
    /**
     * Day being shown; its DATE keys both the cache entry and the CHOICEDATE request field.
     */
    private TeacherIndex.Index indexs;

    @Override
    public View initView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fragment_main_vp, null, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initFindViewById(View view) {
        // The header is inflated without a parent and added to the ListView, so it scrolls with
        // the habit rows.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.main_header, null);
        num1 = headerView.findViewById(R.id.num1);
        num2 = headerView.findViewById(R.id.num2);
        num3 = headerView.findViewById(R.id.num3);
        num4 = headerView.findViewById(R.id.num4);
        title1 = headerView.findViewById(R.id.title1);
        title2 = headerView.findViewById(R.id.title2);
        jifen = headerView.findViewById(R.id.jifen);
        jifen1 = headerView.findViewById(R.id.jifen1);
        jifen2 = headerView.findViewById(R.id.jifen2);
        code1 = headerView.findViewById(R.id.code1);
        code2 = headerView.findViewById(R.id.code2);
        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        xiguanlist.addHeaderView(headerView);
        adapter = new MainAdapter2(getActivity(), strs);
        xiguanlist.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    public void refresh(TeacherIndex.Index info) {
        this.indexs = info;
        // A missing entry gives "", and Gson returns null for empty input, so this.info becomes
        // null and control goes to getData.
        String string = SpUtils.getInstance(getActivity()).getString("MainVPFragemtn"+indexs.getDATE(), "");
        try {
            this.info = new Gson().fromJson(string, TeacherIndex.class);
        }catch (Exception e) {
            e.printStackTrace();
        }
        if(this.info!=null) {
            setData();
        }else {
            getData();
        }
    }

    private void getData() {
        // Without a day set by refresh there is nothing to request.
        if(indexs==null)return;
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> map = new HashMap<>();
        // Each value is prefixed with "" so it goes out as a string; the whole map is passed
        // through RSAHandler.handleRSA before sending.
        map.put("CLASS_ID",""+ AppConstant.userinfo.getCLASS_ID());
        map.put("USER_ID",""+AppConstant.USER_ID);
        map.put("CHOICEDATE",""+indexs.getDATE());
        api.teacherIndex(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<TeacherIndex>>() {
            @Override
            public void onSuc(Response<BaseEntity<TeacherIndex>> response) {
                // The body is used without a null check on success.
                info = response.body().getData();
                // Clears line_root, where the failure handlers put their blank view, before
                // drawing the new data.
                line_root.removeAllViews();
                setData();
                // The dialog opens only after a network fetch of the default day. A later refresh
                // of that day reads the cache, so the dialog does not open again.
                if("1".equals(indexs.getDEFAULT())) {
                    showNotice();
                }
                // The cache is written after drawing, so the next refresh for this date skips the
                // request.
                SpUtils.getInstance(getActivity()).save("MainVPFragemtn"+indexs.getDATE(),new Gson().toJson(info));
            }

            @Override
            public void onFail(Response<BaseEntity<TeacherIndex>> response) {
                super.onFail(response);
                line_root.removeAllViews();
                // The blank image fills line_root. Tapping it calls refresh with the same day,
                // which checks the cache again before requesting.
                View view = ViewUtil.getBlankView(getActivity(), R.mipmap.blank_tj);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refresh(indexs);
                    }
                });
                line_root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            }

            // Covers failures that arrive with only a message, and shows the same blank retry
            // view.
            @Override
            public void onFail(String errorMsg) {
                line_root.removeAllViews();
                View view = ViewUtil.getBlankView(getActivity(), R.mipmap.blank_tj);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refresh(indexs);
                    }
                });
                line_root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            }
        });
    }

    private void setData() {
        strs.clear();
        // Notifying right after the clear keeps the adapter in step with the emptied list before
        // the header is redrawn.
        adapter.notifyDataSetChanged();
        num1.setText(info.getEVALUATION_NUM()+"条");
        num2.setText(info.getDEVELOP_NUM()+"条");
        num3.setText(info.getPHOTOS_NUM()+"张");
        num4.setText(info.getACTION_NUM()+"次");
        title1.setText("教师软件操作使用");
        title2.setText("孩子们家庭习惯完成"+info.getCOMPLETION_RATE());
        code1.setText("教师软件操作使用");
        code2.setText("孩子们家庭习惯完成"+info.getCOMPLETION_RATE());
        jifen1.setText("+"+info.getUSE_INTEGRAL()+"习惯币");
        jifen2.setText("+"+info.getINTEGRAL_NUM()+"习惯币");
        // The total adds both coin counts after StrUtil.nullToInt. For example, 12 family coins
        // and 3 teacher coins show 15.
        int count = StrUtil.nullToInt(info.getINTEGRAL_NUM())+StrUtil.nullToInt(info.getUSE_INTEGRAL());
        jifen.setText(""+count);
        // The student count goes to the adapter before the rows are refilled.
        adapter.setZongshu(StrUtil.nullToInt(info.getSTUDENT_NUM()));
        // A null HABITLIST leaves the list empty, showing just the header.
        if(info.getHABITLIST()!=null) {
            strs.addAll(info.getHABITLIST());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the rate dialog's arguments from the current info and day, with the same coin total
     * as the header, and shows it on getFragmentManager().
     */
    private void showNotice() {
        MainVPRateDialogFragment fragmentNotice = new MainVPRateDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("rate",info.getCOMPLETION_RATE());
        arguments.putString("jifen",""+(StrUtil.nullToInt(info.getINTEGRAL_NUM())+StrUtil.nullToInt(info.getUSE_INTEGRAL())));
        arguments.putString("jifen1",""+info.getUSE_INTEGRAL());
        arguments.putString("jifen2",""+info.getINTEGRAL_NUM());
        arguments.putString("time",""+indexs.getDATE());
        fragmentNotice.setArguments(arguments);
        fragmentNotice.show(getFragmentManager(),"MainVPRateDialogFragment");
    }
}
