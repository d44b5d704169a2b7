/*
 * Shows analysis reports for the signed-in user and a chosen period, and opens a report's detail
 * screen when a row is tapped. onCreate picks one of two modes from the user's identity:
 * department mode with yearly periods, where orgId stays null, or regional mode with monthly
 * periods, where orgId holds the user's region. The period text in textView2 is both what the user
 * sees and the value sent to ReportManager, so the picker and getData read and write it with the
 * same format. Every onResume and every picked period reloads the shared list, which the adapter
 * then renders.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.ReportManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AnalysisReportListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.text_1)
    TextView textView1;

    @BindView(R.id.text_2)
    TextView textView2;

    @BindView(R.id.text_3)
    TextView textView3;

    /**
     * The adapter wraps the list object itself, so getData changes that list in place and then
     * notifies the adapter instead of building a new one.
     */
    Adapter adapter;
    List<ReportModel> list = new ArrayList<>();
    /**
     * This pattern both prints and parses the period in textView2: "yyyy" gives a four-digit year,
     * and "yyyyMM" adds the two-digit month after it.
     */
    String format = "yyyy";
    /**
     * Null means department mode. A non-null region id switches data loading, the row text and the
     * picker's month column to regional mode.
     */
    Integer orgId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_analysis_report_list);
        ButterKnife.bind(this);

        textView1.setText(AccountInfo.getInstance().getCurrentUser().getUserBean().getDepartmentName());

        setTitle(R.string.activity_business_analysis_report_list);

        Date date = new Date();

        // Identity 8 browses yearly reports of its own department, identity 1 monthly reports of its region
        if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 8) {
            textView3.setText(R.string.msg_activity_analysis_report_list_1);
            format = "yyyy";
        } else if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 1) {
            orgId = AccountInfo.getInstance().getCurrentUser().getRegionId();
            textView3.setText(R.string.msg_activity_analysis_report_list_2);
            format = "yyyyMM";
        }

        // An identity that is neither 8 nor 1 keeps the defaults: the yearly format, a null orgId
        // and an unset textView3. The period starts at the current date in the chosen format.
        textView2.setText(Utils.getDate(date, format));

        adapter = new Adapter(AnalysisReportListActivity.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReportModel model = (ReportModel) parent.getItemAtPosition(position);

        Intent intent = new Intent(AnalysisReportListActivity.this, AnalysisReportActivity.class);
        // The detail screen must read the same extra key to get the report id.
        intent.putExtra("AnalysisReportActivity:repId", model.getRepId());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume also covers the first display after onCreate, and it refreshes the
        // list after returning from the detail screen.
        getData();
    }


    @OnClick(R.id.view_time)
    void onTimeViewClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        // The month column appears only in regional mode, so a picked value fits "yyyyMM";
        // department mode picks a year only.
        config.setShowMonth(orgId != null);
        config.setShowDay(false);
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        // Offers years from ten before to ten after the current year.
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
        // The picker's starting value is parsed from textView2 with the same format that wrote it.
        // format is assigned only in onCreate before the first write, so parse and text stay in
        // step.
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this, Utils.toDate(textView2.getText().toString(),format).getTime(), config);
        dateTimePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Formats the picked instant back into a period string, which drops any parts the
                // format does not show, then reloads for that period.
                String time = Utils.getDate(new Date(date), format);
                textView2.setText(time);
                getData();
            }
        });
    }

    /**
     * Loads the department's own reports when orgId is null, otherwise the reports of the region.
     */
    void getData(){
        if(orgId==null) {
            ReportManager.selectOwnReportList(AnalysisReportListActivity.this,
                    AccountInfo.getInstance().getCurrentUser().getUserBean().getDepartmentId(),
                    textView2.getText().toString(),
                    result -> {
                        Response response = (Response) result;
                        // Only a success code replaces the rows; on any other code the previous
                        // rows stay on screen.
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            list.clear();
                            list.addAll((List<ReportModel>) response.info);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }else{
            // Follows the same replace-on-success rule, with the region id as the key instead of
            // the department id.
            ReportManager.selectAreaReportList(AnalysisReportListActivity.this,
                    orgId,
                    textView2.getText().toString(),
                    result -> {
                        Response response = (Response) result;
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            list.clear();
                            list.addAll((List<ReportModel>) response.info);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    public class Adapter extends ArrayAdapter<ReportModel> {

        LayoutInflater inflate;

        public Adapter(@NonNull Context context, @NonNull List objects) {
            // Passes resource id 0 because getView inflates its own row layout rather than using
            // ArrayAdapter's default text view.
            super(context, 0, objects);
            inflate = LayoutInflater.from(context);
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            Adapter.ViewHolder holder;

            // Row views are recycled: a new row is inflated and its holder stored as the view tag,
            // while a recycled row reuses the tagged holder. Views are therefore looked up once
            // per row view.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.adapter_analysis_report_list, parent, false);
                holder = new Adapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Adapter.ViewHolder) convertView.getTag();
            }

            ReportModel model = getItem(position);

            // Reads the outer activity's orgId, so a row shows the report's date string in
            // department mode and the store name in regional mode.
            if(orgId==null){
                holder.textView1.setText(model.getDateStr());
            }else{
                holder.textView1.setText(model.getStoreName());
            }

            return convertView;
        }

        public class ViewHolder {

            @BindView(R.id.text_1)
            TextView textView1;

            public ViewHolder(View view) {
                // Fills textView1 through the generated holder binding for this class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
