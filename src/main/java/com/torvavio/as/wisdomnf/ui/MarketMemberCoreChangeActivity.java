/*
 * Lists the members that a store gained or lost as core members in one month, and offers to phone
 * a listed member. startActivity packs type, date millis and store id into the intent, and
 * onCreate reads them back. It formats the date as year-month, picks the title from type, attaches
 * the adapter over the shared list and asks MarketingManager for the data. The response callback
 * replaces the list contents and notifies the adapter, which renders each row through a recycled
 * ViewHolder. Tapping a row with an 11-character phone builds a confirmation dialog whose right
 * button places the call.
 */
package com.torvavio.as.wisdomnf.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.MarketingManager;
import com.torvavio.as.wisdomnf.model.MemAnalysisModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.ui.dialog.NormalDialog1;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarketMemberCoreChangeActivity extends BaseListActivity {

    class Adapter extends ArrayAdapter<MemAnalysisModel> {

        class ViewHolder {

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @BindView(R.id.text_name) TextView nameTv;
            @BindView(R.id.text_cellphone) TextView cellphoneTv;
            @BindView(R.id.text_unique_id) TextView uniqueIdTv;
        }

        LayoutInflater mInflater;

        /**
         * The resource id 0 is never used for inflation, because getView inflates its own row
         * layout.
         */
        public Adapter(Context context, List<MemAnalysisModel> list) {
            super(context, 0, list);
            mInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;
            // A row and its holder are created only when no view is being recycled. A recycled
            // view already carries its holder as its tag, so its TextViews are not looked up
            // again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_market_member_core_change, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MemAnalysisModel item = getItem(position);

            // The name, phone and member card number of the item at this position fill the row's
            // three fields.
            holder.nameTv.setText(item.getName());
            holder.cellphoneTv.setText(item.getCellPhone());
            holder.uniqueIdTv.setText(item.getMemberCardNo());

            return convertView;
        }
    }

    /**
     * These intent extra keys are shared by startActivity and onCreate, and the class-name prefix
     * keeps them apart from other screens' extras.
     */
    public final static String PARAM_TYPE = "MarketMemberCoreChangeActivity:type";
    public final static String PARAM_DATE = "MarketMemberCoreChangeActivity:date";
    public final static String PARAM_STORID = "MarketMemberCoreChangeActivity:storId";

    List<MemAnalysisModel> list = new ArrayList<>();
    Adapter mAdapter;
    /**
     * A type of 1 selects the increase title, and any other value selects the reduce title. The
     * same value is passed on to the data request.
     */
    int type;
    int storId;

    /**
     * date is in epoch milliseconds, and only its year and month survive the yyyy-MM formatting in
     * onCreate.
     */
    public static void startActivity(Context context, int type, long date, Integer storId) {
        Intent intent = new Intent(context, MarketMemberCoreChangeActivity.class);
        intent.putExtra(PARAM_TYPE, type);
        intent.putExtra(PARAM_DATE, date);
        intent.putExtra(PARAM_STORID, storId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_market_member_core_change);
        super.onCreate(savedInstanceState);

        type = getIntent().getIntExtra(PARAM_TYPE, 0);
        storId = getIntent().getIntExtra(PARAM_STORID, 0);
        // If the date extra is missing, the default 0L is the epoch, so the request would use that
        // moment's year-month.
        String date = Utils.getDate(new Date(getIntent().getLongExtra(PARAM_DATE, 0L)), "yyyy-MM");

        if (type == 1) {
            this.setTitle(R.string.activity_market_member_core_change_increase);
        } else {
            this.setTitle(R.string.activity_market_member_core_change_reduce);
        }

        mAdapter = new Adapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        // On success the list is cleared before the new rows are added, so a repeated load cannot
        // duplicate rows. A null info leaves the list empty.
        MarketingManager.getCoreMembersAddOrLoss(this, storId, date, type, null, response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                list.clear();
                if (response.info != null) {
                    list.addAll((List) response.info);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // On failure the toast shows the server message, and the list keeps whatever it
                // held before.
                ToastHelper.show(MarketMemberCoreChangeActivity.this, response.getMessage(this));
            }
        });
    }

    @Override
    public void onListItemClick(final ListView l, View v, int position, long id) {
        final MemAnalysisModel model = (MemAnalysisModel) l.getItemAtPosition(position);
        // Rows with no phone, or with a phone that is not exactly 11 characters, are ignored, so
        // only such numbers ever reach the dialer.
        if (model.getCellPhone() == null || model.getCellPhone().length() != 11) {
            return;
        }
        NormalDialog1 dialog1 = new NormalDialog1(MarketMemberCoreChangeActivity.this, 2);
        dialog1.setContentText( getString(R.string.msg_contact, model.getName(), model.getCellPhone()));
        dialog1.setLeftBtnText(getString(R.string.btn_cancel));
        dialog1.setRightBtnText(getString(R.string.btn_ok));
        dialog1.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials at once without a dialer confirmation, so from API 23 it needs
                // the CALL_PHONE runtime permission. When that permission is missing, it is
                // requested with request code 1 and this tap places no call. Below API 23 the
                // permission is settled at install time, so the call starts directly.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + model.getCellPhone()));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(MarketMemberCoreChangeActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//未授权
                        ActivityCompat.requestPermissions(MarketMemberCoreChangeActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                    startActivity(intent);
                } else {
                    startActivity(intent);
                }
            }
        });
    }

}
