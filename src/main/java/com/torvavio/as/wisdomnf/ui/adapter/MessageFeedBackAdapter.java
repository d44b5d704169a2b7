/*
 * Lists feedback messages with sender name, time text, content and an unread-count badge from each
 * MessageModel. Rows are recycled through a ViewHolder tag on adapter_message_feed_back. The three
 * text views are overwritten on every call.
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
import com.torvavio.as.wisdomnf.model.MessageModel;

import java.util.List;

/**
 * 反馈消息: 发送人, 时间, 内容和未读数.
 */
public class MessageFeedBackAdapter extends ArrayAdapter<MessageModel> {

    LayoutInflater mInflater;

    public MessageFeedBackAdapter(Context context, List<MessageModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_message_feed_back, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessageModel item = getItem(position);
        holder.titleTv.setText(item.getSendName());
        holder.timeTv.setText(item.getCreateTimeStr());
        holder.contentTv.setText(item.getMesContent());
        // 未读数为空或 0 时隐藏, 超过 99 显示 "99+"
        Integer count = item.getUnReadCount();
        // The boundary is at 99: a count of 99 shows 99, and 100 already shows 99+.
        if (count != null && count > 0) {
            holder.badgeTv.setText(count > 99 ? "99+" : String.valueOf(count));
            // Visibility is set in both branches because a recycled row may still be GONE from a
            // message with no unread count, or VISIBLE from one that had it. GONE also frees the
            // badge's space in the layout.
            holder.badgeTv.setVisibility(View.VISIBLE);
        } else {
            holder.badgeTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_title)
        TextView titleTv;
        @BindView(R.id.text_time)
        TextView timeTv;
        @BindView(R.id.text_mes_content)
        TextView contentTv;
        @BindView(R.id.view_badge)
        TextView badgeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
