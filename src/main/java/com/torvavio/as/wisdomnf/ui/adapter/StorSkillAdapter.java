/*
 * Backs an expandable list in which each group is a skill category and its children are that
 * category's StorSkillModel entries, taken from a map keyed by group position. Group rows show a
 * category label and an open or closed arrow. Child rows show the skill name, with a checked icon
 * when peopleSkillId is non-zero. Both row kinds share one layout and ViewHolder, built by
 * inflate.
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
import com.torvavio.as.wisdomnf.model.StorSkillModel;

import java.util.List;
import java.util.Map;

/**
 * 技能选择: 组 g 为技能类别 g+1, 子项为该类技能, peopleSkillId 不为 0 即已选.
 */
public class StorSkillAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Keys must run from 0 to size minus 1. getGroupCount returns the map size, and every lookup
     * uses the group position as its key, so a gap in the keys yields a null list.
     */
    private Map<Integer, List<StorSkillModel>> map;

    public StorSkillAdapter(Context context, Map<Integer, List<StorSkillModel>> map) {
        this.mContext = context;
        this.map = map;
    }

    @Override
    public int getGroupCount() {
        return map.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return map.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return map.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return map.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are simply their positions, so the first child of every group has id
        // 0.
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
        // adapter_skill_group is formatted with groupPosition plus 1, so group 0 is labelled as
        // category 1 and group 2 as category 3.
        holder.textView.setText(mContext.getString(R.string.adapter_skill_group, groupPosition + 1));
        // The arrow is picked from isExpanded on every call, so a recycled group row shows the
        // current state of its group.
        holder.imageView.setImageResource(isExpanded ? R.mipmap.ic_item_open : R.mipmap.ic_item_close);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, parent);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        StorSkillModel model = map.get(groupPosition).get(childPosition);
        holder.textView.setText(model.getSkillName());
        // Any non-zero peopleSkillId, for example 12, shows ic_task_checked, and 0 shows
        // ic_task_unchecked.
        holder.imageView.setImageResource(model.getPeopleSkillId() != 0 ? R.mipmap.ic_task_checked : R.mipmap.ic_task_unchecked);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every child row receive clicks.
        return true;
    }

    // 组与子项共用一个布局: 文字 + 右侧图标
    private View inflate(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_stor_skill, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView textView;
        @BindView(R.id.image_1)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
