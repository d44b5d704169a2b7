/*
 * An empty subclass that takes all its behaviour from BaseActivity.
 */
package com.torvavio.as.wisdomnf.ui;

import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

public class TaskMorEveMeetActivity extends BaseActivity {
}
