/*
 * Robolectric scenarios for login, registration, account appeal and error messages, driven through
 * AppTestBase helpers against the tests' server. Two tests start the login screens with a shop id,
 * as a scanned shop code does while logged out. They check that the id survives the switch between
 * SMS and password login until CommonPayAct starts.
 */
package com.ixvomex.lzshuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.order.activity.CommonPayAct;
import com.ixvomex.lzshuser.main.user.LoginByAccount;
import com.ixvomex.lzshuser.main.user.RegisterAct;
import com.ixvomex.lzshuser.main.user.activity.FindAccount;
import com.ixvomex.lzshuser.main.user.activity.LoginByCode;
import com.ixvomex.lzshuser.main.user.activity.MyAct;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    /** What a login keeps for the start's auto-login: the server's credential, never the typed password. */
    private static void keptForAutoLogin(String typed) {
        // Read with a String default, so the value must have been saved as a String; the first
        // assertion ties it to UserBean.pwdLogin.
        Object kept = SharePreferenceUtil.get("", Constants.KEY_USER_PWD, Constants.SP_USER);
        assertEquals(UserUtil.getUserInfo().getPwdLogin(), kept);
        assertNotEquals(typed, kept);
    }

    /** A shop code scanned while logged out opens LoginByCode with the shop id; from there to password login and on to pay. */
    @Test
    public void loginByAccountContinuesToPay() {
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), LoginByCode.class)
                .putExtra(Constants.KEY_SHOP_ID, "1").putExtra(Constants.KEY_FLAG, 1);
        LoginByCode byCode = Robolectric.buildActivity(LoginByCode.class, scanned).setup().get();
        click(byCode, R.id.tv_login_by_account);
        LoginByAccount login = next(byCode, LoginByAccount.class);
        type(login, R.id.et_tel, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_confirm);
        idleUntil(login::isFinishing);
        assertTrue(UserUtil.isLogin());
        assertEquals(1, UserUtil.getUserInfo().getId());
        keptForAutoLogin(PASSWORD);
        // The pay screen receives the shop id the code screen was opened with.
        Intent pay = started(login, CommonPayAct.class);
        assertEquals("1", pay.getStringExtra(Constants.KEY_SHOP_ID));
    }

    /** Password login carrying a shop id hands it to SMS login, which registers a new number and goes on to pay. */
    @Test
    public void loginByCodeRegistersAndContinuesToPay() {
        // LoginByAccount takes the shop id under KEY_DATA, while LoginByCode and CommonPayAct use
        // KEY_SHOP_ID; the test checks the handover across that difference.
        Intent carried = new Intent(RuntimeEnvironment.getApplication(), LoginByAccount.class)
                .putExtra(Constants.KEY_DATA, "1").putExtra(Constants.KEY_FLAG, 1);
        LoginByAccount login = Robolectric.buildActivity(LoginByAccount.class, carried).setup().get();
        click(login, R.id.tv_login_by_code);
        LoginByCode byCode = next(login, LoginByCode.class);
        smsCode(byCode, "13900000021", R.id.et_tel, R.id.btn_get_verify_code, R.id.et_verify_code);
        click(byCode, R.id.btn_confirm);
        idleUntil(byCode::isFinishing);
        assertEquals("13900000021", UserUtil.getUserInfo().getTelLogin());
        // A new number registers a new account, so the id differs from the seeded user's 1.
        assertNotEquals(1, UserUtil.getUserInfo().getId());
        Intent pay = started(byCode, CommonPayAct.class);
        assertEquals("1", pay.getStringExtra(Constants.KEY_SHOP_ID));
    }

    @Test
    public void registerWithPassword() {
        MyAct my = Robolectric.buildActivity(MyAct.class).setup().get();
        click(my, R.id.tv_register);
        RegisterAct reg = next(my, RegisterAct.class);
        smsCode(reg, "13900000023", R.id.et_tel, R.id.btn_get_verification_code, R.id.et_verification_code);
        type(reg, R.id.et_pwd, "654321");
        type(reg, R.id.et_recommend_code, "R2024");
        // Confirming also requires the agreement box to be ticked.
        click(reg, R.id.ck_agreement);
        click(reg, R.id.btn_confirm);
        idleUntil(reg::isFinishing);
        assertTrue(UserUtil.isLogin());
        assertEquals("13900000023", UserUtil.getUserInfo().getTelLogin());
        keptForAutoLogin("654321");
        // The recommend code must reach the server, stored against the new number.
        assertEquals("R2024", server.referenceCode("13900000023"));
    }

    @Test
    public void accountAppealAndItsStatus() {
        LoginByAccount login = Robolectric.buildActivity(LoginByAccount.class).setup().get();
        click(login, R.id.tv_find_account);
        FindAccount find = next(login, FindAccount.class);
        type(find, R.id.et_old_tel, PHONE);
        // The appeal moves the account from PHONE to a new number verified by SMS.
        smsCode(find, "13900000025", R.id.et_new_tel, R.id.btn_get_verify_code, R.id.et_verify_code);
        click(find, R.id.btn_confirm);
        idleUntil(find::isFinishing);

        // A fresh screen queries the appeal's status through its input dialog.
        FindAccount query = Robolectric.buildActivity(FindAccount.class).setup().get();
        click(query, R.id.tv_sub);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("13900000025");
        input.findViewById(R.id.btn_confirm).performClick();
        // Waits for a newer dialog that has a content view, which marks the status dialog rather
        // than the input one.
        idleUntil(() -> ShadowDialog.getLatestDialog() != input && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        Dialog status = ShadowDialog.getLatestDialog();
        assertEquals("申诉中", ((TextView) status.findViewById(R.id.tv_title)).getText().toString());
        status.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming a pending appeal, shown as 申诉中, leads to LoginByCode.
        next(query, LoginByCode.class);

        // an appeal the server answers without a status
        FindAccount none = Robolectric.buildActivity(FindAccount.class).setup().get();
        click(none, R.id.tv_sub);
        Dialog noneInput = ShadowDialog.getLatestDialog();
        ((EditText) noneInput.findViewById(R.id.et_input)).setText("13700000014");
        noneInput.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mistakesShowTheirMessage() {
        LoginByAccount login = Robolectric.buildActivity(LoginByAccount.class).setup().get();
        // An empty account is rejected with a toast before any request is sent.
        click(login, R.id.btn_confirm);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_tel, PHONE);
        type(login, R.id.et_pwd, "wrong1");
        click(login, R.id.btn_confirm);
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password keeps the screen open and leaves nobody logged in.
        assertTrue(!login.isFinishing() && !UserUtil.isLogin());

        LoginByCode byCode = Robolectric.buildActivity(LoginByCode.class).setup().get();
        smsCode(byCode, PHONE, R.id.et_tel, R.id.btn_get_verify_code, R.id.et_verify_code);
        // Picks a code that differs from the one the server last sent, so the login must fail.
        type(byCode, R.id.et_verify_code, "000000".equals(server.lastSmsCode(PHONE)) ? "111111" : "000000");
        click(byCode, R.id.btn_confirm);
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!byCode.isFinishing() && !UserUtil.isLogin());
    }
}
