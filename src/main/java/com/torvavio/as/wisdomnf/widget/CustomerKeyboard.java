/*
 * Builds a twelve-key numeric pad in the constructor as four rows of three equal-width keys on a
 * light-grey background. Each digit key carries its digit as its tag. Every clickable key routes
 * through onClick, which calls the registered listener's click with that digit, or delete for the
 * untagged key.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;

/**
 * Numeric keypad: rows 1-3, 4-6, 7-9 and a last row of an empty key, 0 and delete.
 */
public class CustomerKeyboard extends LinearLayout implements View.OnClickListener {
    /**
     * Each character becomes one key. The space becomes the blank key after trim, and the delete
     * key is appended past the end.
     */
    private static final String KEYS = "123456789 0";
    private CustomerKeyboardClickListener listener;

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        LinearLayout row = null;
        // The bound is inclusive, so the extra pass at i == 11 builds the delete key, giving 12
        // keys.
        for (int i = 0; i <= KEYS.length(); i++) {
            // Rows start at i = 0, 3, 6 and 9, so the last row holds the blank key, 0 and delete.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, LayoutParams.MATCH_PARENT, height);
            }
            TextView key = new TextView(context);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setTextColor(Color.BLACK);
            if (i == KEYS.length()) {
                key.setText(R.string.keyboard_delete);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                // The space trims to "", so the blank key has no text.
                key.setText(KEYS.substring(i, i + 1).trim());
                // Only keys built in this branch get a tag. The delete key's null tag is what
                // onClick uses to tell it apart.
                key.setTag(key.getText().toString());
            }
            // 空白键不可点，其余键白底
            if (key.length() > 0) {
                key.setBackgroundColor(Color.WHITE);
                key.setOnClickListener(this);
            }
            // Zero width with weight 1 splits each row into equal thirds. The 1px margins let the
            // grey background show as grid lines.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(key, params);
        }
    }

    /**
     * onClick calls this listener without a null check, so it is expected to be set before keys
     * are tapped.
     */
    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // 数字键的 tag 是数字，删除键没有 tag
        if (v.getTag() == null) {
            listener.delete();
        } else {
            listener.click((String) v.getTag());
        }
    }
}
