/*
 * Lists each store's business condition (cash in, operating cost, investment cost and a status
 * label) inside a parent screen. onViewCreated binds the views, creates the list, and sets up the
 * adapter on that shared list. The parent then pushes data through refreshData, which replaces the
 * list contents and the summary text and notifies the adapter. refreshData depends on list and
 * mAdapter, so it must not run before onViewCreated.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.DataAnalysisModel;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MarketAreaDataBusinessConditionFrag extends BaseFragment {

  /**
   * Read from the fragment arguments in onViewCreated.
   */
  int type = 0;
  @BindView(R.id.listview) MyListView listView;
  @BindView(R.id.text_stor_condition) TextView storConditionTv;

  protected List<DataAnalysisModel> list;
  protected Adapter mAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_marketing_research_stor_business_condition, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    // Created here, not in the field declaration, so each new view starts with an empty list that
    // the new adapter shares.
    list = new ArrayList<>();

    // getArguments() must be non-null and carry this key. A missing int key reads as 0.
    type = getArguments().getInt("MarketingMemberBaseActivity:type");

    // A one-pixel divider in the divider color. Header and footer dividers are turned off so only
    // the gaps between rows get a line.
    listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
    listView.setHeaderDividersEnabled(false);
    listView.setFooterDividersEnabled(false);
    listView.setDividerHeight(1);

    mAdapter = new Adapter(getActivity(), list);
    listView.setAdapter(mAdapter);
  }

  /**
   * The list is cleared first, so a bundle without "data" leaves the list empty. A bundle without
   * "extra" keeps the previous summary text.
   */
  @Override
  public void refreshData(Bundle params) {
    list.clear();
    if (params.containsKey("data")) {
      // The serializable must be a list of DataAnalysisModel; the raw cast is not checked until
      // getView reads the items.
      list.addAll((ArrayList) params.getSerializable("data"));
    }
    if (params.containsKey("extra")) {
      storConditionTv.setText(params.getString("extra"));
    }
    mAdapter.notifyDataSetChanged();
  }

  protected class Adapter extends ArrayAdapter<DataAnalysisModel> {

    LayoutInflater mInflater;

    public Adapter(Context context, List<DataAnalysisModel> objects) {
      super(context, 0, objects);
      mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.list_item_marketing_research_stor_business_condition, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      DataAnalysisModel item = getItem(position);
      holder.storNameTv.setText(item.getStorName());
      holder.cashInTv.setText(item.getCashIn());
      holder.operateCostTv.setText(item.getOperateCost());
      holder.investCostTv.setText(item.getInvestCost());
      // The item's type indexes the label array, so it must fall within that array's bounds.
      String[] strings = getResources().getStringArray(R.array.msg_marketing_business_condition);
      holder.typeTv.setText(strings[item.getType()]);
      // Type 1 uses the main color and type 2 uses orange. Any other type, including 0, is shown
      // in red.
      if (item.getType() == 1) {
        holder.typeTv.setTextColor(getResources().getColor(R.color.main_color));
      } else if (item.getType() == 2) {
        holder.typeTv.setTextColor(getResources().getColor(R.color.orange1));
      } else {
        holder.typeTv.setTextColor(getResources().getColor(R.color.red));
      }

      return convertView;
    }

    /**
     * Caches a row's five text views in the view tag, so reused rows skip the lookups.
     */
    class ViewHolder {
      @BindView(R.id.text_1) TextView storNameTv;
      @BindView(R.id.text_2) TextView cashInTv;
      @BindView(R.id.text_3) TextView operateCostTv;
      @BindView(R.id.text_4) TextView investCostTv;
      @BindView(R.id.text_5) TextView typeTv;

      public ViewHolder(View view) {
        ButterKnife.bind(this, view);
      }
    }
  }
}
