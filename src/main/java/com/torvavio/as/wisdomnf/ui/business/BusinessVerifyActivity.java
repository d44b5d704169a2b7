/*
 * Checks a person's name and ID number against a texted code for the current account's store. The
 * caller passes a name, an ID number and a store list; onCreate shows the store names and prefills
 * the name and ID fields. Tapping text_1 requests a code (type 2) and, on success, runs a
 * one-second countdown on a Timer thread. The OK button validates the fields and sends them to
 * checkIdcard. On a success code, closing the dialog opens WebView1Activity and returns RESULT_OK.
 * onDestroy stops any countdown.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.StoreModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.WebView1Activity;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.dialog.NormalTextDialog;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BusinessVerifyActivity extends BaseActivity {
    /**
     * Intent extra keys that startActivity writes and onCreate reads.
     */
    private static String PARAM_NAME = "BusinessVerifyActivity:name";
    private static String PARAM_IDCARD = "BusinessVerifyActivity:idcard";
    private static String PARAM_LIST = "BusinessVerifyActivity:list";

    /**
     * Bound as a TextView; it only displays the joined store names.
     */
    @BindView(R.id.edit_1)
    TextView editText1;
    @BindView(R.id.edit_2)
    EditText editText2;
    @BindView(R.id.edit_3)
    EditText editText3;
    @BindView(R.id.edit_4)
    EditText editText4;

    @BindView(R.id.text_1)
    TextView textView;

    /**
     * Created together and set back to null together when the countdown ends, so the next
     * successful send builds fresh ones.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left. The click callback resets it, and the Timer thread decrements it.
     */
    int time = 60;

    public static void startActivity(Activity activity, String name, String idcard, List<StoreModel> list, int requestCode) {
        Intent intent = new Intent(activity, BusinessVerifyActivity.class);
        intent.putExtra(PARAM_NAME, name);
        intent.putExtra(PARAM_IDCARD, idcard);
        // Cast to ArrayList because putExtra needs a Serializable; onCreate reads it back with
        // getSerializableExtra.
        intent.putExtra(PARAM_LIST, (ArrayList)list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_verify);

        setTitle(R.string.activity_business_verify);

        ButterKnife.bind(this);

        String name = getIntent().getStringExtra(PARAM_NAME);
        String idcard = getIntent().getStringExtra(PARAM_IDCARD);
        ArrayList<StoreModel> list = (ArrayList<StoreModel>) getIntent().getSerializableExtra(PARAM_LIST);

        // Comma-separated store names
        StringBuilder dname = new StringBuilder();
        // A null list leaves the store field empty.
        if(list != null) {
            for (StoreModel model : list) {
                dname.append(model.getStoreName());
                dname.append(",");
            }

            // Drops the trailing comma, for example "A,B," becomes "A,B"; an empty list appended
            // nothing, so nothing is removed.
            if(list.size() > 0) {
                dname.deleteCharAt(dname.length() - 1);
            }
        }

        editText1.setText(dname);
        editText2.setText(name);
        editText3.setText(idcard);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a code for the logged-in account with type 2; the countdown starts only
                // if the response carries the success code.
                AccountManager.getVertcode(BusinessVerifyActivity.this, AccountInfo.getInstance().getCurrentUser().getAccount(), getRemark(), 2, (r) -> {
                    Response response = (Response) r;
                    if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        // Every successful send restarts the count from 60.
                        time = 60;
                        textView.setText(getString(R.string.value_verify_2, time));
                        if(timer == null) {
                            timer = new Timer();

                            if (timerTask == null) {
                                timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Runs on the Timer thread: the first tick, with no delay,
                                        // shows 59.
                                        time--;

                                        // Goes through setValue because views may only be touched
                                        // on the UI thread. Passing false keeps the label disabled
                                        // while counting.
                                        setValue(getString(R.string.value_verify_2, time), false);

                                        // Once the count drops below zero, the timer stops and the
                                        // label shows msg_business_verify_1, enabled again.
                                        if(time < 0) {
                                            timer.cancel();
                                            setValue(getString(R.string.msg_business_verify_1), true);
                                            // Clearing both lets the next successful send create a
                                            // new Timer and task.
                                            timer = null;
                                            timerTask = null;
                                        }
                                    }
                                };
                            }
                        }

                        timer.schedule(timerTask, 0, 1000);
                    }
                });
            }
        });
    }

    /**
     * Checks name, ID number and code in that order; the first empty one shows its toast, and
     * nothing is sent.
     */
    @OnClick(R.id.btn_ok)
    void onOkBtnClick() {

        if(TextUtils.isEmpty(editText2.getText())) {
            ToastHelper.show(R.string.empty_business_verify_2);
        }
        else if(TextUtils.isEmpty(editText3.getText())) {
            ToastHelper.show(R.string.empty_business_verify_3);
        }
        else if(TextUtils.isEmpty(editText4.getText())) {
            ToastHelper.show(R.string.empty_business_verify_1);
        }
        else {
            // Sends account, name, ID number, code and the current user's store ID.
            AccountManager.checkIdcard(this, AccountInfo.getInstance().getCurrentUser().getAccount(), editText2.getText().toString(), editText3.getText().toString(), editText4.getText().toString(), AccountInfo.getInstance().getCurrentUser().getUserBean().getStoreId(), (r) -> {
                Response response = (Response) r;

                // Any response's message goes into the dialog; the success action runs only when
                // the dialog's click listener fires.
                NormalTextDialog dialog = new NormalTextDialog(this);
                dialog.setContentText(response.getMessage());
                dialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            startActivity(new Intent(BusinessVerifyActivity.this, WebView1Activity.class));
                            // Set before finish so the caller's onActivityResult receives
                            // RESULT_OK for its requestCode.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            });
        }
    }

    /**
     * Posts the label change to the UI thread so the Timer task can call it.
     */
    void setValue(String value, boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView.setText(value);
                textView.setEnabled(enable);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the Timer so its task no longer updates views of a destroyed activity.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }

        if(timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
