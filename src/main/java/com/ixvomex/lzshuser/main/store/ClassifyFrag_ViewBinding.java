/*
 * Binds a ClassifyFrag to its inflated views: the recycler view is looked up by id and stored in
 * the fragment's field, and the search row gets a debouncing click listener that forwards to
 * onViewClicked. unbind undoes both, and it works only once.
 */
package com.ixvomex.lzshuser.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class ClassifyFrag_ViewBinding implements Unbinder {
  private ClassifyFrag target;

  /**
   * Kept so that unbind can detach the click listener, since the fragment has no field for this
   * view.
   */
  private View llSearchView;

  @UiThread
  public ClassifyFrag_ViewBinding(final ClassifyFrag target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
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
    ClassifyFrag target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
