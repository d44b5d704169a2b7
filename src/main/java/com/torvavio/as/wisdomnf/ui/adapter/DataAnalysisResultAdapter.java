/*
 * Feeds an ExpandableListView with two levels of MenuItem rows: groups come from the title list
 * and each group's children from the map entry keyed by that group's index. Group and child rows
 * share one layout and holder, created in inflate, and bind writes the same two texts for both.
 * Children are not selectable, so rows only display data.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;

import java.util.List;
import java.util.Map;

/**
 * 数据分析结果: 组为 title.get(g), 子项为 map.get(g).
 */
public class DataAnalysisResultAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<MenuItem> title;
    private Map<Integer, List<MenuItem>> map;

    public DataAnalysisResultAdapter(Context context, List<MenuItem> title, Map<Integer, List<MenuItem>> map) {
        this.mContext = context;
        this.title = title;
        this.map = map;
    }

    @Override
    public int getGroupCount() {
        return title.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getChild and getChildView index the map without this null check, so they rely on being
        // called only for children counted here.
        List<MenuItem> list = map.get(groupPosition);
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return title.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return map.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, parent);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.actionIv.setVisibility(View.VISIBLE);
        // An expanded group shows ic_item_open and a collapsed one ic_item_close; visibility is
        // set on every bind so a reused view never keeps a stale setting.
        holder.actionIv.setImageResource(isExpanded ? R.mipmap.ic_item_open : R.mipmap.ic_item_close);
        bind(holder, title.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, parent);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // INVISIBLE rather than GONE keeps the icon's space, so child texts line up with group
        // texts.
        holder.actionIv.setVisibility(View.INVISIBLE);
        bind(holder, map.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    // 组与子项共用一个布局, 子项不显示展开图标
    private View inflate(View convertView, ViewGroup parent) {
        // Only a new view gets a holder as its tag, so every view returned here carries one for
        // the cast in the callers.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_data_analysis_result, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        return convertView;
    }

    private void bind(ViewHolder holder, MenuItem item) {
        // titleResId is read as a string resource id and must be valid, or setText throws; a null
        // value leaves the second text empty.
        holder.titleTv.setText(item.titleResId);
        holder.valueTv.setText(item.value);
    }

    public static class MenuItem {
        /**
         * A string resource id for the title, not literal text.
         */
        public int titleResId;
        public String value;

        public MenuItem(int titleResId, String value) {
            this.titleResId = titleResId;
            this.value = value;
        }
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView titleTv;
        @BindView(R.id.text_2)
        TextView valueTv;
        @BindView(R.id.image_action)
        ImageView actionIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
