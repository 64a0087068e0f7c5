/*
 * Connects a HomeFragment to the views of its inflated layout: the constructor finds each view by
 * id, casts it into the fragment's field, and routes clicks on four views to onViewClicked. unbind
 * reverses all of it. The view2131231200-style fields keep the clickable views so unbind can
 * detach their listeners after the fragment's fields have been nulled.
 */
package com.ixvomex.lzshuser.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to reject a second call.
     */
    private HomeFragment target;

    private View view2131231200;
    private View view2131230997;
    private View view2131230937;
    private View view2131230942;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is missing from source or
        // the view has the wrong type, using the quoted text to name the field or method in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        view2131231200 = view;
        // DebouncingOnClickListener drops clicks that follow another too closely before forwarding
        // to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view2131230997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        view2131230937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");

        // HomeFragment has no field for the cart icon, so it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "method 'onViewClicked'");
        view2131230942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the fields means a repeated unbind hits the check above and
        // throws.
        this.target = null;

        target.recyclerView = null;
        target.tvCity = null;
        target.llSearch = null;
        target.ivScan = null;
        target.viewTitle = null;

        // Removing the listeners stops these views from holding the fragment through the anonymous
        // click handlers.
        view2131231200.setOnClickListener(null);
        view2131231200 = null;
        view2131230997.setOnClickListener(null);
        view2131230997 = null;
        view2131230937.setOnClickListener(null);
        view2131230937 = null;
        view2131230942.setOnClickListener(null);
        view2131230942 = null;
    }
}
