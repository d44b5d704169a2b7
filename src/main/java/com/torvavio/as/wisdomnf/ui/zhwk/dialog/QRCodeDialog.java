/*
 * A bare Dialog subclass that only passes the context on to Dialog and sets no content.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 付款二维码对话框; PayActivity2 只把它用作一个未使用字段的类型.
 */
public class QRCodeDialog extends Dialog {

    public QRCodeDialog(Context context) {
        super(context);
    }
}
