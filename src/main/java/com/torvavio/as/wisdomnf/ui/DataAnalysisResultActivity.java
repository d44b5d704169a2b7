/*
 * Builds a result screen that lists the chosen data analysis sections in an expandable list. A
 * caller starts it through startActivity, which puts a model and a condition string in the intent.
 * onCreate binds the view, attaches an adapter built over the title list and the map, then reads
 * both extras and hands them to init. init adds one group header to title and that group's
 * children to map for each section digit found in the condition, then tells the adapter the data
 * changed. Blank values from the model are shown as "--" by getValue.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.DataAnalysisModel;
import com.torvavio.as.wisdomnf.ui.adapter.DataAnalysisResultAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataAnalysisResultActivity extends BaseActivity {
    /**
     * Intent extra keys: startActivity writes them and onCreate reads them back.
     */
    public static final String PARAM_MODEL = "DataAnalysisResultActivity:model";
    public static final String PARAM_CONDITION = "DataAnalysisResultActivity:condition";

    @BindView(R.id.list_expand)
    ExpandableListView listView;

    /**
     * The model is read back with getSerializableExtra, so it travels as a Serializable. The
     * condition selects which sections init shows and must not be null, because init calls
     * contains on it.
     */
    public static void startActivity(Activity activity, DataAnalysisModel model, String condition){
        Intent intent = new Intent(activity, DataAnalysisResultActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        intent.putExtra(PARAM_CONDITION, condition);
        activity.startActivity(intent);
    }

    /**
     * Created in onCreate before init runs, so init can notify it once all groups are added.
     */
    DataAnalysisResultAdapter mAdapter = null;
    /**
     * Children of each group, keyed by the group's position in title. init uses one counter for
     * both, so key n matches title entry n.
     */
    Map<Integer, List<DataAnalysisResultAdapter.MenuItem>>
            map = new HashMap<Integer, List<DataAnalysisResultAdapter.MenuItem>>();

    /**
     * Group header rows, one per section shown, in the fixed order 1 to 9.
     */
    List<DataAnalysisResultAdapter.MenuItem> title = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_analysis_result);
        setTitle(R.string.activity_data_analysis_result);
        // Binding must follow setContentView so that list_expand exists, and must come before the
        // listView calls below.
        ButterKnife.bind(this);

        mAdapter = new DataAnalysisResultAdapter(this, title, map);
        listView.setAdapter(mAdapter);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_1)));
        listView.setDividerHeight(1);
        listView.setFooterDividersEnabled(true);
        listView.setHeaderDividersEnabled(true);
        // Null removes the default expand/collapse indicator from the group rows.
        listView.setGroupIndicator(null);

        // Both extras are read after the adapter is attached, so init only has to fill the lists
        // and notify.
        DataAnalysisModel model = (DataAnalysisModel) getIntent().getSerializableExtra(PARAM_MODEL);
        String condition = getIntent().getStringExtra(PARAM_CONDITION);
        init(model, condition);
    }

    void init(DataAnalysisModel model, String condition){
       // Next group position. It advances only when a section is added, so groups are numbered 0,
       // 1, 2 with no gaps whatever digits are chosen.
       int i = 0;
        // Sections are tested by the presence of a digit, not by its position, so they appear in
        // order 1 to 9 and a repeated digit adds its section once. For example, the condition "53"
        // puts section 3 at group 0 and section 5 at group 1.
        if (condition.contains("1")){
            List<DataAnalysisResultAdapter.MenuItem> list = new ArrayList<>();
            // The first item goes into title as the group header and carries its own value; the
            // items after it become the group's children.
            DataAnalysisResultAdapter.MenuItem m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_1, getValue(model.getRecharged()));
            title.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_1_1, getValue(model.getRecharget()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_1_2, getValue(model.getRechargec()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_1_3, getValue(model.getSingleRecharge()));
            list.add(m);
            // Stored under i so the adapter finds these children at the same position as the
            // header just added to title.
            map.put(i, list);
            i ++;
        }

        if (condition.contains("2")){
            List<DataAnalysisResultAdapter.MenuItem> list = new ArrayList<>();
            DataAnalysisResultAdapter.MenuItem m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_2, getValue(model.getNettimeind()));
            title.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_2_1, getValue(model.getNettimeint()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_2_2, getValue(model.getNettimeinc()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_2_3, getValue(model.getSingleNettimein()));
            list.add(m);
            // This child takes no model value and always shows "--".
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_2_4, "--");
            list.add(m);
            map.put(i, list);
            i ++;
        }
        if (condition.contains("3")){
            List<DataAnalysisResultAdapter.MenuItem> list = new ArrayList<>();
            // Sections 3, 7 and 8 use only fixed "--" values and never read the model.
            DataAnalysisResultAdapter.MenuItem m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_3, "--");
            title.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_3_1, "--");
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_3_2, "--");
            list.add(m);
            map.put(i, list);
            i ++;
        }

        if (condition.contains("4")){
            List<DataAnalysisResultAdapter.MenuItem> list = new ArrayList<>();
            DataAnalysisResultAdapter.MenuItem m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_4, getValue(model.getNewmembersd()));
            title.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_4_1, getValue(model.getNewmemberst()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_4_2, getValue(model.getNewmembersc()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_4_3, getValue(model.getSingleNewmembers()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_4_4,"--");
            list.add(m);
            map.put(i, list);
            i ++;
        }

        if (condition.contains("5")){
            List<DataAnalysisResultAdapter.MenuItem> list = new ArrayList<>();
            DataAnalysisResultAdapter.MenuItem m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_5, getValue(model.getMemberGate()));
            title.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_5_1, getValue(model.getDayGate()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_5_2, "--");
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_5_3, "--");
            list.add(m);
            map.put(i, list);
            i ++;
        }

        if (condition.contains("6")){
            List<DataAnalysisResultAdapter.MenuItem> list = new ArrayList<>();
            // Largest group: seven children below the header.
            DataAnalysisResultAdapter.MenuItem m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_6, getValue(model.getMemberRate()));
            title.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_6_1, getValue(model.getMembers()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_6_2, getValue(model.getEffectiveMembers()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_6_3, getValue(model.getLevalOne()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_6_4, getValue(model.getLevaltwo()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_6_5, getValue(model.getLevalthree()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_6_6, getValue(model.getLevalFour()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_6_7, getValue(model.getLossMembers()));
            list.add(m);
            map.put(i, list);
            i ++;
        }

        if (condition.contains("7")){
            List<DataAnalysisResultAdapter.MenuItem> list = new ArrayList<>();
            DataAnalysisResultAdapter.MenuItem m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_7, "--");
            title.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_7_1, "--");
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_7_2, "--");
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_7_3, "--");
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_7_4, "--");
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_7_5, "--");
            list.add(m);
            map.put(i, list);
            i ++;
        }

        if (condition.contains("8")){
            List<DataAnalysisResultAdapter.MenuItem> list = new ArrayList<>();
            DataAnalysisResultAdapter.MenuItem m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_8, "--");
            title.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_8_1, "--");
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_8_2, "--");
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_8_3, "--");
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_8_4, "--");
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_8_5, "--");
            list.add(m);
            map.put(i, list);
            i ++;
        }

        if (condition.contains("9")){
            List<DataAnalysisResultAdapter.MenuItem> list = new ArrayList<>();
            // This header value is passed as-is rather than through getValue, so it stays blank
            // instead of showing "--".
            DataAnalysisResultAdapter.MenuItem m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_9, "");
            title.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_9_1, getValue(model.getAverageNetTime()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_9_2, getValue(model.getTurningProbability()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_9_3, getValue(model.getGuestUnitPrice()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_9_4, getValue(model.getAverageBalance()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_9_5, getValue(model.getAveragePrice()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_9_6, getValue(model.getSufNumber()));
            list.add(m);
            m = new DataAnalysisResultAdapter.MenuItem(R.string.msg_data_analysis_9_7, getValue(model.getNum()));
            list.add(m);
            map.put(i, list);
            i ++;
        }

        // A single notification after all sections are added refreshes the list with every group
        // at once.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * TextUtils.isEmpty is true for null and for zero length, so null and "" both become "--",
     * while "12" is returned unchanged.
     */
    String getValue(String value){
        return TextUtils.isEmpty(value) ? "--" : value;
    }
}
