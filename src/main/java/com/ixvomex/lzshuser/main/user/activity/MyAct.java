/*
 * Shows either the logged-in user's avatar, name, balance and points, or the login and register
 * entries, and opens the related screens. updateView picks which block to show from
 * UserUtil.isLogin. It runs on every onResume and on each UpdateUserInfoEvent. The EventBus
 * subscription lasts from onCreate to onDestroy, so events arriving while the screen is paused
 * still redraw it. onClick maps each clickable id to a screen, and a login check guards every
 * target except login and register.
 */
package com.ixvomex.lzshuser.main.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.event.UpdateUserInfoEvent;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.store.MyAppointment;
import com.ixvomex.lzshuser.main.system.AddressManageAct;
import com.ixvomex.lzshuser.main.system.SystemMessage;
import com.ixvomex.lzshuser.main.user.LoginByAccount;
import com.ixvomex.lzshuser.main.user.MyCollectionAct;
import com.ixvomex.lzshuser.main.user.MyCoupon;
import com.ixvomex.lzshuser.main.user.PointRecord;
import com.ixvomex.lzshuser.main.user.RegisterAct;
import com.ixvomex.lzshuser.main.user.bean.UserBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "我的" tab: the logged-in user, or login and register entries, and the user's own screens.
 */
public class MyAct extends BaseActivity implements View.OnClickListener {

    /**
     * llUser holds the profile block and llLogin holds the login and register entries; updateView
     * keeps exactly one of them visible.
     */
    private View llUser, llLogin;
    private ImageView ivAvatar;
    private TextView tvName, tvMoney, tvPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my);
        llUser = findViewById(R.id.ll_user);
        llLogin = findViewById(R.id.ll_login);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvMoney = findViewById(R.id.tv_money);
        tvPoint = findViewById(R.id.tv_point);
        // All eight ids share onClick. A new id added here also needs a case there, or it falls
        // through to the default and opens AddressManageAct.
        for (int id : new int[]{R.id.tv_login, R.id.tv_register, R.id.tv_collection, R.id.tv_appointment,
                R.id.tv_coupon, R.id.tv_point_record, R.id.tv_message, R.id.tv_address}) {
            findViewById(id).setOnClickListener(this);
        }
        // Registered for the whole lifetime and matched by unregister in onDestroy; leaving out
        // either side would break event delivery or leak this activity through the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws from the stored user first, so the screen is filled at once; refreshUserInfo runs
        // after, and a later UpdateUserInfoEvent redraws through onUpdateUserInfo.
        updateView();
        UserUtil.refreshUserInfo();
    }

    /**
     * MAIN mode delivers the event on the main thread, so updateView can touch views even when the
     * event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(UpdateUserInfoEvent event) {
        updateView();
    }

    private void updateView() {
        boolean login = UserUtil.isLogin();
        llUser.setVisibility(login ? View.VISIBLE : View.GONE);
        llLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        // When logged out the user fields are not cleared, but their block is hidden, so the old
        // text never shows.
        if (login) {
            UserBean user = UserUtil.getUserInfo();
            ImageUtils.loadThumbCircleImg(this, user.getAvatar(), ivAvatar, 0);
            tvName.setText(user.getUsername());
            // Money and score are appended using their default string form, with no formatting or
            // rounding.
            tvMoney.setText("余额：" + user.getMoney());
            tvPoint.setText("积分：" + user.getScore());
        }
    }

    @Override
    public void onClick(View view) {
        Class<?> target;
        switch (view.getId()) {
            case R.id.tv_login:
                target = LoginByAccount.class;
                break;
            case R.id.tv_register:
                target = RegisterAct.class;
                break;
            case R.id.tv_collection:
                target = MyCollectionAct.class;
                break;
            case R.id.tv_appointment:
                target = MyAppointment.class;
                break;
            case R.id.tv_coupon:
                target = MyCoupon.class;
                break;
            case R.id.tv_point_record:
                target = PointRecord.class;
                break;
            case R.id.tv_message:
                target = SystemMessage.class;
                break;
            // Covers tv_address and any other id that reaches onClick.
            default:
                target = AddressManageAct.class;
        }
        // The user's own screens need a login; logged out, isLogin opens the login screen instead.
        if (view.getId() == R.id.tv_login || view.getId() == R.id.tv_register || UserUtil.isLogin(this, true)) {
            startActivity(new Intent(this, target));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
