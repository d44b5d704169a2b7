/*
 * Shows a per-store list of one metric (income, occupancy or new members), chosen by the type
 * extra. startActivity packs the title, type, ids, date range and identity into the Intent, and
 * onCreate reads them back. onCreate then sets the column header, attaches the adapter to the
 * pull-refresh list and asks StorManager for the rows. On success, the callback appends the rows
 * to the shared list and refreshes the view. The adapter reads the same type field to decide which
 * value each row shows.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.CurStorInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MainDataInfoActivity extends BaseListActivity {
    //标题
    public static final String PARAM_TITLE = "MainDataInfoActivity:title";
    //类型
    public static final String PARAM_TYPE = "MainDataInfoActivity:type";
    //地区Id
    public static final String PARAM_REGIONID = "MainDataInfoActivity:regionId";
    //门店id
    public static final String PARAM_ORGID = "MainDataInfoActivity:orgId";
    //开始时间
    public static final String PARAM_STARTDATE = "MainDataInfoActivity:startDate";
    //结束时间
    public static final String PARAM_ENDDATE = "MainDataInfoActivity:endDate";
    //用户身份
    public static final String PARAM_IDENTITY = "MainDataInfoActivity:identity";

    //收入
    public static final int TYPE_INCOME = 1;
    //入住率
    public static final int TYPE_OCCUPANCY = 2;
    //新增会员
    public static final int TYPE_NEWMEMBER = 3;

    @BindView(R.id.text_value)
    TextView valueTv;

    /**
     * The adapter wraps this same list instance, so adding rows here and then calling
     * notifyDataSetChanged is enough to show them.
     */
    List<CurStorInfoModel> list = new ArrayList<>();

    MainDataInfoAdapter mApdater;

    /**
     * The Integer arguments go into the Intent as boxed values. A null id or identity is later
     * read back by getIntExtra as the -1 default.
     */
    public static void startActivity(Context context, String title, int type, Integer regionId, Integer orgId, String startDate, String endDate, Integer identity) {
        Intent intent = new Intent(context, MainDataInfoActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_TYPE, type);
        intent.putExtra(PARAM_REGIONID, regionId);
        intent.putExtra(PARAM_ORGID, orgId);
        intent.putExtra(PARAM_STARTDATE, startDate);
        intent.putExtra(PARAM_ENDDATE, endDate);
        intent.putExtra(PARAM_IDENTITY, identity);
        context.startActivity(intent);
    }

    /**
     * This field is set once in onCreate and read by getView for every row, so it must be set
     * before any rows arrive.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_main_data_info);
        super.onCreate(savedInstanceState);
        // Binding must happen before the valueTv.setText calls below, or valueTv would still be
        // null.
        ButterKnife.bind(this);

        setTitle(getIntent().getStringExtra(PARAM_TITLE));

        // A missing type reads as -1, which matches none of the three branches, so the header
        // keeps the text from the layout.
        type = getIntent().getIntExtra(PARAM_TYPE, -1);
        if(type == TYPE_INCOME) {
            valueTv.setText(R.string.value_income);
        } else if(type == TYPE_OCCUPANCY) {
            valueTv.setText(R.string.value_occupancy);
        } else if(type == TYPE_NEWMEMBER) {
            valueTv.setText(R.string.value_newmember);
        }

        int regionId = getIntent().getIntExtra(PARAM_REGIONID, -1);
        int identity = getIntent().getIntExtra(PARAM_IDENTITY, -1);
        int orgId = getIntent().getIntExtra(PARAM_ORGID, -1);

        String startDate = getIntent().getStringExtra(PARAM_STARTDATE);
        String endDate = getIntent().getStringExtra(PARAM_ENDDATE);

        // The list stays empty until the request succeeds, so the adapter starts with no rows.
        mApdater = new MainDataInfoAdapter(this, list);
        getPullRefreshListView().setAdapter(mApdater);

        // Any other code shows its message.
        Function<Response> responseInterface = response -> {
            // Only a success code changes the list, and the new rows are appended to whatever is
            // already there.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if (response.info != null) {
                    // The cast is unchecked; the element type is only checked when getView uses
                    // getItem's result as a CurStorInfoModel.
                    list.addAll((List<CurStorInfoModel>)response.info);
                }
                // This runs even when info is null, so the refresh indicator stops and the list is
                // shown in either case.
                mApdater.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            } else {
                ToastHelper.show(this, response.getMessage(this));
            }
        };

        StorManager.getDeptsDataListByIds(this, regionId, orgId, identity, type, startDate, endDate, responseInterface);
    }

    /**
     * It is an inner class so that getView can read the activity's type field. Resource id 0 is
     * passed because getView inflates each row itself.
     */
    class MainDataInfoAdapter extends ArrayAdapter<CurStorInfoModel> {

        LayoutInflater mInflater;

        public MainDataInfoAdapter(Context context, List<CurStorInfoModel> objects) {
            super(context, 0, objects);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row is inflated and tagged with a new holder only when
            // convertView is null. Otherwise the holder is taken back from the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_main_data_info, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CurStorInfoModel item = getItem(position);

            holder.storNameTv.setText(item.getStorName());
            // Concatenating with "" turns each getter's result into text. If type matches none of
            // the constants, the row's value cell is left as it was.
            if(type == TYPE_INCOME) {
                holder.valueTv.setText("" + item.getIncomeRate());
            } else if(type == TYPE_OCCUPANCY) {
                holder.valueTv.setText("" + item.getOccupancyRate());
            } else if(type == TYPE_NEWMEMBER) {
                holder.valueTv.setText("" + item.getNewMembersRate());
            }
            return convertView;
        }

        /**
         * ButterKnife.bind fills these two views in the constructor, so getView can set text
         * without looking the views up again.
         */
        class ViewHolder {
            @BindView(R.id.text_stor_name)
            TextView storNameTv;
            @BindView(R.id.text_value)
            TextView valueTv;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
