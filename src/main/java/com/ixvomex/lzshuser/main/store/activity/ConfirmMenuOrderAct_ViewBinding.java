/*
 * Binds ConfirmMenuOrderAct's nine view fields from the given root and routes clicks on iv_back
 * and btn_confirm to onViewClicked, and unbind clears all of them. Both clickable views are also
 * kept in their own fields so their listeners can be removed later.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class ConfirmMenuOrderAct_ViewBinding implements Unbinder {
  private ConfirmMenuOrderAct target;

  private View view2131230909;

  private View view2131230768;

  @UiThread
  public ConfirmMenuOrderAct_ViewBinding(ConfirmMenuOrderAct target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmMenuOrderAct_ViewBinding(final ConfirmMenuOrderAct target, View source) {
    this.target = target;

    View view;
    // Each clickable field is looked up once as a plain view, cast to its field type, then given
    // the listener, so one lookup serves both the field and click routing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230909 = view;
    // DebouncingOnClickListener drops further clicks until the main thread resets its flag, which
    // is shared by all such listeners, so a quick double tap on confirm reaches placeOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    // This field is bound untyped, so any View under that id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvTableId = Utils.findRequiredViewAsType(source, R.id.tv_table_id, "field 'tvTableId'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131230768 = view;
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
    ConfirmMenuOrderAct target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSub = null;
    target.view = null;
    target.tvShopName = null;
    target.tvTableId = null;
    target.llContainer = null;
    target.etRemark = null;
    target.btnConfirm = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
