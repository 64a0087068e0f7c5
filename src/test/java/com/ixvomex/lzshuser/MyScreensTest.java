/*
 * Drives the user-facing list, message, web, pay and shop-browse screens under Robolectric against
 * the test server in the base class, checking visible text rather than view ids wherever rows are
 * involved. Most tests open a screen and wait for its rows. They then click through and read the
 * started Intent's extras, or build the next screen from that Intent. A few answer a server call
 * with JSON null to reach error states. The recursive shows helper is the shared text probe, and
 * idleUntil polling is used wherever a reply lands asynchronously.
 */
package com.ixvomex.lzshuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvomex.lzshuser.common.CommonWeb;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.TestAct;
import com.ixvomex.lzshuser.main.order.ApplyRefundAct;
import com.ixvomex.lzshuser.main.order.ConfirmOrderAct;
import com.ixvomex.lzshuser.main.order.PayAct;
import com.ixvomex.lzshuser.main.order.activity.PayDetailAct;
import com.ixvomex.lzshuser.main.order.bean.OrderPayBean;
import com.ixvomex.lzshuser.main.store.ClassifyShopAct;
import com.ixvomex.lzshuser.main.store.GoodsDetail;
import com.ixvomex.lzshuser.main.store.HomeDiscountAct;
import com.ixvomex.lzshuser.main.store.activity.NearbyAct;
import com.ixvomex.lzshuser.main.system.SystemMessage;
import com.ixvomex.lzshuser.main.system.SystemMessageDetail;
import com.ixvomex.lzshuser.main.user.LoginByAccount;
import com.ixvomex.lzshuser.main.user.MyCollectionAct;
import com.ixvomex.lzshuser.main.user.PointRecord;

import com.google.gson.JsonNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MyScreensTest extends AppTestBase {

    /**
     * Depth-first search of the view tree for a TextView, or a subclass such as Button or
     * EditText, whose whole text equals the given string; partial matches do not count, so "-10"
     * only matches a view showing exactly that. A leaf that is neither a matching TextView nor a
     * ViewGroup gives false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void goodsCollectionListOpenDelete() {
        MyCollectionAct act = fromMyTab(R.id.tv_collection, MyCollectionAct.class);
        ((TabLayout) act.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting the second tab posts work to the main looper; idling it lets the tab switch
        // finish before that page's fragment view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 matches the tab selected above, the goods collection page.
        View page = act.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = rows(page, 2);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(row, "剁椒鱼头"));
        // Clicking the row body opens goods detail, and its extras carry goods 1001 of shop 1 from
        // the seeded collection.
        row.performClick();
        Intent detail = started(act, GoodsDetail.class);
        assertEquals(1001, detail.getIntExtra(Constants.KEY_GOODS_ID, 0));
        assertEquals(1, detail.getIntExtra(Constants.KEY_SHOP_ID, 0));

        // Deletion needs the positive button of the confirmation dialog, after which the page must
        // drop from two rows to one.
        row.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(page, 1);
        // A freshly built screen reloads from the server, so finding only the remaining collection
        // there shows the delete reached the server and not just the adapter.
        MyCollectionAct again = Robolectric.buildActivity(MyCollectionAct.class).setup().get();
        assertTrue(shows(rows(again.getSupportFragmentManager().getFragments().get(1).getView(), 1), "鲜切肥牛"));
    }

    /** A goods collection reply that comes after the page's view is gone, while the screen stays. */
    @Test
    public void goodsCollectionReplyAfterViewGone() {
        // Logs in directly instead of going through the My tab, so the screen is built without
        // that flow.
        loginSeedUser();
        MyCollectionAct act = Robolectric.buildActivity(MyCollectionAct.class).setup().get();
        Fragment goods = act.getSupportFragmentManager().getFragments().get(1);
        rows(goods.getView(), 2);
        // Detach then attach recreates the page's view, which can start another load; detaching
        // again right after leaves any reply still in flight with no view to fill.
        act.getSupportFragmentManager().beginTransaction().detach(goods).attach(goods).commitNow();
        act.getSupportFragmentManager().beginTransaction().detach(goods).commitNow();
        assertNull(goods.getView());
        // The test passes as long as delivering the pending replies to the view-less page throws
        // nothing.
        settle();
    }

    @Test
    public void goodsCollectionTwoQuickDeletes() {
        MyCollectionAct act = fromMyTab(R.id.tv_collection, MyCollectionAct.class);
        ((TabLayout) act.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = act.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = rows(page, 2);
        // Both row views are taken before any delete, so the second delete uses a row captured
        // while the first may still be pending.
        View[] rows = {rv.findViewHolderForAdapterPosition(0).itemView, rv.findViewHolderForAdapterPosition(1).itemView};
        for (View row : rows) {
            row.findViewById(R.id.iv_delete).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Two back-to-back deletes must end at zero rows, not with a row restored by a late reply.
        rows(page, 0);
    }

    @Test
    public void pointRecord() {
        PointRecord act = fromMyTab(R.id.tv_point_record, PointRecord.class);
        // Waits for three record rows on the whole window, since the list is not inside a fragment
        // here.
        RecyclerView rv = rows(act.getWindow().getDecorView(), 3);
        assertTrue(shows(act.getWindow().getDecorView(), "积分记录"));
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // Each text is probed separately on the first row, so the label and "-10" may sit in
        // different views.
        assertTrue(shows(first, "积分抵扣") && shows(first, "-10"));
    }

    @Test
    public void systemMessageAndDetail() {
        SystemMessage act = fromMyTab(R.id.tv_message, SystemMessage.class);
        RecyclerView rv = rows(act.getWindow().getDecorView(), 3);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(first, "优惠券到账"));
        // The row click starts the detail screen with int extra 3 under KEY_DATA; the test then
        // builds that screen from the same Intent.
        first.performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra(Constants.KEY_DATA, 0));
        SystemMessageDetail detail = Robolectric.buildActivity(SystemMessageDetail.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        // The content text comes from a later reply, so it is polled instead of read once.
        idleUntil(() -> content.getText().toString().startsWith("您获得一张5元"));
    }

    @Test
    public void systemMessageWithNullDataShowsError() {
        // Answering the message list call with JSON null must make the screen show its retry text
        // instead of rows.
        server.answer("msg/systemMessage", JsonNull.INSTANCE);
        SystemMessage act = fromMyTab(R.id.tv_message, SystemMessage.class);
        idleUntil(() -> shows(act.getWindow().getDecorView(), "加载失败，点击重试"));
    }

    @Test
    public void webPageShowsTitle() {
        LoginByAccount login = Robolectric.buildActivity(LoginByAccount.class).setup().get();
        // The agreement link starts CommonWeb; its URL extra is then overwritten with about:blank
        // so the WebView loads nothing from the network.
        login.findViewById(R.id.ll_user_agreement).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        intent.putExtra(Constants.KEY_URL, "about:blank");
        CommonWeb web = Robolectric.buildActivity(CommonWeb.class, intent).setup().get();
        assertEquals("用户协议", text(web, R.id.tv_title));
        assertEquals("about:blank", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** PayAct's ticket field drops a digit typed after a leading zero, and the amount follows the field. */
    @Test
    public void payActTicketAfterLeadingZero() {
        loginSeedUser();
        OrderPayBean bean = new OrderPayBean();
        bean.setShopName("湘味小馆");
        PayAct pay = Robolectric.buildActivity(PayAct.class, new Intent(RuntimeEnvironment.getApplication(), PayAct.class)
                .putExtra(Constants.KEY_FLAG, 2).putExtra(Constants.KEY_TYPE, bean)).setup().get();
        // With an amount of 100, typing 0 then 5 into the ticket field leaves "0", and with a zero
        // ticket the pay button still asks for the full 100.00.
        type(pay, R.id.et_price, "100");
        type(pay, R.id.et_ticket, "05");
        assertEquals("0", text(pay, R.id.et_ticket));
        assertEquals("确认支付 ¥100.00", text(pay, R.id.btn_pay));
    }

    /** ClassifyShopAct: a sort reloads from the first page in its order, an empty category empties the list, null data shows the error. */
    @Test
    public void classifyShopSortsAndFilters() {
        // Coarse location is granted before setup so the screen starts with the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyShopAct.class).putExtra(Constants.KEY_DATA, 1);
        ClassifyShopAct act = Robolectric.buildActivity(ClassifyShopAct.class, intent).setup().get();
        View decor = act.getWindow().getDecorView();
        RecyclerView rv = rows(decor, 3);
        assertTrue(shows(rv.getChildAt(0), "湘味小馆"));
        // Picking another range entry reloads in a new order, so a different shop heads the list.
        menu(decor, R.id.ll_range, 2);
        idleUntil(() -> {
            // The list is laid out on each poll, otherwise getChildAt(0) could still be the row
            // bound before the reload.
            layout(rv);
            return shows(rv.getChildAt(0), "南湖火锅");
        });
        menu(decor, R.id.ll_range, 1);
        idleUntil(() -> {
            layout(rv);
            return shows(rv.getChildAt(0), "湘味小馆");
        });
        // A category with no shops hides the list and leaves the adapter empty rather than keeping
        // the old rows.
        menu(decor, R.id.ll_classify, 4);
        idleUntil(() -> rv.getVisibility() == View.GONE);
        assertEquals(0, rv.getAdapter().getItemCount());

        // The same Intent is reused for a fresh screen whose list call now returns JSON null,
        // which must end on the retry text.
        server.answer("shop/findShoplimit", JsonNull.INSTANCE);
        View again = Robolectric.buildActivity(ClassifyShopAct.class, intent).setup().get().getWindow().getDecorView();
        idleUntil(() -> shows(again, "加载失败，点击重试"));
    }

    /** The screens nothing reaches open and run their own code when started directly. */
    @Test
    public void unreachedScreensOpen() throws Exception {
        loginSeedUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Context ctx = RuntimeEnvironment.getApplication();
        OrderPayBean pay = new OrderPayBean();
        pay.setShopName("湘味小馆");
        // LinkedHashMap keeps the screens in insertion order; Intent does not override equals, so
        // each key stays its own entry.
        Map<Intent, String> screens = new LinkedHashMap<>();
        screens.put(new Intent(ctx, NearbyAct.class), "湘味小馆");
        screens.put(new Intent(ctx, ClassifyShopAct.class).putExtra(Constants.KEY_DATA, 1).putExtra(Constants.KEY_SHOP, "美食"), "南湖火锅");
        screens.put(new Intent(ctx, HomeDiscountAct.class), "狠优惠");
        screens.put(new Intent(ctx, PayAct.class).putExtra(Constants.KEY_FLAG, 2).putExtra(Constants.KEY_TYPE, pay), "湘味小馆");
        screens.put(new Intent(ctx, ApplyRefundAct.class), "申请退款");
        screens.put(new Intent(ctx, TestAct.class), "dawdawd");
        screens.put(new Intent(ctx, ConfirmOrderAct.class), "敬请期待");
        screens.put(new Intent(ctx, PayDetailAct.class).putExtra(Constants.KEY_DATA, "none"), "记录详情");
        for (Map.Entry<Intent, String> e : screens.entrySet()) {
            // The Activity class is recovered from the Intent's component name, so each entry
            // needs only its Intent and expected text.
            Class<? extends Activity> cls = Class.forName(e.getKey().getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, e.getKey()).setup().get();
            View decor = a.getWindow().getDecorView();
            idleUntil(() -> {
                layout(decor);
                // A screen passes when the text shows in its views or as the latest toast, since
                // some screens report only through a toast.
                return shows(decor, e.getValue()) || e.getValue().equals(ShadowToast.getTextOfLatestToast());
            });
        }
    }
}
