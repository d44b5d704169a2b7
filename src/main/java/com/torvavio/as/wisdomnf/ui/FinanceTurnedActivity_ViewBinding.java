/*
 * Connects FinanceTurnedActivity to its layout. It puts the required time and money labels into
 * timeTv and moneyTv and sends clicks on the time row to timeViewClick. unbind clears the labels
 * and detaches the click listener.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinanceTurnedActivity_ViewBinding implements Unbinder {
    private FinanceTurnedActivity target;

    private View viewTime;

    @UiThread
    public FinanceTurnedActivity_ViewBinding(FinanceTurnedActivity target) {
        // The decor view is the search root, so the ids are looked up across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinanceTurnedActivity_ViewBinding(final FinanceTurnedActivity target, View source) {
        this.target = target;

        target.timeTv        = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
        // Like timeTv, this throws if text_money is missing or is not a TextView, naming moneyTv
        // in the error.
        target.moneyTv        = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);

        viewTime = Utils.findRequiredView(source, R.id.view_time, "method 'timeViewClick'");
        // DebouncingOnClickListener ignores clicks that come too quickly in a row, so one burst of
        // taps calls timeViewClick once.
        viewTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timeViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceTurnedActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.timeTv        = null;
        target.moneyTv        = null;

        // The listener is detached before the reference is dropped, so later clicks do not reach
        // the unbound activity.
        viewTime.setOnClickListener(null);
        viewTime = null;
    }
}
