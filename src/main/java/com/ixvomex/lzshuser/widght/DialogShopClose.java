/*
 * A dialog with a fixed layout whose confirm button only dismisses it; the caller picks the theme
 * and decides when to show it.
 */
package com.ixvomex.lzshuser.widght;

import android.app.Dialog;
import android.content.Context;

import com.ixvomex.lzshuser.R;

/**
 * 店铺休息提示
 */
public class DialogShopClose extends Dialog {

    public DialogShopClose(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_shop_close);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
    }
}
