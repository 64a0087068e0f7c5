/*
 * Binds the views of a CommonPayAct screen to its fields and forwards clicks on seven views to its
 * onViewClicked. The two-argument constructor finds each id in source, casts it to the field type
 * and throws when a view is absent or of the wrong type. The one-argument form uses the window's
 * decor view. Besides the shared fields it binds tv1 and an EditTextMoney etPrice. Views with
 * listeners are stored here so unbind, which may run once, can detach them after nulling the
 * target's fields.
 */
package com.ixvomex.lzshuser.main.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.widght.EditTextMoney;

public class CommonPayAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to refuse a second call.
   */
  private CommonPayAct target;

  /**
   * This and the following six fields keep every view that was given a listener, which is all
   * unbind needs in order to undo them.
   */
  private View view2131231271;

  private View view2131231282;

  private View view2131231253;

  private View view2131231272;

  private View view2131231280;

  private View view2131231278;

  private View view2131231269;

  @UiThread
  public CommonPayAct_ViewBinding(CommonPayAct target) {
    // Requires setContentView to have run already, since every id is searched under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPayAct_ViewBinding(final CommonPayAct target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // etPrice and etTicket must both be EditTextMoney in the layout, or castView throws.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditTextMoney.class);
    target.etTicket = Utils.findRequiredViewAsType(source, R.id.et_ticket, "field 'etTicket'", EditTextMoney.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view2131231271 = view;
    // Each listener calls onViewClicked with the clicked view, so one method handles all seven
    // targets by id; debouncing drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
    // btn_pay is found once and used both for the btnPay field and for the pay click.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvAutoUse = Utils.findRequiredViewAsType(source, R.id.tv_auto_use, "field 'tvAutoUse'", TextView.class);
    // iv_back and the four views after it have no field on the target and are found only for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_intro, "method 'onViewClicked'");
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onViewClicked'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_we_chat, "method 'onViewClicked'");
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onViewClicked'");
    view2131231269 = view;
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
    CommonPayAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tv1 = null;
    target.etPrice = null;
    target.etTicket = null;
    target.llCoupon = null;
    target.tvCouponPrice = null;
    target.ivAli = null;
    target.ivWeChat = null;
    target.btnPay = null;
    target.cbCheck = null;
    target.tvAddress = null;
    target.ivImg = null;
    target.tvAutoUse = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener keeps
    // through the captured final target parameter.
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
  }
}
