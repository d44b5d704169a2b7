/*
 * Shows a yearly list of business-status entries for a marketing user, each row a start date and a
 * colored status text. The year in timeTv serves as the query parameter, while its tag keeps
 * milliseconds as the picker's starting value. onCreate and each picker selection set both and
 * then call getData, which replaces the list contents from MarketingManager's callback.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.MarketingManager;
import com.torvavio.as.wisdomnf.model.DataAnalysisModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 市场人员营业状况
 */
public class MarketingBusinessConditionActivity extends BaseListActivity {
    Adapter mAdapter;
    /**
     * Shared with the adapter, so changes here appear after notifyDataSetChanged.
     */
    List<DataAnalysisModel> list = new ArrayList<>();
    @BindView(R.id.text_time)
    TextView timeTv;
    /**
     * Inflated at most once, the first time a successful response carries no info.
     */
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setLayoutId(R.layout.activity_market_business_condition);
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_market_business_condition);
        ButterKnife.bind(this);
        mAdapter=new Adapter(this,list);
        getPullRefreshListView().setAdapter(mAdapter);
        Date date=new Date();
        // The label holds the four-digit year sent to the server; the tag keeps the full
        // millisecond value for the picker.
        timeTv.setText(Utils.getDate(date,"yyyy"));
        timeTv.setTag(date.getTime());
        getData();
    }

    /**
     * 获取数据
     */
    void getData(){
        // The year text, not the tag, is the query parameter.
        MarketingManager.getBusinessStatusList(this, timeTv.getText().toString(), o -> {
            Response response = (Response) o;
            // The list is cleared before the result is checked, so a failed request leaves it
            // empty.
            list.clear();
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if(response.info!=null){
                    // Unchecked cast: on success, info must be a List of DataAnalysisModel.
                    list.addAll((List<DataAnalysisModel>) response.info);
                }else{
                    if(emptyView==null){
                        emptyView = LayoutInflater.from(this).inflate(R.layout.activity_marketing_business_condition_emptyview,null);
                        setEmptyView(emptyView);
                    }
                }

            }
            // Runs on every outcome, ending the pull-to-refresh state and showing the list.
            mAdapter.notifyDataSetChanged();
            getPullRefreshListView().onRefreshComplete();
            setListShown(true);
        });
    }

    /**
     * 时间选择点击事件
     */
    @OnClick(R.id.view_time)
    void timeViewClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        // With hours, minutes, days and months hidden, only a year can be chosen.
        config.setShowHour(false);
        config.setShowMinute(false);
        config.setShowDay(false);
        config.setShowMonth(false);
        Calendar calendar = Calendar.getInstance();
        // If the current year is Y, the picker offers Y-10 through Y+10.
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
        // The tag must hold a Long; both places that set it store one.
        DateTimePickerDialog picker = new DateTimePickerDialog(this, (long) timeTv.getTag(), config);
        picker.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date1) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
                // Only the year of the picked millis is shown and queried; the tag keeps the exact
                // value picked.
                String date = dateFormat.format(date1);
                timeTv.setText(date);
                timeTv.setTag(date1);
                getData();
            }
        });
    }


    /**
     * 适配器
     */
    public class Adapter extends ArrayAdapter<DataAnalysisModel> {
        LayoutInflater mInflater;

        public Adapter(Context context, List<DataAnalysisModel> list) {
            super(context, 0, list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.list_item_market_business_condition, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DataAnalysisModel item = getItem(position);
            holder.timeTv.setText(item.getStartDate());
            String[] strs=getResources().getStringArray(R.array.msg_marketing_business_condition);
            // The type indexes msg_marketing_business_condition, so it must be a valid index into
            // that array.
            holder.statusTv.setText(strs[item.getType().intValue()]);
            // Types 1, 2 and 3 set a color; any other type leaves the reused view's text color as
            // it was.
            if(item.getType().intValue()==1){
                holder.statusTv.setTextColor(getResources().getColor(R.color.main_color));
            }else if(item.getType().intValue()==2){
                holder.statusTv.setTextColor(getResources().getColor(R.color.orange1));
            }else if(item.getType().intValue()==3){
                holder.statusTv.setTextColor(getResources().getColor(R.color.red));
            }
            return convertView;
        }


        class ViewHolder {
            @BindView(R.id.text_time)
            TextView timeTv;
            @BindView(R.id.text_status)
            TextView statusTv;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
