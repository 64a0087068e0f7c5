/*
 * Binds OrderProgressingFrag's recycler view, swipe refresh layout and status view from the given
 * root view into its fields, and unbind nulls them. A view that is missing or of the wrong type
 * makes findRequiredViewAsType throw. Calling unbind twice throws IllegalStateException.
 */
package com.ixvomex.lzshuser.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;

public class OrderProgressingFrag_ViewBinding implements Unbinder {
  private OrderProgressingFrag target;

  @UiThread
  public OrderProgressingFrag_ViewBinding(OrderProgressingFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProgressingFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so a repeated unbind fails fast and the fragment keeps no view
    // references afterward.
    this.target = null;

    target.recyclerView = null;
    target.swRefresh = null;
    target.multipleStatusView = null;
  }
}
