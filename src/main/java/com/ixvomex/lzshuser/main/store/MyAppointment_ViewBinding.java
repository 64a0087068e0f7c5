/*
 * Binds a MyAppointment activity's fields to views in its layout and wires the back button's click
 * to onViewClicked, undoing both in unbind.
 */
package com.ixvomex.lzshuser.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;

public class MyAppointment_ViewBinding implements Unbinder {
    private MyAppointment target;

    private View view2131230909;

    @UiThread
    public MyAppointment_ViewBinding(MyAppointment target) {
        // An activity passes no root view, so the window's decor view serves as the search root
        // for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAppointment_ViewBinding(MyAppointment target, View source) {
        this.target = target;

        // Only the back button gets a listener; the title, list and status view are plain field
        // lookups that throw if the layout lacks them.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131230909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAppointment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.multipleStatusView = null;

        // Detaching the listener stops the back button from holding the activity after unbinding.
        view2131230909.setOnClickListener(null);
        view2131230909 = null;
    }
}
