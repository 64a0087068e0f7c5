/*
 * Shows the refund application screen by inflating its layout on creation; no other behaviour is
 * defined here.
 */
package com.ixvomex.lzshuser.main.order;

import android.os.Bundle;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.main.base.BaseActivity;

public class ApplyRefundAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_apply_refund);
    }
}
