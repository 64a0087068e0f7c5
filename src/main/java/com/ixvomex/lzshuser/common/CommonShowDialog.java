/*
 * Shows a prompt dialog with a title and content, its views bound by ButterKnife from
 * dialog_common_show. A null or empty negativeText hides the two-button row and shows a single
 * positive button. Otherwise cancel and confirm get the two texts. Any of the three buttons
 * dismisses the dialog and, if a listener is set, passes it the constructor's tag with index 0.
 */
package com.ixvomex.lzshuser.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.listener.OnDialogClickListener;

/**
 * 通用提示对话框，negativeText 为空时只显示一个按钮
 */
public class CommonShowDialog extends Dialog {

    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_double_button)
    RelativeLayout llDoubleButton;
    @BindView(R.id.btn_positive)
    Button btnPositive;

    /**
     * Returned unchanged as the data argument of every listener call.
     */
    private String tag;
    private OnDialogClickListener listener;

    public CommonShowDialog(Context context, String content, String title, String negativeText, String positiveText, String tag) {
        super(context, R.style.MyMiddleDialogStyle);
        setContentView(R.layout.dialog_common_show);
        // Must follow setContentView, because the @BindView fields are looked up in the content
        // just set.
        ButterKnife.bind(this);
        this.tag = tag;
        tvTitle.setText(title);
        tvContent.setText(content);
        // TextUtils.isEmpty treats null and "" alike; e.g. passing null gives the one-button
        // layout labelled with positiveText.
        if (TextUtils.isEmpty(negativeText)) {
            llDoubleButton.setVisibility(View.GONE);
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(positiveText);
        } else {
            tvCancel.setText(negativeText);
            btnConfirm.setText(positiveText);
        }
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.btn_confirm, R.id.btn_positive})
    public void onViewClicked(View view) {
        dismiss();
        // Without a listener the click only dismisses.
        if (listener == null) {
            return;
        }
        if (view.getId() == R.id.tv_cancel) {
            listener.onNegativeClick(tag, 0);
        } else {
            // Reached from both btn_confirm and btn_positive, so both count as a positive click.
            listener.onPositiveClick(tag, 0);
        }
    }
}
