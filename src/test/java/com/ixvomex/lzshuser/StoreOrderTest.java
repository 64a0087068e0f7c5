/*
 * Robolectric tests follow a guest from scanning a table or shop QR code through the menu, cart,
 * order and order detail, and also cover the logged-in shopping cart, shop collections and
 * appointments. The helpers build on each other: scan() opens the scanner from the home tab,
 * menu() scans a table code and opens the menu, and order() confirms the dishes, dismisses the
 * success dialog and opens the detail. Two queues are shared across steps: the application's
 * started activities, which next() and open() consume in order, and the newest dialog, which
 * dialogAfter() compares against a dialog recorded earlier.
 */
package com.ixvomex.lzshuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixvomex.lzshuser.common.CommonOrderBean;
import com.ixvomex.lzshuser.common.CommonShowDialog;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.MainActivity;
import com.ixvomex.lzshuser.main.order.ConfirmOrderAct;
import com.ixvomex.lzshuser.main.order.activity.CommonPayAct;
import com.ixvomex.lzshuser.main.order.activity.StoreMenuOrderDetail;
import com.ixvomex.lzshuser.main.store.AppointmentDetail;
import com.ixvomex.lzshuser.main.store.MyAppointment;
import com.ixvomex.lzshuser.main.store.ShopDetailAct;
import com.ixvomex.lzshuser.main.store.activity.ConfirmMenuOrderAct;
import com.ixvomex.lzshuser.main.store.activity.StoreMenuDetail;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.main.system.ShoppingCart;
import com.ixvomex.lzshuser.main.system.adapter.ShoppingCartAdapter;
import com.ixvomex.lzshuser.main.system.bean.ShoppingCartBean;
import com.ixvomex.lzshuser.main.user.MyCollectionAct;
import com.ixvomex.lzshuser.main.user.activity.LoginByCode;
import com.ixvomex.lzshuser.qrcode.QrCodeActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimeZone;

public class StoreOrderTest extends AppTestBase {

    /**
     * There is no null check here, so when nothing was started the call fails with a
     * NullPointerException on getComponent.
     */
    private static Intent next(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Checks that the activity start that comes next targets cls, then builds and sets up that
     * activity from its intent.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, next(cls)).setup().get();
    }

    private static View v(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The texts of the views, joined by spaces. */
    private static String text(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        // Puts a space only between texts. For example, the table, remark and button ids give
        // "桌号：A1 备注：少辣 确认支付 ¥28.00". Every id must name a TextView in root.
        for (int id : ids) sb.append(sb.length() == 0 ? "" : " ").append(((TextView) root.findViewById(id)).getText());
        return sb.toString();
    }

    private static ViewGroup lines(View cart) {
        // Gets the goods container inside the cart's first shop row.
        return row(cart, 2, 0).findViewById(R.id.ll_container);
    }

    private static View home() {
        // Grants camera and location before MainActivity is built, then returns the decor view of
        // the tab activity it shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        return v(Robolectric.buildActivity(MainActivity.class).setup().get().getCurrentActivity());
    }

    /** Shows the code to the scanner's camera; with no scanner, opens one from the home tab. */
    private static QrCodeActivity scan(QrCodeActivity qr, String code) throws Exception {
        // A null scanner opens a new one from the home tab; a non-null one is reused, so a
        // rejected code can be followed by another on the same screen.
        if (qr == null) {
            click(home(), R.id.iv_scan);
            qr = open(QrCodeActivity.class);
        }
        showCode(qr, code);
        return qr;
    }

    private static StoreMenuDetail menu(String shop, String table) throws Exception {
        // The table name is "A" plus the third character of the table id, so "101" gives "A1",
        // "102" gives "A2" and "601" gives "A1". The table id needs at least three characters.
        scan(null, "lzsh://table?shopId=" + shop + "&tableId=" + table + "&tableName=A" + table.charAt(2));
        return open(StoreMenuDetail.class);
    }

    private static View dialogAfter(Dialog old) {
        // The dialog must differ from the one recorded before the action and be a
        // CommonShowDialog, so a dialog left over from an earlier step is never taken for the new
        // one.
        idleUntil(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog() instanceof CommonShowDialog);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Confirms the chosen dishes, places the order, answers 下单成功 and opens the order detail. */
    private static View order(Activity menu, String remark) {
        // Records the newest dialog before clicking, so dialogAfter can tell the success dialog
        // apart from it.
        Dialog old = ShadowDialog.getLatestDialog();
        click(v(menu), R.id.btn_confirm);
        ConfirmMenuOrderAct confirm = open(ConfirmMenuOrderAct.class);
        type(confirm, R.id.et_remark, remark);
        click(v(confirm), R.id.btn_confirm);
        View done = dialogAfter(old);
        assertEquals("下单成功", text(done, R.id.tv_title));
        click(done, R.id.btn_positive);
        View detail = v(open(StoreMenuOrderDetail.class));
        // Waits until the server's reply has filled the detail's goods container.
        idleUntil(() -> ((ViewGroup) detail.findViewById(R.id.ll_container)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void scanTableAndShopCodes() throws Exception {
        // An unrecognised code only shows a toast, so the same scanner is reused for the table
        // code.
        QrCodeActivity qr = scan(null, "hello");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        scan(qr, "lzsh://table?shopId=1&tableId=101&tableName=A1");
        SimpleShopInfo info = next(StoreMenuDetail.class).getParcelableExtra(Constants.KEY_DATA);
        assertEquals("1 101 A1", info.getShopId() + " " + info.getTableId() + " " + info.getTableName());
        // A shop code while logged out leads to code login; after the seed user logs in, the same
        // code leads to the pay screen. Both screens carry shop id 1.
        scan(null, "lzsh://shop?shopId=1");
        assertEquals("1", next(LoginByCode.class).getStringExtra(Constants.KEY_SHOP_ID));
        loginSeedUser();
        scan(null, "lzsh://shop?shopId=1");
        assertEquals("1", next(CommonPayAct.class).getStringExtra(Constants.KEY_SHOP_ID));
    }

    @Test
    public void tableMenuAddsDishesAndSpecsToTheCart() throws Exception {
        StoreMenuDetail menu = menu("1", "102");
        // Two taps on the second dish give 2 items.
        click(row(v(menu), 5, 1), R.id.iv_plus);
        click(row(v(menu), 5, 1), R.id.iv_plus);
        assertEquals("共2件", text(v(menu), R.id.tv_total_count));
        // The first dish opens its spec chooser in rl_main. Two units are added there, making 4
        // items. The second dish costs 28.00 (see placeTheOrderAndSeeItsDetail), so 152.00 − 56.00
        // leaves 96.00 for the two spec units.
        click(row(v(menu), 5, 0), R.id.iv_choose_spec);
        View spec = menu.getSupportFragmentManager().findFragmentById(R.id.rl_main).getView();
        click(spec, R.id.iv_plus);
        click(spec, R.id.iv_plus);
        click(spec, R.id.btn_confirm);
        assertEquals("共4件 ¥152.00", text(v(menu), R.id.tv_total_count, R.id.tv_total_price));
        click(v(menu), R.id.ll_shopping_cart);
        // The cart fragment replaces the spec chooser in the same rl_main container.
        View cart = menu.getSupportFragmentManager().findFragmentById(R.id.rl_main).getView();
        // Table 102 gives the name A2 in the cart title.
        assertEquals("已选商品（A2号桌）", text(cart, R.id.tv_title));
        // Minus on the first cart line removes one unit, so 4 becomes 3.
        click(row(cart, 2, 0), R.id.iv_minus);
        assertEquals("共3件", text(v(menu), R.id.tv_total_count));
    }

    @Test
    public void placeTheOrderAndSeeItsDetail() throws Exception {
        StoreMenuDetail menu = menu("1", "101");
        // Plus and then minus on the fifth dish leaves none of it, so the order holds one line of
        // 28.00.
        click(row(v(menu), 5, 4), R.id.iv_plus);
        click(row(v(menu), 5, 4), R.id.iv_minus);
        click(row(v(menu), 5, 1), R.id.iv_plus);
        View detail = order(menu, "少辣");
        assertEquals("桌号：A1 备注：少辣 确认支付 ¥28.00", text(detail, R.id.tv_table_id, R.id.tv_remark, R.id.btn_confirm));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_container)).getChildCount());
    }

    @Test
    public void addDishesToTheOpenOrder() throws Exception {
        StoreMenuDetail menu = menu("1", "101");
        click(row(v(menu), 5, 1), R.id.iv_plus);
        // Adding to the order from its detail starts a new menu for the same order.
        click(order(menu, ""), R.id.btn_add_order);
        StoreMenuDetail more = open(StoreMenuDetail.class);
        click(row(v(more), 5, 2), R.id.iv_plus);
        View after = order(more, "加米饭");
        // The added dish appears in the new-lines container, separate from the first order's
        // lines.
        assertEquals(1, ((ViewGroup) after.findViewById(R.id.ll_container_new)).getChildCount());
        assertEquals("确认支付 ¥30.00", text(after, R.id.btn_confirm));
        SimpleShopInfo added = more.getIntent().getParcelableExtra(Constants.KEY_DATA);

        // Scanning table 101 again while its order is open makes the menu itself start the order
        // detail, carrying the same order id that the add-dishes menu received.
        SimpleShopInfo open = started(menu("1", "101"), StoreMenuOrderDetail.class).getParcelableExtra(Constants.KEY_DATA);
        assertEquals(added.getOrderId(), open.getOrderId());
    }

    @Test
    public void disabledShopShowsItsNoticeAndCloses() throws Exception {
        // Table 601 of shop 6 must raise the notice. Passing null to dialogAfter accepts any
        // CommonShowDialog.
        StoreMenuDetail menu = menu("6", "601");
        View notice = dialogAfter(null);
        assertEquals("该店铺已被禁用", text(notice, R.id.tv_content));
        // Confirming the notice must finish the menu.
        click(notice, R.id.btn_positive);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void onlineCartQuantitiesDeleteAndCheckout() {
        loginSeedUser();
        click(home(), R.id.iv_shopping_cart);
        View cart = v(open(ShoppingCart.class));
        // The price is the line total: 2 × 28.0 = 56.0.
        assertEquals("辣椒炒肉 2 ¥56.0", text(lines(cart).getChildAt(0), R.id.tv_title, R.id.tv_num, R.id.tv_price));
        click(lines(cart).getChildAt(0), R.id.iv_increase);
        // One more unit gives 3 × 28.0 = 84.0.
        assertEquals("3 ¥84.0", text(lines(cart).getChildAt(0), R.id.tv_num, R.id.tv_price));
        click(lines(cart).getChildAt(0), R.id.iv_delete);
        // Deleting the first line goes through the server, so the test waits until one line
        // remains.
        idleUntil(() -> lines(cart).getChildCount() == 1);
        click(row(cart, 2, 0), R.id.btn_buy);
        // Checkout from this cart must open ConfirmOrderAct, which finishes at once and shows its
        // toast.
        assertTrue(open(ConfirmOrderAct.class).isFinishing());
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartCheckoutCarriesPointsAndQuickDeletesDropTheirOwnLines() {
        loginSeedUser();
        click(home(), R.id.iv_shopping_cart);
        View cart = v(open(ShoppingCart.class));
        click(row(cart, 2, 0), R.id.btn_buy);
        CommonOrderBean order = next(ConfirmOrderAct.class).getParcelableExtra(Constants.KEY_DATA);
        // The first shop's first goods must carry 2 points into the order bean.
        assertEquals(2f, order.getShops().get(0).getGoods().get(0).getPoint(), 0f);
        RecyclerView rv = cart.findViewById(R.id.recycler_view);
        // The adapter's private list is read by reflection, so its contents can be watched while
        // the reply is applied.
        List<ShoppingCartBean> data = ReflectionHelpers.getField(rv.getAdapter(), "list");
        // Holds the second line's view before any delete, when it still shows the second goods.
        View second = lines(cart).getChildAt(1);
        lines(cart).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Runs the reply alone, not the frame after it that rebinds the rows.
        long end = System.currentTimeMillis() + 10_000;
        // Stops after 10 s of real time even if the reply never lands.
        while (data.get(0).getGoodsData().size() == 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The rows have not been rebound yet, so this stale view must still delete the goods it
        // shows rather than whatever now sits at its old position.
        click(second, R.id.iv_delete);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Both lines of the first shop are gone and its row goes with them, leaving only the other
        // shop.
        assertEquals("好邻居超市", text(row(cart, 1, 0), R.id.tv_name));
    }

    @Test
    public void expandableCartDeletesTheTappedChildAndKeepsGroups() {
        // The adapter is built directly, with no activity or server behind it.
        ShoppingCartAdapter adapter = new ShoppingCartAdapter(RuntimeEnvironment.getApplication());
        adapter.manageItem();
        // Builds the view for group 0, child 1 with a fresh ExpandableListView as parent. Deleting
        // from it must remove only that child, leaving five groups and "0" as group 0's first
        // child.
        View child = adapter.getChildView(0, 1, false, null, new ExpandableListView(RuntimeEnvironment.getApplication()));
        child.findViewById(R.id.iv_delete).performClick();
        assertEquals(5, adapter.getGroupCount());
        assertEquals("0", adapter.getChild(0, 0));
    }

    @Test
    public void shopCollectionsOpenAndDelete() {
        // The list lives in the first fragment of MyCollectionAct.
        View page = fromMyTab(R.id.tv_collection, MyCollectionAct.class).getSupportFragmentManager().getFragments().get(0).getView();
        View first = row(page, 2, 0);
        assertEquals("湘味小馆", text(first, R.id.tv_title));
        first.performClick();
        // With a default of 0, a missing extra fails the check against shop 1.
        assertEquals(1, next(ShopDetailAct.class).getIntExtra(Constants.KEY_SHOP_ID, 0));
        click(first, R.id.iv_delete);
        // Deleting asks for confirmation in an alert, and its positive button performs the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the first shop is deleted, the list must hold one row, the other shop.
        assertEquals("时光KTV", text(row(page, 1, 0), R.id.tv_title));
    }

    @Test
    public void shopCollectionsTwoQuickDeletes() {
        View page = fromMyTab(R.id.tv_collection, MyCollectionAct.class).getSupportFragmentManager().getFragments().get(0).getView();
        // Both rows are held before any delete, so the second delete comes from a view whose
        // position changed after the first one.
        View[] rows = {row(page, 2, 0), row(page, 2, 1)};
        for (View r : rows) {
            r.findViewById(R.id.iv_delete).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        // Both confirmed deletes must empty the list.
        idleUntil(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void appointmentsCancelAPendingOneAndShowDetail() {
        View list = v(fromMyTab(R.id.tv_appointment, MyAppointment.class));
        // Cancels the second of three appointments and confirms in the alert. The row must then
        // show its cancelled status in place.
        click(row(list, 3, 1), R.id.iv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "已取消".equals(text(row(list, 3, 1), R.id.tv_status)));
        row(list, 3, 1).performClick();
        AppointmentDetail detail = open(AppointmentDetail.class);
        // The detail opened from the cancelled row must show the shop and the cancelled status.
        assertEquals("湘味小馆 预约状态：已取消", text(v(detail), R.id.tv_name, R.id.tv_status));
    }

    @Test
    public void appointmentTimesUseThe24HourClock() {
        // The default time zone is JVM-wide, so it is saved here and restored in finally for the
        // tests that follow.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // In New York time the first appointment must read 19:00 in 24-hour form rather than a
            // 12-hour form.
            assertEquals("2030/01/01 19:00", text(row(fromMyTab(R.id.tv_appointment, MyAppointment.class), 3, 0), R.id.tv_time));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
