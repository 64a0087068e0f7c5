/*
 * Wires a ShoppingCart's title, list and sub text views and its back button from a view tree, and
 * undoes that wiring on unbind. Each lookup fails if its id is missing, and unbind clears the
 * target first, so a second call throws.
 */
package com.ixvomex.lzshuser.main.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class ShoppingCart_ViewBinding implements Unbinder {
    private ShoppingCart target;

    private View ivBackView;

    @UiThread
    public ShoppingCart_ViewBinding(ShoppingCart target) {
        // With no source view given, lookups search the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingCart_ViewBinding(final ShoppingCart target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener drops repeat clicks that arrive before the first is handled, and
        // passes the clicked view on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShoppingCart target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.tvSub = null;

        // Detaching the listener drops the anonymous class's reference to the target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
