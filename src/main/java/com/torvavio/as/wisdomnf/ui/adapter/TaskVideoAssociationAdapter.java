/*
 * Lists tasks that can have a recording linked, showing each task's icon, name and execution time,
 * plus either its linked channel or a fixed unlinked text. Rows are recycled through a tagged
 * holder, and each bind rewrites every view so nothing from a previous row survives.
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
 * 可关联录像的任务: 图标, 任务名, 执行时间, 已关联的通道.
 */
public class TaskVideoAssociationAdapter extends ArrayAdapter<VideoModel> {

    LayoutInflater mInflater;

    public TaskVideoAssociationAdapter(Context context, List<VideoModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_task_video_association, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VideoModel item = getItem(position);
        // Universal Image Loader fetches the icon asynchronously into the ImageView; its singleton
        // must be initialised elsewhere before the first row binds.
        ImageLoader.getInstance().displayImage(item.getIcon(), holder.iconIv);
        holder.nameTv.setText(item.getTaskName());
        holder.timeTv.setText(item.getExeTime());
        // 已关联的通道名, 未关联时提示
        boolean linked = item.getBindingStatus() != null && item.getBindingStatus() == 1;
        holder.channelTv.setText(linked ? item.getChannelName() : getContext().getString(R.string.text_video_unlinked));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image_1)
        ImageView iconIv;
        @BindView(R.id.text_1)
        TextView nameTv;
        @BindView(R.id.text_time)
        TextView timeTv;
        @BindView(R.id.text_2)
        TextView channelTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
