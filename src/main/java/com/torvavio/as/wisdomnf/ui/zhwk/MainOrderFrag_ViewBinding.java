/*
 * Binds MainOrderFrag's tab layout, pager, cart icon, price text and finish text from an inflated
 * layout, and routes clicks on the cart icon and finish text to the fragment's handlers. The two
 * clicked views are kept in fields so unbind can detach their listeners. unbind nulls every bound
 * field and may run only once.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MainOrderFrag_ViewBinding implements Unbinder {
  private MainOrderFrag target;

  private View view2131755196;

  private View view2131755231;

  @UiThread
  public MainOrderFrag_ViewBinding(final MainOrderFrag target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and the message names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and its click listener.
    view = Utils.findRequiredView(source, R.id.image_1, "field 'shopIv' and method 'onShopIvClick'");
    target.shopIv = Utils.castView(view, R.id.image_1, "field 'shopIv'", ImageView.class);
    view2131755196 = view;
    // A debouncing listener drops rapid repeat clicks before they reach onShopIvClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopIvClick();
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'priceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_2, "field 'okBtn' and method 'onTextView2Click'");
    target.okBtn = Utils.castView(view, R.id.text_2, "field 'okBtn'", TextView.class);
    view2131755231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextView2Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainOrderFrag target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.shopIv = null;
    target.priceTv = null;
    target.okBtn = null;

    // Listeners are removed so the views no longer point back at the fragment.
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
    view2131755231.setOnClickListener(null);
    view2131755231 = null;
  }
}
