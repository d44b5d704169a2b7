/*
 * Binds a VideoAlbumActivity's views by id from a root view. It assigns the grid and button fields
 * and puts debounced click listeners on the delete and share views, which call deleteViewClick and
 * shareViewClick on the activity. Both clicked views are held in fields so that unbind can detach
 * their listeners later. unbind clears the activity's fields and may run only once.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class VideoAlbumActivity_ViewBinding implements Unbinder {
    private VideoAlbumActivity target;

    private View view29990fad;
    private View view29991091;

    @UiThread
    public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set. Otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoAlbumActivity_ViewBinding(final VideoAlbumActivity target, View source) {
        this.target = target;

        View view;
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
        target.btnView = Utils.findRequiredView(source, R.id.view_btn, "field 'btnView'");
        // The local variable is reused for each clicked view. The field copy is what lets unbind
        // reach the view after the constructor returns.
        view = Utils.findRequiredView(source, R.id.view_delete, "method 'deleteViewClick'");
        view29990fad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_share, "method 'shareViewClick'");
        view29991091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAlbumActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.btnView = null;

        // Detaching the listeners stops clicks that arrive after unbind from calling into the
        // released activity.
        view29990fad.setOnClickListener(null);
        view29990fad = null;
        view29991091.setOnClickListener(null);
        view29991091 = null;
    }
}
