/*
 * Wires TaskTargetActivity's fifteen view fields and its commit click to the views of its layout,
 * and undoes that wiring on unbind. The constructor looks up each view by id in the given source
 * and stores it directly in the activity's fields. The commit button is also kept in commitBtnView
 * so its listener can be removed later. unbind nulls every field and detaches the listener, and it
 * may run only once.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskTargetActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which checks for null to detect a second call.
     */
    private TaskTargetActivity target;

    /**
     * Kept apart from target.commitBtn so unbind can still reach the button after that field has
     * been nulled.
     */
    private View commitBtnView;

    @UiThread
    public TaskTargetActivity_ViewBinding(TaskTargetActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskTargetActivity_ViewBinding(final TaskTargetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has a different type, and the quoted description names the field in that message.
        target.rechargeTTv = Utils.findRequiredViewAsType(source, R.id.text_recharge_t, "field 'rechargeTTv'", EditText.class);
        target.rechargeCTv = Utils.findRequiredViewAsType(source, R.id.text_recharge_c, "field 'rechargeCTv'", TextView.class);
        target.newMemberTTv1 = Utils.findRequiredViewAsType(source, R.id.text_new_member_t1, "field 'newMemberTTv1'", EditText.class);
        target.newMemberCTv1 = Utils.findRequiredViewAsType(source, R.id.text_new_member_c1, "field 'newMemberCTv1'", TextView.class);
        target.drinkInTTv1 = Utils.findRequiredViewAsType(source, R.id.text_drink_in_t1, "field 'drinkInTTv1'", EditText.class);
        target.drinkInCTv1 = Utils.findRequiredViewAsType(source, R.id.text_drink_in_c1, "field 'drinkInCTv1'", TextView.class);
        target.drinkNumTTv1 = Utils.findRequiredViewAsType(source, R.id.text_drink_num_t1, "field 'drinkNumTTv1'", EditText.class);
        target.drinkNumCTv1 = Utils.findRequiredViewAsType(source, R.id.text_drink_num_c1, "field 'drinkNumCTv1'", TextView.class);
        target.newMemberTTv2 = Utils.findRequiredViewAsType(source, R.id.text_new_member_t2, "field 'newMemberTTv2'", EditText.class);
        target.newMemberCTv2 = Utils.findRequiredViewAsType(source, R.id.text_new_member_c2, "field 'newMemberCTv2'", TextView.class);
        target.drinkInTTv2 = Utils.findRequiredViewAsType(source, R.id.text_drink_in_t2, "field 'drinkInTTv2'", EditText.class);
        target.drinkInCTv2 = Utils.findRequiredViewAsType(source, R.id.text_drink_in_c2, "field 'drinkInCTv2'", TextView.class);
        target.drinkNumTTv2 = Utils.findRequiredViewAsType(source, R.id.text_drink_num_t2, "field 'drinkNumTTv2'", EditText.class);
        target.drinkNumCTv2 = Utils.findRequiredViewAsType(source, R.id.text_drink_num_c2, "field 'drinkNumCTv2'", TextView.class);
        // The button is looked up once and then cast, because the same view serves both the
        // commitBtn field and the click handler.
        View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'commitBtn' and method 'commitClick'");
        target.commitBtn = Utils.castView(view, R.id.btn_commit, "field 'commitBtn'", TextView.class);
        commitBtnView = view;
        // DebouncingOnClickListener ignores further clicks until a runnable posted by the first
        // click has run on the main thread, so two clicks delivered together call commitClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskTargetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target nulled here, any later unbind fails at the check above.
        this.target = null;

        target.rechargeTTv = null;
        target.rechargeCTv = null;
        target.newMemberTTv1 = null;
        target.newMemberCTv1 = null;
        target.drinkInTTv1 = null;
        target.drinkInCTv1 = null;
        target.drinkNumTTv1 = null;
        target.drinkNumCTv1 = null;
        target.newMemberTTv2 = null;
        target.newMemberCTv2 = null;
        target.drinkInTTv2 = null;
        target.drinkInCTv2 = null;
        target.drinkNumTTv2 = null;
        target.drinkNumCTv2 = null;
        target.commitBtn = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
