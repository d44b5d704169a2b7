/*
 * An empty subclass that takes all its behaviour from BaseListActivity.
 */
package com.torvavio.as.wisdomnf.ui;

import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;

public class TaskGoalActivity extends BaseListActivity {
}
