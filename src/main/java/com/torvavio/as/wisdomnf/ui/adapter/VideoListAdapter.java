/*
 * Backs an expandable list in which groups come from title and each group's channels come from map
 * under the group's position. Check state lives on the channel models themselves. The group icon
 * shows whether all loaded channels are checked and toggles them all at once. Clicking the icon of
 * a group with no list yet asks the registered listener to supply it.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.VideoModel;

import java.util.List;
import java.util.Map;

/**
 * 录像设备与通道: 组为设备, 子项为通道; 组右侧图标全选/全不选该设备的通道.
 */
public class VideoListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<VideoModel> title;
    /**
     * Keyed by group position, so its keys must match title's indices; a position with no entry is
     * treated as not loaded and reports zero children.
     */
    private Map<Integer, List<VideoModel>> map;
    private VideoListListener listener;

    public VideoListAdapter(Context context, List<VideoModel> title, Map<Integer, List<VideoModel>> map) {
        this.mContext = context;
        this.title = title;
        this.map = map;
    }

    public void setGetVideoListListener(VideoListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return title.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<VideoModel> list = map.get(groupPosition);
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return title.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return map.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within their group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.adapter_video_list_group, convertView, parent);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.textView.setText(title.get(groupPosition).getStorName());
        final List<VideoModel> list = map.get(groupPosition);
        // The icon shows checked only for a loaded, non-empty list whose channels are all checked.
        holder.imageView.setImageResource(list != null && isAllChecked(list) ? R.mipmap.ic_video_checked : R.mipmap.ic_video_unchecked);
        // The listener is set again on every bind, so the captured list and position are those
        // from the most recent bind of this view.
        holder.imageView.setOnClickListener(v -> {
            // 通道未加载时由回调加载, 加载后全部选中
            if (list == null) {
                listener.OnGetList(groupPosition);
                return;
            }
            // Example: with three channels and two checked, isAllChecked is false, so checked
            // becomes true and all three are set; clicking again with all checked clears them all.
            boolean checked = !isAllChecked(list);
            for (VideoModel m : list) {
                m.setIsChecked(checked);
            }
            notifyDataSetChanged();
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.adapter_video_list_child, convertView, parent);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        VideoModel model = map.get(groupPosition).get(childPosition);
        holder.textView.setText(model.getChannelName());
        holder.imageView.setImageResource(model.isChecked() ? R.mipmap.ic_video_checked : R.mipmap.ic_video_unchecked);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private boolean isAllChecked(List<VideoModel> list) {
        for (VideoModel m : list) {
            if (!m.isChecked()) return false;
        }
        // An empty list returns false, so an empty group never shows as checked.
        return list.size() > 0;
    }

    private View inflate(int layoutId, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a fresh view gets a holder; a recycled convertView keeps the one tagged when it
            // was first inflated.
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        return convertView;
    }

    /**
     * Called from a group icon click when map has no list for that group position.
     */
    public interface VideoListListener {
        void OnGetList(int groupPosition);
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView textView;
        @BindView(R.id.image_1)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
