/*
 * Connects StoreMenuOrderDetail's annotated fields to views found under a root view and sends
 * clicks on the back, add-order and confirm views to its onViewClicked. Each lookup is required,
 * so a missing id or a view of the wrong type throws at bind time, with the quoted field
 * description in the message. The three clickable views are also kept here so that unbind can
 * detach their listeners after clearing every field on the target.
 */
package com.ixvomex.lzshuser.main.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class StoreMenuOrderDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StoreMenuOrderDetail target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ivBackView;

  private View btnAddOrderView;

  private View btnConfirmView;

  @UiThread
  public StoreMenuOrderDetail_ViewBinding(StoreMenuOrderDetail target) {
    // The one-argument form searches the whole window via the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMenuOrderDetail_ViewBinding(final StoreMenuOrderDetail target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // re-enabled on the main thread's next pass, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the checked cast done in two steps for the
    // clickable views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    // Bound as a plain View, so no cast is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvTableId = Utils.findRequiredViewAsType(source, R.id.tv_table_id, "field 'tvTableId'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llContainerNew = Utils.findRequiredViewAsType(source, R.id.ll_container_new, "field 'llContainerNew'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_order, "field 'btnAddOrder' and method 'onViewClicked'");
    target.btnAddOrder = Utils.castView(view, R.id.btn_add_order, "field 'btnAddOrder'", Button.class);
    btnAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMenuOrderDetail target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSub = null;
    target.view = null;
    target.tvShopName = null;
    target.tvTableId = null;
    target.llContainer = null;
    target.llContainerNew = null;
    target.btnAddOrder = null;
    target.btnConfirm = null;
    target.tvRemark = null;
    target.llMain = null;
    target.ll = null;
    target.rlMain = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by these
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddOrderView.setOnClickListener(null);
    btnAddOrderView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
