/*
 * Shows review entries in a ListView, one row per TaskReview, writing each item's info and item
 * name into two text views. Rows are recycled: a new row is inflated only when none is passed in.
 * Its ViewHolder rides along as the view's tag for later reuse.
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
import com.torvavio.as.wisdomnf.model.zhwk.TaskReview;

import java.util.List;

/**
 * 待评审列表: 评审内容和已选的评审项.
 */
public class TaskReviewAdapter1 extends ArrayAdapter<TaskReview> {

    LayoutInflater mInflater;

    public TaskReviewAdapter1(Context context, List<TaskReview> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Every path that reaches the fill-in code below has a holder, new or taken from the tag,
        // so each recycled row is overwritten with the current item.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_task_review_1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TaskReview item = getItem(position);
        holder.infoTv.setText(item.getInfo());
        holder.itemNameTv.setText(item.getItemName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView infoTv;
        @BindView(R.id.text_2)
        TextView itemNameTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
