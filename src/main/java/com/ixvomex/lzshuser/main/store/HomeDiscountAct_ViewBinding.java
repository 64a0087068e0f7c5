/*
 * Binds HomeDiscountAct's back arrow, search field, tab layout and pager to its fields by resource
 * id. The back arrow and search field forward clicks to onViewClicked through ButterKnife's
 * debouncing listener, which drops rapid repeat clicks. unbind clears the fields and detaches both
 * listeners, and throws if called a second time.
 */
package com.ixvomex.lzshuser.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class HomeDiscountAct_ViewBinding implements Unbinder {
  private HomeDiscountAct target;

  private View ivBackView;
  private View etTopsearchSearchView;

  @UiThread
  public HomeDiscountAct_ViewBinding(HomeDiscountAct target) {
    // Lookups start from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDiscountAct_ViewBinding(final HomeDiscountAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field is bound with a click listener as well as a field, so taps on it reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_topsearch_search, "field 'etTopsearchSearch' and method 'onViewClicked'");
    target.etTopsearchSearch = Utils.castView(view, R.id.et_topsearch_search, "field 'etTopsearchSearch'", EditText.class);
    etTopsearchSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDiscountAct target = this.target;
    // Clearing target first makes a repeat call fail here rather than on the already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etTopsearchSearch = null;
    target.tabLayout = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etTopsearchSearchView.setOnClickListener(null);
    etTopsearchSearchView = null;
  }
}
