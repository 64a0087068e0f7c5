/*
 * Looks up a SplashAct's version text view and clears it on unbind; the lookup fails if the id is
 * missing, and a second unbind throws because the target is cleared first.
 */
package com.ixvomex.lzshuser.main.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class SplashAct_ViewBinding implements Unbinder {
    private SplashAct target;



    @UiThread
    public SplashAct_ViewBinding(SplashAct target) {
        // Without a given source, the window's decor view is searched, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashAct_ViewBinding(SplashAct target, View source) {
        this.target = target;


        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvVersion = null;

    }
}
