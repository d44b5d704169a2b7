/*
 * Connects UserFrag to its inflated layout. The constructor looks up the four views the fragment
 * uses and fills its fields, failing with a message naming the field or method when a required
 * view is absent. It also wires three clickable views to the fragment's handlers. unbind reverses
 * both steps and may be called only once.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class UserFrag_ViewBinding implements Unbinder {
    private UserFrag target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131755231;
    private View view2131755192;
    private View view2131755339;

    @UiThread
    public UserFrag_ViewBinding(final UserFrag target, View source) {
        this.target = target;

        View view;
        target.photoIv = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoIv'", ImageView.class);
        target.realNameTv = Utils.findRequiredViewAsType(source, R.id.text_real_name, "field 'realNameTv'", TextView.class);
        target.rewardTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'rewardTv'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.text_2, "method 'onRewardTvClick'");
        view2131755231 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open the
        // same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRewardTvClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkBtnClick'");
        view2131755192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_photo, "method 'photoVClick'");
        view2131755339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.photoVClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFrag target = this.target;
        // A second unbind fails fast, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields and listeners drops references to the layout after
        // the view is destroyed.
        target.photoIv = null;
        target.realNameTv = null;
        target.rewardTv = null;
        target.listView = null;

        view2131755231.setOnClickListener(null);
        view2131755231 = null;
        view2131755192.setOnClickListener(null);
        view2131755192 = null;
        view2131755339.setOnClickListener(null);
        view2131755339 = null;
    }
}
