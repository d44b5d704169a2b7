/*
 * Connects FinanceRemindAreaActivity to its layout. It finds the required time label and puts it
 * in timeTv, and sends clicks on the time row to timeViewClick. unbind undoes this work.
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

public class FinanceRemindAreaActivity_ViewBinding implements Unbinder {
    private FinanceRemindAreaActivity target;

    private View viewTime;

    @UiThread
    public FinanceRemindAreaActivity_ViewBinding(FinanceRemindAreaActivity target) {
        // The window's decor view is the search root, so the whole activity layout is searched for
        // the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinanceRemindAreaActivity_ViewBinding(final FinanceRemindAreaActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The
        // quoted text names the field in that error.
        target.timeTv        = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);

        viewTime = Utils.findRequiredView(source, R.id.view_time, "method 'timeViewClick'");
        // The debouncing listener drops clicks that come too close together, so a quick double tap
        // opens one picker, not two.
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
        FinanceRemindAreaActivity target = this.target;
        // A second call to unbind throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.timeTv        = null;

        // The listener is detached so the row no longer calls into an activity that has been
        // unbound.
        viewTime.setOnClickListener(null);
        viewTime = null;
    }
}
