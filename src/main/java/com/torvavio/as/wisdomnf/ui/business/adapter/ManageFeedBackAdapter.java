/*
 * Lists feedback entries with title, content and a time; which time is shown depends on the type
 * given at construction.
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
import com.torvavio.as.wisdomnf.model.business.FeedBackModel;

import java.util.List;

/**
 * 投诉 (type 1) 或建议 (type 2) 列表: 标题, 内容, 时间 (投诉显示投诉时间).
 */
public class ManageFeedBackAdapter extends ArrayAdapter<FeedBackModel> {

    LayoutInflater mInflater;
    /**
     * Fixed per adapter: 1 shows the complaint time, and any other value shows the creation time.
     */
    int type;

    public ManageFeedBackAdapter(Context context, List<FeedBackModel> objects, int type) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated only when none is recycled; the holder is cached in the tag, so reuse
        // avoids the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_manage_feed_back, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FeedBackModel item = getItem(position);
        holder.titleTv.setText(item.getTitle());
        holder.contentTv.setText(item.getContent());
        // For example, an adapter built with type 2 shows getCreateTime for every row, even for
        // items that also carry a complaint time.
        holder.timeTv.setText(type == 1 ? item.getComplaintTime() : item.getCreateTime());
        return convertView;
    }

    /**
     * Static nested class, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView titleTv;
        @BindView(R.id.text_2)
        TextView contentTv;
        @BindView(R.id.text_time)
        TextView timeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
