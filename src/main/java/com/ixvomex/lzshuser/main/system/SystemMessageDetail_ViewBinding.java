/*
 * Looks up a SystemMessageDetail's content and time text views and routes back-button clicks to
 * its no-argument onViewClicked; unbind reverses this. Each lookup fails if its id is missing, and
 * a second unbind throws.
 */
package com.ixvomex.lzshuser.main.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class SystemMessageDetail_ViewBinding implements Unbinder {
    private SystemMessageDetail target;

    private View ivBackView;

    @UiThread
    public SystemMessageDetail_ViewBinding(SystemMessageDetail target) {
        // With no source view, lookups search the window's decor view, so setContentView must have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMessageDetail_ViewBinding(final SystemMessageDetail target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener drops repeat clicks that arrive before the first is handled; the
        // clicked view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SystemMessageDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvTime = null;

        // Detaching the listener drops the anonymous class's reference to the target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
