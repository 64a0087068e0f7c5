/*
 * Binds NearbyAct's view fields from a root view and routes taps on the search, category and sort
 * headers to its onViewClicked. The three clickable views are kept in private fields so that
 * unbind can later detach their listeners. unbind nulls every field it set and may run once: a
 * second call throws IllegalStateException.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;

public class NearbyAct_ViewBinding implements Unbinder {
  private NearbyAct target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131230997;

  private View view2131230972;

  private View view2131230995;

  @UiThread
  public NearbyAct_ViewBinding(NearbyAct target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyAct_ViewBinding(final NearbyAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_range, "field 'llRange' and method 'onViewClicked'");
    target.llRange = Utils.castView(view, R.id.ll_range, "field 'llRange'", LinearLayout.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
  }

  /**
   * Clears the fields first, then detaches each stored listener and drops the stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    NearbyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so calling unbind again throws instead of clearing twice.
    this.target = null;

    target.llSearch = null;
    target.llClassify = null;
    target.tvRange = null;
    target.llRange = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.tvClassify = null;

    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
