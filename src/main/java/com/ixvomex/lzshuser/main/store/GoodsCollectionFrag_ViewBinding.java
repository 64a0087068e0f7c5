/*
 * Finds the fragment's recycler view and status view under the given root and stores them in its
 * fields, failing if either one is missing. unbind nulls both fields once and throws if it is
 * called again; no click listeners are involved.
 */
package com.ixvomex.lzshuser.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;

public class GoodsCollectionFrag_ViewBinding implements Unbinder {
  private GoodsCollectionFrag target;

  @UiThread
  public GoodsCollectionFrag_ViewBinding(GoodsCollectionFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCollectionFrag target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multipleStatusView = null;
  }
}
