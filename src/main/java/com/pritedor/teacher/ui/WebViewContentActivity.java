package com.pritedor.teacher.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;

/**
 * Shows a page of a message: the int extra "type" says what "data" holds (0 a web address, 1 an
 * HTML text), "title" is the bar's title.
 */
public class WebViewContentActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_web_view_content);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.wv_content);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void loadData() {
        String data = getIntent().getStringExtra("data");
        if (getIntent().getIntExtra("type", 0) == 0) {
            webView.loadUrl(data);
        } else {
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }
}
