/*
 * Exercises the shop detail page, its goods and details tabs, goods detail and the spec picker
 * under Robolectric against the test server. Screens are opened by Intent extras, and most checks
 * wait with idleUntil for the reply before reading laid-out RecyclerView children through list.
 * Collect state is checked two ways: by the icon's source drawable via res, and by asking the
 * server with collected, which reuses the app's ApiShop call. Tab fragments are either found
 * inside ShopDetailAct with frag or hosted alone in TestAct with add, to reach replies the full
 * page never gets.
 */
package com.ixvomex.lzshuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.ShopDetailIntroduceEvent;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.base.TestAct;
import com.ixvomex.lzshuser.main.store.GoodsDetail;
import com.ixvomex.lzshuser.main.store.ShopDetailAct;
import com.ixvomex.lzshuser.main.store.ShopDetailGoodsFrag;
import com.ixvomex.lzshuser.main.store.ShopDetailIntroduceFrag;
import com.ixvomex.lzshuser.main.store.adapter.ShopDetailGoodsMenuAdapter;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;
import com.ixvomex.lzshuser.main.store.fragment.ChooseSpecFrag;
import com.ixvomex.lzshuser.main.user.LoginByAccount;
import com.ixvomex.lzshuser.widght.DialogShopClose;

import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class ShopDetailTest extends AppTestBase {

    /** Opens the shop detail page as HomeAdapter / NearbyStoreAdapter do and waits for its header. */
    private static ShopDetailAct open(int shopId) {
        // Shop ids go in as int extras, and the name header filling in marks the shop reply as
        // applied.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailAct.class).putExtra(Constants.KEY_SHOP_ID, shopId);
        ShopDetailAct act = Robolectric.buildActivity(ShopDetailAct.class, intent).setup().get();
        TextView name = act.findViewById(R.id.tv_name);
        idleUntil(() -> name.length() > 0);
        return act;
    }

    /**
     * Returns the first fragment of the given class; failing with its simple name makes a missing
     * tab plain in the test report.
     */
    private static <T extends Fragment> T frag(ShopDetailAct act, Class<T> cls) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * The found view is passed through layout so its rows are bound before they are counted or
     * read.
     */
    private static RecyclerView list(View root, int id) {
        return layout(root.findViewById(id));
    }

    /**
     * Maps a drawable to the resource id Robolectric records it was created from, or 0 for no
     * drawable, so icons compare with R.drawable ids.
     */
    private static int res(Drawable d) {
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** Asks the server, through the app's own call, whether the seeded user has collected the shop or goods. */
    private static int collected(int shopId, int goodId) {
        // Builds the parameters the call sends: shopId and goodId, with 0 for the one not asked
        // about, and uid 1 for the seeded user.
        Map<String, String> map = new HashMap<>();
        map.put("shopId", String.valueOf(shopId));
        map.put("goodId", String.valueOf(goodId));
        map.put("uid", "1");
        // A one-slot array lets the anonymous callback hand its value back; null means no reply
        // yet, -1 a failed call.
        Integer[] r = new Integer[1];
        new ApiShop().isShopCollect(map, new CommonCallBack<BaseResponse<Integer>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                r[0] = response.body().getData();
            }

            @Override
            public void onFail(Call<BaseResponse<Integer>> call, Throwable t, Response<BaseResponse<Integer>> response) {
                r[0] = -1;
            }
        });
        // The call answers asynchronously, so the looper is run until a result is stored.
        idleUntil(() -> r[0] != null);
        return r[0];
    }

    @Test
    public void shopDetailShowsHeaderGoodsMenuAndDetails() {
        ShopDetailAct act = open(1);
        // The address comes from the shop header reply.
        assertEquals("岳阳楼区南湖大道18号", text(act.getWindow().getDecorView(), R.id.tv_address));
        View goods = frag(act, ShopDetailGoodsFrag.class).getView();
        // The category menu is awaited first; its three entries come with three goods rows.
        idleUntil(() -> list(goods, R.id.recycler_view_menu).getChildCount() == 3);
        RecyclerView rows = list(goods, R.id.recycler_view);
        assertEquals(3, rows.getChildCount());
        assertEquals("剁椒鱼头", text(rows.getChildAt(0), R.id.tv_title));
        // Choosing the second category narrows the goods list to that category's single row.
        list(goods, R.id.recycler_view_menu).getChildAt(1).performClick();
        rows = list(goods, R.id.recycler_view);
        assertEquals(1, rows.getChildCount());
        assertEquals("米饭", text(rows.getChildAt(0), R.id.tv_title));
        // The details tab is filled from the same shop reply without any tab switch.
        View details = frag(act, ShopDetailIntroduceFrag.class).getView();
        assertEquals("0730-8000001", text(details, R.id.tv_tel));
        assertEquals("地道湘菜，现点现炒。", text(details, R.id.tv_shop_des));
    }

    /** The details tab's reply after its view is gone; the goods tab on a reply without the shop info or without goods. */
    @Test
    public void shopTabsOnPartialRepliesAndWithoutView() {
        ActivityController<TestAct> host = Robolectric.buildActivity(TestAct.class).setup();
        // The details tab is hosted alone for shop 1; a null introduce event and then a detach
        // before settle leave pending work arriving after its view is gone.
        ShopDetailIntroduceFrag details = add(host, new ShopDetailIntroduceFrag(), 1);
        EventBus.getDefault().post(new ShopDetailIntroduceEvent(null));
        host.get().getSupportFragmentManager().beginTransaction().detach(details).commitNow();
        settle();

        // Gson's parser reads this lenient JSON with unquoted names and single quotes; the reply
        // has goods and categories but no shop info.
        server.answer("shop/getShopDetail", new JsonParser().parse("{shopGoods: [{id: 1003, name: '米饭', price: '2', return_credit: '0',"
                + " goods_shop_category: 102}], shopCategory: [{id: 102, name: '主食'}]}"));
        View goods = add(host, new ShopDetailGoodsFrag(), 1).getView();
        idleUntil(() -> list(goods, R.id.recycler_view).getChildCount() == 1);
        list(goods, R.id.recycler_view).getChildAt(0).performClick();
        // The goods row click still starts a screen carrying shop 1, matching the id in the
        // fragment arguments.
        assertEquals(1, shadowOf(host.get()).getNextStartedActivity().getIntExtra(Constants.KEY_SHOP_ID, 0));
        // A reply with a category but no goods gives one menu entry, and choosing it leaves the
        // goods list empty.
        server.answer("shop/getShopDetail", new JsonParser().parse("{shopCategory: [{id: 102, name: '主食'}]}"));
        View noGoods = add(host, new ShopDetailGoodsFrag(), 1).getView();
        idleUntil(() -> list(noGoods, R.id.recycler_view_menu).getChildCount() == 1);
        list(noGoods, R.id.recycler_view_menu).getChildAt(0).performClick();
        assertEquals(0, list(noGoods, R.id.recycler_view).getChildCount());
        // Drives the host through the rest of its lifecycle so the added fragments are torn down
        // too.
        host.pause().stop().destroy();
    }

    /**
     * Puts the shop id in the arguments under KEY_DATA and commits now so the fragment's view
     * exists on return.
     */
    private static <T extends Fragment> T add(ActivityController<TestAct> host, T fragment, int shopId) {
        Bundle args = new Bundle();
        args.putInt(Constants.KEY_DATA, shopId);
        fragment.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void goodsMenuTakesAShorterCategoryList() {
        View goods = frag(open(1), ShopDetailGoodsFrag.class).getView();
        idleUntil(() -> list(goods, R.id.recycler_view_menu).getChildCount() == 3);
        // Selecting the third category first leaves the selection past the end of the shorter list
        // set next.
        list(goods, R.id.recycler_view_menu).getChildAt(2).performClick();
        ShopDetailGoodsMenuAdapter menu = (ShopDetailGoodsMenuAdapter) list(goods, R.id.recycler_view_menu).getAdapter();
        // The copy matters: subList is a view on the adapter's own list field, so passing it back
        // directly would alias the list being replaced.
        menu.setData(new ArrayList<>(ReflectionHelpers.<List<ShopDetailGoodsBean.ShopCategoryBean>>getField(menu, "list").subList(0, 2)));
        list(goods, R.id.recycler_view_menu).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the second entry of the two-entry menu must still show 米饭 despite the earlier
        // selection.
        assertEquals("米饭", text(list(goods, R.id.recycler_view).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void closedShopShowsNoticeAndMissingIdToasts() {
        // Shop 1 is open, so no dialog appears; shop 4 is closed and gets DialogShopClose.
        open(1);
        assertNull(ShadowDialog.getLatestDialog());
        open(4);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogShopClose);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without a shop id extra the page only shows the failure toast.
        Robolectric.buildActivity(ShopDetailAct.class).setup();
        assertEquals("获取店铺信息失败", ShadowToast.getTextOfLatestToast());
    }

    /** A null collect state reads as not collected; a goods without specs gets one; the spec row waits for the detail. */
    @Test
    public void nullCollectStateAndGoodsWithoutSpecsOrDetail() {
        loginSeedUser();
        // A JSON null collect reply must leave the toolbar icon in its uncollected state.
        server.answer("shop/findShopCollection", JsonNull.INSTANCE);
        // The toolbar item R.id.menu_search serves as the shop's collect button.
        MenuItem item = ((Toolbar) open(2).findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        // The goods reply has no spec list, yet the spec picker below must still offer one entry.
        server.answer("goods/goodsDetail", new JsonParser().parse("{goodsDetail: {id: 1003, name: '米饭', price: '2', return_credit: '0', fraction: 999}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetail.class).putExtra(Constants.KEY_GOODS_ID, 1003).putExtra(Constants.KEY_SHOP_ID, 1);
        GoodsDetail detail = Robolectric.buildActivity(GoodsDetail.class, intent).setup().get();
        View collect = detail.findViewById(R.id.iv_collect);
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("米饭"));
        // settle lets the collect replies land before the icons are compared.
        settle();
        assertEquals(R.drawable.ic_collect, res(collect.getBackground()));
        assertEquals(R.drawable.ic_collect, res(item.getIcon()));
        click(detail, R.id.ll_choose_spec);
        Fragment spec = detail.getSupportFragmentManager().findFragmentById(R.id.rl_container);
        assertEquals(1, list(spec.getView(), R.id.recycler_tag_spec).getChildCount());

        // With a null goods reply the spec row does nothing, so no picker fragment is added.
        server.answer("goods/goodsDetail", JsonNull.INSTANCE);
        GoodsDetail empty = Robolectric.buildActivity(GoodsDetail.class, intent).setup().get();
        settle();
        click(empty, R.id.ll_choose_spec);
        assertNull(empty.getSupportFragmentManager().findFragmentById(R.id.rl_container));
    }

    @Test
    public void collectAndUncollectShop() {
        ShopDetailAct act = open(2);
        Menu menu = ((Toolbar) act.findViewById(R.id.toolbar)).getMenu();
        MenuItem item = menu.findItem(R.id.menu_search);
        // Collecting while logged out sends the user to the login screen instead.
        menu.performIdentifierAction(R.id.menu_search, 0);
        started(act, LoginByAccount.class);

        loginSeedUser();
        menu.performIdentifierAction(R.id.menu_search, 0);
        idleUntil(() -> res(item.getIcon()) == R.drawable.ic_collect_pre);
        // Goods id 0 asks about the shop itself; the server confirms each toggle, first 1 then 0.
        assertEquals(1, collected(2, 0));
        menu.performIdentifierAction(R.id.menu_search, 0);
        idleUntil(() -> res(item.getIcon()) == R.drawable.ic_collect);
        assertEquals(0, collected(2, 0));
    }

    @Test
    public void navigateToShop() {
        ShopDetailAct act = open(1);
        // The guide button logs its route under the AmapNaviPage tag; the regex pulls the shop
        // name, latitude and longitude out of that message.
        act.findViewById(R.id.iv_guide).performClick();
        Matcher route = Pattern.compile("to (\\S+) lat/lng: \\(([\\d.]+),([\\d.]+)\\)")
                .matcher(ShadowLog.getLogsForTag("AmapNaviPage").get(0).msg);
        assertTrue(route.find());
        assertEquals("湘味小馆", route.group(1));
        // Coordinates are compared within 0.001, so the exact decimals logged do not matter.
        assertEquals(29.359, Double.parseDouble(route.group(2)), 0.001);
        assertEquals(113.1355, Double.parseDouble(route.group(3)), 0.001);
    }

    @Test
    public void goodsDetailCollectAndSpecPicker() {
        loginSeedUser();
        ShopDetailAct act = open(1);
        View goods = frag(act, ShopDetailGoodsFrag.class).getView();
        idleUntil(() -> list(goods, R.id.recycler_view).getChildCount() == 3);
        // The first goods row opens GoodsDetail, and its Intent is replayed to build that screen.
        list(goods, R.id.recycler_view).getChildAt(0).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        GoodsDetail detail = Robolectric.buildActivity(GoodsDetail.class, next).setup().get();
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("剁椒鱼头"));

        View collect = detail.findViewById(R.id.iv_collect);
        // The seeded user starts with this goods collected, so the icon first settles on
        // ic_collect_pre.
        idleUntil(() -> res(collect.getBackground()) == R.drawable.ic_collect_pre);
        collect.performClick();
        idleUntil(() -> res(collect.getBackground()) == R.drawable.ic_collect);
        // Shop id 0 asks about goods 1001 alone.
        assertEquals(0, collected(0, 1001));
        collect.performClick();
        idleUntil(() -> res(collect.getBackground()) == R.drawable.ic_collect_pre);
        assertEquals(1, collected(0, 1001));

        click(detail, R.id.ll_choose_spec);
        Fragment spec = detail.getSupportFragmentManager().findFragmentById(R.id.rl_container);
        assertTrue(spec instanceof ChooseSpecFrag);
        RecyclerView tags = list(spec.getView(), R.id.recycler_tag_spec);
        // Goods 1001 has two specs, with 小份 first.
        assertEquals(2, tags.getChildCount());
        assertEquals("小份", text(tags.getChildAt(0), R.id.tv_tag));

        // The add button on the shop page's row opens the same picker inside that page's
        // coordinator layout.
        click(list(goods, R.id.recycler_view).getChildAt(0), R.id.iv_add_shop_card);
        Fragment picker = act.getSupportFragmentManager().findFragmentById(R.id.coordinator_layout);
        idleUntil(() -> picker.isAdded() && list(picker.getView(), R.id.recycler_tag_spec).getChildCount() == 2);
    }

    @Test
    public void specPickerTakesATypedQuantityAndDecreases() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetail.class)
                .putExtra(Constants.KEY_GOODS_ID, 1001).putExtra(Constants.KEY_SHOP_ID, 1);
        GoodsDetail detail = Robolectric.buildActivity(GoodsDetail.class, intent).setup().get();
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("剁椒鱼头"));
        click(detail, R.id.ll_choose_spec);
        View spec = detail.getSupportFragmentManager().findFragmentById(R.id.rl_container).getView();
        ((TextView) spec.findViewById(R.id.tv_num)).setText("3");
        assertEquals("¥144.0 可得12.0积分", text(spec, R.id.tv_price) + " " + text(spec, R.id.tv_point));
        // Decreasing from a typed 3 steps to 2, giving 96.0 and 8.0 points, so the typed value is
        // the base for the step.
        spec.findViewById(R.id.iv_decrease).performClick();
        assertEquals("2 ¥96.0 可得8.0积分", text(spec, R.id.tv_num) + " " + text(spec, R.id.tv_price) + " " + text(spec, R.id.tv_point));
    }
}
