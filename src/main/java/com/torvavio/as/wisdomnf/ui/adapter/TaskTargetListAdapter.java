/*
 * Fills the rows of a mixed list whose items are target breakdowns or task report options.
 * Recycled row views are reused through a holder stored in each view's tag. getView inflates a row
 * only when none is offered, binds a holder once, then picks the text mapping by the item's
 * runtime type.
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
import com.torvavio.as.wisdomnf.model.TargetDecModel;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;

import java.util.List;

/**
 * 目标分解或任务报告列表: 行为 TargetDecModel 或 TaskOptionModel.
 */
public class TaskTargetListAdapter extends ArrayAdapter<Object> {

    /**
     * Made once from the constructor's context and reused for every row.
     */
    LayoutInflater mInflater;

    public TaskTargetListAdapter(Context context, List<Object> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the new holder goes in the tag and
        // later recycles skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_task_target_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object obj = getItem(position);
        if (obj instanceof TargetDecModel) {
            // 目标: 门店, 日期, 充值完成率
            TargetDecModel model = (TargetDecModel) obj;
            // Here the store name goes in the title slot, but for report rows it goes in the value
            // slot, so the same TextView carries different fields depending on the item type.
            holder.titleTv.setText(model.getStorName());
            holder.timeTv.setText(model.getTaskDate());
            holder.valueTv.setText(model.getRechargeRate());
        } else if (obj instanceof TaskOptionModel) {
            // 报告: 任务项, 完成时间, 门店
            TaskOptionModel model = (TaskOptionModel) obj;
            holder.titleTv.setText(model.getOptions());
            holder.timeTv.setText(model.getCompleteTime());
            holder.valueTv.setText(model.getStorName());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView titleTv;
        @BindView(R.id.text_time)
        TextView timeTv;
        @BindView(R.id.text_2)
        TextView valueTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
