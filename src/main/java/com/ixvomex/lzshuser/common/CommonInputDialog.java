/*
 * Shows a titled dialog with one text field and two buttons labelled from the arguments. Either
 * button dismisses the dialog first, then reports to the listener if one was set, always with
 * index 0. Confirm passes the typed text; cancel passes null.
 */
package com.ixvomex.lzshuser.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.listener.OnDialogClickListener;

/**
 * 通用输入对话框，确定时把输入的文字回调给 listener
 */
public class CommonInputDialog extends Dialog {

    /**
     * Set after construction; clicks before setListener only dismiss the dialog.
     */
    private OnDialogClickListener listener;

    public CommonInputDialog(Context context, String title, String hint, String negativeText, String positiveText) {
        super(context, R.style.MyMiddleDialogStyle);
        setContentView(R.layout.dialog_common_input);
        EditText etInput = findViewById(R.id.et_input);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView btnConfirm = findViewById(R.id.btn_confirm);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        etInput.setHint(hint);
        tvCancel.setText(negativeText);
        btnConfirm.setText(positiveText);
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onNegativeClick(null, 0);
            }
        });
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // Reads the text at click time, so an empty field gives an empty string rather
                // than null.
                listener.onPositiveClick(etInput.getText().toString(), 0);
            }
        });
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
}
