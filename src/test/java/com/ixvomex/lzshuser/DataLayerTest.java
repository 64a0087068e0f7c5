/*
 * Checks the layer below the screens through the app's own API classes and the server that
 * AppTestBase starts. It covers how CommonCallBack routes a reply to success or failure and
 * toasts, and the price arithmetic and formatting helpers. It also covers the phone check, the
 * money input field and the open-hours check.
 */
package com.ixvomex.lzshuser;

import static org.junit.Assert.*;

import android.os.Looper;
import android.text.Editable;

import com.ixvomex.lzshuser.api.ApiLogin;
import com.ixvomex.lzshuser.api.ApiUser;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.user.bean.UserBean;
import com.ixvomex.lzshuser.utils.*;
import com.ixvomex.lzshuser.widght.EditTextMoney;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import retrofit2.Call;
import retrofit2.Response;

public class DataLayerTest extends AppTestBase {
    /**
     * Records which callback ran, with what and on which thread, so that a test can wait on done
     * and then inspect the outcome.
     */
    static class Rec<T> extends CommonCallBack<T> {
        boolean done, ok;
        Throwable t;
        Response<T> r;
        Thread thread;

        Rec(boolean showSuccess, boolean showFail) {
            super(showSuccess, showFail);
        }

        public void onSuccessful(Call<T> c, Response<T> r) {
            done = ok = true;
            this.r = r;
            thread = Thread.currentThread();
        }

        public void onFail(Call<T> c, Throwable t, Response<T> r) {
            done = true;
            this.t = t;
            this.r = r;
            thread = Thread.currentThread();
        }
    }

    @Test
    public void callBackBranches() {
        Map<String, String> m = new HashMap<>();
        m.put("uid", "1");
        Rec<BaseResponse<UserBean>> a = new Rec<>(true, true);
        new ApiLogin().userInfo(m, a);
        idleUntil(() -> a.done);
        assertTrue(a.ok);
        assertSame(Looper.getMainLooper().getThread(), a.thread);
        assertEquals("200.00", a.r.body().getData().getMoney());
        assertEquals(a.r.body().getMsg(), ShadowToast.getTextOfLatestToast());

        m.put("mobile", "13999999999");
        // A reply with code 201 must reach onFail with no throwable but with the response, and
        // because showFail is on, its message is toasted.
        Rec<BaseResponse<String>> b = new Rec<>(false, true);
        new ApiUser().accountAppealStatus(m, b);
        idleUntil(() -> b.done);
        assertFalse(b.ok);
        assertNull(b.t);
        assertEquals(201, b.r.body().getCode());
        assertEquals("未查询到申诉记录", ShadowToast.getTextOfLatestToast());

        // Points the base URL at an address the test expects to fail to connect, and AppTestBase
        // sets it again before the next test. With both flags off no toast is added, so the count
        // stays at the two from above.
        System.setProperty("lzshuser.baseUrl", "http://127.0.0.1:1/");
        Rec<BaseResponse<String>> c = new Rec<>(false, false);
        new ApiUser().accountAppealStatus(m, c);
        idleUntil(() -> c.done);
        assertFalse(c.ok);
        assertNotNull(c.t);
        assertNull(c.r);
        assertSame(Looper.getMainLooper().getThread(), c.thread);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void priceAndCheckRules() {
        // A delta of 0 means each result must equal the float literal exactly.
        assertEquals(3.3f, CalculateUtil.add(1.1f, 2.2f), 0f);
        assertEquals(0.1f, CalculateUtil.sub(10f, 9.9f), 0f);
        assertEquals(59.7f, CalculateUtil.mul(19.9f, 3), 0f);
        assertEquals("12.34", Utils.getFormatNum("12.345"));
        assertEquals("200.00", Utils.getFormatNum("200"));
        assertEquals("请输入手机号", CheckUtils.checkTel(""));
        assertEquals("请输入正确的手机号", CheckUtils.checkTel("1380000000"));
        assertEquals("", CheckUtils.checkTel(PHONE));

        // Appending one character at a time sends each keystroke through the field's input
        // handling. The expected text keeps at most two decimals, so 105.059 ends as 105.05.
        EditTextMoney et = new EditTextMoney(RuntimeEnvironment.getApplication(), null);
        Editable text = et.getText();
        for (char ch : ".0012.345".toCharArray()) {
            text.append(ch);
        }
        assertEquals("0.34", text.toString());
        text.clear();
        for (char ch : "105.059".toCharArray()) {
            text.append(ch);
        }
        assertEquals("105.05", text.toString());
    }

    @Test
    public void openHoursBoundaries() throws InterruptedException {
        if (Calendar.getInstance().get(Calendar.SECOND) >= 57) Thread.sleep(4000); // keep within one minute
        Calendar c = Calendar.getInstance();
        // Both ends count as open, and a window after now is closed. A window whose end comes
        // before its start wraps past midnight, so now+1 to now-1 leaves now out while now+2 to
        // now+1 takes it in.
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        assertTrue(open(now, now + 1));
        assertTrue(open(now - 1, now));
        assertFalse(open(now + 1, now + 2));
        assertFalse(open(now + 1, now - 1));
        assertTrue(open(now + 2, now + 1));
    }

    /** start, end: minutes of the day; canDeliver gives 2 (配送到家) when open, else 1. */
    private static boolean open(int start, int end) {
        // Wraps minutes into 0..1439, so -1 becomes 1439, which is 23:59. Times are passed as H:M
        // without zero padding, such as 9:5.
        start = (start + 1440) % 1440;
        end = (end + 1440) % 1440;
        boolean open = Utils.checkOpenStatus(start / 60 + ":" + start % 60, end / 60 + ":" + end % 60);
        assertEquals(open ? 2 : 1, Utils.canDeliver(start / 60, start % 60, end / 60, end % 60));
        return open;
    }
}
