/*
 * Renders name-and-count pairs as rows, with the name in text_1 and the count in text_2; clicks
 * are left to the list's owner.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;

import java.util.List;

/**
 * 满意度分类: 名称和人数, 点击由页面处理.
 */
public class AnalysisReportSatisfactionAdapter extends ArrayAdapter<AnalysisReportSatisfactionAdapter.MenuItem> {

    LayoutInflater mInflater;

    public AnalysisReportSatisfactionAdapter(Context context, List<MenuItem> objects) {
        // Resource 0 is passed because getView inflates its own layout; the given list backs the
        // adapter directly.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row and holder are built only when no recycled view is offered; the tag carries
        // the holder for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_analysis_report_satisfaction, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuItem item = getItem(position);
        holder.textView1.setText(item.content);
        // value is a String, so setText shows it as text rather than treating it as a resource id.
        holder.textView2.setText(item.value);
        return convertView;
    }

    /**
     * The count is kept as display text, not as a number.
     */
    public static class MenuItem {
        public String content;//分类名称
        public String value;//人数

        public MenuItem(String content, String value) {
            this.content = content;
            this.value = value;
        }
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
