/*
 * Lists the current account's payment records for one selected month and shows their total in red.
 * The month is held in two forms: timeTv's text holds the display form, and its tag holds the form
 * sent in requests and parsed back by the picker. Picking a new month, returning from the add
 * screen or returning from the detail screen with RESULT_OK calls getData(). getData() asks
 * FinanceManager for the records, and handlePayData replaces the list with the response and
 * recomputes the total.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.FinanceManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.FinanceDataPayModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.FinancePayAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 缴费记录画面.
 *
 */
public class FinancePayActivity extends BaseListActivity {

  /**
   * 请求码.
   */
  public static final int RESULT_ADD = 20001;
  /**
   * Adapter over list; both are replaced together only in handlePayData.
   */
  FinancePayAdapter mAdapter;
  @BindView(R.id.text_time)
  TextView timeTv;
  @BindView(R.id.text_money)
  TextView moneyTv;
  /**
   * Rows currently shown; handlePayData clears and refills this list, and the total is summed from
   * it.
   */
  List<FinanceDataPayModel> list = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setLayoutId(R.layout.activity_finance_pay);
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    setTitle(R.string.activity_finance_pay);

    // The add button opens the add screen with no existing record and waits for its result under
    // RESULT_ADD.
    setRightImage(R.mipmap.ic_menu_add);
    setRightViewClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        FinancePayAddActivity.startActivityForResult(FinancePayActivity.this, null, RESULT_ADD);
      }
    });
    mAdapter = new FinancePayAdapter(this, list);
    getPullRefreshListView().setAdapter(mAdapter);

    Date curDate = new Date();
    // The text and the tag are set from the same instant, so the display and the query always
    // refer to the same month.
    timeTv.setText(Utils.getDate(curDate, getString(R.string.value_time_format_1)));
    timeTv.setTag(Utils.getDate(curDate));

    // The first load runs after the tag is set, because getData() reads it.
    getData();
  }

  /**
   * 获取缴费记录.
   */
  void getData() {

    //缴费记录.
    FinanceManager.finance_getPayDataList(this,
            AccountInfo.getInstance().getCurrentUser().getAccountId(),
            Integer.valueOf(2), timeTv.getTag().toString(), response -> handlePayData((Response) response));
  }

  /**
   * 缴费记录处理.
   *
   * @param response 应答.
   */
  @SuppressWarnings("unchecked")
  void handlePayData(final Response response) {

    //正常时.
    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {

      // The list is cleared before the response is added, so a refresh replaces the rows instead
      // of appending to them.
      list.clear();

      //返回数据列表.
      if (response.info != null) {

        // A successful response with null info leaves the list empty and gives a total of 0.
        List<FinanceDataPayModel> data = (List<FinanceDataPayModel>) response.info;
        list.addAll(data);
      }
      mAdapter.notifyDataSetChanged();
      getPullRefreshListView().onRefreshComplete();
      setListShown(true);

      // Records with a null amount are skipped; for example, amounts 100.5, null and 20 give a
      // total of 120.5.
      double sumMoney = 0;
      for (FinanceDataPayModel model : list) {
        if (model.getMoney() != null) {
          sumMoney += model.getMoney();
        }
      }
      moneyTv.setText(getText(sumMoney));
    } else {
      // On failure only a toast is shown; the list and the total keep their previous values.
      ToastHelper.show(this, response.getMessage(this));
    }
  }

  /**
   * Builds the total label: the money label, then the formatted total in parentheses.
   */
  private SpannableStringBuilder getText(double money) {

    String moneyStr = getString(R.string.str_money);
    String totalStr = "(" + getString(R.string.value_money_1, money) + ")";

    SpannableStringBuilder text = new SpannableStringBuilder(moneyStr + totalStr);

    // The red span runs from the end of the label to the end of the text, so only the
    // parenthesised total is red; with EXCLUSIVE_INCLUSIVE, text inserted at the very end would
    // also turn red.
    text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
            moneyStr.length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    return text;
  }

  @OnClick(R.id.view_time)
  void timeViewClick() {

    DateTimePicker.DateConfig dateConfig = new DateTimePicker.DateConfig();
    // Hour, minute and day are hidden, so the picker selects only a year and a month.
    dateConfig.setShowHour(false);
    dateConfig.setShowMinute(false);
    dateConfig.setShowDay(false);

    final Calendar calendar = Calendar.getInstance();
    // Years offered run from ten before to ten after the current year.
    dateConfig.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);

    DateTimePickerDialog dialog = new DateTimePickerDialog(FinancePayActivity.this,
            Utils.toDate(timeTv.getTag().toString()).getTime(), dateConfig);
    dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {

      @Override
      public void OnDateTimeSet(AlertDialog dialog, long millis) {

        String strTime = Utils.getDate(new Date(millis), getString(R.string.value_time_format_1));
        // The text and the tag are updated together before the reload, so getData() queries the
        // newly picked month.
        String strTag = Utils.getDate(new Date(millis));
        timeTv.setText(strTime);
        timeTv.setTag(strTag);
        getData();
      }
    });
    dialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);

    // Only a RESULT_OK return under RESULT_ADD triggers a reload.
    if (requestCode == RESULT_ADD && resultCode == RESULT_OK) {
      getData();
    }
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {

    // getItemAtPosition is resolved by the ListView itself, so the returned item matches the
    // tapped row.
    FinanceDataPayModel model = (FinanceDataPayModel) l.getItemAtPosition(position);
    // The detail screen is started under RESULT_ADD, so a RESULT_OK return from it also reloads
    // the list through onActivityResult.
    FinancePayInfoActivity.startActivity(this, model, true, RESULT_ADD);
  }
}
