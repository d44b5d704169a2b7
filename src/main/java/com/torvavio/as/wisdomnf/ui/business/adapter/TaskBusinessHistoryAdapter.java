/*
 * Renders one row per TaskTypeModel showing the date, done count, undone count and rate text. A
 * tagged ViewHolder is reused when the list supplies a recycled row. The rate string is read as a
 * number followed by one trailing character. Rates under 85 turn all four texts red, and other
 * rates turn them black.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;

import java.util.List;

public class TaskBusinessHistoryAdapter extends ArrayAdapter<TaskTypeModel> {
    LayoutInflater inflater;

    public TaskBusinessHistoryAdapter(@NonNull Context context, @NonNull List objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_task_business_history, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows come from this method, so their tag is the ViewHolder set in the
            // branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TaskTypeModel taskTypeModel = this.getItem(position);
        // When rate is null or empty the colors are not touched, so a recycled row keeps the
        // colors of the row it showed before.
        if (taskTypeModel.getRate() != null && taskTypeModel.getRate().length() > 0) {
            // The last character is dropped before parsing. For example, "84.5%" gives 84.5, which
            // is under 85, so the row is red; "90%" gives 90, so it is black. Text that is not a
            // number once trimmed makes parseDouble throw NumberFormatException.
            if(Double.parseDouble(taskTypeModel.getRate().substring(0,taskTypeModel.getRate().length()-1)) < 85){
                viewHolder.textView1.setTextColor(getContext().getResources().getColor(R.color.red));
                viewHolder.textView2.setTextColor(getContext().getResources().getColor(R.color.red));
                viewHolder.textView3.setTextColor(getContext().getResources().getColor(R.color.red));
                viewHolder.textView4.setTextColor(getContext().getResources().getColor(R.color.red));
            }else {
                viewHolder.textView1.setTextColor(getContext().getResources().getColor(R.color.black));
                viewHolder.textView2.setTextColor(getContext().getResources().getColor(R.color.black));
                viewHolder.textView3.setTextColor(getContext().getResources().getColor(R.color.black));
                viewHolder.textView4.setTextColor(getContext().getResources().getColor(R.color.black));
            }
        }
        // The four texts are set on every path, whatever the rate check decided.
        viewHolder.textView1.setText(taskTypeModel.getTaskDate());
        viewHolder.textView2.setText(taskTypeModel.getIsdone());
        viewHolder.textView3.setText(taskTypeModel.getUndone());
        viewHolder.textView4.setText(taskTypeModel.getRate());


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;
        @BindView(R.id.text_3)
        TextView textView3;
        @BindView(R.id.text_4)
        TextView textView4;

        public ViewHolder(View view) {
            ButterKnife.bind(ViewHolder.this, view);
        }
    }
}
