/*
 * Connects LoginByCode's layout to the activity. The constructor looks up the three annotated
 * fields and attaches a click listener to each of eight views, every one forwarding to
 * onViewClicked. References to the clickable views are kept so that unbind can detach them. unbind
 * may run only once, after which the activity's view fields are null.
 */
package com.ixvomex.lzshuser.main.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class LoginByCode_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private LoginByCode target;

  /**
   * View references kept only so unbind can remove their listeners.
   */
  private View btnGetVerifyCodeView;
  private View ivBackView;
  private View tvFindAccountView;
  private View btnConfirmView;
  private View tvLoginByAccountView;
  private View ivLoginByWeChatView;
  private View llUserAgreementView;
  private View llMainView;

  @UiThread
  public LoginByCode_ViewBinding(LoginByCode target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByCode_ViewBinding(final LoginByCode target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onViewClicked'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", Button.class);
    btnGetVerifyCodeView = view;
    // The listener is debounced so that rapid repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_account, "method 'onViewClicked'");
    tvFindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_account, "method 'onViewClicked'");
    tvLoginByAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_we_chat, "method 'onViewClicked'");
    ivLoginByWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClicked'");
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onViewClicked'");
    llMainView = view;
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
    LoginByCode target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind sees the released state.
    this.target = null;

    target.etTel = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;

    // Removing the listeners leaves the views with no path back to the activity through them.
    btnGetVerifyCodeView.setOnClickListener(null);
    btnGetVerifyCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFindAccountView.setOnClickListener(null);
    tvFindAccountView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvLoginByAccountView.setOnClickListener(null);
    tvLoginByAccountView = null;
    ivLoginByWeChatView.setOnClickListener(null);
    ivLoginByWeChatView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
    llMainView.setOnClickListener(null);
    llMainView = null;
  }
}
