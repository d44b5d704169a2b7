/*
 * Shows past task messages in a ListView, one row per Message. getView recycles rows through a
 * tagged ViewHolder. It fills each row with the message text, its creation time as hours and
 * minutes, and a status label picked from the message's status code.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.zhwk.Message;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

/**
 * 历史任务消息: 内容, 时间和状态, 状态文字同 TaskFrag.
 */
public class TaskHistoryAdapter extends ArrayAdapter<Message> {

    LayoutInflater mInflater;

    public TaskHistoryAdapter(Context context, List<Message> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_task_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Message item = getItem(position);
        // Literal backslash-n sequences in the stored content are turned into real line breaks.
        holder.contentTv.setText(item.getMesContent().replace("\\n", "\n"));
        // createTimeStr is parsed with the yyyy-MM-dd HH:mm:ss pattern. If it is empty or does not
        // parse, toDate gives null, getDate returns an empty string and the time field is left
        // blank.
        holder.timeTv.setText(Utils.getDate(Utils.toDate(item.getCreateTimeStr()), "HH:mm"));
        Integer status = item.getStatus();
        // The null checks come before unboxing. Status 3 and status 2 get their own labels, while
        // null or any other value, such as 1, falls to msg_frag_task_1.
        if (status != null && status == 3) {
            holder.statusTv.setText(R.string.msg_frag_task_4);
        } else if (status != null && status == 2) {
            holder.statusTv.setText(R.string.msg_frag_task_2);
        } else {
            holder.statusTv.setText(R.string.msg_frag_task_1);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView contentTv;
        @BindView(R.id.text_2)
        TextView timeTv;
        @BindView(R.id.text_3)
        TextView statusTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
