/*
 * Lists recordings linked to tasks; each row shows the task icon and name, the store and channel,
 * and the recording period. Rows are recycled through a holder in the view tag, and every field is
 * rewritten on each bind.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.VideoModel;

import java.util.List;

/**
 * 任务关联录像: 图标, 任务名, 门店和通道, 录像时段.
 */
public class VideoAssociationListAdapter extends ArrayAdapter<VideoModel> {

    /**
     * Built from the constructor's context and used for every row.
     */
    LayoutInflater mInflater;

    public VideoAssociationListAdapter(Context context, List<VideoModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_video_association_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VideoModel item = getItem(position);
        // The icon loads asynchronously through the Universal Image Loader singleton, which must
        // be initialised before rows are shown.
        ImageLoader.getInstance().displayImage(item.getIcon(), holder.iconIv);
        holder.nameTv.setText(item.getTaskName());
        // Store and channel share one view, separated by two spaces.
        holder.channelTv.setText(item.getStorName() + "  " + item.getChannelName());
        // Start and end strings are joined by a spaced hyphen, so 08:00 and 09:30 show as "08:00 -
        // 09:30".
        holder.timeTv.setText(item.getStartTimeStr() + " - " + item.getEndTimeStr());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image_1)
        ImageView iconIv;
        @BindView(R.id.text_1)
        TextView nameTv;
        @BindView(R.id.text_2)
        TextView channelTv;
        @BindView(R.id.text_time)
        TextView timeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
