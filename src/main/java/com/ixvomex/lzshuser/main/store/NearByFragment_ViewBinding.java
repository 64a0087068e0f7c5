/*
 * Connects NearByFragment's annotated fields and click handler to views in an inflated layout,
 * using ButterKnife's lookup helpers. The constructor finds each required view, casts it into the
 * fragment's field and routes clicks on the search, category and sort bars to onViewClicked.
 * unbind reverses all of this and can run only once.
 */
package com.ixvomex.lzshuser.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;

public class NearByFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private NearByFragment target;

    /**
     * The three views that carry click listeners are kept so unbind can detach those listeners.
     */
    private View view7f080115;
    private View view7f0800fc;
    private View view7f080113;

    @UiThread
    public NearByFragment_ViewBinding(final NearByFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, Utils.findRequiredView fails with an error that
        // uses this message to name the field and method.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view7f080115 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one's reset has
        // run on the main thread, so a double tap opens one screen or menu.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
        target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
        view7f0800fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvRange and the other plain fields are only assigned; they get no listener.
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_range, "field 'llRange' and method 'onViewClicked'");
        target.llRange = Utils.castView(view, R.id.ll_range, "field 'llRange'", LinearLayout.class);
        view7f080113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NearByFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that touches these fields sees null.
        target.llSearch = null;
        target.llClassify = null;
        target.tvRange = null;
        target.llRange = null;
        target.recyclerView = null;
        target.multipleStatusView = null;
        target.tvClassify = null;

        // Listeners are removed so the views no longer call back into the fragment.
        view7f080115.setOnClickListener(null);
        view7f080115 = null;
        view7f0800fc.setOnClickListener(null);
        view7f0800fc = null;
        view7f080113.setOnClickListener(null);
        view7f080113 = null;
    }
}
