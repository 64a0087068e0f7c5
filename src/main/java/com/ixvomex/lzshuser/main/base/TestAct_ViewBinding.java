/*
 * Binds TestAct's btn view and forwards its clicks to onViewClicked through a debouncing listener,
 * which ignores rapid repeat clicks. It keeps the clicked view so unbind can detach the listener.
 * Unbind clears both references, and a second call throws.
 */
package com.ixvomex.lzshuser.main.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshuser.R;

public class TestAct_ViewBinding implements Unbinder {
  private TestAct target;

  private View btnView;

  @UiThread
  public TestAct_ViewBinding(TestAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAct_ViewBinding(final TestAct target, View source) {
    this.target = target;

    View view;
    // The same view serves as the field and as the click source, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ImageView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;

    // Removing the listener drops the listener's hold on the target activity, so the view no
    // longer keeps it reachable after unbinding.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
