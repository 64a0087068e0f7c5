/*
 * Hosts MyOrderFragment full screen: onCreate sets no layout of its own and adds the fragment
 * straight into the window's content container, committing the transaction asynchronously.
 */
package com.ixvomex.lzshuser.main.order.activity;

import android.os.Bundle;

import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.order.MyOrderFragment;

/**
 * The orders tab: hosts MyOrderFragment (全部 / 进行中).
 */
public class OrderAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyOrderFragment()).commit();
    }
}
