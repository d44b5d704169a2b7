/*
 * Binds a VideoAssociationActivity's views by id from a root view. It fills the three text fields
 * and the list field, and attaches a debounced click listener to the commit button that calls
 * onCommitBtnClick. The button is kept in a field so unbind can remove its listener after clearing
 * the activity's four view fields. unbind drops the activity reference first and throws if it has
 * already been called.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class VideoAssociationActivity_ViewBinding implements Unbinder {
    private VideoAssociationActivity target;

    private View viewf38737fe;

    @UiThread
    public VideoAssociationActivity_ViewBinding(VideoAssociationActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoAssociationActivity_ViewBinding(final VideoAssociationActivity target, View source) {
        this.target = target;

        View view;
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        // The description string names the handler method and is used in the error when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommitBtnClick'");
        viewf38737fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAssociationActivity target = this.target;
        // A repeated unbind finds target null and throws, so the binding is single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView1 = null;
        target.textView2 = null;
        target.textView3 = null;
        target.listView = null;

        // Detaching the listener stops a late click from calling onCommitBtnClick on the released
        // activity.
        viewf38737fe.setOnClickListener(null);
        viewf38737fe = null;
    }
}
