/*
 * Robolectric tests drive the app from its splash screen through the five main tabs, auto-login,
 * the orders tab and the My tab. Each test talks to the stub API server held by AppTestBase. The
 * helper next() takes the oldest activity start recorded on the application shadow, so the order
 * of next() calls must match the order in which the code under test starts activities. Login state
 * lives in UserUtil and in the SP_USER preferences, and the auto-login tests seed those
 * preferences before building MainActivity.
 */
package com.ixvomex.lzshuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.ixvomex.lzshuser.api.RetrofitBase;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.MainActivity;
import com.ixvomex.lzshuser.main.order.activity.OrderAct;
import com.ixvomex.lzshuser.main.order.activity.StoreMenuOrderDetail;
import com.ixvomex.lzshuser.main.store.MyAppointment;
import com.ixvomex.lzshuser.main.store.activity.ClassifyAct;
import com.ixvomex.lzshuser.main.store.activity.HomeAct;
import com.ixvomex.lzshuser.main.store.activity.NearbyActNew;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.main.system.AddressManageAct;
import com.ixvomex.lzshuser.main.system.GuideAct;
import com.ixvomex.lzshuser.main.system.SplashAct;
import com.ixvomex.lzshuser.main.system.SystemMessage;
import com.ixvomex.lzshuser.main.user.LoginByAccount;
import com.ixvomex.lzshuser.main.user.MyCollectionAct;
import com.ixvomex.lzshuser.main.user.MyCoupon;
import com.ixvomex.lzshuser.main.user.PointRecord;
import com.ixvomex.lzshuser.main.user.activity.MyAct;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class StartAndTabsTest extends AppTestBase {

    /**
     * Takes one entry from the application's queue of started activities and checks that it
     * targets cls. A null entry fails here rather than with a NullPointerException later.
     */
    private static Intent next(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds a fresh SplashAct, checks its version label, then advances main-looper time so that a
     * delayed start it posted runs. It returns the intent that the splash itself started.
     */
    private static Intent splash() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        assertEquals("ver:1.0", text(splash, R.id.tv_version));
        // 1100 ms of looper time must cover the splash's delay; if the delay were longer, the
        // isFinishing assertion would fail.
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideThenLaterStartsGoStraightToMain() {
        // Within one test the first splash must lead to GuideAct and the second splash to
        // MainActivity, so what the guide confirm changes has to persist between the two calls.
        Intent guideIntent = splash();
        assertEquals(GuideAct.class.getName(), guideIntent.getComponent().getClassName());
        GuideAct guide = Robolectric.buildActivity(GuideAct.class, guideIntent).setup().get();
        click(guide, R.id.btn_confirm);
        // Confirming the guide must start MainActivity, which is then set up so the second run
        // starts from that state.
        Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void fiveTabsSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row gives a tab's radio button, the exact activity class the tab host must then
        // show, and a view id that must exist in that activity. Home comes last and returns to the
        // start tab.
        Object[][] tabs = {{R.id.rb_nearby, NearbyActNew.class, R.id.ll_filter}, {R.id.rb_classify, ClassifyAct.class, R.id.recycler_view},
                {R.id.rb_order, OrderAct.class, R.id.tab_layout}, {R.id.rb_my, MyAct.class, R.id.ll_login}, {R.id.rb_home, HomeAct.class, R.id.iv_scan}};
        for (Object[] tab : tabs) {
            click(main, (int) tab[0]);
            // getCurrentActivity is the ActivityGroup child the tab host now shows. The tab
            // content only exists because the project's shadows let the real TabHost and
            // LocalActivityManager run.
            Activity child = main.getCurrentActivity();
            // Class objects are compared for equality, so a subclass of the expected activity
            // fails.
            assertEquals(tab[1], child.getClass());
            assertNotNull(child.findViewById((int) tab[2]));
        }
    }

    @Test
    public void autoLoginFromStoredAccountBindsPushId() {
        // what a login keeps: the number and the server's credential in place of the password
        String pwdLogin = loginSeedUser().getPwdLogin();
        // Clears the in-memory user so that only the saved preferences can log the user in.
        UserUtil.setUserInfo(null);
        SharePreferenceUtil.save(PHONE, Constants.KEY_USER_NAME, Constants.SP_USER);
        SharePreferenceUtil.save(pwdLogin, Constants.KEY_USER_PWD, Constants.SP_USER);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The registration id is read before waiting, and the lambda compares against that fixed
        // value.
        String regId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        // Waits until the stub server has recorded a push id for user 1 equal to this device's
        // registration id, which shows the login completed and then bound the push id.
        idleUntil(() -> regId.equals(server.pushId(1)));
        assertTrue(UserUtil.isLogin());
        assertEquals(1, UserUtil.getUserInfo().getId());
    }

    @Test
    public void autoLoginByWeChatOpenId() {
        // Only an open id is stored here, and the stub resolves it to the seed user whose login
        // phone is PHONE.
        SharePreferenceUtil.save("seed-openid-1", Constants.KEY_OPEN_ID, Constants.SP_USER);
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(UserUtil::isLogin);
        assertEquals(PHONE, UserUtil.getUserInfo().getTelLogin());
    }

    @Test
    public void ordersTabListsTheUsersOrdersAndOpensOne() {
        loginSeedUser();
        // Places an order for shop 1 and table 101 with two units of goods 1002 at 28.00, so money
        // is 2 × 28.00 = 56.0.
        String orderNo = placeOrder("{\"ramadhin_id\":\"101\",\"remark\":\"\",\"shop_id\":\"1\",\"money\":\"56.0\",\"type\":\"0\",\"uid\":\"1\","
                + "\"goods\":[{\"goods_id\":1002,\"spec_id\":0,\"number\":2,\"price\":\"28.00\"}]}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_order);
        View page = main.getCurrentActivity().findViewById(R.id.view_pager);
        // The first row of the first order page is the order just placed.
        View row = rows(page, 1).getChildAt(0);
        assertEquals("进行中", text(row, R.id.tv_status));
        // The table label contains A1 for table 101.
        assertTrue(text(row, R.id.tv_table_id).contains("A1"));
        row.performClick();
        // Tapping the row must start StoreMenuOrderDetail, carrying a SimpleShopInfo with the
        // placed order's number.
        SimpleShopInfo info = next(StoreMenuOrderDetail.class).getParcelableExtra(Constants.KEY_DATA);
        assertEquals(orderNo, info.getOrderId());

        // the tabs' view goes while the pages load, then comes back: late replies are dropped and both pages show the order
        FragmentManager fm = ((OrderAct) main.getCurrentActivity()).getSupportFragmentManager();
        // Assumes the fragment that owns the order tabs is the first one OrderAct's manager holds.
        Fragment tabs = fm.getFragments().get(0);
        // Detaching and reattaching starts the page loads, and the second detach removes the view
        // while those loads are still in flight.
        fm.beginTransaction().detach(tabs).commitNow();
        fm.beginTransaction().attach(tabs).commitNow();
        fm.beginTransaction().detach(tabs).commitNow();
        // Reaches the OkHttp dispatcher behind the Retrofit instance; the cast fails if its call
        // factory is not an OkHttpClient.
        Dispatcher calls = ((OkHttpClient) RetrofitBase.getInstance().callFactory()).dispatcher();
        // Waits until every call has finished, so the replies arrive while the tabs' view is
        // detached.
        idleUntil(() -> calls.runningCallsCount() == 0);
        fm.beginTransaction().attach(tabs).commitNow();
        ViewGroup pager = main.getCurrentActivity().findViewById(R.id.view_pager);
        // The reattached pager must hold exactly two pages.
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < 2; i++) {
            RecyclerView pageList = pager.getChildAt(i).findViewById(R.id.recycler_view);
            // Each page's list must settle at exactly one item, the order placed above.
            idleUntil(() -> pageList.getAdapter().getItemCount() == 1);
        }
    }

    @Test
    public void myTabShowsLoginThenTheUserAndItsEntries() {
        // No user is logged in here, so the My tab starts with its login block visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_my);
        Activity my = main.getCurrentActivity();
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_login).getVisibility());
        click(my, R.id.tv_login);
        LoginByAccount login = Robolectric.buildActivity(LoginByAccount.class, next(LoginByAccount.class)).setup().get();
        type(login, R.id.et_tel, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_confirm);
        // The same My tab activity instance must switch to its user block after the login activity
        // succeeds, without being rebuilt.
        idleUntil(() -> my.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, my.findViewById(R.id.ll_login).getVisibility());
        // The stub's seed user has a balance that contains 200.
        assertTrue(text(my, R.id.tv_money).contains("200"));
        // Each row gives a view on the My tab and the activity it must start.
        Object[][] entries = {{R.id.tv_collection, MyCollectionAct.class}, {R.id.tv_appointment, MyAppointment.class},
                {R.id.tv_point_record, PointRecord.class}, {R.id.tv_message, SystemMessage.class},
                {R.id.tv_coupon, MyCoupon.class}, {R.id.tv_address, AddressManageAct.class}};
        for (Object[] entry : entries) {
            click(my, (int) entry[0]);
            // Each click must start exactly one activity, because an extra or missing start shifts
            // every later next() check.
            next((Class<?>) entry[1]);
        }
    }
}
