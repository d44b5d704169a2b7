/*
 * Binds SalesTargetListActivity's listView to R.id.lv_list and clears it again on unbind. The
 * one-argument constructor uses the activity window's decor view as the root to search. unbind
 * nulls `target` before clearing the field, so a second call throws IllegalStateException.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class SalesTargetListActivity_ViewBinding implements Unbinder {
    private SalesTargetListActivity target;

    @UiThread
    public SalesTargetListActivity_ViewBinding(SalesTargetListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesTargetListActivity_ViewBinding(SalesTargetListActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesTargetListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
