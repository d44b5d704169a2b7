/*
 * Read-only screen for one market research record. onCreate reads the record passed by
 * startActivity and copies its fields into text views bound by ButterKnife. If the extra is
 * missing, the views keep their layout defaults and the title is left unchanged.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

public class MarketResearchInfoViewActivity extends BaseActivity {
    /**
     * Extra key shared by startActivity and onCreate; the record travels as a Serializable.
     */
    public static final String PARAM_MODEL = "MarketResearchInfoViewActivity:model";

    public static void startActivity(Activity activity, MarketResearchModel model) {
        Intent intent = new Intent(activity, MarketResearchInfoViewActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        activity.startActivity(intent);
    }

    @BindView(R.id.text_stor_name) TextView storNameTv;
    @BindView(R.id.text_time) TextView timeTv;
    @BindView(R.id.text_addr) TextView addrTv;
    @BindView(R.id.text_num) TextView numTv;
    @BindView(R.id.text_in_users) TextView inUsersTv;
    @BindView(R.id.text_gate) TextView gateTv;
    @BindView(R.id.text_survey_time) TextView surveyTimeTv;
    @BindView(R.id.text_remark) TextView remarkTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_research_info_view);
        ButterKnife.bind(this);

        MarketResearchModel model = (MarketResearchModel) getIntent().getSerializableExtra(PARAM_MODEL);
        if (model != null) {
            setTitle(model.getStorName());
            storNameTv.setText(model.getStorName());
            timeTv.setText(model.getCreateTimeStr());
            addrTv.setText(model.getAddr());
            // Numbers are joined with an empty string so setText receives a String, whatever
            // numeric type the getter returns.
            numTv.setText(model.getNum() + "");
            inUsersTv.setText(model.getInUsers() + "");
            gateTv.setText(model.getGate());
            surveyTimeTv.setText(model.getSurveyTime());
            remarkTv.setText(model.getRemark());
        }
    }
}
