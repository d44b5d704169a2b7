/*
 * Connects AnalysisReportFragEx to its inflated layout: the constructor finds each view by id,
 * casts it, stores it in the fragment's matching field and makes text_3 call onTextView3Click.
 * unbind undoes this once: it nulls every field, removes the click listener and drops its own
 * references, and a second call throws.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.MyGridView;

public class AnalysisReportFragEx_ViewBinding implements Unbinder {
    private AnalysisReportFragEx target;

    /**
     * Holds the text_3 view so unbind can remove its click listener after the fragment's field is
     * nulled.
     */
    private View view2131755232;

    @UiThread
    public AnalysisReportFragEx_ViewBinding(final AnalysisReportFragEx target, View source) {
        this.target = target;

        target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
        target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
        // The description names both the field and the click method, so a missing text_3 error
        // reports both.
        View view = Utils.findRequiredView(source, R.id.text_3, "field 'textView3' and method 'onTextView3Click'");
        target.textView3 = Utils.castView(view, R.id.text_3, "field 'textView3'", TextView.class);
        view2131755232 = view;
        // The debouncing listener ignores rapid repeated clicks, so a fast double tap starts the
        // lost members screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextView3Click();
            }
        });
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'textView4'", TextView.class);
        target.textView5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'textView5'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'imageView2'", ImageView.class);
        target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'imageView3'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", MyGridView.class);
        target.chartView = Utils.findRequiredView(source, R.id.view_chart, "field 'chartView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisReportFragEx target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of nulling fields twice.
        this.target = null;

        target.textView1 = null;
        target.textView2 = null;
        target.view3 = null;
        target.textView3 = null;
        target.textView4 = null;
        target.textView5 = null;
        target.imageView = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.gridView = null;
        target.chartView = null;

        // Removing the listener stops the view from holding the fragment through the click
        // callback.
        view2131755232.setOnClickListener(null);
        view2131755232 = null;
    }
}
