/*
 * Binds the back button, tab strip and pager of the favourites layout to MyCollectionAct, and
 * sends the back button's clicks through a debouncing listener to onViewClicked. Only the back
 * button keeps a stored view, so unbind can remove its listener after clearing the three fields. A
 * second unbind throws.
 */
package com.ixvomex.lzshuser.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class MyCollectionAct_ViewBinding implements Unbinder {
  private MyCollectionAct target;

  private View ivBackClickView;

  @UiThread
  public MyCollectionAct_ViewBinding(MyCollectionAct target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionAct_ViewBinding(final MyCollectionAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab strip and pager are looked up and type-checked but get no listener, so unbind only
    // clears their fields.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
