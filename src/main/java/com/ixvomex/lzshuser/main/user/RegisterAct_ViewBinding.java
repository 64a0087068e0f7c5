/*
 * Connects RegisterAct to its layout. The constructor finds each bound view under the given root,
 * stores it in the matching activity field and puts a debounced click listener on each of the six
 * clickable views. Every listener forwards to onViewClicked, which tells them apart by view id.
 * unbind clears the fields, detaches every listener and releases the stored views; a second call
 * throws.
 */
package com.ixvomex.lzshuser.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class RegisterAct_ViewBinding implements Unbinder {
  private RegisterAct target;

  /**
   * Each of these six fields keeps one clicked view so unbind can detach its listener later.
   */
  private View view2131296374;

  private View view2131296381;

  private View view2131296479;

  private View view2131296662;

  private View view2131296878;

  private View view2131296879;

  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target) {
    // This form uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // The code button is both a field and a click target, so it is found once, cast to Button for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'onViewClicked'");
    target.btnGetVerificationCode = Utils.castView(view, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
    view2131296381 = view;
    // Debouncing drops taps that come too close together, so one tap cannot start two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.ckAgreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'ckAgreement'", CheckBox.class);
    target.etRecommendCode = Utils.findRequiredViewAsType(source, R.id.et_recommend_code, "field 'etRecommendCode'", EditText.class);
    // The remaining click targets are not activity fields, so they are held only here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onViewClicked'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131296879 = view;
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
    RegisterAct target = this.target;
    // target is null after the first call, so unbinding twice throws instead of acting on views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etTel = null;
    target.etVerificationCode = null;
    target.btnGetVerificationCode = null;
    target.etPwd = null;
    target.ckAgreement = null;
    target.etRecommendCode = null;

    // Each listener holds the activity, so detaching them and dropping the views leaves no
    // reference to it behind.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
  }
}
