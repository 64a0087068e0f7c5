/*
 * Looks up a SystemMessage's list, title and status views and sends back-button clicks to its
 * onViewClicked with the clicked view, which that method checks by id. unbind clears the target
 * before nulling the fields and detaching the listener, so a second call throws instead of
 * touching the released activity.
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

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;

public class SystemMessage_ViewBinding implements Unbinder {
    private SystemMessage target;

    private View ivBackView;

    @UiThread
    public SystemMessage_ViewBinding(SystemMessage target) {
        // Lookups default to the window's decor view, which holds the layout only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMessage_ViewBinding(final SystemMessage target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A missing view, or one of another type, makes this lookup throw with the field named in
        // the message.
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        SystemMessage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvTitle = null;
        target.multipleStatusView = null;

        ivBackView.setOnClickListener(null);
        // Dropping the stored view ends the binding's own reference to the button.
        ivBackView = null;
    }
}
