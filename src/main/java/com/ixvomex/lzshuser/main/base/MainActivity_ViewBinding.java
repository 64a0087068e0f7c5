/*
 * Looks up the nine views of MainActivity by id and assigns them to its annotated fields, then
 * clears those fields on unbind. If a view is missing or has the wrong type, the lookup fails with
 * an exception naming the field. One instance serves one bind cycle, and unbinding twice throws.
 */
package com.ixvomex.lzshuser.main.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, the lookup searches the whole window's decor view, so it must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The tabs, tabcontent and tabhost ids are the framework ids that TabActivity and TabHost
    // expect.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbNearby = Utils.findRequiredViewAsType(source, R.id.rb_nearby, "field 'rbNearby'", RadioButton.class);
    target.rbClassify = Utils.findRequiredViewAsType(source, R.id.rb_classify, "field 'rbClassify'", RadioButton.class);
    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioButton.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    target.rgNavigationBottom = Utils.findRequiredViewAsType(source, R.id.rg_navigation_bottom, "field 'rgNavigationBottom'", RadioGroup.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", TabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.tabcontent = null;
    target.rbHome = null;
    target.rbNearby = null;
    target.rbClassify = null;
    target.rbOrder = null;
    target.rbMy = null;
    target.rgNavigationBottom = null;
    target.tabhost = null;
  }
}
