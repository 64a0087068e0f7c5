/*
 * Binds the views of a HomeAct layout to the activity's fields and routes clicks on four of them
 * to its onViewClicked, using ButterKnife's lookup helpers. The constructor finds each required
 * view under the source view and casts it to the field's type. For the clickable views it also
 * keeps a reference here, so the listener can later be removed. unbind may be called only once: it
 * clears the activity's fields, detaches the four click listeners and drops those references.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class HomeAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private HomeAct target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; the three view fields
   * below serve the same purpose.
   */
  private View tvCityView;

  private View llSearchView;

  private View ivScanView;

  private View ivShoppingCartView;

  @UiThread
  public HomeAct_ViewBinding(HomeAct target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAct_ViewBinding(final HomeAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive close together, then
    // passes the clicked view on; all four views share onViewClicked, which must tell them apart
    // by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onViewClicked'");
    target.ivShoppingCart = Utils.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'", ImageView.class);
    ivShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAct target = this.target;
    // Stops a second call before any field is touched, since the view references below have
    // already been nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCity = null;
    target.llSearch = null;
    target.ivScan = null;
    target.viewTitle = null;
    target.ivShoppingCart = null;
    target.swRefresh = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivShoppingCartView.setOnClickListener(null);
    ivShoppingCartView = null;
  }
}
