/*
 * Routes each message to one of three methods on the owning o, chosen by codes 101, 102 or 103,
 * and drops other codes.
 */
package com.huawei.hms.update.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class p extends Handler {
    final o a;

    p(o owner) {
        this.a = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the switch, so a non-Bundle obj throws even for unknown codes.
        Bundle data = (Bundle) msg.obj;
        switch (msg.what) {
            case 101:
                o.access$4000(this.a, data);
                return;
            case 102:
                o.access$5800(this.a, data);
                return;
            case 103:
                o.access$7300(this.a, data);
                return;
            default:
                return;
        }
    }
}
