/*
 * Binds a ClassifyShopAct to its views: each required view is found by id, cast and stored in the
 * activity's field. The search, classify, range and back views get debouncing listeners that all
 * call onViewClicked, which switches on the view id. The one-argument constructor searches from
 * the window's decor view. unbind clears the fields and listeners once, and a second call throws.
 */
package com.ixvomex.lzshuser.main.store;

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

public class ClassifyShopAct_ViewBinding implements Unbinder {
  private ClassifyShopAct target;

  private View llSearchView;

  private View llClassifyView;

  private View llRangeView;

  private View ivBackView;

  @UiThread
  public ClassifyShopAct_ViewBinding(ClassifyShopAct target) {
    // Searches the whole window, so it can only run after setContentView has set the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyShopAct_ViewBinding(final ClassifyShopAct target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once and then cast, so the field
    // and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_range, "field 'llRange' and method 'onViewClicked'");
    target.llRange = Utils.castView(view, R.id.ll_range, "field 'llRange'", LinearLayout.class);
    llRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    // The back button has no field; only this binding keeps its view, so that unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    ClassifyShopAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.llClassify = null;
    target.tvRange = null;
    target.llRange = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.tvClassify = null;

    // Listeners are removed through the views kept here, because the activity's fields were just
    // cleared and the back button never had one.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
    llRangeView.setOnClickListener(null);
    llRangeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
