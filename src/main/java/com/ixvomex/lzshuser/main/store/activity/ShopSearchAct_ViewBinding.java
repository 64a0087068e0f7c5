/*
 * Wires ShopSearchAct to its layout: the constructor looks up each annotated view, stores it into
 * the activity's fields and attaches a debouncing click listener to the seven clickable views,
 * each forwarding to onViewClicked. The seven clickable views are also kept in fields here so
 * unbind can later detach their listeners. unbind clears the activity's view fields and those
 * listeners, and may be called only once.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;

public class ShopSearchAct_ViewBinding implements Unbinder {
  private ShopSearchAct target;

  /**
   * Each view field holds one clickable view so unbind can remove its listener; ll_menu is both a
   * bound field and a click target.
   */
  private View view2131230988;

  private View view2131230972;

  private View view2131231000;

  private View view2131230995;

  private View view2131230909;

  private View view2131231265;

  private View view2131231203;

  @UiThread
  public ShopSearchAct_ViewBinding(ShopSearchAct target) {
    // Uses the window's decor view as root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchAct_ViewBinding(final ShopSearchAct target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception naming the field when the id is absent from
    // source, instead of leaving a null field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu' and method 'onViewClicked'");
    target.llMenu = Utils.castView(view, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    view2131230988 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_classify, "method 'onViewClicked'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_server, "method 'onViewClicked'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_range, "method 'onViewClicked'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_search_history, "method 'onViewClicked'");
    view2131231203 = view;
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
    ShopSearchAct target = this.target;
    // Clearing target first makes a second unbind throw rather than run again on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.llMenu = null;
    target.tvClassify = null;
    target.tvServer = null;
    target.tvRange = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.recyclerSearch = null;
    target.llSearchHistory = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
  }
}
