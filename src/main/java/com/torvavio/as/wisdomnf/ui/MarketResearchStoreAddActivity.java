/*
 * Screen that adds a new market research store or edits an existing one, depending on whether a
 * MarketResearchModel arrives in the launch intent. onCreate reads that model, picks the title and
 * pre-fills the name and number fields when editing, then wires the right-hand done button to
 * commit with the same model. commit checks the inputs, builds a fresh model, sends it through
 * MarketResearchManager, shows the server message and closes the screen only when the reply
 * carries the success code.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.MarketResearchManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

public class MarketResearchStoreAddActivity extends BaseActivity {

    /**
     * Intent extra key: startActivity writes the model under it and onCreate reads it back.
     */
    public static final String PARAM_MODEL = "MarketResearchStoreAddActivity:model";

    /**
     * A null model opens the screen in add mode; a non-null one opens it in edit mode for that
     * record.
     */
    public static final void startActivity(Context from, MarketResearchModel model){
        Intent intent = new Intent(from, MarketResearchStoreAddActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        from.startActivity(intent);
    }

    @BindView(R.id.edit_stor_name)EditText storNameEdit;
    @BindView(R.id.edit_num)EditText numEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_research_store_add);
        ButterKnife.bind(this);
        // Final so the click listener can capture it; null here means add mode for the whole life
        // of the screen.
        final MarketResearchModel model = (MarketResearchModel) getIntent().getSerializableExtra(PARAM_MODEL);
        if(model == null){
            setTitle(R.string.activity_market_research_store_add_1);
        }else {
            setTitle(R.string.activity_market_research_store_add_2);
        }
        if(model != null){
            storNameEdit.setText(model.getStorName());
            // Appending an empty string turns the numeric count into text for the field.
            numEdit.setText(model.getNum()+"");
        }
        setRightImage(R.mipmap.ic_market_research_store_add_done);
        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               commit(model);
            }
        });
    }

    /**
     * The model argument only chooses the branch and, when editing, supplies the net id; the
     * record sent is always the new instance m.
     */
    private void commit(MarketResearchModel model){
        // Only the fields set below are sent, and the incoming model is never changed.
        MarketResearchModel m = new MarketResearchModel();
        if(null != model){
            // Checks run in order and stop at the first failure, so only one toast shows per tap.
            if(TextUtils.isEmpty(storNameEdit.getText())){
                ToastHelper.show(R.string.msg_market_research_store_add_3);
            }else if(TextUtils.isEmpty(numEdit.getText())){
                ToastHelper.show(R.string.msg_market_research_store_add_4);
            }else if(Utils.parseInteger(numEdit.getText().toString())<=0){
                ToastHelper.show(R.string.msg_market_research_store_add_5);
            }else{
                // The original net id tells the update call which record to change.
                m.setNetId(model.getNetId());
                m.setStorName(storNameEdit.getText().toString());
                m.setNum(Utils.parseInteger(numEdit.getText().toString()));
                // The reply message is always shown; the screen closes only on the success code,
                // so after a failure the typed values stay for another try.
                MarketResearchManager.MarketResearchUpdateStore(this, m, (data) -> {
                    Response response = (Response) data;
                    ToastHelper.show(this, response.getMessage());
                    if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                        finish();
                    }
                });
            }
        }else {
            if(TextUtils.isEmpty(storNameEdit.getText())){
                ToastHelper.show(R.string.msg_market_research_store_add_3);
            }else if(TextUtils.isEmpty(numEdit.getText())){
                ToastHelper.show(R.string.msg_market_research_store_add_4);
            }else {
                // Store id and creator id both come from the current user held by AccountInfo, not
                // from the form.
                m.setStorId(AccountInfo.getInstance().getCurrentUser().getRegionId());
                m.setStorName(storNameEdit.getText().toString());
                m.setNum(Utils.parseInteger(numEdit.getText().toString()));
                m.setCreatorId(AccountInfo.getInstance().getCurrentUser().getAccountId());
                MarketResearchManager.MarketResearchAddStore(this,m,(data) -> {
                    Response response = (Response) data;
                    ToastHelper.show(this, response.getMessage());
                    if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                        finish();
                    }
                });
            }
        }
    }

}
