/*
 * Attaches the views of the MainFrag layout to the fragment's fields and sends clicks on eleven
 * layout views to the fragment's click methods. The constructor first looks up the plain display
 * fields, then binds each clickable view, and stores each clickable view in a field of this
 * object. unbind later uses those stored views to remove the listeners and clears every field it
 * set on the fragment. A binding can be unbound only once; a second call throws. Both methods are
 * annotated for the UI thread.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.BadgeView;

public class MainFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the bindings have already
   * been released.
   */
  private MainFrag target;

  /**
   * Each of these click-view fields is kept only so unbind can detach the listener from that exact
   * view.
   */
  private View rewardManageView;

  private View marketingView;

  private View webviewView;

  private View newMemberView;

  private View occupancyView;

  private View incomeView;

  private View storView;

  private View taskView;

  private View monitorView;

  private View financeDataView;

  private View developView;

  /**
   * Every lookup is required: ButterKnife throws if an id is absent from source or the view is not
   * of the requested type, so the layout must contain all of these ids.
   */
  @UiThread
  public MainFrag_ViewBinding(final MainFrag target, View source) {
    this.target = target;

    View view;
    target.occupancyTv = Utils.findRequiredViewAsType(source, R.id.text_occupancy, "field 'occupancyTv'", TextView.class);
    target.newMemberTv = Utils.findRequiredViewAsType(source, R.id.text_new_member, "field 'newMemberTv'", TextView.class);
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'incomeTv'", TextView.class);
    target.occupancyRateTv = Utils.findRequiredViewAsType(source, R.id.text_occupancy_rate, "field 'occupancyRateTv'", TextView.class);
    target.newMemberRateTv = Utils.findRequiredViewAsType(source, R.id.text_new_member_rate, "field 'newMemberRateTv'", TextView.class);
    target.incomeRateTv = Utils.findRequiredViewAsType(source, R.id.text_income_rate, "field 'incomeRateTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.storIv = Utils.findRequiredViewAsType(source, R.id.image_stor, "field 'storIv'", ImageView.class);
    target.marketingIv = Utils.findRequiredViewAsType(source, R.id.image_marketing, "field 'marketingIv'", ImageView.class);
    target.financeDataIv = Utils.findRequiredViewAsType(source, R.id.image_finance_data, "field 'financeDataIv'", ImageView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    // One view serves both a field and a click handler, so it is found once, cast to LinearLayout
    // for the field, and then given a listener. The description string names both so a lookup
    // failure reports each use.
    view = Utils.findRequiredView(source, R.id.ll_reward_manage, "field 'llRewardManage' and method 'rewardManageClick'");
    target.llRewardManage = Utils.castView(view, R.id.ll_reward_manage, "field 'llRewardManage'", LinearLayout.class);
    rewardManageView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls rewardManageClick once. The anonymous listener captures the final target
    // parameter, not this.target, so it still reaches the fragment after unbind unless it is
    // removed from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rewardManageClick();
      }
    });
    // Looked up between the two dual-use views; the order of lookups does not matter as long as
    // each id exists.
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.view_badge, "field 'badgeView'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.view_marketing, "field 'viewMarketing' and method 'marketingClick'");
    target.viewMarketing = Utils.castView(view, R.id.view_marketing, "field 'viewMarketing'", LinearLayout.class);
    marketingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.marketingClick();
      }
    });
    // From here on the views are bound only for their click methods, so nothing is assigned on the
    // fragment and this binding's field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.view_webview, "method 'webviewClick'");
    webviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_new_member, "method 'newMemberClick'");
    newMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMemberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_occupancy, "method 'occupancyClick'");
    occupancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.occupancyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_income, "method 'incomeClick'");
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.incomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_stor, "method 'storClick'");
    storView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_task, "method 'taskClick'");
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_monitor, "method 'monitorClick'");
    monitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monitorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_finance_data, "method 'financeDataClick'");
    financeDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.financeDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_develop, "method 'developClick'");
    developView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.developClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFrag target = this.target;
    // this.target is cleared before any field is touched, so a second unbind call fails at this
    // check instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its hold on the views of this layout.
    target.occupancyTv = null;
    target.newMemberTv = null;
    target.incomeTv = null;
    target.occupancyRateTv = null;
    target.newMemberRateTv = null;
    target.incomeRateTv = null;
    target.mWebView = null;
    target.storIv = null;
    target.marketingIv = null;
    target.financeDataIv = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.llRewardManage = null;
    target.badgeView = null;
    target.viewMarketing = null;

    // Each listener holds the fragment through its captured target, so the listener is set to null
    // before the view reference is dropped. Otherwise the view would keep the fragment reachable.
    rewardManageView.setOnClickListener(null);
    rewardManageView = null;
    marketingView.setOnClickListener(null);
    marketingView = null;
    webviewView.setOnClickListener(null);
    webviewView = null;
    newMemberView.setOnClickListener(null);
    newMemberView = null;
    occupancyView.setOnClickListener(null);
    occupancyView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    storView.setOnClickListener(null);
    storView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    monitorView.setOnClickListener(null);
    monitorView = null;
    financeDataView.setOnClickListener(null);
    financeDataView = null;
    developView.setOnClickListener(null);
    developView = null;
  }
}
