/*
 * Connects TaskStorExecutionActivity's nameTv field to the text_name view and disconnects it again
 * on unbind. The one-argument constructor searches the window's decor view, so the activity's
 * layout must already be set, and a missing or wrongly typed view makes ButterKnife throw using
 * the quoted field description.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskStorExecutionActivity_ViewBinding implements Unbinder {
    private TaskStorExecutionActivity target;

    @UiThread
    public TaskStorExecutionActivity_ViewBinding(TaskStorExecutionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskStorExecutionActivity_ViewBinding(TaskStorExecutionActivity target, View source) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskStorExecutionActivity target = this.target;
        // Because the first unbind nulls target, a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
    }
}
