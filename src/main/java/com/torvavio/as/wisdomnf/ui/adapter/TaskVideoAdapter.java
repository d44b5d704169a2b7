/*
 * Shows each video channel entry of a list as a cell with its channel name. A cell is inflated
 * only when no recycled one is given, and its holder is kept in the view tag.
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
import com.torvavio.as.wisdomnf.model.VideoInfo;

import java.util.List;

/**
 * 任务录像通道格: 每格显示通道名.
 */
public class TaskVideoAdapter extends ArrayAdapter<VideoInfo.NfAccountVideoEntitiesBean> {

    /**
     * Created once from the constructor's context and used for all cells.
     */
    LayoutInflater mInflater;

    public TaskVideoAdapter(Context context, List<VideoInfo.NfAccountVideoEntitiesBean> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_task_video, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind overwrites the name, so a recycled cell never keeps the previous channel's
        // text; getItem reads from the list handed to the constructor.
        holder.nameTv.setText(getItem(position).getChannelName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView nameTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
