/*
 * Lists stores with their task completion rate from DeptModel. The rate is taskPercent when
 * present, otherwise taskCompletePercent. It prints as a whole-number percentage, coloured
 * main_color at 100 or above and orange below. A missing rate shows -- in black.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.DeptModel;

import java.util.List;

/**
 * 门店任务执行情况: 门店名和完成率, 达到 100% 用主色, 否则橙色.
 */
public class TaskStorExecutionAdapter extends ArrayAdapter<DeptModel> {

    LayoutInflater mInflater;

    public TaskStorExecutionAdapter(Context context, List<DeptModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_task_stor_execution, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeptModel item = getItem(position);
        holder.storNameTv.setText(item.getdName());
        // 目标列表给 taskPercent, 任务项列表给 taskCompletePercent
        Double percent = item.getTaskPercent() != null ? item.getTaskPercent() : item.getTaskCompletePercent();
        // Both branches set the text colour because a recycled row keeps the colour of the store
        // it showed before.
        if (percent == null) {
            holder.percentTv.setText("--");
            holder.percentTv.setTextColor(getContext().getResources().getColor(R.color.black));
        } else {
            // Values are on a 0 to 100 scale: %.0f prints no decimals and %% adds a literal
            // percent sign. So 87.4 shows as 87% in orange, and 100.0 shows as 100% in main_color.
            holder.percentTv.setText(String.format("%.0f%%", percent));
            holder.percentTv.setTextColor(getContext().getResources().getColor(percent >= 100 ? R.color.main_color : R.color.orange));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_stor_name)
        TextView storNameTv;
        @BindView(R.id.text_percent)
        TextView percentTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
