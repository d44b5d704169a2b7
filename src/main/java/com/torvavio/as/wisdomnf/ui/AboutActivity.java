/*
 * Shows the about screen, filling the version text by formatting the build's version name into a
 * string resource after the layout and title are set.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.BuildConfig;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

/**
 * 关于：显示应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(R.string.activity_about);
        ((TextView) findViewById(R.id.text_version)).setText(getString(R.string.value_about_version, BuildConfig.VERSION_NAME));
    }
}
