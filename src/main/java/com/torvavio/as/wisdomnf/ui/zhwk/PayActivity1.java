/*
 * Runs the first payment step for the cart passed in the "list" extra, showing its lines and a
 * total. Pressing done in nameTv looks up a member, fills remarkTv with the name and certificate
 * id, and stores the card id as remarkTv's tag. Any later edit of nameTv clears that tag.
 * Confirming checks the inputs and starts PayActivity2, and a RESULT_OK from it is passed back to
 * this activity's caller before it finishes.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.GoodsManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.zhwk.Goods;
import com.torvavio.as.wisdomnf.model.zhwk.User;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.PayAdapter1;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class PayActivity1 extends BaseActivity {

    /**
     * Request code for PayActivity2, checked in onActivityResult.
     */
    public static final int REQUEST_COMPLETE = 30001;

    @BindView(R.id.text_1)
    TextView priceTv1;
    @BindView(R.id.text_2)
    EditText nameTv;
    @BindView(R.id.text_4)
    TextView priceTv2;
    @BindView(R.id.text_5)
    EditText remarkTv;     // 本单的整体备注
    @BindView(R.id.listview)
    MyListView listView;

    PayAdapter1 adapter;

    ArrayList<Goods> list = new ArrayList<>();

    String message = "";

    /**
     * Member name from the last successful lookup, sent only when a card id tag is present.
     */
    String memName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_1);

        // The intent must carry a "list" extra, because addAll throws on null.
        list.addAll((ArrayList) getIntent().getSerializableExtra("list"));

        setTitle(R.string.activity_pay);

        ButterKnife.bind(this);

        BigDecimal pay = new BigDecimal(0);

        for (Goods i : list) {
            // Each line is rounded to one decimal before summing. Two lines of 1 x 0.05 total 0.2
            // here, while summing first and rounding once gives 0.1.
            pay = pay.add((BigDecimal.valueOf(i.getPrice().doubleValue()).multiply(new BigDecimal(i.getAmount()))).setScale(1, RoundingMode.HALF_UP));
        }

        pay = pay.setScale(1, RoundingMode.HALF_UP);

        priceTv1.setText(pay.doubleValue() + "");
        priceTv2.setText(pay.doubleValue() + "");
        remarkTv.setText("");

        nameTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME done action with non-empty text triggers a lookup. Returning false
                // leaves the default done handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(v.getText())) {
                        GoodsManager.queryMemberInfo(PayActivity1.this, AccountInfo.getInstance().getCurrentUser().getAccount(), v.getText().toString(), result -> {

                            Response response = (Response) result;

                            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                if (response.info != null) {
                                    // Takes the first user, so a success reply must carry a
                                    // non-empty list.
                                    User user = ((List<User>) response.info).get(0);
                                    memName = user.getName();
                                    remarkTv.setText(user.getName() + "\n" + user.getCertificateId());
                                    // The tag is what onOkViewClick checks to decide whether
                                    // member extras are sent.
                                    remarkTv.setTag(user.getCardId());
                                }
                            } else {
                                message = response.getMessage();
                                ToastHelper.show(PayActivity1.this, response.getMessage());
                            }

                        });
                    }
                }
                return false;
            }
        });

        nameTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the tag on any edit keeps a card id from an earlier lookup from being
                // paired with different text.
                remarkTv.setTag(null);
            }
        });

        adapter = new PayAdapter1(this, list);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.view_ok)
    void onOkViewClick() {
        // Both fields empty shows msg_pay_1_1. Text in nameTv with an empty remark and no lookup
        // tag shows msg_pay_1_2. Anything else proceeds, for example a remark typed by hand with
        // an empty nameTv.
        if (TextUtils.isEmpty(remarkTv.getText()) && TextUtils.isEmpty(nameTv.getText())) {
            ToastHelper.show(this, R.string.msg_pay_1_1);
        } else if (TextUtils.isEmpty(remarkTv.getText()) && !TextUtils.isEmpty(nameTv.getText()) && null == remarkTv.getTag()) {
            ToastHelper.show(this, R.string.msg_pay_1_2);
        } else {
            Intent intent = new Intent(this, PayActivity2.class);
            intent.putExtra("list", list);

            // The card id, the nameTv text as "seatNo" and the member name go along only after a
            // successful lookup.
            if (null != remarkTv.getTag()) {
                intent.putExtra("cardId", remarkTv.getTag().toString());
                intent.putExtra("seatNo", nameTv.getText().toString());
                intent.putExtra("memName", memName);
            }

            intent.putExtra("remark", remarkTv.getText().toString());
            startActivityForResult(intent, REQUEST_COMPLETE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the completion back to the caller and closes this step.
        if (requestCode == REQUEST_COMPLETE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
