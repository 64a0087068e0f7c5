// Stand-in for the Baidu location SDK's indoor locator com.baidu.location.indoor.r: the members LocationPoller uses.
package com.baidu.location.indoor;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

class r {
    a a;
    long b;
    BDLocation c;
    b e;
    long j;
    final Handler l = new Handler(Looper.getMainLooper());
    final Runnable m = new LocationPoller(this);

    interface a {
        void a(BDLocation location);
    }

    static class b {
        double a;
        double b;

        b(double a, double b) {
            this.a = a;
            this.b = b;
        }

        boolean b(double eps) {
            return Math.abs(a) < eps && Math.abs(b) < eps;
        }

        b b(b step) {
            return new b(a + step.a, b + step.b);
        }
    }

    static b access$3400(r owner, b current) {
        if (owner.c == null || current == null) {
            return null;
        }
        return new b((owner.c.getLatitude() - current.a) / 2, (owner.c.getLongitude() - current.b) / 2);
    }
}
