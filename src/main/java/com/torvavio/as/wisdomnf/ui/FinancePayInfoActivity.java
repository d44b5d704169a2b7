/*
 * Shows one pay record read from the intent: shop name, name, amount, status, reason, date and up
 * to two voucher images in a grid. Tapping an image opens a preview of the whole attachment list
 * at that position. When editing is allowed an edit icon opens FinancePayAddActivity with request
 * code 20001, and a successful edit makes this screen return RESULT_OK to its caller and close.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.FinanceDataPayModel;
import com.torvavio.as.wisdomnf.ui.adapter.ImageAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

import java.util.ArrayList;

public class FinancePayInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public final static String PARAM_MODEL = "FinancePayInfoActivity:model";
    public final static String PARAM_ISEDIT = "FinancePayInfoActivity:isEdit";

    /**
     * Started for a result so that callers passing a non-zero request code learn when the record
     * was edited.
     */
    public static void startActivity(Activity activity, FinanceDataPayModel model, boolean isEdit, int requestCode) {
        Intent intent = new Intent(activity, FinancePayInfoActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        intent.putExtra(PARAM_ISEDIT, isEdit);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.text_stor_name)
    TextView storNameTv;
    @BindView(R.id.text_name)
    TextView nameTv;
    @BindView(R.id.text_money)
    TextView moneyTv;
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_status)
    TextView statusTv;
    @BindView(R.id.text_reason)
    TextView reasonTv;
    @BindView(R.id.view_grid)
    GridView gridView;

    ArrayList<Attachment> list = new ArrayList<>();
    ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_pay_info);
        ButterKnife.bind(this);
        setTitle(R.string.activity_finance_pay_info);

        FinanceDataPayModel model = (FinanceDataPayModel) getIntent().getSerializableExtra(PARAM_MODEL);
        // Editing is on by default when the extra is absent.
        boolean isEdit = getIntent().getBooleanExtra(PARAM_ISEDIT, true);
        // With no model every field stays empty and no grid adapter or edit button is set.
        if (model != null) {
            mAdapter = new ImageAdapter(this, list);
            gridView.setAdapter(mAdapter);
            gridView.setOnItemClickListener(this);

            storNameTv.setText(model.getStorName());
            nameTv.setText(model.getName());
            moneyTv.setText(getString(R.string.value_money_1, model.getMoney()));
            // A status of 1 shows the first status string; every other value shows the second.
            statusTv.setText(model.getPayStatus() == 1 ? R.string.value_finance_status_1 : R.string.value_finance_status_2);
            reasonTv.setText(model.getPayCause());
            timeTv.setText(model.getPayDateStr());

            // Each non-empty voucher becomes one attachment, so the grid holds zero, one or two
            // images.
            if (!TextUtils.isEmpty(model.getPayVoucher())) {
                Attachment attachment = new Attachment(model.getPayVoucher());
                list.add(attachment);
            }

            if (!TextUtils.isEmpty(model.getAlipayVoucher())) {
                Attachment attachment = new Attachment(model.getAlipayVoucher());
                list.add(attachment);
            }

            // The adapter is told how many attachments there are before it redraws.
            mAdapter.enableEmpty(list.size());
            mAdapter.notifyDataSetChanged();

            if (isEdit) {
                setRightImage(R.mipmap.ic_edit);
                setRightViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 20001 is the request code that onActivityResult checks for.
                        FinancePayAddActivity.startActivityForResult(FinancePayInfoActivity.this, model, 20001);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing RESULT_OK on lets the screen that opened this one reload after an edit.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Attachment item = (Attachment) adapterView.getItemAtPosition(i);
        // Empty grid cells can yield no item, and those taps are ignored.
        if (item == null) {
            return;
        }

        if (adapterView.getAdapter() instanceof ImageAdapter) {
            // The whole list is passed with the tapped position so the preview can page through
            // all vouchers.
            ImagePreviewActivity.startActivity(this, list, i, false);
        }
    }
}
