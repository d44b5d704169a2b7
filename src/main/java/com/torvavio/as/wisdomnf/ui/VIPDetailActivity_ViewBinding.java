/*
 * Binds the views of a VIP detail screen into the fields of a VIPDetailActivity and clears them
 * again. Construction looks up every view by its resource id inside a source view, casts it to the
 * field's type and stores it straight into the activity's package-visible field. The layout is
 * expected to contain every id: Butter Knife's findRequiredViewAsType throws if a view is absent,
 * and the quoted field name appears in that error. unbind is the counterpart, to be called once
 * when the screen goes away; it nulls the same fields so the activity no longer holds the view
 * tree.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.MyPieChart;

public class VIPDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private VIPDetailActivity target;

  /**
   * Convenience form for an activity that has already set its content view: searches the whole
   * window.
   */
  @UiThread
  public VIPDetailActivity_ViewBinding(VIPDetailActivity target) {
    // The decor view is the window's root, so any id in the activity's layout can be found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the lookups; source must already hold the inflated layout, or the first missing id
   * throws.
   */
  @UiThread
  public VIPDetailActivity_ViewBinding(VIPDetailActivity target, View source) {
    // Kept so unbind can reach the same object later.
    this.target = target;

    // Each line follows one pattern: the id in the layout, the field's name for the error message,
    // and the class the view is cast to.
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvConMonth = Utils.findRequiredViewAsType(source, R.id.tv_con_month, "field 'tvConMonth'", TextView.class);
    target.tvConWeek = Utils.findRequiredViewAsType(source, R.id.tv_con_week, "field 'tvConWeek'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvCardLevel = Utils.findRequiredViewAsType(source, R.id.tv_card_level, "field 'tvCardLevel'", TextView.class);
    // The radio group uses the id rg_selector, which does not match the field name, so a rename
    // must edit both sides here.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_selector, "field 'rg'", RadioGroup.class);
    // Two line charts are bound under separate ids, lineChart_30 and lineChart, into separate
    // fields.
    target.lineChart30 = Utils.findRequiredViewAsType(source, R.id.lineChart_30, "field 'lineChart30'", LineChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvRechargeAvg = Utils.findRequiredViewAsType(source, R.id.tv_recharge_avg, "field 'tvRechargeAvg'", TextView.class);
    target.tvRechargeMin = Utils.findRequiredViewAsType(source, R.id.tv_recharge_min, "field 'tvRechargeMin'", TextView.class);
    target.tvRechargeMax = Utils.findRequiredViewAsType(source, R.id.tv_recharge_max, "field 'tvRechargeMax'", TextView.class);
    target.tvRechargeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_recharge_coupon, "field 'tvRechargeCoupon'", TextView.class);
    // The pie chart is cast to the app's own MyPieChart widget, so the view with id pc in the
    // layout must be that class or a subclass.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pieChart'", MyPieChart.class);
    target.tvGoodsMost = Utils.findRequiredViewAsType(source, R.id.tv_goods_most, "field 'tvGoodsMost'", TextView.class);
    target.tvGoodsLast = Utils.findRequiredViewAsType(source, R.id.tv_goods_last, "field 'tvGoodsLast'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCup = Utils.findRequiredViewAsType(source, R.id.tv_goods_cup, "field 'tvGoodsCup'", TextView.class);
    target.tvGoodsCoupon = Utils.findRequiredViewAsType(source, R.id.tv_goods_coupon, "field 'tvGoodsCoupon'", TextView.class);
    target.tvNetFirst = Utils.findRequiredViewAsType(source, R.id.tv_net_first, "field 'tvNetFirst'", TextView.class);
    target.tvNetNum = Utils.findRequiredViewAsType(source, R.id.tv_net_num, "field 'tvNetNum'", TextView.class);
    // Ids with digits map to fields without separators: tv_net_9_21 goes to tvNet921 and
    // tv_net_21_9 to tvNet219.
    target.tvNet921 = Utils.findRequiredViewAsType(source, R.id.tv_net_9_21, "field 'tvNet921'", TextView.class);
    target.tvNet219 = Utils.findRequiredViewAsType(source, R.id.tv_net_21_9, "field 'tvNet219'", TextView.class);
    target.tvNetLastTime = Utils.findRequiredViewAsType(source, R.id.tv_net_last_time, "field 'tvNetLastTime'", TextView.class);
    target.tvNetAvg = Utils.findRequiredViewAsType(source, R.id.tv_net_avg, "field 'tvNetAvg'", TextView.class);
    target.tvNetSeatMost = Utils.findRequiredViewAsType(source, R.id.tv_net_seat_most, "field 'tvNetSeatMost'", TextView.class);
    target.tvNetSeatLast = Utils.findRequiredViewAsType(source, R.id.tv_net_seat_last, "field 'tvNetSeatLast'", TextView.class);
  }

  /**
   * Marked CallSuper so any subclass that overrides it must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // nulled.
    VIPDetailActivity target = this.target;
    // A second call finds the field already null and fails loudly rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a view added above needs a matching line
    // below.
    target.tvLogo = null;
    target.tvName = null;
    target.tvAccountBalance = null;
    target.tvConMonth = null;
    target.tvConWeek = null;
    target.tvAge = null;
    target.tvProvince = null;
    target.tvCardNum = null;
    target.tvCardLevel = null;
    target.rg = null;
    target.lineChart30 = null;
    target.lineChart = null;
    target.tvRechargeAvg = null;
    target.tvRechargeMin = null;
    target.tvRechargeMax = null;
    target.tvRechargeCoupon = null;
    target.pieChart = null;
    target.tvGoodsMost = null;
    target.tvGoodsLast = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCup = null;
    target.tvGoodsCoupon = null;
    target.tvNetFirst = null;
    target.tvNetNum = null;
    target.tvNet921 = null;
    target.tvNet219 = null;
    target.tvNetLastTime = null;
    target.tvNetAvg = null;
    target.tvNetSeatMost = null;
    target.tvNetSeatLast = null;
  }
}
