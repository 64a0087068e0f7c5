/*
 * Shows the app version, then after one second opens either the main screen or the guide screen,
 * chosen from a stored setting, and closes itself.
 */
package com.ixvomex.lzshuser.main.system;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.MainActivity;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;

public class SplashAct extends BaseActivity {


    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        ButterKnife.bind(this);

        try {
            // If the package is not found, only the stack trace is logged, and the version text
            // stays as the layout set it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("ver:" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SplashAct act = this;

        new Handler().postDelayed(() -> {
            // The stored guide flag defaults to 0 when unset, so only a stored 1 skips the guide;
            // any other value, such as 0 on first launch, opens GuideAct.
            int guide = (int) SharePreferenceUtil.get(0, Constants.KEY_GUIDE, Constants.SP_SETTING);

            if ( guide == 1){ //进入主页
                startActivity(new Intent(act, MainActivity.class));
            }else { //引导页
                startActivity(new Intent(act,GuideAct.class));
            }

            // Finishing after starting the next screen keeps the splash out of the back stack.
            finish();

        },1000);
    }
}
