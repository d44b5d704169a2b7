/*
 * Shows a list of goal rows, each with three text columns and a percentage column whose text and
 * color follow an integer progress value. getView reuses recycled rows through a ViewHolder kept
 * in the view tag, then copies one GoalItem into the four views. GoalItem is a plain holder that
 * the caller fills after construction.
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

import java.util.List;

public class TaskGoalAdapter extends ArrayAdapter<TaskGoalAdapter.GoalItem> {

    LayoutInflater mInflater;

    public TaskGoalAdapter(Context context, List<GoalItem> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated only when the list has none to recycle; the holder stored as the
        // tag saves the view lookups on later reuse.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.list_item_task_goal, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        GoalItem goalItem = getItem(position);
        vh.textView1.setText(goalItem.text1);
        vh.textView2.setText(goalItem.text2);
        vh.textView3.setText(goalItem.text3);
        // Null and 0 both show "--"; any other value gets a percent sign, so 45 becomes "45%".
        vh.textView4.setText(goalItem.text4 == null || goalItem.text4 == 0 ? "--" : goalItem.text4 + "%");

        // Every branch sets both colors, because a recycled row keeps the color of the item it
        // showed before: 100 or 120 gives main_color, 45 or -5 gives orange, and null or 0 gives
        // black.
        if (goalItem.text4 != null && goalItem.text4 >= 100){
            vh.textView3.setTextColor(getContext().getResources().getColor(R.color.main_color));
            vh.textView4.setTextColor(getContext().getResources().getColor(R.color.main_color));
        }else if (goalItem.text4 != null && goalItem.text4 != 0){
            vh.textView3.setTextColor(getContext().getResources().getColor(R.color.orange));
            vh.textView4.setTextColor(getContext().getResources().getColor(R.color.orange));
        }else {
            vh.textView3.setTextColor(getContext().getResources().getColor(R.color.black));
            vh.textView4.setTextColor(getContext().getResources().getColor(R.color.black));
        }

        return convertView;
    }

    static class ViewHolder{

        @BindView(R.id.text_1) TextView textView1;
        @BindView(R.id.text_2) TextView textView2;
        @BindView(R.id.text_3) TextView textView3;
        @BindView(R.id.text_4) TextView textView4;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class GoalItem{
        public String text1;
        public String text2;
        public String text3;
        /**
         * Progress as a whole percent; null means no value.
         */
        public Integer text4;

        /**
         * Only the first column is set here; the other fields stay null until assigned.
         */
        public GoalItem(String text1) {
            this.text1 = text1;
        }
    }
}
