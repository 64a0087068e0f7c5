/*
 * Wires GoodsDetail's views to its fields by resource id and routes every clickable view to
 * onViewClicked through ButterKnife's debouncing listener, which drops rapid repeat clicks. Each
 * required lookup throws if the id is missing from the layout, so a layout change that drops one
 * of these ids fails during binding. unbind undoes all of it: it clears the activity's fields,
 * detaches the listeners and forgets the target.
 */
package com.ixvomex.lzshuser.main.store;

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

public class GoodsDetail_ViewBinding implements Unbinder {
  private GoodsDetail target;

  /**
   * Views kept only so unbind can detach their click listeners.
   */
  private View llChooseSpecView;
  private View tvBuyView;
  private View tvAddShopCartView;
  private View ivBackView;
  private View ivCollectView;
  private View tvCollectView;

  @UiThread
  public GoodsDetail_ViewBinding(GoodsDetail target) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetail_ViewBinding(final GoodsDetail target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // Looked up once as a plain View, then cast for the field and reused to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_spec, "field 'llChooseSpec' and method 'onViewClicked'");
    target.llChooseSpec = Utils.castView(view, R.id.ll_choose_spec, "field 'llChooseSpec'", LinearLayout.class);
    llChooseSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shop_cart, "field 'tvAddShopCart' and method 'onViewClicked'");
    target.tvAddShopCart = Utils.castView(view, R.id.tv_add_shop_cart, "field 'tvAddShopCart'", TextView.class);
    tvAddShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so they are only found and cast.
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_collect has no field in the activity; it is found only so the click can be routed.
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    tvCollectView = view;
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
    GoodsDetail target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.tvPoint = null;
    target.llChooseSpec = null;
    target.tvBuy = null;
    target.tvAddShopCart = null;
    target.ivBack = null;
    target.tvSpec = null;
    target.ivGoods = null;
    target.llContainer = null;
    target.ivCollect = null;

    // Each listener is detached before the reference is dropped, so the views no longer call back
    // into the activity.
    llChooseSpecView.setOnClickListener(null);
    llChooseSpecView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvAddShopCartView.setOnClickListener(null);
    tvAddShopCartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
  }
}
