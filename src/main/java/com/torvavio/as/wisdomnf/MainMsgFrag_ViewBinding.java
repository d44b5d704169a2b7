/*
 * Copies the root view into the fragment's mLinearLayoutRoot field on construction and clears it
 * on unbind, which can run only once per binding.
 */
package com.torvavio.as.wisdomnf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainMsgFrag_ViewBinding implements Unbinder {
private MainMsgFrag target;

@UiThread
public MainMsgFrag_ViewBinding(MainMsgFrag target, View source) {
        this.target = target;

        target.mLinearLayoutRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mLinearLayoutRoot'");
        }

@Override
@CallSuper
public void unbind() {
        MainMsgFrag target = this.target;
        // Because target is nulled below, a second unbind fails loudly instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayoutRoot = null;
        }
        }
