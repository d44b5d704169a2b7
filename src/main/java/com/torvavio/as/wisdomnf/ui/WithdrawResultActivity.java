/*
 * Shows the result screen after a withdrawal. It reads the amount passed in the starting intent's
 * "withdrawMoney" extra, puts it into the bound text view, and closes the screen when the other
 * text view is tapped.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

public class WithdrawResultActivity extends BaseActivity {

    @BindView(R.id.text_2)
    TextView textView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar flag is set before super.onCreate so that the base class sees it while it
        // sets itself up.
        setShowToolbar(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and the text view then shows empty
        // text.
        String withdrawMoney = getIntent().getStringExtra("withdrawMoney");
        textView2.setText(withdrawMoney);
    }

    @OnClick(R.id.text_1)
    void done() {
        finish();
    }
}
