/*
 * Shows one product, fetched by the product id passed in the intent extra "shpo_productid", and
 * keeps a quantity counter for ordering it. loadData creates req and sends goodsDesc. On success,
 * setData fills in the name, points, banner, a price split into whole and fractional parts, the
 * sales volume, and the HTML detail shown in a WebView. Pull-to-refresh reruns loadData through
 * the handler after one second. The click handler covers back, the quantity minus and plus
 * buttons, and submit; submit needs a logged-in USER_ID and loaded details before it opens
 * OrderSubmitActivity.
 */
package com.pritedor.teacher.ui.faxian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allure.lbanners.LMBanners;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ShopBannerAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ShopDescBean;
import com.pritedor.teacher.fragment.LoginTipsDialogFragment;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.base.LoginActivity;
import com.pritedor.teacher.util.StrUtil;
import com.pritedor.teacher.widget.XScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class ShopDetailActivity  extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.scroll)
    XScrollView scroll;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.small)
    View small;
    @BindView(R.id.big)
    View big;
    /**
     * Found in initView with findViewById rather than by binding. They stay null until initView
     * runs, and setData writes to all of them.
     */
    TextView money1,money2,money3,app_name,jifen;
    LMBanners head;
    View line;
    private Api req;
    private ShopDescBean shopDescBean;
    private ArrayList<String> alldata=new ArrayList<>();
    private ShopBannerAdapter adapter;
    /**
     * Quantity shown in value. It starts at 1, and the small button cannot take it below 1.
     */
    public int orderNum=1;

    /**
     * what 1 reruns loadData; pull-to-refresh posts it after a one-second delay.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                loadData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_shopdetail);
    }

    @Override
    protected void loadData() {
        req = RetrofitManager.getInstance().createReq(Api.class);

        HashMap<String,Object> map=new HashMap<>();
        // An absent extra is concatenated into the text "null", so the request is still sent.
        map.put("PRODUCT_ID",getIntent().getStringExtra("shpo_productid")+"");
        req.goodsDesc(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<ShopDescBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<ShopDescBean>> response) {
                // Kept for ordersubmit, which does nothing while this is still null.
                shopDescBean = response.body().getData();
                setData(shopDescBean);

                scroll.stopLoadMore(false);
                scroll.stopRefresh();
                scroll.smoothScrollTo(0,0);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);

                scroll.stopLoadMore(false);
                scroll.stopRefresh();
            }
        });
    }
    /**
     * Fills the header from one product. The price is formatted to two decimals and split at the
     * dot; for example, 12.5 becomes "12.50", giving money1 "12." and money2 "50".
     */
    private void setData(ShopDescBean data) {
        app_name.setText(data.getPRODUCT_NAME()+"");
        jifen.setText("可用"+ StrUtil.nullToInt(data.getPRODUCT_MAX_INTEGRAL())+"习惯币");
        adapter =new ShopBannerAdapter(this);
        head.setAdapter(adapter,data.getPRODUCT_PIC());
        head.setVisibility(View.VISIBLE);
        String result = String.format("%.2f", StrUtil.nullToDouble(data.getPRODUCT_MONEY()));
        // Parsing back and casting to int truncates, so 12.99 shows 12 in money1, while money2
        // takes the digits after the dot.
        double v = StrUtil.nullToDouble(result);
        money1.setText(((int) v)+".");
        int i = result.indexOf(".");
        if(i!=-1){
            money2.setText(result.substring(i+1));
        }else{
            money2.setText("00");
        }
        money3.setText("月销 "+data.getPRODUCT_SALES_VOLUMN()+" 笔");
        value.setText(""+orderNum);
        webView.setFocusable(false);
        // The product's HTML loads with no base URL, so relative links in it have no page to
        // resolve against.
        webView.loadDataWithBaseURL(null, data.getPRODUCT_DETAIL(), "text/html", "UTF-8", null);
    }
    @Override
    protected void initView() {
        tvTitle.setText("商品详情");
        ivRight.setImageResource(R.drawable.shoppingcart);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(AppConstant.USER_ID)){
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }else{
                    startActivity(new Intent(getApplicationContext(),OrderListActivity.class));
                }
            }
        });
        head = findViewById(R.id.app_icon);
        app_name = findViewById(R.id.app_name);
        jifen = findViewById(R.id.jifen);
        money1 = findViewById(R.id.money1);
        money2 = findViewById(R.id.money2);
        money3 = findViewById(R.id.money3);
        scroll.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Only pull-to-refresh is used here: onLoadMore is empty and load-more is disabled.
        scroll.setPullLoadEnable(false);

    }

    @OnClick({R.id.iv_back, R.id.small, R.id.big, R.id.ordersubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.small:
                // small is still clickable at the starting value 1, so this guard shows a toast
                // instead of letting the count reach 0.
                if(orderNum==1){
                    showToast("至少需要购买一件哦");
                    return;
                }
                orderNum--;
                value.setText(""+orderNum);
                // Going from 2 to 1 disables small; big re-enables it once the count is above 1.
                if(orderNum==1){
                    small.setClickable(false);
                }
                break;
            case R.id.big:
                orderNum++;
                value.setText(""+orderNum);
                if(orderNum>1){
                    small.setClickable(true);
                }
                break;
            case R.id.ordersubmit:
                // Submitting without a user id shows the login tip dialog. Submitting before the
                // details have loaded returns silently.
                if(TextUtils.isEmpty(AppConstant.USER_ID)){
                    new LoginTipsDialogFragment().show(getSupportFragmentManager(), "loginTips");
                    return;
                }
                if(shopDescBean==null){
                    return;
                }
                Bundle bundle=new Bundle();
                // The product and the quantity are passed to OrderSubmitActivity under the keys
                // shopDescBean and num.
                bundle.putSerializable("shopDescBean",shopDescBean);
                bundle.putInt("num",orderNum);
                startActivity(new Intent(ShopDetailActivity.this,OrderSubmitActivity.class).putExtras(bundle));
                break;
            default:
                break;
        }
    }
}
