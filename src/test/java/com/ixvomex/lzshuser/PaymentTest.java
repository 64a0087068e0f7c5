/*
 * Runs the payment screens end to end under Robolectric against the test server: in-store order
 * payment, scan-to-pay, coupon and balance arithmetic, and the refusals for a missing amount or a
 * disabled shop. payOrder places an order through the server and walks from the order detail to
 * CommonOrderPay, and two tests share it. The seed user's balance of 200.00 is the reference
 * figure: the paid tests check the balance after paying, and the unpaid one checks it is
 * unchanged.
 */
package com.ixvomex.lzshuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvomex.lzshuser.common.CommonShowDialog;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.order.PayResultAct;
import com.ixvomex.lzshuser.main.order.activity.CommonOrderPay;
import com.ixvomex.lzshuser.main.order.activity.CommonPayAct;
import com.ixvomex.lzshuser.main.order.activity.StoreMenuOrderDetail;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.qrcode.QrCodeActivity;
import com.ixvomex.lzshuser.utils.UserUtil;
import com.ixvomex.lzshuser.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends AppTestBase {

    /** Orders n of dish 1001 (¥58) at table A1 of shop 1, opens the order detail as the order screen does and taps pay. */
    private static CommonOrderPay payOrder(int n) {
        // The order JSON carries table 101 under ramadhin_id, shop 1, user 1 and n units of goods
        // 1001 at 58; money is 58 * n as a whole number, so n = 4 sends "232".
        String no = placeOrder("{\"ramadhin_id\":\"101\",\"remark\":\"\",\"shop_id\":\"1\",\"money\":\"" + 58 * n
                + "\",\"type\":\"0\",\"uid\":\"1\",\"goods\":[{\"goods_id\":1001,\"spec_id\":0,\"number\":" + n + ",\"price\":58}]}");
        SimpleShopInfo info = new SimpleShopInfo();
        info.setShopId("1");
        info.setTableId("101");
        info.setTableName("A1");
        info.setOrderId(no);
        StoreMenuOrderDetail detail = Robolectric.buildActivity(StoreMenuOrderDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreMenuOrderDetail.class).putExtra(Constants.KEY_DATA, info)).setup().get();
        // The confirm button shows the total with two decimals once the order loads; for n = 4
        // that is 确认支付 ¥232.00.
        idleUntil(() -> text(detail, R.id.btn_confirm).equals(String.format("确认支付 ¥%.2f", 58f * n)));
        click(detail, R.id.btn_confirm);
        // Tapping confirm must start CommonOrderPay, which is returned for the caller to drive.
        return next(detail, CommonOrderPay.class);
    }

    @Test
    public void payInStoreOrderWithBalance() {
        loginSeedUser();
        CommonOrderPay pay = payOrder(1);
        // Balance fills the ticket with 58.0, the whole order, so nothing remains and the button
        // reads ¥0.00.
        idleUntil(() -> text(pay, R.id.et_ticket).equals("58.0"));
        assertEquals("确认支付 ¥0.00", text(pay, R.id.btn_pay));
        click(pay, R.id.btn_pay);
        next(pay, PayResultAct.class);
        // Paying starts the result screen and closes the pay screen; the balance then drops to 200
        // - 58 = 142.00.
        assertTrue(pay.isFinishing());
        idleUntil(() -> "142.00".equals(UserUtil.getUserInfo().getMoney()));
    }

    /** A shop's code scanned by a logged-in user opens scan-to-pay; the balance pays and the result shows the order. */
    @Test
    public void scanShopCodePayAmountAndShowResult() throws Exception {
        loginSeedUser();
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // The scanned text uses the app's own shop link with shopId=1, and a logged-in scan opens
        // CommonPayAct for that shop.
        showCode(scanner, "lzsh://shop?shopId=1");
        CommonPayAct pay = next(scanner, CommonPayAct.class);
        idleUntil(() -> text(pay, R.id.tv_name).equals("湘味小馆"));
        type(pay, R.id.et_price, "30");
        click(pay, R.id.btn_pay);
        PayResultAct result = next(pay, PayResultAct.class);
        // A payment of 30 from balance leaves 200 - 30 = 170.00.
        idleUntil(() -> "170.00".equals(UserUtil.getUserInfo().getMoney()));

        // The result screen loads the order after it opens, so the order number is polled; the
        // score line shows 30 points for 30 paid.
        idleUntil(() -> text(result, R.id.tv_order_no).startsWith("订单号：2"));
        assertEquals("湘味小馆", text(result, R.id.tv_shop_name));
        assertEquals("¥30.00", text(result, R.id.tv_money));
        assertEquals("支付方式：余额", text(result, R.id.tv_pay_type));
        assertEquals("获得积分：30", text(result, R.id.tv_score));
    }

    /** Scan-to-pay: changed amounts keep balance within the amount and drop a coupon that no longer applies. */
    @Test
    public void scanToPayAmountChangesKeepBalanceAndCouponValid() {
        loginSeedUser();
        CommonPayAct pay = Robolectric.buildActivity(CommonPayAct.class, new Intent(RuntimeEnvironment.getApplication(), CommonPayAct.class)
                .putExtra(Constants.KEY_SHOP_ID, "1").putExtra(Constants.KEY_FLAG, 1)).setup().get();
        // Two coupons are offered before any amount is typed.
        idleUntil(() -> text(pay, R.id.tv_coupon_price).equals("2张可用"));
        EditText price = pay.findViewById(R.id.et_price), ticket = pay.findViewById(R.id.et_ticket);
        // auto-use: balance covers a lowered amount, so the coupon goes
        price.setText("300");
        // At 300 the balance of 200 cannot cover the amount, so the ¥5 coupon is applied; at 150
        // the balance covers all and the coupon is released.
        assertEquals("-¥5.0", text(pay, R.id.tv_coupon_price));
        price.setText("150");
        assertEquals("2张可用", text(pay, R.id.tv_coupon_price));
        // typed balance: capped to a lowered amount; a cleared ticket takes the coupon with it
        click(pay, R.id.cb_check);
        ticket.setText("100");
        assertEquals("-¥5.0", text(pay, R.id.tv_coupon_price));
        price.setText("80");
        // Lowering the amount to 80 caps the typed ticket at 80.0, which covers everything, so the
        // coupon is released.
        assertEquals("80.0", ticket.getText().toString());
        assertEquals("2张可用", text(pay, R.id.tv_coupon_price));
        ticket.setText("50");
        ticket.setText("");
        // With the ticket cleared and the amount at 5, the pay click must start nothing and give
        // the button back enabled.
        price.setText("5");
        click(pay, R.id.btn_pay);
        idleUntil(pay.findViewById(R.id.btn_pay)::isEnabled);
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** Part balance and the cheapest usable coupon, taken once coupons load and when the ticket changes; the rest has no gateway and stays unpaid. */
    @Test
    public void alipayOrWeChatRemainderStaysUnpaid() {
        loginSeedUser();
        CommonOrderPay pay = payOrder(4);
        // The order is 4 × 58 = 232, so the -5 coupon and a balance of 200 leave 232 - 5 - 200 =
        // 27.
        idleUntil(() -> text(pay, R.id.tv_coupon_price).equals("-¥5.0") && text(pay, R.id.et_ticket).equals("200.0"));
        assertEquals("确认支付 ¥27.00", text(pay, R.id.btn_pay));
        // Typing 100 keeps the coupon and raises the remainder to 232 - 5 - 100 = 127.
        type(pay, R.id.et_ticket, "100");
        assertEquals("-¥5.0", text(pay, R.id.tv_coupon_price));
        assertEquals("确认支付 ¥127.00", text(pay, R.id.btn_pay));

        click(pay, R.id.ll_ali_pay);
        click(pay, R.id.btn_pay);
        // The ali-pay option ends on a toast starting with 支付失败, since the remainder has no
        // gateway.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败,"));
        click(pay, R.id.ll_we_chat);
        click(pay, R.id.btn_pay);
        idleUntil(pay.findViewById(R.id.btn_pay)::isEnabled);
        // The WeChat result screen is given a user-cancel response directly through onResp, which
        // must show the cancel toast and start nothing on the pay screen.
        WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChat.onResp(resp);
        idleUntil(() -> "您取消了支付！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Logging in again reads the balance back as 200.00, so neither attempt took money.
        assertEquals("200.00", loginSeedUser().getMoney());

        // the order can't be fetched again on pay: pay is offered again
        server.stop();
        click(pay, R.id.btn_pay);
        idleUntil(pay.findViewById(R.id.btn_pay)::isEnabled);
    }

    @Test
    public void noAmountOrDisabledShopIsNotPaid() {
        loginSeedUser();
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), CommonPayAct.class).putExtra(Constants.KEY_FLAG, 1);
        CommonPayAct pay = Robolectric.buildActivity(CommonPayAct.class, scanned.putExtra(Constants.KEY_SHOP_ID, "1")).setup().get();
        // Waits for the shop name so the empty-amount check runs on a loaded screen; paying
        // without an amount only toasts.
        idleUntil(() -> !text(pay, R.id.tv_name).isEmpty());
        click(pay, R.id.btn_pay);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());

        // The same Intent is reused with shop id 6, which the server reports as disabled; the
        // dialog's positive button closes the screen.
        CommonPayAct disabled = Robolectric.buildActivity(CommonPayAct.class, scanned.putExtra(Constants.KEY_SHOP_ID, "6")).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonShowDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该店铺已被禁用", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(disabled.isFinishing());
    }
}
