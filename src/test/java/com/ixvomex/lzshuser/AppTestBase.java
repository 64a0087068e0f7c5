package com.ixvomex.lzshuser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvomex.lzshuser.api.ApiLogin;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.user.activity.MyAct;
import com.ixvomex.lzshuser.main.user.bean.UserBean;
import com.ixvomex.lzshuser.qrcode.QrCodeActivity;
import com.ixvomex.lzshuser.utils.UserUtil;

import butterknife.internal.DebouncingOnClickListener;
import retrofit2.Call;
import retrofit2.Response;

import stubserver.ApiServer;

/** Starts a fresh API server replacement for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seeded user of stubs/server/seed.json. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    protected ApiServer server;

    @Before
    public void startServer() {
        // ButterKnife's click debounce is one static flag, re-enabled by a post that an earlier test's looper dropped
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = ApiServer.start(0);
        System.setProperty("lzshuser.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive on OkHttp's threads in real time. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for half a second, so that replies still on their way are handled. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Taps the view and runs what the tap posted. */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Lays the view out on a 1080x1920 screen, so that a list's rows exist. */
    protected static <V extends View> V layout(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Waits until the root holds its list (R.id.recycler_view) with n rows, and lays the list out. */
    protected static RecyclerView rows(View root, int n) {
        idleUntil(() -> {
            RecyclerView list = root.findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == n;
        });
        return layout(root.findViewById(R.id.recycler_view));
    }

    /** Row i of the root's list, once the list holds n rows. */
    protected static View row(View root, int n, int i) {
        return rows(root, n).findViewHolderForAdapterPosition(i).itemView;
    }

    protected static View row(Activity a, int n, int i) {
        return row(a.getWindow().getDecorView(), n, i);
    }

    /** Opens the drop-down menu under the header and taps one of its rows, without waiting for a reply. */
    protected static void menu(View root, int header, int row) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        root.findViewById(header).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout((RecyclerView) popup.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
    }

    /** The next screen started, which must be cls: its intent, waited for if no screen has started one yet. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent[] intent = {shadowOf(from).getNextStartedActivity()};
        if (intent[0] == null) idleUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** Starts the next screen, which must be cls, from the intent that started() gives. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Shows the code to the scanner's camera: one 640x480 preview frame with the code drawn at 120,40. */
    protected static void showCode(QrCodeActivity qr, String code) throws WriterException {
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                frame[y * 640 + x] = (byte) (x >= 120 && x < 520 && y >= 40 && y < 440 && m.get(x - 120, y - 40) ? 0 : 255);
            }
        }
        shadowOf((Camera) ReflectionHelpers.getField(qr, "camera")).invokePreviewCallback(frame);
    }

    /** Asks for an SMS code on the screen and types the one the server sent. */
    protected void smsCode(Activity a, String tel, int telId, int getId, int codeId) {
        type(a, telId, tel);
        click(a, getId);
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(a, codeId, server.lastSmsCode(tel));
    }

    /** Places a table order (the JSON the order screen sends) through the app's own call and returns its number. */
    protected static String placeOrder(String json) {
        String[] no = new String[1];
        new ApiShop().placeStoreMenuOrder(json, new CommonCallBack<BaseResponse<String>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                no[0] = response.body().getData();
            }

            @Override
            public void onFail(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                throw new AssertionError("order failed", t);
            }
        });
        idleUntil(() -> no[0] != null);
        return no[0];
    }

    /** Logs the seeded user in through the app's own login call and keeps it as the login screens do. */
    protected UserBean loginSeedUser() {
        Map<String, String> map = new HashMap<>();
        map.put("usernameOrTel", PHONE);
        map.put("pwd", PASSWORD);
        map.put("appOpenId", "");
        UserBean[] user = new UserBean[1];
        new ApiLogin().loginByAccount(map, new CommonCallBack<BaseResponse<UserBean>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                user[0] = response.body().getData();
            }

            @Override
            public void onFail(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {
                throw new AssertionError("login failed", t);
            }
        });
        idleUntil(() -> user[0] != null);
        user[0].setLogin(true);
        UserUtil.setUserInfo(user[0]);
        return user[0];
    }

    /** Logs in, taps an entry on the my tab and starts the screen it opens. */
    protected <T extends Activity> T fromMyTab(int id, Class<T> cls) {
        loginSeedUser();
        MyAct my = Robolectric.buildActivity(MyAct.class).setup().get();
        click(my, id);
        return next(my, cls);
    }
}
