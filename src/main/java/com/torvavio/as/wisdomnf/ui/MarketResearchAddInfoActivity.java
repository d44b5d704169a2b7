/*
 * Records seating for one store for today and a chosen time slot, with the store passed in as an
 * extra. Choosing a slot, which onCreate does for the first one, stores its label and clears the
 * matched record. It then queries today's surveys for that slot and account, filling the form from
 * the entry whose netId matches the store. Typing the seated count recalculates the rate, and
 * commit sends an add, or an update carrying the matched record's id.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.MarketResearchManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.Date;
import java.util.List;

/**
 * 录入一家门店当天某时段的调研（上座人数、上座率、备注）；该时段已录过则改为修改。
 */
public class MarketResearchAddInfoActivity extends BaseActivity {
    public static final String PARAM_MODEL = "MarketResearchAddInfoActivity:model";

    public static void startActivity(Activity activity, MarketResearchModel store) {
        Intent intent = new Intent(activity, MarketResearchAddInfoActivity.class);
        intent.putExtra(PARAM_MODEL, store);
        activity.startActivity(intent);
    }

    @BindView(R.id.image_check_1)
    ImageView imageView1;
    @BindView(R.id.image_check_2)
    ImageView imageView2;
    @BindView(R.id.text_stor_name)
    TextView storNameTv;
    @BindView(R.id.text_num)
    TextView numTv;
    @BindView(R.id.text_in_users)
    EditText inUsersEdit;
    @BindView(R.id.text_gate)
    TextView gateTv;
    @BindView(R.id.text_remark)
    TextView remarkTv;
    @BindView(R.id.text_time_1)
    TextView timeTv1;
    @BindView(R.id.text_time_2)
    TextView timeTv2;
    @BindView(R.id.btn_commit)
    TextView commitBtn;
    @BindView(R.id.view_remark)
    View remarkView;
    @BindView(R.id.divider_remark)
    View remarkDivider;

    MarketResearchModel store;
    // 当天该时段已有的调研记录；为 null 时提交为新增
    MarketResearchModel record;
    String surveyTime;
    /**
     * Computed once when the activity is constructed, so a screen left open past midnight keeps
     * the earlier day.
     */
    final String surveyDate = Utils.getDate(new Date(), "yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_research_add_info);
        ButterKnife.bind(this);
        store = (MarketResearchModel) getIntent().getSerializableExtra(PARAM_MODEL);
        setTitle(store.getStorName());
        storNameTv.setText(store.getStorName());
        numTv.setText(store.getNum() + "");
        // 上座率 = 上座人数 / 机器数
        inUsersEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null or zero machine count, or empty input, blanks the rate instead of
                // dividing; for example, 3 seated over 4 machines gives 75.00%.
                int num = store.getNum() == null ? 0 : store.getNum();
                gateTv.setText(num == 0 || s.length() == 0 ? "" : String.format("%.2f%%", Utils.parseInteger(s.toString()) * 100.0 / num));
            }
        });
        // Selecting the first slot on open sets surveyTime and loads any existing record before a
        // commit is possible.
        check1Click();
    }

    @OnClick(R.id.view_check_1)
    void check1Click() {
        // The slot label is read from the on-screen text, so the query and the saved surveyTime
        // both use whatever that view shows.
        chooseTime(timeTv1.getText().toString());
        imageView1.setImageResource(R.mipmap.ic_task_checked);
        imageView2.setImageResource(R.mipmap.ic_task_unchecked);
    }

    @OnClick(R.id.view_check_2)
    void check2Click() {
        chooseTime(timeTv2.getText().toString());
        imageView1.setImageResource(R.mipmap.ic_task_unchecked);
        imageView2.setImageResource(R.mipmap.ic_task_checked);
    }

    /**
     * 选定时段后查当天该时段的调研，找到本门店的记录就填入
     */
    private void chooseTime(String time) {
        surveyTime = time;
        // Cleared before the query so that, until a matching response arrives, a commit is treated
        // as a new record.
        record = null;
        MarketResearchManager.getList(this, surveyDate, time, AccountInfo.getInstance().getCurrentUser().getAccountId(), 2, response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                for (MarketResearchModel m : (List<MarketResearchModel>) response.info) {
                    // A store without a netId never matches, and if several entries match, the
                    // last one wins.
                    if (store.getNetId() != null && store.getNetId().equals(m.getNetId())) {
                        record = m;
                    }
                }
            }
            // This runs for every response, so a failed or empty query clears the inputs.
            inUsersEdit.setText(record == null ? "" : record.getInUsers() + "");
            remarkTv.setText(record == null ? "" : record.getRemark());
        });
    }

    @OnClick(R.id.btn_commit)
    void commitBtnClick() {
        if (TextUtils.isEmpty(inUsersEdit.getText())) {
            ToastHelper.show(this, R.string.msg_market_research_add_info_1);
            return;
        }
        // A fresh model is built each time; for an update only the id is taken from record, not
        // its other fields.
        MarketResearchModel m = new MarketResearchModel();
        m.setNetId(store.getNetId());
        m.setStorId(store.getStorId());
        m.setStorName(store.getStorName());
        m.setNum(store.getNum());
        m.setInUsers(Utils.parseInteger(inUsersEdit.getText().toString()));
        // The rate is sent as the displayed text, percent sign included, for example 75.00%.
        m.setGate(gateTv.getText().toString());
        m.setSurveyDate(surveyDate);
        m.setSurveyTime(surveyTime);
        m.setRemark(remarkTv.getText().toString());
        m.setCreatorId(AccountInfo.getInstance().getCurrentUser().getAccountId());
        Function<Response> result = response -> {
            ToastHelper.show(this, response.getMessage(this));
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                finish();
            }
        };
        if (record == null) {
            MarketResearchManager.MarketResearchAdd(this, m, result);
        } else {
            m.setId(record.getId());
            MarketResearchManager.MarketResearchUpdate(this, m, result);
        }
    }
}
