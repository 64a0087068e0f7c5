/*
 * Connects ChooseSpecFrag's fields to the views in its inflated layout and routes clicks on the
 * two quantity images and the two buttons to its onViewClicked. The constructor looks up each view
 * by id and type. It stores the four clickable views so that unbind can detach their listeners.
 * unbind is reached through the fragment's unbinder in onDestroyView; it nulls every field it set
 * and may run only once.
 */
package com.ixvomex.lzshuser.main.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ChooseSpecFrag_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChooseSpecFrag target;

  /**
   * These four fields hold the iv_increase, iv_decrease, btn_confirm and btn_cancel views, so
   * unbind can remove each one's click listener.
   */
  private View view2131230926;

  private View view2131230917;

  private View view2131230768;

  private View view2131230767;

  @UiThread
  public ChooseSpecFrag_ViewBinding(final ChooseSpecFrag target, View source) {
    this.target = target;

    View view;
    // The text argument names the field in the error ButterKnife raises when the id is missing
    // from the layout or the view has another type.
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvNumNotice = Utils.findRequiredViewAsType(source, R.id.tv_num_notice, "field 'tvNumNotice'", TextView.class);
    // Each clickable view is fetched once as a plain View and then cast for the field, so the same
    // object receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_decrease, "field 'ivDecrease' and method 'onViewClicked'");
    target.ivDecrease = Utils.castView(view, R.id.iv_decrease, "field 'ivDecrease'", ImageView.class);
    view2131230917 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // It then passes the view to onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_increase, "field 'ivIncrease' and method 'onViewClicked'");
    target.ivIncrease = Utils.castView(view, R.id.iv_increase, "field 'ivIncrease'", ImageView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'tvExtraPrice'", TextView.class);
    target.recyclerTagSpec = Utils.findRequiredViewAsType(source, R.id.recycler_tag_spec, "field 'recyclerTagSpec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSpecFrag target = this.target;
    // A second unbind fails here instead of nulling the fields twice. target is cleared before the
    // work so this check holds for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpec = null;
    target.tvNumNotice = null;
    target.ivDecrease = null;
    target.tvNum = null;
    target.ivIncrease = null;
    target.llNum = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.tvPoint = null;
    target.tvExtraPrice = null;
    target.recyclerTagSpec = null;

    // Removing the listeners stops these views from holding the fragment through them.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
