/*
 * Connects the views of the account login layout to LoginByAccount's fields and routes their
 * clicks to its onViewClicked, using ButterKnife helpers. The constructor looks each view up in
 * the source tree and casts it to the field's type. For a clickable view it also installs a
 * debouncing listener and keeps the view, so unbind can detach it later. unbind reverses this by
 * clearing the target's view fields and every stored listener, and it can run only once.
 */
package com.ixvomex.lzshuser.main.user;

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

public class LoginByAccount_ViewBinding implements Unbinder {
  private LoginByAccount target;

  private View ivBackClickView;
  private View tvFindAccountClickView;
  private View tvForgetPwdClickView;
  private View btnConfirmClickView;
  private View ivLoginByWeChatClickView;
  private View llUserAgreementClickView;
  private View llMainClickView;
  private View tvLoginByCodeClickView;

  @UiThread
  public LoginByAccount_ViewBinding(LoginByAccount target) {
    // Uses the activity's whole window as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByAccount_ViewBinding(final LoginByAccount target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail at bind time instead of leaving a null field, and the
    // description string names what needed that view in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a quick double tap on confirm starts only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields are bound without listeners, which is why only eight views keep a stored
    // click reference.
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_find_account, "field 'tvFindAccount' and method 'onViewClicked'");
    target.tvFindAccount = Utils.castView(view, R.id.tv_find_account, "field 'tvFindAccount'", TextView.class);
    tvFindAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_we_chat, "field 'ivLoginByWeChat' and method 'onViewClicked'");
    target.ivLoginByWeChat = Utils.castView(view, R.id.iv_login_by_we_chat, "field 'ivLoginByWeChat'", ImageView.class);
    ivLoginByWeChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement' and method 'onViewClicked'");
    target.llUserAgreement = Utils.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    llUserAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onViewClicked'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    llMainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a click binding but no field, so unbind clears its listener but sets no field
    // on the target.
    view = Utils.findRequiredView(source, R.id.tv_login_by_code, "method 'onViewClicked'");
    tvLoginByCodeClickView = view;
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
    LoginByAccount target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etTel = null;
    target.tvFindAccount = null;
    target.etPwd = null;
    target.tvForgetPwd = null;
    target.btnConfirm = null;
    target.ivLoginByWeChat = null;
    target.llUserAgreement = null;
    target.llMain = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep it
    // alive.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvFindAccountClickView.setOnClickListener(null);
    tvFindAccountClickView = null;
    tvForgetPwdClickView.setOnClickListener(null);
    tvForgetPwdClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    ivLoginByWeChatClickView.setOnClickListener(null);
    ivLoginByWeChatClickView = null;
    llUserAgreementClickView.setOnClickListener(null);
    llUserAgreementClickView = null;
    llMainClickView.setOnClickListener(null);
    llMainClickView = null;
    tvLoginByCodeClickView.setOnClickListener(null);
    tvLoginByCodeClickView = null;
  }
}
