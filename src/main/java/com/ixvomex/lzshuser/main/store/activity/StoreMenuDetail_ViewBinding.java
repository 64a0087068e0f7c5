/*
 * Connects StoreMenuDetail's annotated fields to views found by id. It sends clicks from the cart
 * bar, the back button, both login notices and the confirm button to the activity's onViewClicked
 * through debouncing listeners. Every lookup is required, so binding must happen after the layout
 * is set. unbind reverses the work by clearing the fields and detaching each listener, and it
 * works only once per binding.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class StoreMenuDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private StoreMenuDetail target;

  /**
   * The clickable views are held so that unbind can remove their listeners later.
   */
  private View viewShoppingCart;

  private View viewBack;

  private View viewLoginNotice1;

  private View viewLoginNotice2;

  private View viewConfirm;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public StoreMenuDetail_ViewBinding(StoreMenuDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from the layout or the view has a different
   * type, so a layout change that drops one of these views fails here.
   */
  @UiThread
  public StoreMenuDetail_ViewBinding(final StoreMenuDetail target, View source) {
    this.target = target;

    View view;
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvTableId = Utils.findRequiredViewAsType(source, R.id.tv_table_id, "field 'tvTableId'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTableIdSub = Utils.findRequiredViewAsType(source, R.id.tv_table_id_sub, "field 'tvTableIdSub'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "field 'llShoppingCart' and method 'onViewClicked'");
    target.llShoppingCart = Utils.castView(view, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
    viewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_notice1, "field 'ivLoginNotice1' and method 'onViewClicked'");
    target.ivLoginNotice1 = Utils.castView(view, R.id.iv_login_notice1, "field 'ivLoginNotice1'", ImageView.class);
    viewLoginNotice1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_notice2, "field 'ivLoginNotice2' and method 'onViewClicked'");
    target.ivLoginNotice2 = Utils.castView(view, R.id.iv_login_notice2, "field 'ivLoginNotice2'", ImageView.class);
    viewLoginNotice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button gets a click listener but has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMenuDetail target = this.target;
    // A second call throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvTableId = null;
    target.llTitle = null;
    target.ivStore = null;
    target.tvName = null;
    target.tvTableIdSub = null;
    target.tvSale = null;
    target.headLayout = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.flContainer = null;
    target.coordinatorLayout = null;
    target.llShoppingCart = null;
    target.ivBack = null;
    target.tvTotalPrice = null;
    target.tvTotalCount = null;
    target.rlMain = null;
    target.ivLoginNotice1 = null;
    target.ivLoginNotice2 = null;

    // Listeners are detached so these views no longer call into the activity after unbinding.
    viewShoppingCart.setOnClickListener(null);
    viewShoppingCart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoginNotice1.setOnClickListener(null);
    viewLoginNotice1 = null;
    viewLoginNotice2.setOnClickListener(null);
    viewLoginNotice2 = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
