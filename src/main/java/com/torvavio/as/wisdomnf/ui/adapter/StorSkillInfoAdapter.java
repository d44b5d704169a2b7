/*
 * Shows one row per skill category, where each item is a list of StorSkillModel. The row title
 * names the category, and the second line joins the skill names. Rows are recycled through a
 * ViewHolder tag on adapter_stor_skill_info, and both texts are rebuilt on each call.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.StorSkillModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选技能: 每行一个技能类别, 列出该类的技能名.
 */
public class StorSkillInfoAdapter extends ArrayAdapter<List<StorSkillModel>> {

    LayoutInflater mInflater;

    public StorSkillInfoAdapter(Context context, List<List<StorSkillModel>> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_stor_skill_info, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each list must hold at least one model, since the title reads element 0. Unlike
        // StorSkillAdapter, which formats groupPosition plus 1, the title here uses intTag
        // directly.
        List<StorSkillModel> list = getItem(position);
        List<String> names = new ArrayList<>();
        for (StorSkillModel model : list) {
            names.add(model.getSkillName());
        }
        // 同一组的 intTag 相同
        holder.titleTv.setText(getContext().getString(R.string.adapter_skill_group, list.get(0).getIntTag()));
        // Names are joined with 、 in list order, so skills A then B display as A、B, and a single
        // skill shows with no separator.
        holder.skillTv.setText(TextUtils.join("、", names));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView titleTv;
        @BindView(R.id.text_2)
        TextView skillTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
