/*
 * Binds GoodsFrag.layout to the view_linklistview view of the given root, and throws if that view
 * is missing or has the wrong type. unbind() clears the field and can run only once.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class GoodsFrag_ViewBinding implements Unbinder {
    private GoodsFrag target;

    @UiThread
    public GoodsFrag_ViewBinding(GoodsFrag target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.view_linklistview, "field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsFrag target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field so that any later unbind call fails at the check
        // above.
        this.target = null;

        target.layout = null;
    }
}
