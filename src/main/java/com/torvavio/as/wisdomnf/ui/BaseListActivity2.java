package com.torvavio.as.wisdomnf.ui;

import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;

/**
 * List screen base used by VIPApproveRecordActivity; same as BaseListActivity.
 */
public class BaseListActivity2 extends BaseListActivity {
}
