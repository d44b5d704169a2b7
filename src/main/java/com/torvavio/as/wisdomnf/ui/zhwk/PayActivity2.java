/*
 * Checkout screen that totals the goods passed in by the starting intent, offers a list of payment
 * methods and submits the order through GoodsManager. onCreate reads the extras, shows the total,
 * fills itemList and starts a one-second Timer for a fifteen-minute countdown. Taps on the list
 * move currentItem. The OK button either submits at once or, for pay type 4, first runs a barcode
 * scan whose text becomes the auth code. A password-confirmation reply to saveOrder opens a dialog
 * that calls continuePay. Every path that closes the screen sets RESULT_OK first: a paid order, a
 * pushed payment notice, a finished confirmation or the countdown running out.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.handmark.pulltorefresh.library.views.MyListView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.GoodsManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.zhwk.Goods;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.CustomScanActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.dialog.PayVerifyDialog;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.PayAdapter2;
import com.torvavio.as.wisdomnf.ui.zhwk.dialog.QRCodeDialog;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * itemList, currentItem and the adapter must stay in step, because positions in the list view are
 * used directly as indices into itemList.
 */
public class PayActivity2 extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.listview)
    MyListView listView;

    @BindView(R.id.text_1)
    TextView priceTv1;
    @BindView(R.id.text_2)
    TextView timeTv;
    @BindView(R.id.text_3)
    TextView priceTv2;

    PayAdapter2 adapter;

    /**
     * Insertion order fixes each method's position, and both currentItem and list view positions
     * index into this list.
     */
    List<PayAdapter2.MenuItem> itemList = new ArrayList<>();

    /**
     * Remaining pay time in milliseconds. It starts at 15 × 60 × 1000 = 900000 and drops by 1000
     * on the main thread on each tick.
     */
    long time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_2);
        ButterKnife.bind(this);

        setTitle(R.string.activity_pay);

        //最多支付时间
        time = 15 * 60 * 1000L;

        // The intent must carry a serializable ArrayList of Goods under "list". Without it, list
        // is null and the summing loop below throws.
        list = (ArrayList<Goods>) getIntent().getSerializableExtra("list");
        cardId = getIntent().getStringExtra("cardId");
        remark = getIntent().getStringExtra("remark");
        seatNo = getIntent().getStringExtra("seatNo");

        memName = getIntent().getStringExtra("memName");

        BigDecimal sum = new BigDecimal(0);
        for (Goods g : list) {
            // Price is turned into a double and then into its shortest decimal form before
            // BigDecimal, so no binary rounding error enters here. Example: 2 items at 3.35 and 1 at 1.20
            // give 7.90, shown as "7.90".
            sum = sum.add(BigDecimal.valueOf(g.getPrice().doubleValue()).multiply(new BigDecimal(g.getAmount())));
        }
        // The total is rounded half-up to one decimal and then printed with two, so the second
        // decimal shown is always 0. For example, 12.34 becomes 12.3 and displays as "12.30".
        sum = sum.setScale(1, RoundingMode.HALF_UP);

        priceTv1.setText(getString(R.string.text_money_2, String.format("%.2f", sum.doubleValue())));

        priceTv2.setText(String.format("%.2f", sum.doubleValue()));

        PayAdapter2.MenuItem item;

        item = new PayAdapter2.MenuItem(R.mipmap.ic_pay_2_2_2, R.string.msg_pay_2_2, false, true,3);
        itemList.add(item);

        item = new PayAdapter2.MenuItem(R.mipmap.ic_pay_2_2_1, R.string.msg_pay_2_1, false, true,0);
        itemList.add(item);

        item = new PayAdapter2.MenuItem(R.mipmap.ic_pay_2_2_3, R.string.msg_pay_2_3, false, true,4);
        itemList.add(item);

        item = new PayAdapter2.MenuItem(R.mipmap.ic_pay_2_2_4, R.string.msg_pay_2_4, false, false,-1);
        itemList.add(item);

        adapter = new PayAdapter2(PayActivity2.this, itemList);

        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(true);

        listView.setOnItemClickListener(this);

        // Runs on the Timer's background thread once a second and posts UI work to the main
        // looper. While time is not negative, the label shows the remaining time and time drops by
        // a second. After "00:00" it reaches -1000, and the next tick takes the else branch, which
        // stops the timer and closes the screen with RESULT_OK.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (timer != null && time >= 0) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            timeTv.setText(getString(R.string.msg_pay_2_5, getCountDown(time)));
                            time -= 1000;
                        }
                    });
                } else {
                    timer.cancel();
                    timer = null;

                    ToastHelper.show(PayActivity2.this, R.string.msg_pay_2_7);

                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
        timer = new Timer();
        // A delay of 0 draws "15:00" at once, and the task then repeats every 1000 ms.
        timer.schedule(timerTask, 0, 1000);


        // Marks the method at index 0 as chosen before the user taps anything.
        chooseItem(currentItem);

        registerEMMessage();
    }

    @Override
    protected void onNewMessage(final List<EMMessage> messages) {
        super.onNewMessage(messages);
        boolean isTrue=false;
        for (EMMessage emMessage : messages){
            // A single message from this sender anywhere in the batch is enough to treat the
            // payment as done and close the screen.
            if(TextUtils.equals(emMessage.getFrom(),"alipay_success_notify")){
                isTrue=true;
            }
        }
        if(isTrue){
            ToastHelper.show(PayActivity2.this, R.string.msg_pay_2_6);
            setResult(RESULT_OK);
            finish();

            //Get instance of Notifier and notify message received
            EaseUI.getInstance().getNotifier().notify(messages);
        }
    }

    /**
     * At most the entry at index ends up chosen, and only if it is enabled; every other entry is
     * cleared. currentItem is set to index even for a disabled entry, which is why onItemClick
     * checks enable before calling.
     */
    private void chooseItem(int index) {
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).isChosen = (i == index) && itemList.get(i).enable;
        }

        currentItem = index;
        adapter.notifyDataSetChanged();
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds, both zero-padded. For example,
     * 900000 gives "15:00" and 61500 gives 61 s, 1 min, so "01:01".
     */
    public String getCountDown(long time) {
        long minute = time / 1000 / 60;
        long second = time / 1000 - minute * 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Set to null when the countdown expires and in onDestroy. The tick only updates the label
     * while it is non-null.
     */
    Timer timer;
    TimerTask timerTask;

    List<Goods> list = new ArrayList<>();

    String cardId;
    String remark;
    String seatNo;
    String memName;


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here stops further ticks from being scheduled once the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Disabled entries are ignored, so the previous selection stays in place.
        PayAdapter2.MenuItem item = (PayAdapter2.MenuItem) parent.getItemAtPosition(position);
        if (item.enable) {
            chooseItem(position);
        }
    }

    /**
     * Index into itemList of the chosen method. It is read when OK is pressed and again when a
     * scan result comes back.
     */
    int currentItem = 0;

    QRCodeDialog dialog = null;


    @OnClick(R.id.view_ok)
    void onOkViewClick() {

        PayAdapter2.MenuItem item = itemList.get(currentItem);

        // Pay type 4 needs an auth code from a scanned barcode, so its order is sent from
        // onActivityResult. Every other type is sent now with a null auth code.
        if (item.payType == 4) {
            new IntentIntegrator(PayActivity2.this)
                    .setOrientationLocked(false)
                    .setCaptureActivity(CustomScanActivity.class)
                    .initiateScan(); // 初始化扫描
        } else {
            saveOrder(item.payType, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner, and those go
        // to the superclass. Null contents means the scan was cancelled, and then no order is
        // sent.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {  //处理扫描结果
            if (result.getContents() != null) {
                String authCode = result.getContents();
                PayAdapter2.MenuItem item = itemList.get(currentItem);
                saveOrder(item.payType,authCode);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 保存订单
     */
    void saveOrder(int orderPayType,String authCode) {

        // Integer.parseInt below needs the account string to be numeric; otherwise a
        // NumberFormatException is thrown before any request goes out.
        LoginInfoModel loginInfoModel = AccountInfo.getInstance().getCurrentUser();

        // 保存订单
        GoodsManager.saveOrder(this
                , loginInfoModel.getUserBean().getId()
                , loginInfoModel.getRegionId()
                , Integer.parseInt(loginInfoModel.getAccount())
                , cardId
                , loginInfoModel.getUserBean().getRealName()
                , orderPayType
                , list, remark, seatNo, o -> {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {

                        setResult(RESULT_OK);
                        ToastHelper.show(this, R.string.msg_pay_2_6);

                        // finish is posted to the end of the main queue, so it runs only after
                        // this callback has returned.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });

                    } else {
                        //40067: 需密码确认后继续支付
                        if(response.extra!=null)
                        {
                            JSONObject extra = (JSONObject)response.extra;
                            // Code 40067 together with an orderId opens the password dialog. Any
                            // other failure only shows the server message.
                            if(extra.containsKey("orderId")&&"40067".equals(extra.getString("code"))){
                                Integer orderId=extra.getIntValue("orderId");

                                // Each click sends the dialog's current text with the same orderId
                                // to continuePay.
                                PayVerifyDialog dialog=new PayVerifyDialog(this);
                                dialog.setClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        GoodsManager.continuePay(PayActivity2.this,
                                                orderId,
                                                dialog.getText().toString()
                                                ,obj->{
                                                    Response response1 = (Response) obj;
                                                    // The server message is shown for every reply,
                                                    // whether it succeeded or failed.
                                                    ToastHelper.show(response1.getMessage());
                                                    // 40066 时保留对话框以便重新输入密码
                                                    if (response1.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()
                                                            || response1.extra == null
                                                            || !"40066".equals(((JSONObject) response1.extra).getString("code"))) {

                                                        // Any reply except a failure carrying code 40066
                                                        // hides the keyboard, dismisses the dialog and
                                                        // closes the screen with RESULT_OK. This includes
                                                        // failures with no extra.
                                                        Utils.showSoftKeyboard(PayActivity2.this,dialog.getEditText(), false);

                                                        setResult(RESULT_OK);
                                                        dialog.dismiss();

                                                        finish();
                                                    }
                                                } ,PayActivity2.this.getRemark()+"21317553271");
                                    }
                                });
                            }else{
                                ToastHelper.show(this, response.getMessage());
                            }
                        }else{
                            ToastHelper.show(this, response.getMessage());
                        }
                    }
                }, this.getRemark()+"2131755327",authCode,memName);
    }
}
