/*
 * Wires ClassifyAct's views: it looks up the recycler view into the activity's field and routes
 * clicks on ll_search to onViewClicked, then undoes both in unbind.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class ClassifyAct_ViewBinding implements Unbinder {
  private ClassifyAct target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View view2131230997;

  @UiThread
  public ClassifyAct_ViewBinding(ClassifyAct target) {
    // With no explicit root, lookups run against the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyAct_ViewBinding(final ClassifyAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view2131230997 = view;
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
    ClassifyAct target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131230997.setOnClickListener(null);
    view2131230997 = null;
  }
}
