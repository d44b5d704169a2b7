/*
 * Connects a grid row holder to its row view: the constructor finds the icon and caption views and
 * stores them in the holder's fields, and unbind clears those fields so the holder no longer
 * references the row's views.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class AnalysisReportFragEx$Adapter$ViewHolder_ViewBinding implements Unbinder {
    private AnalysisReportFragEx.Adapter.ViewHolder target;

    @UiThread
    public AnalysisReportFragEx$Adapter$ViewHolder_ViewBinding(AnalysisReportFragEx.Adapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisReportFragEx.Adapter.ViewHolder target = this.target;
        // Clearing target first means a second unbind finds null and throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textView = null;
    }
}
