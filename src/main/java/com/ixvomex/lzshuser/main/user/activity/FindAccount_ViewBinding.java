/*
 * Connects a FindAccount instance to its layout: the constructor finds each required view by id,
 * casts it into the matching field, and routes clicks on four of them to onViewClicked. unbind
 * reverses this by clearing the fields and detaching the listeners, and it may run only once per
 * binding.
 */
package com.ixvomex.lzshuser.main.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class FindAccount_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private FindAccount target;

  /**
   * Kept only for the four clickable views, so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View ivBackView;
  private View tvSubView;
  private View btnGetVerifyCodeView;
  private View btnConfirmView;

  @UiThread
  public FindAccount_ViewBinding(FindAccount target) {
    // With no root given, views are searched under the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindAccount_ViewBinding(final FindAccount target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and need no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOldTel = Utils.findRequiredViewAsType(source, R.id.et_old_tel, "field 'etOldTel'", EditText.class);
    target.etNewTel = Utils.findRequiredViewAsType(source, R.id.et_new_tel, "field 'etNewTel'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onViewClicked'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", Button.class);
    btnGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etRegisterTime = Utils.findRequiredViewAsType(source, R.id.et_register_time, "field 'etRegisterTime'", EditText.class);
    target.etRegisterStore = Utils.findRequiredViewAsType(source, R.id.et_register_store, "field 'etRegisterStore'", EditText.class);
    target.etConsumeRecord = Utils.findRequiredViewAsType(source, R.id.et_consume_record, "field 'etConsumeRecord'", EditText.class);
    target.etOtherInfo = Utils.findRequiredViewAsType(source, R.id.et_other_info, "field 'etOtherInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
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
    FindAccount target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSub = null;
    target.etOldTel = null;
    target.etNewTel = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.etUsername = null;
    target.etRegisterTime = null;
    target.etRegisterStore = null;
    target.etConsumeRecord = null;
    target.etOtherInfo = null;
    target.btnConfirm = null;

    // Listeners are removed so these views no longer hold the anonymous listeners that reference
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    btnGetVerifyCodeView.setOnClickListener(null);
    btnGetVerifyCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
