/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and lets the user pick,
 * change or delete one. onCreate first makes sure the static AddressListAdapter.province is
 * loaded, reading the bundled city JSON on a worker thread the first time. It then calls getData,
 * which fetches the list for AppConstant.USER_ID and puts either the list, an empty view or a
 * retry view on screen through line_root. Picking an item returns it to the caller as a result.
 * The change and delete actions post to the server and reload when the reply succeeds.
 */
package com.pritedor.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.AddressListAdapter;
import com.pritedor.teacher.bean.AddressInfoBean;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ProviceData;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ViewUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * 描述：地址列表界面
 */
public class AddressListActivity extends BaseActivity implements AddressListAdapter.IonSlidingViewClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.xrv_addressList)
    XRecyclerView xrv_addressList;
    @BindView(R.id.line_root)
    LinearLayout line_root;

    private AddressListAdapter addressListAdapter;

    private int page = 1;
    private int pageSize = 10;
    private boolean isLoadMore = false;
    /**
     * This list is handed to addressListAdapter by reference, so its contents are replaced in
     * place and followed by notifyDataSetChanged rather than the field being reassigned. Positions
     * from the adapter callbacks index into it.
     */
    private List<AddressInfoBean> all = new ArrayList<>();
    private String TAG = "MainActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCityInfo();
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_addresslist);


    }

    @Override
    protected void initView() {
        tvTitle.setText("收货地址");
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        // Only pull-to-refresh is enabled; getData sends no page, so one request returns the whole
        // list, and onLoadMore is left empty.
        xrv_addressList.setLoadingMoreEnabled(false);
        xrv_addressList.setPullRefreshEnabled(true);
        xrv_addressList.setLayoutManager(new LinearLayoutManager(this));
        addressListAdapter = new AddressListAdapter(this, all);
        xrv_addressList.setAdapter(addressListAdapter);
        xrv_addressList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from adding or editing an address (the first load is getCityInfo's).
        if (!isFirstLoadData) {
            getData();
        }
    }

    public void getCityInfo() {
        // The dialog opened here is closed by getData's success and failure callbacks, after the
        // possible file read.
        LoadingDialog.showDialogForLoading(AddressListActivity.this);
        // province is static, so only the first instance parses the file; later visits go straight
        // to getData.
        if (AddressListAdapter.province == null) {
            // 首次进入时在子线程读取本地城市数据
            new Thread(new Runnable() {
                @Override
                public void run() {
                    StringBuilder builder = new StringBuilder();
                    try {

                        InputStream inputStream = mActivity.getResources().openRawResource(R.raw.city);
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            // Lines are joined without separators, which does not affect the JSON
                            // parse.
                            builder.append(line);
                        }
                        inputStreamReader.close();
                        bufferedReader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The assignment happens on the worker thread. getData is then posted to
                    // handler, which belongs to the main thread because the field is initialised
                    // while the activity is being constructed.
                    AddressListAdapter.province = new Gson().fromJson(builder.toString(), ProviceData.class);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    });

                }
            }).start();

        } else {
            getData();
        }
    }

    private void getData() {
        // isFirstLoadData comes from BaseActivity. Clearing it on the first call is what lets
        // onResume reload later, and it means the loading placeholder is added only this once.
        if (isFirstLoadData) {
            isFirstLoadData = false;
            line_root.addView(LayoutInflater.from(this).inflate(R.layout.zhuye_loading, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);
        // Parameters go through handleRSA, so with encryption on, the server receives only the
        // encrypted field.
        api.addressList(RSAHandler.handleRSA(params)).enqueue(new BaseCallback<BaseEntity<List<AddressInfoBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<AddressInfoBean>>> response) {
                // Both callbacks start by clearing line_root, which removes the loading
                // placeholder or an earlier empty or retry view.
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                List<AddressInfoBean> listData = response.body().getData();
                // An empty or missing list shows the no-address picture inside line_root.
                // line_root itself is clickable, and onClick opens the add screen from it.
                if (listData == null || listData.size() == 0) {
                    line_root.setVisibility(View.VISIBLE);
                    line_root.addView(ViewUtil.getBlankView(AddressListActivity.this, R.drawable.no_adress));
                } else {
                    line_root.setVisibility(View.GONE);
                    all.clear();
                    all.addAll(listData);
                    addressListAdapter.notifyDataSetChanged();
                }
                // Ending both the refresh and load-more states stops the pull indicator however
                // the request was started; the failure path does the same.
                xrv_addressList.refreshComplete();
                xrv_addressList.loadMoreComplete();
            }

            @Override
            public void onFail(String str) {
                line_root.setVisibility(View.VISIBLE);
                showToast(str);
                line_root.removeAllViews();
                // The retry view gets its own click listener, so taps on it call loadData instead
                // of reaching the line_root case in onClick.
                View inflate = LayoutInflater.from(AddressListActivity.this).inflate(R.layout.zhuye_nodata, null);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                line_root.addView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                LoadingDialog.cancelDialogForLoading();
                xrv_addressList.refreshComplete();
                xrv_addressList.loadMoreComplete();
            }
        });
    }

    private Handler handler = new Handler();

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.line_root})
    public void onClick(View view) {
        // Both the add text and line_root open JiangPinAddressActivity; when the user comes back,
        // onResume calls getData again because the first load has already cleared isFirstLoadData.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(getApplicationContext(), JiangPinAddressActivity.class));

                break;
            case R.id.line_root:
                startActivity(new Intent(getApplicationContext(), JiangPinAddressActivity.class));

                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The chosen address goes back as the Serializable extra "Address" with RESULT_OK, for a
        // caller that started this screen for a result.
        Bundle bundle = new Bundle();
        bundle.putSerializable("Address", all.get(position));
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void onItemClickChange(View view, int position) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> params = new HashMap<>();
        // The address is identified by the USER_ADDRESS_ID of the entry in all at the tapped
        // position.
        params.put("USER_ADDRESS_ID", all.get(position).getUSER_ADDRESS_ID());
        params.put("USER_ID", AppConstant.USER_ID);
        api.addressChange(RSAHandler.handleRSA(params)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                // The list reloads only when the reply's code is "1", after a 300 ms wait; any
                // other code is ignored without a message.
                if ("1".equals(response.body().getCode())) {
                    // This Handler binds to the main looper because Retrofit delivers the callback
                    // there through the executor set in RetrofitManager.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();

                        }
                    }, 300);

                }
            }

            @Override
            public void onFail(String str) {
                showToast(str);

            }
        });

    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ADDRESS_ID", all.get(position).getUSER_ADDRESS_ID());
        params.put("USER_ADDRESS_ID", all.get(position).getUSER_ADDRESS_ID());
        params.put("USER_ID", AppConstant.USER_ID);
        api.addressDel(RSAHandler.handleRSA(params)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                // On a "1" reply the list is fetched again and any slid-open item menu is closed.
                if ("1".equals(response.body().getCode())) {
                    getData();
                    addressListAdapter.closeMenu();
                }

            }

            @Override
            public void onFail(String str) {
                showToast(str);

            }
        });
    }
}
