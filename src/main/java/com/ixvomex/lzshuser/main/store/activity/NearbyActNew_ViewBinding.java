/*
 * Binds NearbyActNew's view fields from a root view and routes taps on the search, category,
 * delivery and sort headers to onViewClicked. The four clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind clears every field it set and works
 * only once: a second call throws IllegalStateException.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;

public class NearbyActNew_ViewBinding implements Unbinder {
  private NearbyActNew target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131230995;

  private View view2131230972;

  private View view2131230997;

  private View view2131231000;

  @UiThread
  public NearbyActNew_ViewBinding(NearbyActNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyActNew_ViewBinding(final NearbyActNew target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131230997 = view;
    // DebouncingOnClickListener passes a click to doClick only when no other click was just
    // handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_server, "field 'llServer' and method 'onViewClicked'");
    target.llServer = Utils.castView(view, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    view2131231000 = view;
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
    // These views get no listener and are only assigned to the activity's fields.
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
  }

  /**
   * Clears the activity's fields and then detaches each stored listener, leaving the header views
   * without click handling.
   */
  @Override
  @CallSuper
  public void unbind() {
    NearbyActNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated call hits the exception
    // above.
    this.target = null;

    target.llSearch = null;
    target.tvClassify = null;
    target.llClassify = null;
    target.tvServer = null;
    target.llServer = null;
    target.tvRange = null;
    target.llRange = null;
    target.llFilter = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.listView = null;
    target.llMenu = null;

    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
