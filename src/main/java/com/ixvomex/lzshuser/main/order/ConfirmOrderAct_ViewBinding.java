/*
 * Wires ConfirmOrderAct's annotated view fields to views found under a root view and routes clicks
 * on six of them to its onViewClicked. Each lookup fails if a required id is missing, and
 * clickable views are kept in their own fields so unbind can detach their listeners. unbind clears
 * the target's view fields and listeners and can run only once.
 */
package com.ixvomex.lzshuser.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class ConfirmOrderAct_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private ConfirmOrderAct target;

    /**
     * Each clickable view is held here only so unbind can remove its click listener later.
     */
    private View view2131230909;
    private View view2131230993;
    private View view2131230960;
    private View view2131231238;
    private View view2131230968;
    private View view2131230999;

    @UiThread
    public ConfirmOrderAct_ViewBinding(ConfirmOrderAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderAct_ViewBinding(final ConfirmOrderAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131230909 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not
        // run onViewClicked twice, for example opening PayAct twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast to their field type in a single step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        // Pay button: its clicks reach onViewClicked, where the address check and PayAct launch
        // happen.
        view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
        target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        view2131230993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The address card and the notice below both get listeners, and onViewClicked treats them
        // as the same action.
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        view2131230960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
        target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        view2131231238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBusinessDeliver = Utils.findRequiredViewAsType(source, R.id.iv_business_deliver, "field 'ivBusinessDeliver'", ImageView.class);
        target.tvBusinessDeliver = Utils.findRequiredViewAsType(source, R.id.tv_business_deliver, "field 'tvBusinessDeliver'", TextView.class);
        // Both delivery toggles go through onViewClicked, which sets the distribution code and
        // restyles them.
        view = Utils.findRequiredView(source, R.id.ll_business_deliver, "field 'llBusinessDeliver' and method 'onViewClicked'");
        target.llBusinessDeliver = Utils.castView(view, R.id.ll_business_deliver, "field 'llBusinessDeliver'", LinearLayout.class);
        view2131230968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSelfTaking = Utils.findRequiredViewAsType(source, R.id.iv_self_taking, "field 'ivSelfTaking'", ImageView.class);
        target.tvSelfTaking = Utils.findRequiredViewAsType(source, R.id.tv_self_taking, "field 'tvSelfTaking'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_self_taking, "field 'llSelfTaking' and method 'onViewClicked'");
        target.llSelfTaking = Utils.castView(view, R.id.ll_self_taking, "field 'llSelfTaking'", LinearLayout.class);
        view2131230999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity's total price view is bound here; the per-row price views in inflated rows
        // are separate views.
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderAct target = this.target;
        // A second call throws rather than failing later on already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSub = null;
        target.llContainer = null;
        target.llPay = null;
        target.tvName = null;
        target.tvTel = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvNotice = null;
        target.ivBusinessDeliver = null;
        target.tvBusinessDeliver = null;
        target.llBusinessDeliver = null;
        target.ivSelfTaking = null;
        target.tvSelfTaking = null;
        target.llSelfTaking = null;
        target.tvTotalPrice = null;

        // Listeners are removed so the views no longer hold callbacks that reference the activity.
        view2131230909.setOnClickListener(null);
        view2131230909 = null;
        view2131230993.setOnClickListener(null);
        view2131230993 = null;
        view2131230960.setOnClickListener(null);
        view2131230960 = null;
        view2131231238.setOnClickListener(null);
        view2131231238 = null;
        view2131230968.setOnClickListener(null);
        view2131230968 = null;
        view2131230999.setOnClickListener(null);
        view2131230999 = null;
    }
}
