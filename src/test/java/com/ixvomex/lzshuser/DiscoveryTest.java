/*
 * Drives the discovery screens (home feed, nearby lists, classify and shop search) against the
 * stub server, with a known location so that the server's seeded shops come back. start() grants
 * location permission, plants a last known GPS fix and lets CityGeocoder name the city before it
 * builds MainActivity. The tests then reach child screens through tab(), wait with list() until a
 * list holds a given row count, and change filters with pick() or menu(). Assertions check row
 * counts, titles and the extras of the screens that taps start.
 */
package com.ixvomex.lzshuser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonNull;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.LocationEvent;
import com.ixvomex.lzshuser.main.base.MainActivity;
import com.ixvomex.lzshuser.main.base.TestAct;
import com.ixvomex.lzshuser.main.store.NearByFragment;
import com.ixvomex.lzshuser.main.store.ShopDetailAct;
import com.ixvomex.lzshuser.main.store.activity.ClassifyAct;
import com.ixvomex.lzshuser.main.store.activity.HomeAct;
import com.ixvomex.lzshuser.main.store.activity.NearbyAct;
import com.ixvomex.lzshuser.main.store.activity.NearbyActNew;
import com.ixvomex.lzshuser.main.store.activity.ShopSearchAct;
import com.ixvomex.lzshuser.main.store.bean.ClassifyBean;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Home feed, nearby shops, classify, search. */
@Config(shadows = DiscoveryTest.CityGeocoder.class)
public class DiscoveryTest extends AppTestBase {

    /**
     * Replaces Geocoder so that any coordinates resolve to one address whose locality is the
     * static city. start() sets city before each build, and the value stays from one test to the
     * next.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static String city = "岳阳市";

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so the lookup below is reached.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality(city);
            return Collections.singletonList(a);
        }
    }

    private static MainActivity start(String city, double lat, double lng) {
        CityGeocoder.city = city;
        // Permission and the last known GPS fix are set before the activity is built, because
        // setup() runs its create and resume at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps the bottom-bar button and fetches the child screen that MainActivity's
     * LocalActivityManager holds under the tag, such as 1 for nearby and 2 for classify.
     */
    private static Activity tab(MainActivity main, int rb, String tag) {
        click(main, rb);
        return main.getLocalActivityManager().getActivity(tag);
    }

    private static RecyclerView list(Activity activity, int id, int count) {
        RecyclerView rv = activity.findViewById(id);
        // The adapter must already be set, because the wait reads its count. Laying out afterwards
        // creates the row views that getChildAt returns.
        idleUntil(() -> rv.getAdapter().getItemCount() == count);
        return layout(rv);
    }

    @Test
    public void homeFeed() {
        // Tag 0 is the home screen. The feed's first row is a header that holds the banner, the
        // flipper and the column list, and shop rows follow it.
        HomeAct home = (HomeAct) start("岳阳市", 29.36, 113.13).getLocalActivityManager().getActivity("0");
        RecyclerView rv = list(home, R.id.recycler_view, 6);
        assertEquals("岳阳市", text(home.getWindow().getDecorView(), R.id.tv_city));
        View header = rv.getChildAt(0);
        assertEquals(2, ((ViewPager) header.findViewById(R.id.banner)).getAdapter().getCount());
        assertEquals(2, ((ViewFlipper) header.findViewById(R.id.view_flipper)).getChildCount());
        RecyclerView column = header.findViewById(R.id.recycler_view_column);
        assertEquals(5, column.getAdapter().getItemCount());
        // The second column entry must open the nearby list with that column's id and name as
        // extras.
        column.getChildAt(1).performClick();
        Intent intent = started(home, NearbyActNew.class);
        assertEquals(2, intent.getIntExtra(Constants.KEY_DATA, 0));
        assertEquals("休闲娱乐", intent.getStringExtra(Constants.KEY_TYPE));
        assertEquals("南湖火锅", text(rv.getChildAt(2), R.id.tv_title));
        rv.getChildAt(2).performClick();
        assertEquals(2, started(home, ShopDetailAct.class).getIntExtra(Constants.KEY_SHOP_ID, 0));

        SwipeRefreshLayout refresh = home.findViewById(R.id.sw_refresh);
        // The swipe gesture is not simulated, so the test sets the spinner and calls the refresh
        // listener directly. After the reload the feed must still hold 6 rows and 2 flipper items,
        // not a second copy.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        idleUntil(() -> !refresh.isRefreshing());
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals(2, ((ViewFlipper) layout(rv).getChildAt(0).findViewById(R.id.view_flipper)).getChildCount());
    }

    @Test
    public void failedLoadMoreIsTriedAgain() {
        HomeAct home = (HomeAct) start("岳阳市", 29.36, 113.13).getLocalActivityManager().getActivity("0");
        RecyclerView rv = list(home, R.id.recycler_view, 6);
        // With the server down, each scroll must try the next page again and toast the network
        // error. Resetting the toasts first means the second pass must produce a new toast, not
        // find the old one.
        server.stop();
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            layout(rv).smoothScrollBy(0, 100);
            rv.stopScroll();
            idleUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void shenzhenFixShowsShenzhenShops() {
        // Other coordinates and another city must select the Shenzhen shops, two rows in all.
        HomeAct home = (HomeAct) start("深圳市", 22.52, 113.94).getLocalActivityManager().getActivity("0");
        RecyclerView rv = list(home, R.id.recycler_view, 2);
        assertEquals("海岸咖啡", text(rv.getChildAt(1), R.id.tv_title));
    }

    @Test
    public void nearbyFilters() {
        NearbyActNew nearby = (NearbyActNew) tab(start("岳阳市", 29.36, 113.13), R.id.rb_nearby, "1");
        list(nearby, R.id.recycler_view, 6);
        // Row 1 of each drop-down narrows or reorders the list. The service filter leaves 2 shops,
        // the range choice puts 好邻居超市 first, and the category leaves the one 美食 shop.
        pick(nearby, R.id.ll_server, 1);
        RecyclerView served = list(nearby, R.id.recycler_view, 2);
        assertEquals("湘味小馆", text(served.getChildAt(0), R.id.tv_title));
        pick(nearby, R.id.ll_range, 1);
        idleUntil(() -> "好邻居超市".equals(text(layout(served).getChildAt(0), R.id.tv_title)));
        pick(nearby, R.id.ll_classify, 1);
        RecyclerView rv = list(nearby, R.id.recycler_view, 1);
        assertEquals("湘味小馆", text(rv.getChildAt(0), R.id.tv_title));
        assertEquals("美食", text(nearby.getWindow().getDecorView(), R.id.tv_classify));
        rv.getChildAt(0).performClick();
        assertEquals(1, started(nearby, ShopDetailAct.class).getIntExtra(Constants.KEY_SHOP_ID, 0));
    }

    @Test
    public void nearbyActSortsByDistanceAndClearsForAnEmptyCategory() {
        // start() is called only for its location and geocoder setup, and NearbyAct is then built
        // on its own.
        start("岳阳市", 29.36, 113.13);
        NearbyAct nearby = Robolectric.buildActivity(NearbyAct.class).setup().get();
        String nearest = text(list(nearby, R.id.recycler_view, 5).getChildAt(0), R.id.tv_title);
        // Range row 3 must put 好邻居超市 first and row 1 must bring back the original nearest shop.
        // Category row 4 must empty the list.
        menu(nearby.getWindow().getDecorView(), R.id.ll_range, 3);
        idleUntil(() -> "好邻居超市".equals(text(layout((RecyclerView) nearby.findViewById(R.id.recycler_view)).getChildAt(0), R.id.tv_title)));
        menu(nearby.getWindow().getDecorView(), R.id.ll_range, 1);
        idleUntil(() -> nearest.equals(text(layout((RecyclerView) nearby.findViewById(R.id.recycler_view)).getChildAt(0), R.id.tv_title)));
        menu(nearby.getWindow().getDecorView(), R.id.ll_classify, 4);
        list(nearby, R.id.recycler_view, 0);
    }

    @Test
    public void nearbyListsShowErrorForNullData() {
        // Makes the shop list endpoint return null data, which both nearby screens must turn into
        // the retry message in their status view.
        server.answer("shop/findShoplimit", JsonNull.INSTANCE);
        start("岳阳市", 29.36, 113.13);
        for (Activity a : new Activity[]{Robolectric.buildActivity(NearbyAct.class).setup().get(),
                Robolectric.buildActivity(NearbyActNew.class).setup().get()}) {
            ViewGroup status = a.findViewById(R.id.multiple_status_view);
            idleUntil(() -> status.getChildAt(0) instanceof TextView && "加载失败，点击重试".equals(((TextView) status.getChildAt(0)).getText().toString()));
        }
    }

    /** The nearby list fragment that no screen hosts, in a plain activity: sort, an empty category, quick picks, a lost view. */
    @Test
    public void nearbyFragmentSortsAndFilters() {
        // TestAct hosts the fragment, and the location comes from a posted LocationEvent with a
        // longitude,latitude string.
        ActivityController<TestAct> host = Robolectric.buildActivity(TestAct.class).setup();
        NearByFragment fragment = new NearByFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        EventBus.getDefault().post(new LocationEvent("113.139831,29.363676"));
        RecyclerView rv = list(host.get(), R.id.recycler_view, 5);
        assertEquals("湘味小馆", text(rv.getChildAt(0), R.id.tv_title));
        menu(root, R.id.ll_range, 2);
        idleUntil(() -> "南湖火锅".equals(text(layout(rv).getChildAt(0), R.id.tv_title)));
        menu(root, R.id.ll_range, 1);
        idleUntil(() -> "湘味小馆".equals(text(layout(rv).getChildAt(0), R.id.tv_title)));
        // Category row 4 has no shops, so the list must be hidden and its adapter empty.
        menu(root, R.id.ll_classify, 4);
        idleUntil(() -> rv.getVisibility() == View.GONE);
        assertEquals(0, rv.getAdapter().getItemCount());

        // Two choices are made before either reply is handled. After settle() the list must
        // reflect both: 2 rows with 南湖火锅 first.
        menu(root, R.id.ll_classify, 1);
        menu(root, R.id.ll_range, 3);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("南湖火锅", text(layout(rv).getChildAt(0), R.id.tv_title));

        // Once detached, the fragment has no view, and a null location posted after that must go
        // through without an exception.
        host.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        EventBus.getDefault().post(new LocationEvent(null));
        settle();
        host.pause().stop().destroy();
    }

    private static void pick(Activity activity, int header, int position) {
        // Runs pending posts first so that a pending click debounce does not drop the header tap.
        // It then taps the header and the item at the given position in the drop-down's list view.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(header).performClick();
        ((ListView) activity.findViewById(R.id.list_view)).performItemClick(null, position, position);
    }

    @Test
    public void classifyOpensNearbyList() {
        ClassifyAct classify = (ClassifyAct) tab(start("岳阳市", 29.36, 113.13), R.id.rb_classify, "2");
        // Row 1 of the category list is 休闲娱乐. Tapping its first sub-category must open the nearby
        // list filtered to the one KTV shop, with KTV as the category label.
        View row = list(classify, R.id.recycler_view, 5).getChildAt(1);
        assertEquals("休闲娱乐", text(row, R.id.tv_classify));
        ((RecyclerView) row.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.tv_classify_sub).performClick();
        NearbyActNew nearby = next(classify, NearbyActNew.class);
        RecyclerView rv = list(nearby, R.id.recycler_view, 1);
        assertEquals("时光KTV", text(rv.getChildAt(0), R.id.tv_title));
        idleUntil(() -> "KTV".equals(text(nearby.getWindow().getDecorView(), R.id.tv_classify)));
    }

    @Test
    public void recycledClassifyRowDropsTheOldSubCategories() {
        ClassifyAct classify = (ClassifyAct) tab(start("岳阳市", 29.36, 113.13), R.id.rb_classify, "2");
        RecyclerView rv = list(classify, R.id.recycler_view, 5);
        // Clears row 1's sub-categories, then binds row 0 and row 1 into the same holder, as
        // recycling would. Row 1 must not keep row 0's sub-list.
        ReflectionHelpers.<List<ClassifyBean>>getField(rv.getAdapter(), "list").get(1).setSubData(null);
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, 0);
        rv.getAdapter().bindViewHolder(holder, 1);
        RecyclerView.Adapter subs = ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view)).getAdapter();
        assertTrue(subs == null || subs.getItemCount() == 0);
    }

    @Test
    public void searchKeepsHistory() {
        HomeAct home = (HomeAct) start("岳阳市", 29.36, 113.13).getLocalActivityManager().getActivity("0");
        home.findViewById(R.id.ll_search).performClick();
        Intent intent = started(home, ShopSearchAct.class);
        ActivityController<ShopSearchAct> first = Robolectric.buildActivity(ShopSearchAct.class, intent).setup();
        ShopSearchAct search = first.get();
        // An empty search only toasts a prompt. Idling after typing runs what the typing posted
        // before the search tap.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_search, "锅");
        shadowOf(getMainLooper()).idle();
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = list(search, R.id.recycler_view, 2);
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
        assertEquals("鸳鸯锅底", text(rv.getChildAt(1), R.id.tv_name));
        // Result row 1 shows 鸳鸯锅底, and tapping it must open shop 2.
        rv.getChildAt(1).performClick();
        assertEquals(2, started(search, ShopDetailAct.class).getIntExtra(Constants.KEY_SHOP_ID, 0));
        // The first screen is destroyed before the same intent opens a second one, which must show
        // the saved search as one chip.
        first.pause().stop().destroy();

        ActivityController<ShopSearchAct> again = Robolectric.buildActivity(ShopSearchAct.class, intent).setup();
        search = again.get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_history).getVisibility());
        RecyclerView chips = list(search, R.id.recycler_search, 1);
        assertEquals("锅", text(chips.getChildAt(0), R.id.tv_tag));
        chips.getChildAt(0).performClick();
        list(search, R.id.recycler_view, 2);
        shadowOf(getMainLooper()).idle();
        // Clearing must empty the chips at once. After the screen is destroyed, the history key in
        // preferences must hold an empty set.
        search.findViewById(R.id.tv_clear_search_history).performClick();
        assertEquals(0, chips.getAdapter().getItemCount());
        again.pause().stop().destroy();
        Set<?> saved = (Set<?>) SharePreferenceUtil.get(new HashSet<String>(), Constants.KEY_SEARCH_HISTROY, Constants.SP_TEMP);
        assertTrue(saved.isEmpty());
    }

    @Test
    public void searchClassifyMenuKeepsTheServerFilter() {
        ShopSearchAct search = Robolectric.buildActivity(ShopSearchAct.class).setup().get();
        pick(search, R.id.ll_server, 1);
        pick(search, R.id.ll_classify, 1);
        // Choosing a category must not reset the service filter chosen before it.
        assertEquals("可配送", ReflectionHelpers.getField(search, "serverFilter"));
    }

    @Test
    public void refusedLocationLoadsDefaults() {
        // Permission is never granted here. A denial answer must still load the default feed and
        // leave the city label at 定位中.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onRequestPermissionsResult(124, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        HomeAct home = (HomeAct) main.getLocalActivityManager().getActivity("0");
        RecyclerView rv = list(home, R.id.recycler_view, 6);
        assertEquals("定位中", text(home.getWindow().getDecorView(), R.id.tv_city));
        ((RecyclerView) rv.getChildAt(0).findViewById(R.id.recycler_view_column)).getChildAt(4).performClick();
        NearbyActNew nearby = next(home, NearbyActNew.class);
        assertEquals("好邻居超市", text(list(nearby, R.id.recycler_view, 1).getChildAt(0), R.id.tv_title));
    }
}
