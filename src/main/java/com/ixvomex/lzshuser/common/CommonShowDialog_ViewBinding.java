/*
 * Connects a CommonShowDialog to the views in its layout. Each of its seven view fields is filled
 * by id lookup. The cancel, confirm and positive views get click listeners that all forward to the
 * dialog's onViewClicked, which tells them apart by the clicked view. unbind undoes this, so each
 * instance supports one bind and one unbind.
 */
package com.ixvomex.lzshuser.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class CommonShowDialog_ViewBinding implements Unbinder {
  private CommonShowDialog target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after the target is released.
   */
  private View tvCancelView;
  private View btnConfirmView;
  private View btnPositiveView;

  /**
   * Searches the dialog window's decor view, so the dialog's content must already be set, or the
   * required lookups below throw.
   */
  @UiThread
  public CommonShowDialog_ViewBinding(CommonShowDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonShowDialog_ViewBinding(final CommonShowDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field if the id is absent,
    // and castView throws if the view has another type.
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores a further click that arrives while an earlier one is still
    // being dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llDoubleButton = Utils.findRequiredViewAsType(source, R.id.ll_double_button, "field 'llDoubleButton'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btnPositive' and method 'onViewClicked'");
    target.btnPositive = Utils.castView(view, R.id.btn_positive, "field 'btnPositive'", Button.class);
    btnPositiveView = view;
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
    CommonShowDialog target = this.target;
    // A second unbind throws here instead of reaching the view fields that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDialog = null;
    target.tvCancel = null;
    target.btnConfirm = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.llDoubleButton = null;
    target.btnPositive = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
  }
}
