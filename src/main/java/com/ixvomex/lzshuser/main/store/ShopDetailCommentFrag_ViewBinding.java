/*
 * Fills ShopDetailCommentFrag's recyclerView and multipleStatusView fields from the inflated
 * layout by id, and unbind sets them back to null.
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

public class ShopDetailCommentFrag_ViewBinding implements Unbinder {
  private ShopDetailCommentFrag target;

  @UiThread
  public ShopDetailCommentFrag_ViewBinding(ShopDetailCommentFrag target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the id is missing or has another
    // view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailCommentFrag target = this.target;
    // A binding can be cleared once; a second unbind throws instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multipleStatusView = null;
  }
}
