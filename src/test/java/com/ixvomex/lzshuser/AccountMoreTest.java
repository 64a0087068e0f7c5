/*
 * Robolectric scenarios for account features beyond plain login: WeChat login with phone binding,
 * password reset, coupons during payment, and address management. Each test drives real activities
 * through AppTestBase helpers and checks screen text, started intents and the user stored by
 * UserUtil. Expected amounts, coupon counts and ids come from the data the tests' server holds,
 * such as the seeded user with id 1.
 */
package com.ixvomex.lzshuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.order.PayResultAct;
import com.ixvomex.lzshuser.main.order.activity.CommonPayAct;
import com.ixvomex.lzshuser.main.system.AddAddressAct;
import com.ixvomex.lzshuser.main.system.AddressManageAct;
import com.ixvomex.lzshuser.main.user.LoginByAccount;
import com.ixvomex.lzshuser.main.user.MyCoupon;
import com.ixvomex.lzshuser.main.user.ResetPwdByCode;
import com.ixvomex.lzshuser.main.user.activity.BindWeChatByCode;
import com.ixvomex.lzshuser.main.user.activity.MyAct;
import com.ixvomex.lzshuser.main.user.adapter.MyCouponAdapter;
import com.ixvomex.lzshuser.utils.UserUtil;
import com.ixvomex.lzshuser.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountMoreTest extends AppTestBase {

    /** WeChat hands its login reply to WXEntryActivity. */
    private static void weChatAuthorizes(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // Builds a separate WXEntryActivity and hands it the auth reply directly, so no WeChat app
        // is involved. The assertion below expects code newcode to yield openid wx-openid-newcode.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void weChatLoginBindsANewUserThenLogsIn() {
        // Starts logged out, so tapping login on the My tab opens LoginByAccount.
        MyAct my = Robolectric.buildActivity(MyAct.class).setup().get();
        click(my, R.id.tv_login);
        LoginByAccount login = next(my, LoginByAccount.class);
        weChatAuthorizes("newcode");
        // A code with no bound account leads to the bind screen carrying the openid, rather than
        // to a login.
        Intent bindIntent = started(login, BindWeChatByCode.class);
        assertEquals("wx-openid-newcode", bindIntent.getStringExtra(Constants.KEY_OPEN_ID));
        BindWeChatByCode bind = Robolectric.buildActivity(BindWeChatByCode.class, bindIntent).setup().get();
        smsCode(bind, "13900000031", R.id.et_tel, R.id.btn_get_verify_code, R.id.et_verify_code);
        click(bind, R.id.btn_confirm);
        // Binding a new number by SMS logs the user in and closes the bind screen; the My screen,
        // still alive, then shows the user block.
        idleUntil(bind::isFinishing);
        assertEquals("13900000031", UserUtil.getUserInfo().getTelLogin());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_user).getVisibility());

        // Clearing the stored user logs out. Authorizing again with the same code now finds the
        // bound account and logs in directly, so no further screen is started.
        UserUtil.setUserInfo(null);
        LoginByAccount again = Robolectric.buildActivity(LoginByAccount.class).setup().get();
        weChatAuthorizes("newcode");
        idleUntil(again::isFinishing);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("13900000031", UserUtil.getUserInfo().getTelLogin());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        LoginByAccount login = Robolectric.buildActivity(LoginByAccount.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        ResetPwdByCode reset = next(login, ResetPwdByCode.class);
        // The reset screen opened from the forgot-password link is expected to carry the title
        // 忘记密码.
        assertEquals("忘记密码", text(reset, R.id.tv_title));
        smsCode(reset, PHONE, R.id.et_tel, R.id.btn_get_verify_code, R.id.et_verify_code);
        type(reset, R.id.et_pwd, "654321");
        click(reset, R.id.btn_confirm);
        idleUntil(reset::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_tel, PHONE);
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_confirm);
        idleUntil(login::isFinishing);
        // After the reset, PHONE logs in with the new password as the seeded user, id 1.
        assertEquals(1, UserUtil.getUserInfo().getId());
    }

    /** My coupons lists them all; paying, only a usable one can be chosen and it comes off the amount. */
    @Test
    public void myCouponsAndChoosingOneForAPayment() {
        MyCoupon all = fromMyTab(R.id.tv_coupon, MyCoupon.class);
        row(all, 3, 0);
        // Outside a payment the list has three coupons and hides the confirm button.
        assertEquals(View.GONE, all.findViewById(R.id.btn_confirm).getVisibility());

        // Opened the way a scanned shop code opens it: shop 1 with flag 1.
        CommonPayAct pay = Robolectric.buildActivity(CommonPayAct.class, new Intent(RuntimeEnvironment.getApplication(), CommonPayAct.class)
                .putExtra(Constants.KEY_SHOP_ID, "1").putExtra(Constants.KEY_FLAG, 1)).setup().get();
        // Before any amount is typed, two of the three coupons count as usable.
        idleUntil(() -> text(pay, R.id.tv_coupon_price).equals("2张可用"));
        click(pay, R.id.cb_check);
        type(pay, R.id.et_price, "60");
        click(pay, R.id.ll_coupon);
        Intent choose = started(pay, MyCoupon.class);
        MyCoupon coupons = Robolectric.buildActivity(MyCoupon.class, choose).setup().get();
        // coupons 2-3: a ¥100 minimum, another industry
        for (int i = 1; i < 3; i++) row(coupons, 3, i).performClick();
        // Clicking the two unusable rows leaves no coupon chosen.
        assertNull(((MyCouponAdapter) ((RecyclerView) coupons.findViewById(R.id.recycler_view)).getAdapter()).getCoupon());
        row(coupons, 3, 0).performClick();
        click(coupons, R.id.btn_confirm);
        // Hands the coupon screen's result back to the pay screen as if returning from it.
        shadowOf(pay).receiveResult(choose, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("-¥5.0", text(pay, R.id.tv_coupon_price));
        assertEquals("确认支付 ¥55.00", text(pay, R.id.btn_pay));
        type(pay, R.id.et_ticket, "55");
        // With the ¥5 coupon, 60 becomes 55; entering 55 in et_ticket brings the payable amount to
        // 0.00, and paying then leads to PayResultAct.
        assertEquals("确认支付 ¥0.00", text(pay, R.id.btn_pay));
        click(pay, R.id.btn_pay);
        started(pay, PayResultAct.class);

        // with the ¥5 coupon used, ¥50 of balance leaves ¥100, for which the ¥20 coupon is usable
        CommonPayAct again = Robolectric.buildActivity(CommonPayAct.class, pay.getIntent()).setup().get();
        // A fresh pay screen for the same shop reloads the coupons and now finds one usable.
        idleUntil(() -> text(again, R.id.tv_coupon_price).equals("1张可用"));
        type(again, R.id.et_price, "150");
        type(again, R.id.et_ticket, "50");
        // 150 minus 50 of balance is 100, which meets the ¥20 coupon's minimum, and the coupon
        // shows as applied without being picked.
        assertEquals("-¥20.0", text(again, R.id.tv_coupon_price));
        // a lowered amount falls below that coupon's ¥100 minimum, so it goes
        type(again, R.id.et_price, "90");
        assertEquals("0张可用", text(again, R.id.tv_coupon_price));
        click(again, R.id.ll_ali_pay);
        click(again, R.id.btn_pay);
        // The Alipay attempt is expected to end in a toast beginning 支付失败,.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败,"));
    }

    /** The coupon a payment carries stays chosen while its row is off screen, until the user picks another. */
    @Test
    @Config(qualifiers = "h200dp")
    public void preselectedCouponOffScreen() {
        loginSeedUser();
        // Opened in choose mode with amount 200 and coupon 3 preselected, as a pay screen would
        // pass them.
        MyCoupon coupons = Robolectric.buildActivity(MyCoupon.class, new Intent(RuntimeEnvironment.getApplication(), MyCoupon.class)
                .putExtra(Constants.KEY_FLAG, 1).putExtra(Constants.KEY_DATA, 200f).putExtra(Constants.KEY_ID, 3)).setup().get();
        RecyclerView rv = coupons.findViewById(R.id.recycler_view);
        idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        // the short screen shows only the first row
        assertNull(rv.findViewHolderForAdapterPosition(2));
        MyCouponAdapter adapter = (MyCouponAdapter) rv.getAdapter();
        // The preselection holds although the row of coupon 3 was never bound.
        assertEquals(3, adapter.getCoupon().getId());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        rv.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first row replaces the choice; binding row 2 by scrolling must not bring
        // coupon 3 back.
        assertEquals(1, adapter.getCoupon().getId());
    }

    @Test
    public void addressesAddEditDefaultDelete() {
        loginSeedUser();
        MyAct my = Robolectric.buildActivity(MyAct.class).setup().get();
        click(my, R.id.tv_address);
        ActivityController<AddressManageAct> ctrl = Robolectric.buildActivity(AddressManageAct.class, started(my, AddressManageAct.class)).setup();
        AddressManageAct list = ctrl.get();
        // The seeded user has one address, and the name carries the male title 先生.
        assertEquals("张三先生", text(row(list, 1, 0), R.id.tv_name));

        click(list, R.id.btn_add);
        AddAddressAct add = next(list, AddAddressAct.class);
        type(add, R.id.et_consignee, "李四");
        // Choosing female makes the list show the title 女士 after the name.
        click(add, R.id.rb_female);
        type(add, R.id.et_mobile, "13900000002");
        type(add, R.id.et_provinces, "湖南省长沙市");
        type(add, R.id.et_addr, "五一大道1号");
        click(add, R.id.btn_save);
        idleUntil(add::isFinishing);
        // Pausing and resuming lets the list reload after the add screen closes.
        ctrl.pause().resume();
        assertEquals("李四女士", text(row(list, 2, 1), R.id.tv_name));
        // The first row keeps a top margin of 20 pixels.
        assertEquals(20, ((ViewGroup.MarginLayoutParams) row(list, 2, 0).findViewById(R.id.rl_item).getLayoutParams()).topMargin);
        row(list, 2, 1).findViewById(R.id.iv_default).performClick();
        idleUntil(() -> shadowOf(row(list, 2, 0).findViewById(R.id.iv_default).getBackground()).getCreatedFromResId() == R.drawable.ic_check);

        click(list, R.id.tv_sub);
        row(list, 2, 1).findViewById(R.id.iv_change).performClick();
        AddAddressAct edit = next(list, AddAddressAct.class);
        assertEquals("李四", text(edit, R.id.et_consignee));
        // The edit screen opened from the second row comes prefilled, with the default box checked
        // after the default change above.
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_default)).isChecked());
        type(edit, R.id.et_addr, "五一大道2号");
        click(edit, R.id.btn_save);
        idleUntil(edit::isFinishing);
        ctrl.pause().resume();
        idleUntil(() -> text(row(list, 2, 1), R.id.tv_address).equals("五一大道2号"));

        row(list, 2, 0).findViewById(R.id.iv_delete).performClick();
        // Deleting the first row leaves only the 李四 address.
        assertEquals("李四女士", text(row(list, 1, 0), R.id.tv_name));
    }
}
