/*
 * Binds RewardManageActivity's pie chart, three text labels and seven menu option views, and
 * routes clicks on all seven option views to one onClick handler. Six option views also become
 * activity fields; the rank-top one is a click target only. A reference to each clickable view is
 * kept here so unbind can remove all seven listeners, including the one the activity cannot reach.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.MenuOptionsView;

public class RewardManageActivity_ViewBinding implements Unbinder {
  private RewardManageActivity target;

  /**
   * One field per clickable view, needed because unbind must detach listeners even on views the
   * activity does not keep.
   */
  private View movTargetView;

  private View movVipKeepView;

  private View movStreamView;

  private View movPersonAwardView;

  private View movBonusPoolView;

  private View movCashAwardView;

  private View movRankTopView;

  @UiThread
  public RewardManageActivity_ViewBinding(RewardManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardManageActivity_ViewBinding(final RewardManageActivity target, View source) {
    this.target = target;

    View view;
    // The pie chart is required in the layout under id pc; a missing or differently typed view
    // throws here.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pieChart'", PieChart.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    // The found view is reused three times: cast for the field, stored for unbind, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.mov_target, "field 'movTarget' and method 'onClick'");
    target.movTarget = Utils.castView(view, R.id.mov_target, "field 'movTarget'", MenuOptionsView.class);
    movTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so the shared onClick can tell the seven sources
        // apart, for example by their ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_vip_keep, "field 'movVipKeep' and method 'onClick'");
    target.movVipKeep = Utils.castView(view, R.id.mov_vip_keep, "field 'movVipKeep'", MenuOptionsView.class);
    movVipKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_stream, "field 'movStream' and method 'onClick'");
    target.movStream = Utils.castView(view, R.id.mov_stream, "field 'movStream'", MenuOptionsView.class);
    movStreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_person_award, "field 'movPersonAward' and method 'onClick'");
    target.movPersonAward = Utils.castView(view, R.id.mov_person_award, "field 'movPersonAward'", MenuOptionsView.class);
    movPersonAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_bonus_pool, "field 'movBonusPool' and method 'onClick'");
    target.movBonusPool = Utils.castView(view, R.id.mov_bonus_pool, "field 'movBonusPool'", MenuOptionsView.class);
    movBonusPoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_cash_award, "field 'movCashAward' and method 'onClick'");
    target.movCashAward = Utils.castView(view, R.id.mov_cash_award, "field 'movCashAward'", MenuOptionsView.class);
    movCashAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast here, because the activity has no field for this view; only this binding holds it.
    view = Utils.findRequiredView(source, R.id.mov_rank_top, "method 'onClick'");
    movRankTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardManageActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.tvDate = null;
    target.tvFinish = null;
    target.tvTask = null;
    target.movTarget = null;
    target.movVipKeep = null;
    target.movStream = null;
    target.movPersonAward = null;
    target.movBonusPool = null;
    target.movCashAward = null;

    // Listeners are removed one by one, including movRankTopView, which has no activity field to
    // clear.
    movTargetView.setOnClickListener(null);
    movTargetView = null;
    movVipKeepView.setOnClickListener(null);
    movVipKeepView = null;
    movStreamView.setOnClickListener(null);
    movStreamView = null;
    movPersonAwardView.setOnClickListener(null);
    movPersonAwardView = null;
    movBonusPoolView.setOnClickListener(null);
    movBonusPoolView = null;
    movCashAwardView.setOnClickListener(null);
    movCashAwardView = null;
    movRankTopView.setOnClickListener(null);
    movRankTopView = null;
  }
}
