// Stand-in for com.classic.common:MultipleStatusView (loading / empty / error / content views).
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {
    private TextView statusView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        showStatus("加载中…", null);
    }

    public void showEmpty() {
        showStatus("暂无数据", onRetryClickListener);
    }

    public void showError() {
        showStatus("加载失败，点击重试", onRetryClickListener);
    }

    public void showContent() {
        showOnly(null);
    }

    /**
     * One TextView with fixed text stands for the loading, empty and error views, where the
     * library inflates a layout for each, which apps can replace through attributes.
     */
    private void showStatus(String text, OnClickListener listener) {
        if (statusView == null) {
            statusView = new TextView(getContext());
            statusView.setGravity(Gravity.CENTER);
            addView(statusView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        statusView.setText(text);
        statusView.setOnClickListener(listener);
        showOnly(statusView);
    }

    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = shown == null ? child != statusView : child == shown;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
