/*
 * Connects ShopDetailAct's annotated view fields to views found by id under a root view. Clicks on
 * the cart and guide views go to onViewClicked through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as the root. unbind clears the fields and both
 * listeners, and it may run only once.
 */
package com.ixvomex.lzshuser.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.widght.FlexibleRatingBar;

public class ShopDetailAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ShopDetailAct target;

  /**
   * Keeps the cart view so unbind can remove its click listener.
   */
  private View view7f0800de;

  /**
   * Keeps the guide view for the same reason; the activity has no field for it.
   */
  private View view7f0800cb;

  @UiThread
  public ShopDetailAct_ViewBinding(ShopDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailAct_ViewBinding(final ShopDetailAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field.
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llRating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'llRating'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the ivShoppingCart field and the click binding; castView performs the
    // type check.
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onViewClicked'");
    target.ivShoppingCart = Utils.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'", ImageView.class);
    view7f0800de = view;
    // Debouncing drops further clicks until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", FlexibleRatingBar.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ivDeliverStatus = Utils.findRequiredViewAsType(source, R.id.iv_deliver_status, "field 'ivDeliverStatus'", ImageView.class);
    target.tvDeliverStatus = Utils.findRequiredViewAsType(source, R.id.tv_deliver_status, "field 'tvDeliverStatus'", TextView.class);
    target.llDeliver = Utils.findRequiredViewAsType(source, R.id.ll_deliver, "field 'llDeliver'", LinearLayout.class);
    // The guide view is bound only for its click, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.iv_guide, "method 'onViewClicked'");
    view7f0800cb = view;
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
    ShopDetailAct target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.ivStore = null;
    target.tvName = null;
    target.llRating = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.ivShoppingCart = null;
    target.rating = null;
    target.tvSale = null;
    target.tvAddress = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.coordinatorLayout = null;
    target.ivDeliverStatus = null;
    target.tvDeliverStatus = null;
    target.llDeliver = null;

    // Removes both click listeners, which reference the activity, before the view references are
    // dropped.
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
  }
}
