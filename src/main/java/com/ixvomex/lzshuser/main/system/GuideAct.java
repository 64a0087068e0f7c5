package com.ixvomex.lzshuser.main.system;

import android.content.Intent;
import android.os.Bundle;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.MainActivity;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;

/**
 * First-run guide. 立即体验 stores the guide flag, so later starts skip this page.
 */
public class GuideAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Saved as an Integer because SplashAct casts it with (int).
            SharePreferenceUtil.save(1, Constants.KEY_GUIDE, Constants.SP_SETTING);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
