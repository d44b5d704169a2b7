/*
 * Shows one turned-in finance record, read-only, from a model passed as a Serializable intent
 * extra. It fills text views with the store, name, the total and the bank, Alipay and other
 * amounts, and the two times. Up to five voucher images per channel are collected into three
 * lists, each shown by its own grid adapter. A channel with no voucher images has its amount row
 * hidden, and the dashed divider before it too. Tapping an image opens the preview screen on that
 * channel's list at the tapped position.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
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
import com.torvavio.as.wisdomnf.model.FinanceDataTurnedModel;
import com.torvavio.as.wisdomnf.ui.adapter.FinanceInfoImageAdapter;
import com.torvavio.as.wisdomnf.ui.adapter.ImageAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

import java.util.ArrayList;

public class FinanceTurnedInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent extra key for the record, stored as a Serializable.
     */
    public static final String PARAM_MODEL = "FinanceTurnedInfoActivity:model";

    /**
     * The model is written with the Serializable overload of putExtra, which onCreate matches with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, FinanceDataTurnedModel model) {
        Intent intent = new Intent(context, FinanceTurnedInfoActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        context.startActivity(intent);
    }

    @BindView(R.id.text_stor_name)
    TextView storNameTv;
    @BindView(R.id.text_name)
    TextView nameTv;
    @BindView(R.id.text_money)
    TextView moneyTv;
    @BindView(R.id.text_bank_money)
    TextView bankMoneyTv;
    @BindView(R.id.text_alipay_money)
    TextView alipayMoneyTv;
    @BindView(R.id.text_other_money)
    TextView otherMoneyTv;
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_turn_date)
    TextView turnDateTv;
    @BindView(R.id.view_bank_grid)
    GridView bankGridView;
    @BindView(R.id.view_alipay_grid)
    GridView alipayGridView;
    @BindView(R.id.view_other_grid)
    GridView otherGridView;

    /**
     * Both dividers are shown or hidden with the Alipay and other sections.
     */
    @BindView(R.id.view_dashed_divider_1)
    View dashedDivider1;

    @BindView(R.id.view_dashed_divider_2)
    View dashedDivider2;

    @BindView(R.id.view_bank_money)
    View bankMoneyView;
    @BindView(R.id.view_alipay_money)
    View alipayMoneyView;
    @BindView(R.id.view_other_money)
    View otherMoneyView;

    /**
     * Voucher lists filled once in onCreate; each backs one grid adapter and is also passed to the
     * image preview.
     */
    ArrayList<Attachment> list_bank = new ArrayList<>();
    ArrayList<Attachment> list_alipay = new ArrayList<>();
    ArrayList<Attachment> list_other = new ArrayList<>();
    FinanceInfoImageAdapter mBankAdapter, mAlipayAdapter, mOtherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_turned_info);
        ButterKnife.bind(this);
        setTitle(R.string.activity_finance_turned_info);

        FinanceDataTurnedModel model = (FinanceDataTurnedModel) getIntent().getSerializableExtra(PARAM_MODEL);
        // With no model, the text views stay unset and no grid gets an adapter, so no grid item
        // can be clicked.
        if (model != null) {

            mBankAdapter = new FinanceInfoImageAdapter(this, list_bank);
            bankGridView.setAdapter(mBankAdapter);
            // One listener serves all three grids; onItemClick tells them apart by the grid's id.
            bankGridView.setOnItemClickListener(this);
            mAlipayAdapter = new FinanceInfoImageAdapter(this, list_alipay);
            alipayGridView.setAdapter(mAlipayAdapter);
            alipayGridView.setOnItemClickListener(this);
            mOtherAdapter = new FinanceInfoImageAdapter(this, list_other);
            otherGridView.setAdapter(mOtherAdapter);
            otherGridView.setOnItemClickListener(this);

            storNameTv.setText(model.getStorName());
            nameTv.setText(model.getName());
            // Each amount is formatted with the value_money_1 string resource.
            moneyTv.setText(getString(R.string.value_money_1, model.getMoney()));
            bankMoneyTv.setText(getString(R.string.value_money_1, model.getBankMoney()));
            alipayMoneyTv.setText(getString(R.string.value_money_1, model.getAlipayMoney()));
            otherMoneyTv.setText(getString(R.string.value_money_1, model.getOtherMoney()));
            timeTv.setText(model.getCreateTimeStr());
            turnDateTv.setText(model.getTurnDateStr());

            //添加照片
            if (!TextUtils.isEmpty(model.getBankVoucher1())) {
                Attachment attachment = new Attachment(model.getBankVoucher1());
                list_bank.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getBankVoucher2())) {
                Attachment attachment = new Attachment(model.getBankVoucher2());
                list_bank.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getBankVoucher3())) {
                Attachment attachment = new Attachment(model.getBankVoucher3());
                list_bank.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getBankVoucher4())) {
                Attachment attachment = new Attachment(model.getBankVoucher4());
                list_bank.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getBankVoucher5())) {
                Attachment attachment = new Attachment(model.getBankVoucher5());
                list_bank.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getAlipayVoucher1())) {
                Attachment attachment = new Attachment(model.getAlipayVoucher1());
                list_alipay.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getAlipayVoucher2())) {
                Attachment attachment = new Attachment(model.getAlipayVoucher2());
                list_alipay.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getAlipayVoucher3())) {
                Attachment attachment = new Attachment(model.getAlipayVoucher3());
                list_alipay.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getAlipayVoucher4())) {
                Attachment attachment = new Attachment(model.getAlipayVoucher4());
                list_alipay.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getAlipayVoucher5())) {
                Attachment attachment = new Attachment(model.getAlipayVoucher5());
                list_alipay.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getOtherVoucher1())) {
                Attachment attachment = new Attachment(model.getOtherVoucher1());
                list_other.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getOtherVoucher2())) {
                Attachment attachment = new Attachment(model.getOtherVoucher2());
                list_other.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getOtherVoucher3())) {
                Attachment attachment = new Attachment(model.getOtherVoucher3());
                list_other.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getOtherVoucher4())) {
                Attachment attachment = new Attachment(model.getOtherVoucher4());
                list_other.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getOtherVoucher5())) {
                Attachment attachment = new Attachment(model.getOtherVoucher5());
                list_other.add(attachment);
            }

            // Each adapter is given its final list size only after all vouchers have been added.
            mBankAdapter.enableEmpty(list_bank.size());
            mBankAdapter.notifyDataSetChanged();
            mAlipayAdapter.enableEmpty(list_alipay.size());
            mAlipayAdapter.notifyDataSetChanged();
            mOtherAdapter.enableEmpty(list_other.size());
            mOtherAdapter.notifyDataSetChanged();

            // An amount row is hidden when its channel has no images, even if the amount itself is
            // not zero.
            showView(bankMoneyView, list_bank.size());
            showView(alipayMoneyView, list_alipay.size());
            showView(otherMoneyView, list_other.size());
            // GONE frees the divider's space; the bank section has no divider of its own.
            dashedDivider1.setVisibility(list_alipay.size() == 0 ? View.GONE : View.VISIBLE);
            dashedDivider2.setVisibility(list_other.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Maps a count to visibility: 0 hides the view as GONE, any other count shows it.
     */
    private void showView(View view, int size) {
        view.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Checks for null before the preview is opened.
        Attachment item = (Attachment) parent.getItemAtPosition(position);
        if (item != null) {
            // Opens the preview only when the grid's adapter is an ImageAdapter; otherwise the
            // click is ignored.
            if (parent.getAdapter() instanceof ImageAdapter) {
                // Picks the list from the grid's id; position is passed unchanged, so it must
                // index that same list.
                switch (parent.getId()) {
                    case R.id.view_bank_grid:
                        ImagePreviewActivity.startActivity(this, list_bank, position, false);
                        break;
                    case R.id.view_alipay_grid:
                        ImagePreviewActivity.startActivity(this, list_alipay, position, false);
                        break;
                    case R.id.view_other_grid:
                        ImagePreviewActivity.startActivity(this, list_other, position, false);
                        break;
                }
            }
        }
    }

}
