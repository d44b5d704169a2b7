/*
 * Lets the user withdraw money from one wallet. On creation it asks AccountManager.walletWithdraw
 * for the withdrawable summary up to today and shows the amount and date range. Picking a date or
 * tapping the full-amount button queries again and fills the amount and fee notes. The confirm
 * button checks the amount and builds a confirm dialog whose button leads to a password dialog.
 * The activity takes that dialog's keypad clicks and its full-password callback, and passwordFull
 * sends AccountManager.walletTransfer using the walletWithdraw, endDate and withdrawMoney fields
 * set by the earlier steps.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.model.WalletTransferModel;
import com.torvavio.as.wisdomnf.model.WalletWithdrawModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.dialog.WithdrawConfirmDialog;
import com.torvavio.as.wisdomnf.ui.dialog.WithdrawPasswordDialog;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.CustomerKeyboard;
import com.torvavio.as.wisdomnf.widget.DateTimePicker1;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog1;
import com.torvavio.as.wisdomnf.widget.PasswordEditText;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {

    /**
     * Amount field; clicking it opens the date picker, and the picked date's or full-amount
     * query's pickup value is written into it, then read back by confirmWithdraw.
     */
    @BindView(R.id.edit_1)
    TextView editText1;
    /**
     * Roaming-amount note, shown only when both fee and roam are positive.
     */
    @BindView(R.id.text_1)
    TextView textView1;
    /**
     * Headline showing the withdrawable amount from the first query.
     */
    @BindView(R.id.text_2)
    TextView textView2;
    /**
     * Date-range line built from the first query's start and end dates and day count.
     */
    @BindView(R.id.text_3)
    TextView textView3;
    /**
     * Service-fee note, shown only when the fee is positive.
     */
    @BindView(R.id.text_fee)
    TextView textViewFee;
    /**
     * Intent extra key the caller uses to pass the wallet id read in onCreate.
     */
    public static final String PARAM_WALLET_ID = "WithdrawActivity:walletId";

    private String walletId;
    /**
     * Latest summary from the server; each successful query replaces it, and confirmWithdraw reads
     * its payment fields without a null check.
     */
    private WalletWithdrawModel walletWithdraw;
    private String dateFormat = "yyyy-MM-dd";
    /**
     * Cut-off date sent with the transfer: today in yyyy-MM-dd at creation, then the end date from
     * the latest date-picker or full-amount response.
     */
    private String endDate;//截止日期
    /**
     * Confirm dialog, kept as a field so the password dialog's back button can show it again.
     */
    WithdrawConfirmDialog dialog1;
    /**
     * Password dialog; its keypad and password field are wired to this activity, and it is
     * dismissed when the transfer fails.
     */
    WithdrawPasswordDialog dialog2;
    private CustomerKeyboard mCustomerKeyboard;
    private PasswordEditText mPasswordEt;
    /**
     * Amount text captured when confirm is pressed; passwordFull sends this value, not the live
     * field text.
     */
    private String withdrawMoney;//提现金额

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("提现");
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        walletId = getIntent().getStringExtra(PARAM_WALLET_ID);
        endDate = Utils.getDate(new Date(), dateFormat);

        // The hint is wrapped in a span so it shows at 20dp independent of the field's own text
        // size.
        SpannableString ss = new SpannableString("选择提现金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText1.setHint(new SpannedString(ss));

        //获取可提现信息
        AccountManager.walletWithdraw(this, walletId, endDate, new Function() {
            @Override public void apply(Object object) {
                Response res = (Response) object;
                if (res.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    List<WalletWithdrawModel> models = (List<WalletWithdrawModel>) res.info;
                    if (models != null && models.size() > 0) {
                        walletWithdraw = models.get(0);
                        textView2.setText(walletWithdraw.getPickup());
                        textView2.setText("可提现金额" + walletWithdraw.getPickup() + "元");
                        String startDate = "";
                        // A 10-character yyyy-MM-dd value becomes year年month月day日 by swapping the
                        // first dash for 年, the next for 月 and appending 日; any other length, or
                        // null, is shown as received.
                        if (!TextUtils.isEmpty(walletWithdraw.getStartDate()) && walletWithdraw.getStartDate().length() == 10) {
                            startDate = walletWithdraw.getStartDate().replaceFirst("-", "年").replaceFirst("-", "月") + "日";
                        } else {
                            startDate = walletWithdraw.getStartDate();
                        }
                        // This local endDate hides the field, so the endDate field keeps today's
                        // date here.
                        String endDate = "";
                        if (!TextUtils.isEmpty(walletWithdraw.getEndDate()) && walletWithdraw.getEndDate().length() == 10) {
                            endDate = walletWithdraw.getEndDate().replaceFirst("-", "年").replaceFirst("-", "月") + "日";
                        } else {
                            endDate = walletWithdraw.getEndDate();
                        }
                        // Joins the formatted dates with a dash and appends the server's day
                        // count.
                        textView3.setText(startDate + "—" + endDate + " 共" + walletWithdraw.getDays() + "天金额可提现");
                    }
                } else {
                    ToastHelper.show(TextUtils.isEmpty(res.getMessage()) ? "获取提现信息失败." : res.getMessage());
                }
            }
        });
    }

    //选择时间
    @OnClick({ R.id.edit_1 }) void selectEndDate() {
        DateTimePicker1.DateConfig dateConfig = new DateTimePicker1.DateConfig();
        dateConfig.setShowDay(true);
        dateConfig.setShowHour(false);
        dateConfig.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        // Year range is last year through this year.
        dateConfig.setYearValues(calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.YEAR));
        DateTimePickerDialog1 dialog =
                new DateTimePickerDialog1(this, new Date().getTime(), dateConfig);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog1.OnDateTimeSetListener() {
            @Override public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Both the picked and the current date are formatted with the same pattern, which
                // drops the time of day, so the comparison below is by whole days.
                String result = Utils.getDate(new Date(date), getString(R.string.value_time_format_4));
                String currentDate = Utils.getDate(new Date(), getString(R.string.value_time_format_4));
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.clear();
                // Dashes are swapped for slashes before the string is parsed back into a Date.
                cal  .setTime(new java.util.Date(result.replaceAll("-" , "/")));
                long time1 = cal.getTimeInMillis();
                cal.setTime(new java.util.Date(currentDate.replaceAll("-" , "/")));
                // time2 is midnight two days before today; a date exactly two days back gives
                // time1 equal to time2 and passes, while yesterday or today is rejected.
                cal.add(java.util.Calendar.DAY_OF_MONTH, -2);
                long time2 = cal.getTimeInMillis();
                if (time1 > time2) {
                    ToastHelper.show("仅可提现两天以前的金额.");
                } else {
                    // The picked date string is sent as the cut-off, so the returned pickup covers
                    // money up to that date.
                    AccountManager.walletWithdraw(WithdrawActivity.this, walletId, result, new Function() {
                        @Override public void apply(Object object) {
                            Response res = (Response) object;
                            if (res.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                List<WalletWithdrawModel> models = (List<WalletWithdrawModel>) res.info;
                                if (models != null && models.size() > 0) {
                                    walletWithdraw = models.get(0);
                                    // The list can hold a null element; the screen then closes
                                    // rather than keep a missing model.
                                    if (walletWithdraw == null) {
                                        ToastHelper.show("提现信息有误，请稍后重试.");
                                        finish();
                                        return;
                                    }
                                    // Adopts the server's end date so the later transfer uses the
                                    // same cut-off as the amount shown.
                                    endDate = walletWithdraw.getEndDate();
                                    editText1.setText(walletWithdraw.getPickup());
                                    // Fee and roam count only when present and parsing to more
                                    // than zero; a roam amount with no fee stays hidden.
                                    boolean hasFee = !TextUtils.isEmpty(walletWithdraw.getFee()) && Double.parseDouble(walletWithdraw.getFee())>0;
                                    boolean hasRoam = !TextUtils.isEmpty(walletWithdraw.getRoam()) && Double.parseDouble(walletWithdraw.getRoam())>0;
                                    if (hasFee) {
                                        textViewFee.setText("提现金额漫游结算部分，收取" + walletWithdraw.getFee() +"元服务费");
                                        textViewFee.setVisibility(View.VISIBLE);
                                        if (hasRoam) {
                                            textView1.setText("(含漫游结算金额 " + walletWithdraw.getRoam() + ")");
                                            textView1.setVisibility(View.VISIBLE);
                                        } else {
                                            textView1.setVisibility(View.GONE);
                                        }
                                    } else {
                                        textViewFee.setVisibility(View.GONE);
                                        textView1.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                ToastHelper.show(TextUtils.isEmpty(res.getMessage()) ? "获取提现信息失败." : res.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }



    //全额提现
    @OnClick({ R.id.text_4 }) void allWithdraw1() {
        if (walletWithdraw == null) {
            ToastHelper.show("提现信息有误，请稍后重试.");
            finish();
            return;
        }
        //获取可提现信息
        AccountManager.walletWithdraw(this, walletId, Utils.getDate(new Date(), dateFormat), new Function() {
            @Override public void apply(Object object) {
                Response res = (Response) object;
                if (res.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    List<WalletWithdrawModel> models = (List<WalletWithdrawModel>) res.info;
                    if (models != null && models.size() > 0) {
                        walletWithdraw = models.get(0);
                        if (walletWithdraw == null) {
                            ToastHelper.show("提现信息有误，请稍后重试.");
                            finish();
                            return;
                        }
                        // Resets the transfer cut-off to the end date of this full-amount
                        // response.
                        endDate = walletWithdraw.getEndDate();
                        editText1.setText(walletWithdraw.getPickup());
                        boolean hasFee = !TextUtils.isEmpty(walletWithdraw.getFee()) && Double.parseDouble(walletWithdraw.getFee())>0;
                        boolean hasRoam = !TextUtils.isEmpty(walletWithdraw.getRoam()) && Double.parseDouble(walletWithdraw.getRoam())>0;
                        if (hasFee) {
                            textViewFee.setText("提现金额漫游结算部分，收取" + walletWithdraw.getFee() +"元服务费");
                            textViewFee.setVisibility(View.VISIBLE);
                            if (hasRoam) {
                                textView1.setText("(含漫游结算金额 " + walletWithdraw.getRoam() + ")");
                                textView1.setVisibility(View.VISIBLE);
                            } else {
                                textView1.setVisibility(View.GONE);
                            }
                        } else {
                            textViewFee.setVisibility(View.GONE);
                            textView1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastHelper.show(TextUtils.isEmpty(res.getMessage()) ? "获取提现信息失败." : res.getMessage());
                }
            }
        });
        // Runs right after the request is issued, before its callback, using the summary held at
        // that moment.
        editText1.setText(walletWithdraw.getPickup());
        boolean hasFee = !TextUtils.isEmpty(walletWithdraw.getFee()) && Double.parseDouble(walletWithdraw.getFee())>0;
        boolean hasRoam = !TextUtils.isEmpty(walletWithdraw.getRoam()) && Double.parseDouble(walletWithdraw.getRoam())>0;
        if (hasFee) {
            textViewFee.setText("提现金额漫游结算部分，收取" + walletWithdraw.getFee() +"元服务费");
            textViewFee.setVisibility(View.VISIBLE);
            if (hasRoam) {
                textView1.setText("(含漫游结算金额 " + walletWithdraw.getRoam() + ")");
                textView1.setVisibility(View.VISIBLE);
            } else {
                textView1.setVisibility(View.GONE);
            }
        } else {
            textViewFee.setVisibility(View.GONE);
            textView1.setVisibility(View.GONE);
        }
    }

    //提现
    @OnClick({ R.id.btn_1 }) void confirmWithdraw() {
        withdrawMoney = editText1.getText().toString();
        if (TextUtils.isEmpty(withdrawMoney)) {
            ToastHelper.show("请输入提现金额.");
        } else {
            try {
                double m = Double.parseDouble(withdrawMoney);
                if (!(m > 0)) {
                    ToastHelper.show("请输入正确提现金额.");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.show("请输入正确提现金额.");
                return;
            }
            //确认提现
            dialog1 = new WithdrawConfirmDialog(this, withdrawMoney, walletWithdraw.getWxpayAndRoam(), walletWithdraw.getAlipay());
            dialog1.setClickListener(new View.OnClickListener() {
                // The confirm button swaps the confirm dialog for the password dialog and connects
                // its keypad and password field to this activity.
                @Override public void onClick(View v) {
                    dialog1.dismiss();
                    dialog2 = new WithdrawPasswordDialog(WithdrawActivity.this);
                    dialog2.setBackBtnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            dialog2.dismiss();
                            // Back returns to the confirm dialog, which still holds the same
                            // amount.
                            dialog1.show();
                        }
                    });
                    dialog2.setForgetPasswordBtnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            dialog2.dismiss();
                            startActivity(new Intent(WithdrawActivity.this,PayPasswordUserActivity.class));
                        }
                    });
                    mCustomerKeyboard = dialog2.getmCustomerKeyboard();
                    mPasswordEt = dialog2.getmPasswordEt();
                    mCustomerKeyboard.setOnCustomerKeyboardClickListener(WithdrawActivity.this);
                    // The field is disabled so only the dialog's own keypad, routed through click
                    // and delete, can change it.
                    mPasswordEt.setEnabled(false);
                    mPasswordEt.setOnPasswordFullListener(WithdrawActivity.this);
                }
            });
        }
    }

    /**
     * Keypad digit from the password dialog; needs mPasswordEt, set when the confirm button is
     * pressed.
     */
    @Override public void click(String number) {
        mPasswordEt.addPassword(number);
    }

    /**
     * Keypad delete removes the last entered digit.
     */
    @Override public void delete() {
        mPasswordEt.deleteLastPassword();
    }

    /**
     * Called once the password field is full; sends the transfer with the wallet id, captured
     * amount, password and current endDate.
     */
    @Override public void passwordFull(String password) {
        //提现
        AccountManager.walletTransfer(this, walletId, withdrawMoney, password, endDate, new Function() {
            @Override public void apply(Object object) {
                Response res = (Response) object;
                if (res.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    List<WalletTransferModel> models = (List<WalletTransferModel>) res.info;
                    if (models != null && models.size() > 0) {
                        WalletTransferModel model = models.get(0);
                        Intent intent = new Intent(WithdrawActivity.this, WithdrawResultActivity.class);
                        // The result screen gets the pickup amount from the transfer response, not
                        // the amount the user typed.
                        intent.putExtra("withdrawMoney", model.getPickup());
                        startActivity(intent);
                        finish();
                    }
                } else {
                    ToastHelper.show(TextUtils.isEmpty(res.getMessage()) ? "获取提现信息失败." : res.getMessage());
                    // On failure the password dialog closes, and the user must press confirm again
                    // to retry.
                    dialog2.dismiss();
                }
            }
        });
    }
}
