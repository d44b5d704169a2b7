/*
 * Lists the individual pay records behind one department row chosen on the pay area screen.
 * startActivity puts the department and date string into the intent; onCreate reads them back and
 * requests the records once, with request type 2. Tapping a record opens FinancePayInfoActivity in
 * read-only mode.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.FinanceManager;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.FinanceDataPayModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.FinancePayAreaExtraAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

public class FinancePayAreaExtraActivity extends BaseListActivity {

    public final static String PARAM_MODEL = "FinancePayAreaExtraActivity:model";
    public final static String PARAM_TIME = "FinancePayAreaExtraActivity:time";

    /**
     * The department goes in as a Serializable extra and the date as a string, matching how
     * onCreate reads them back.
     */
    public static void startActivity(Activity activity, DeptModel model, String time) {
        Intent intent = new Intent(activity, FinancePayAreaExtraActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        intent.putExtra(PARAM_TIME, time);
        activity.startActivity(intent);
    }

    List<FinanceDataPayModel> list = new ArrayList<>();
    FinancePayAreaExtraAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.activity_finance_pay_area_ex);

        // If the extra is missing, model is null and the call to getAccountId below throws.
        DeptModel model = (DeptModel) getIntent().getSerializableExtra(PARAM_MODEL);
        String time = getIntent().getStringExtra(PARAM_TIME);

        mAdapter = new FinancePayAreaExtraAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        // Uses the department's account id rather than the logged-in user's, with type 2 and the
        // extra "dd" argument.
        FinanceManager.finance_getPayDataList(this, model.getAccountId(),
                2, time, "dd",
                o -> {
                    Response response = (Response) o;

                    // A failed request changes nothing and shows no message.
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        if (response.info != null) {
                            list.clear();
                            list.addAll((List<FinanceDataPayModel>) response.info);
                        }
                        mAdapter.notifyDataSetChanged();

                        getPullRefreshListView().onRefreshComplete();
                        setListShown(true);
                    }
                });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        FinanceDataPayModel model = (FinanceDataPayModel) l.getItemAtPosition(position);
        // Opens the record with editing off and request code 0; this screen does not handle the
        // result.
        FinancePayInfoActivity.startActivity(this, model, false, 0);
    }
}
