/*
 * Binds ShopDetailIntroduceFrag's eight view fields (three rating bars and five text views) by id
 * from the inflated layout, and unbind sets all eight back to null. The fragment creates this
 * through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.ixvomex.lzshuser.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.widght.FlexibleRatingBar;

public class ShopDetailIntroduceFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between bind and unbind; null afterwards marks the binding as cleared.
   */
  private ShopDetailIntroduceFrag target;

  @UiThread
  public ShopDetailIntroduceFrag_ViewBinding(ShopDetailIntroduceFrag target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the layout with the stated type. The quoted field
    // name appears only in the error raised when it does not.
    target.ratingGoods = Utils.findRequiredViewAsType(source, R.id.rating_goods, "field 'ratingGoods'", FlexibleRatingBar.class);
    target.ratingServer = Utils.findRequiredViewAsType(source, R.id.rating_server, "field 'ratingServer'", FlexibleRatingBar.class);
    target.ratingSpeed = Utils.findRequiredViewAsType(source, R.id.rating_speed, "field 'ratingSpeed'", FlexibleRatingBar.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.tvShopDes = Utils.findRequiredViewAsType(source, R.id.tv_shop_des, "field 'tvShopDes'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailIntroduceFrag target = this.target;
    // Unbinding twice throws rather than clearing the fragment's fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above also catches a repeat call.
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.ratingGoods = null;
    target.ratingServer = null;
    target.ratingSpeed = null;
    target.tvOpenTime = null;
    target.tvLocation = null;
    target.tvRegisterTime = null;
    target.tvShopDes = null;
    target.tvTel = null;
  }
}
