/*
 * Collects a PIN of up to six characters that are fed in by addPassword and removed by
 * deleteLastPassword, shown as dots through the password transformation. When an append brings the
 * length to exactly six, the full text goes to the registered listener.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * 6-digit PIN field shown as dots; digits come from addPassword, and a full PIN is passed to the
 * PasswordFullListener.
 */
public class PasswordEditText extends AppCompatEditText {
    private static final int PASSWORD_LENGTH = 6;
    private PasswordFullListener listener;

    public interface PasswordFullListener {
        void passwordFull(String password);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        this.listener = listener;
    }

    public void addPassword(String number) {
        // Input is ignored once six characters are present.
        if (length() >= PASSWORD_LENGTH) {
            return;
        }
        append(number);
        // Fires only on the append that makes the length exactly six.
        if (length() == PASSWORD_LENGTH) {
            listener.passwordFull(getText().toString());
        }
    }

    public void deleteLastPassword() {
        if (length() > 0) {
            // Removes only the last character; an empty field is left as is.
            getText().delete(length() - 1, length());
        }
    }
}
