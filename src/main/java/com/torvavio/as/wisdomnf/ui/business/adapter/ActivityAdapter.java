/*
 * Adapts a list of activities to rows that show each activity's title and creation time.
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
import com.torvavio.as.wisdomnf.model.business.ActivityModel;

import java.util.List;

/**
 * 活动中心列表: 活动标题和发布时间.
 */
public class ActivityAdapter extends ArrayAdapter<ActivityModel> {

    LayoutInflater mInflater;

    /**
     * The given list backs the adapter directly, so callers change it and then call
     * notifyDataSetChanged.
     */
    public ActivityAdapter(Context context, List<ActivityModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder kept in
        // the tag is reused, which skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_title_time, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ActivityModel item = getItem(position);
        holder.titleTv.setText(item.getTitle());
        // Shows the model's preformatted time string as is.
        holder.timeTv.setText(item.getCreateTimeStr());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView titleTv;
        @BindView(R.id.text_time)
        TextView timeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
