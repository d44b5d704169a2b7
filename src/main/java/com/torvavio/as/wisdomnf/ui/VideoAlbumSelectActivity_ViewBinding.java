/*
 * Binds a VideoAlbumSelectActivity's views by id from a root view. It assigns the image field and
 * puts debounced click listeners on the delete and share views, which call deleteClick and
 * shareViewClick. The clicked views are kept in fields so unbind can remove their listeners, clear
 * the image field and drop the activity reference. A second unbind throws.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class VideoAlbumSelectActivity_ViewBinding implements Unbinder {
    private VideoAlbumSelectActivity target;

    private View view2999094a;
    private View view29991091;

    @UiThread
    public VideoAlbumSelectActivity_ViewBinding(VideoAlbumSelectActivity target) {
        // Searches from the window's decor view, so setContentView must have run before this
        // constructor. A missing id makes the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoAlbumSelectActivity_ViewBinding(final VideoAlbumSelectActivity target,
                                                View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
        // The local variable is reused for each clicked view, and the field keeps a reference to
        // it for unbind.
        view = Utils.findRequiredView(source, R.id.view_delete, "method 'deleteClick'");
        view2999094a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteClick();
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
        VideoAlbumSelectActivity target = this.target;
        // Clearing target first means any repeat call fails here, before touching the already
        // cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        // Removing the listeners keeps later clicks from reaching the activity after unbind.
        view2999094a.setOnClickListener(null);
        view2999094a = null;
        view29991091.setOnClickListener(null);
        view29991091 = null;
    }
}
