/*
 * Shows a bottom sheet built in code. The Builder fills a new ActionSheet's fields and shows it,
 * and onCreateDialog lays out one button per other title plus a cancel button. Taps and dismissal
 * are reported to the listener. Titles and the outside-touch flag are saved in the instance state
 * and read back when the fragment is recreated.
 */
package com.torvavio.as.wisdomnf.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet of stacked buttons plus a separate cancel button, shown as a fragment under the
 * builder's tag.
 */
public class ActionSheet extends DialogFragment {
    private String cancelButtonTitle;
    private String[] otherButtonTitles;
    /**
     * False unless the builder sets it; it is passed to setCanceledOnTouchOutside.
     */
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    /**
     * Stays true unless one of the other buttons is tapped, so closing through the cancel button,
     * back or an outside tap is reported as a cancel.
     */
    private boolean isCancel = true;
    private static final String KEY_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String KEY_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String KEY_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the builder's values are gone, so they are read from the saved state.
        // The listener is recovered only when the activity itself implements ActionSheetListener.
        if (savedInstanceState != null) {
            cancelButtonTitle = savedInstanceState.getString(KEY_CANCEL_BUTTON_TITLE);
            otherButtonTitles = savedInstanceState.getStringArray(KEY_OTHER_BUTTON_TITLES);
            cancelableOnTouchOutside = savedInstanceState.getBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE);
            if (getActivity() instanceof ActionSheetListener) {
                listener = (ActionSheetListener) getActivity();
            }
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        int gap = dp(8);
        content.setPadding(gap, gap, gap, gap);
        // otherButtonTitles must be set before the dialog is created, since its length drives this
        // loop. Each of these buttons gets a 1-pixel top margin, so the gaps between them show as
        // thin lines.
        for (int i = 0; i < otherButtonTitles.length; i++) {
            // A final copy of i is captured so each listener reports its own index.
            final int index = i;
            addButton(content, otherButtonTitles[i], 1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss so the onDismiss that follows reports false.
                    // onOtherButtonClick runs first, then onDismiss.
                    isCancel = false;
                    if (listener != null) {
                        listener.onOtherButtonClick(ActionSheet.this, index);
                    }
                    dismiss();
                }
            });
        }
        // The cancel button sits 8 dp below the others and only dismisses, which leaves isCancel
        // true.
        addButton(content, cancelButtonTitle, gap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        // A transparent window background, full width and bottom gravity make the white buttons
        // sit along the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    private TextView addButton(LinearLayout content, String title, int topMargin) {
        TextView button = new TextView(getActivity());
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.rgb(0x00, 0x7A, 0xFF));
        button.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        params.topMargin = topMargin;
        content.addView(button, params);
        return button;
    }

    private int dp(float dp) {
        // Converts dp to pixels with truncation; at density 2, dp(8) is 16 and dp(48) is 96.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, and a null listener simply skips the report.
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CANCEL_BUTTON_TITLE, cancelButtonTitle);
        outState.putStringArray(KEY_OTHER_BUTTON_TITLES, otherButtonTitles);
        outState.putBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        /**
         * Each builder creates one sheet up front and writes its private fields directly.
         */
        private final ActionSheet actionSheet = new ActionSheet();
        private String tag;

        Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setCancelButtonTitle(int strRes) {
            // The title is resolved right away with the builder's context.
            actionSheet.cancelButtonTitle = context.getString(strRes);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            // The varargs array itself is stored, so the builder keeps no separate copy of the
            // titles.
            actionSheet.otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            actionSheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            actionSheet.listener = listener;
            return this;
        }

        public ActionSheet show() {
            // Shown under the tag given to setTag, which stays null if setTag was never called.
            actionSheet.show(fragmentManager, tag);
            return actionSheet;
        }
    }
}
