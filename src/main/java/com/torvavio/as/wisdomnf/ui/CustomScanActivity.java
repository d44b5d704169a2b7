/*
 * Hosts a barcode scanning view and hands its lifecycle to a CaptureManager. onCreate binds the
 * view, builds the manager from the launching intent and saved state, and starts decoding. Resume,
 * pause, destroy and save-state each forward to the manager after the superclass call.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

/**
 * 扫描付款码；结果按 zxing 的方式返回（IntentIntegrator.parseActivityResult 读取）。
 */
public class CustomScanActivity extends BaseActivity {
    @BindView(R.id.dbv_custom)
    DecoratedBarcodeView mDBV;

    CaptureManager captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scan);
        setTitle(R.string.activity_custom_scan);
        ButterKnife.bind(this);

        // This must follow ButterKnife.bind, because mDBV stays null until the binding runs.
        captureManager = new CaptureManager(this, mDBV);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the scanner view handles are consumed there; all others fall through to the default
        // activity handling.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
