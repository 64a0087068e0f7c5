/*
 * Binds the spec-choice fragment's views by id and sends four kinds of click to the fragment's
 * onViewClicked. The constructor looks up each required view and stores it in a field on the
 * target. For the minus, plus, cancel and confirm views it also keeps the view and sets a
 * debouncing click listener. The first unbind clears the target's view fields and removes those
 * four listeners; any later call throws.
 */
package com.ixvomex.lzshuser.main.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class StoreMenuChooseSpecFrag_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is also how it detects a repeated call.
   */
  private StoreMenuChooseSpecFrag target;

  /**
   * Each of the four kept views is held only so that unbind can remove its click listener.
   */
  private View view2131231437;

  private View view2131231438;

  private View view2131231425;

  private View view2131231292;

  @UiThread
  public StoreMenuChooseSpecFrag_ViewBinding(final StoreMenuChooseSpecFrag target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or has another view type, the lookup fails, and the
    // quoted text names the field in the error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view is looked up and cast in separate steps because the same view fills ivMinus and
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    view2131231437 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap on minus counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler; the fragment tells them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131231425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerTagSpec = Utils.findRequiredViewAsType(source, R.id.recycler_tag_spec, "field 'recyclerTagSpec'", RecyclerView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMenuChooseSpecFrag target = this.target;
    // target is copied into a local before the field is cleared, so the view fields below can
    // still be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivMinus = null;
    target.tvNum = null;
    target.ivPlus = null;
    target.tvPrice = null;
    target.llAdd = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.recyclerTagSpec = null;
    target.tvSpec = null;

    // The anonymous listeners hold target, so they are removed to stop the views keeping the
    // fragment reachable.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
  }
}
