/*
 * Shows the act_test layout, binds its btn image view and shows a short toast as soon as it is
 * created. Clicks on btn are routed to onViewClicked.
 */
package com.ixvomex.lzshuser.main.base;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;

public class TestAct extends BaseActivity {
    @BindView(R.id.btn)
    ImageView btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test);
        ButterKnife.bind(this);
        Toast.makeText(this, "dawdawd", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
    }
}
