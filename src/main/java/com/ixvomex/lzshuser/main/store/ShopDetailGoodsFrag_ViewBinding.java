/*
 * Binds the two RecyclerView fields of ShopDetailGoodsFrag from a source view and clears them
 * again on unbind. The constructor must run before the fragment uses either field, and unbind may
 * be called at most once.
 */
package com.ixvomex.lzshuser.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class ShopDetailGoodsFrag_ViewBinding implements Unbinder {
  private ShopDetailGoodsFrag target;

  @UiThread
  public ShopDetailGoodsFrag_ViewBinding(ShopDetailGoodsFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, naming the
    // field in the message.
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recycler_view_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailGoodsFrag target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's fields so the fragment no longer holds the views after unbinding.
    target.recyclerViewMenu = null;
    target.recyclerView = null;
  }
}
