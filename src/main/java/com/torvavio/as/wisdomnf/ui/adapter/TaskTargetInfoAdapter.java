/*
 * Renders a table of target rows with five value columns and colors the last, percentage-style
 * column by how it compares with 100. Recycled rows keep their ViewHolder in the view tag.
 * MenuItem is the row model, built in one call that turns the third value into text.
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
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class TaskTargetInfoAdapter extends ArrayAdapter<TaskTargetInfoAdapter.MenuItem> {

    LayoutInflater mInflater;

    public TaskTargetInfoAdapter(Context context, List<MenuItem> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        if (convertView == null){
            convertView = mInflater.inflate(R.layout.list_item_task_target_info, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        MenuItem item = getItem(position);
        vh.valueTv1.setText(item.value1);
        vh.valueTv2.setText(item.value2);
        // Concatenating with "" prints a null value as "null" instead of failing.
        vh.valueTv3.setText(item.value3 + "");
        vh.valueTv4.setText(item.value4 + "");

        // The percent sign is stripped before parsing, so "120%" compares as 120; value5 must not
        // be null, since replace is called on it.
        double value5 = Utils.parseDouble(item.value5.replace("%",""));
        // Above 100 gives red, exactly 100 gives black1, and anything lower gives main_color, so
        // "85.5%" shows in main_color. The color is set on every bind so a recycled row does not
        // keep the previous one.
        if (value5 > 100){
            vh.valueTv5.setTextColor(getContext().getResources().getColor(R.color.red));
        }else if (value5 == 100){
            vh.valueTv5.setTextColor(getContext().getResources().getColor(R.color.black1));
        }else {
            vh.valueTv5.setTextColor(getContext().getResources().getColor(R.color.main_color));
        }
        vh.valueTv5.setText(item.value5);

        return convertView;
    }

    static class ViewHolder{

        @BindView(R.id.text_value1) TextView valueTv1;
        @BindView(R.id.text_value2) TextView valueTv2;
        @BindView(R.id.text_value3) TextView valueTv3;
        @BindView(R.id.text_value4) TextView valueTv4;
        @BindView(R.id.text_value5) TextView valueTv5;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class MenuItem{
        public Integer value1;
        public Integer value2;
        public String value3;
        public String value4;
        public String value5;

        public MenuItem(Integer value1, Integer value2, Object value3, String value4, String value5) {
            this.value1 = value1;
            this.value2 = value2;
            // String.valueOf accepts any object and turns null into "null", so value3 is never
            // null.
            this.value3 = String.valueOf(value3);
            this.value4 = value4;
            this.value5 = value5;
        }
    }
}
