/*
 * Shows a web page in a screen whose title text and page address arrive as intent extras; the back
 * icon closes the screen.
 */
package com.ixvomex.lzshuser.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;

/**
 * 通用网页显示类
 */
public class CommonWeb extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_web);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set, and must precede the setText call below.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra(Constants.KEY_TITLE);
        String url = intent.getStringExtra(Constants.KEY_URL);
        tvTitle.setText(title);
        loadLocalFile(url);
    }

    private void loadLocalFile(String filePath) {
        webView.loadUrl(filePath);
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Only the back icon has a case. A click on the title still reaches this method through
        // its listener, but it matches nothing and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
