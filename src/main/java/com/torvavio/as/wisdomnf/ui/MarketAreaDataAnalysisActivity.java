/*
 * Shows one market-area indicator, picked by an int type passed in the start intent, as a list of
 * per-store values. onCreate reads the extras and sets the title and header texts from two string
 * arrays indexed by type. It then shows an empty list at once and asks MarketingManager for the
 * data. The callback refills the list that the adapter shares. While drawing rows, the adapter
 * reads the activity's type and value fields to pick the value column. It colors a value red when
 * it falls below the value threshold.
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
import com.torvavio.as.wisdomnf.manager.MarketingManager;
import com.torvavio.as.wisdomnf.model.DataAnalysisModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MarketAreaDataAnalysisActivity extends BaseListActivity {

  /**
   * Intent extra keys; the class-name prefix keeps them apart from other activities' extras.
   */
  public static final String PARAM_STARTDATE = "MarketAreaDataAnalysisActivity:startDate";
  public static final String PARAM_ENDDATE = "MarketAreaDataAnalysisActivity:endDate";
  public static final String PARAM_OPTION = "MarketAreaDataAnalysisActivity:option";
  public static final String PARAM_TYPE = "MarketAreaDataAnalysisActivity:type";
  public static final String PARAM_VALUE = "MarketAreaDataAnalysisActivity:value";

  /**
   * type must be a valid index into both string arrays read in onCreate. value is the threshold
   * for coloring, and may be null to turn coloring off.
   */
  public static void startActivity(Context context, String startDate, String endDate, String option, int type, String value) {
    Intent intent = new Intent(context, MarketAreaDataAnalysisActivity.class);
    intent.putExtra(PARAM_STARTDATE, startDate);
    intent.putExtra(PARAM_ENDDATE, endDate);
    intent.putExtra(PARAM_OPTION, option);
    intent.putExtra(PARAM_TYPE, type);
    intent.putExtra(PARAM_VALUE, value);
    context.startActivity(intent);
  }

  /**
   * The adapter is given this same list object, so the callback can clear and refill it and then
   * notify the adapter without creating a new adapter.
   */
  List<DataAnalysisModel> list = new ArrayList<>();
  @BindView(R.id.text_1) TextView textView1;
  @BindView(R.id.text_2) TextView textView2;
  @BindView(R.id.text_3) TextView textView3;
  Adapter mAdapter;
  int type;
  String value;

  @Override
  protected void onCreate(Bundle savedInit) {
    setLayoutId(R.layout.activity_market_area_data_analysis);
    super.onCreate(savedInit);
    ButterKnife.bind(this);

    type = getIntent().getIntExtra(PARAM_TYPE, 0);
    value = getIntent().getStringExtra(PARAM_VALUE);

    String[] titles = getResources().getStringArray(R.array.market_area_data_analysis_str);
    String[] strings = getResources().getStringArray(R.array.market_area_data_analysis_extra_str);

    // titles[type] and strings[type] throw if type is outside the array bounds. A missing extra
    // falls back to 0.
    setTitle(titles[type]);
    textView2.setText(strings[type]);

    // Type 4 shows an extra column (textView1) and hides textView3. Every other type does the
    // reverse, matching the row layout in getView.
    textView1.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    textView3.setVisibility(type == 4 ? View.GONE : View.VISIBLE);

    // The empty list is shown and the refresh state ended right away, so the screen does not wait
    // on the request.
    mAdapter = new Adapter(this, list);
    getPullRefreshListView().setAdapter(mAdapter);
    getPullRefreshListView().onRefreshComplete();
    setListShown(true);

    // The request code is the screen type shifted by four, for example type 0 sends 4 and type 4
    // sends 8.
    MarketingManager.getAreaStorDataForClient(this,
        getIntent().getStringExtra(PARAM_STARTDATE),
        getIntent().getStringExtra(PARAM_ENDDATE),
        type + 4,
        result -> {
          Response response = (Response) result;
          // Only a success code with non-null info replaces the rows. Any failure leaves the
          // current list, which is empty on first load.
          if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
            list.clear();
            // info arrives untyped and is copied in with a raw cast, so its elements must be
            // DataAnalysisModel or getView will fail when it reads them.
            list.addAll((List) response.info);
            getPullRefreshListView().setAdapter(mAdapter);
            getPullRefreshListView().onRefreshComplete();
            mAdapter.notifyDataSetChanged();
          }
        });
  }

  public class Adapter extends ArrayAdapter<DataAnalysisModel> {

    LayoutInflater mInflater;

    public Adapter(Context context, List<DataAnalysisModel> objects) {
      super(context, 0, objects);
      mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.list_item_market_area_data_analysis, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      DataAnalysisModel item = getItem(position);
      holder.storNameTv.setText(item.getStorName());
      // Rows reuse convert views, so visibility and text color are set on every call rather than
      // only when a row is inflated.
      holder.value1Tv.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
      String str = "";
      if (type == 0) {
        str = item.getMemberGate();
      } else if (type == 1) {
        str = item.getAverageNetTime();
      } else if (type == 2) {
        str = item.getTurningProbability();
      } else if (type == 3) {
        str = item.getGuestUnitPrice();
      } else {
        holder.value1Tv.setText(item.getSufNumber() + "/" + item.getNum());
        str = item.getSingleSufNumber();
      }
      holder.value2Tv.setText(str);

      // The threshold has its "%" stripped before parsing. For example, value "35%" gives 35.0,
      // and a row showing "30" turns red because 35 > 30. Type 4 rows and a null value are always
      // black.
      if (value != null && type != 4) {
        if (Utils.parseDouble(value.replace("%", "")) > Utils.parseDouble(str)) {
          holder.value2Tv.setTextColor(getResources().getColor(R.color.red));
        } else {
          holder.value2Tv.setTextColor(getResources().getColor(R.color.black));
        }
      } else {
        holder.value2Tv.setTextColor(getResources().getColor(R.color.black));
      }

      return convertView;
    }

    /**
     * Holds the three row views so getView binds them once per inflated row and reuses them
     * through the view tag.
     */
    class ViewHolder {
      @BindView(R.id.text_stor_name) TextView storNameTv;
      @BindView(R.id.text_1) TextView value1Tv;
      @BindView(R.id.text_2) TextView value2Tv;

      public ViewHolder(View view) {
        ButterKnife.bind(this, view);
      }
    }
  }
}
