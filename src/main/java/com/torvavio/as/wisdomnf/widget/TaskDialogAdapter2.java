/*
 * Adapts a caller-supplied list of labelled rows, each with a selected mark, for a choice dialog.
 * The int type fixes both the row layout and how taps change the selection. setSelection toggles
 * rows and redraws, and getSelectionStr reports the chosen positions as text.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;

import java.util.List;

/**
 * <br> 描   述:选择标识、任务模式
 */
public class TaskDialogAdapter2 extends ArrayAdapter<TaskDialogAdapter2.MenuItem> {

    /**
     * The payload t is carried along for the caller; this adapter never reads it.
     */
    static class MenuItem<T> {
        public String text1;
        public boolean isSelected;
        public T t;

        public MenuItem(String text1, boolean isSelected, T t) {
            this.text1 = text1;
            this.isSelected = isSelected;
            this.t = t;
        }
    }

    int type;
    LayoutInflater inflater;

    public TaskDialogAdapter2(Context context, List<MenuItem> items, int type) {
        super(context, 0, items);
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Types 2 and 3 inflate one row layout, and every other type inflates a second one.
            if (type == 2 || type == 3) {
                convertView = inflater.inflate(R.layout.adapter_task_dialog_item_2, null);
            } else {
                convertView = inflater.inflate(R.layout.adapter_task_dialog_item_0, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuItem menuItem = getItem(position);
        holder.textView.setText(menuItem.text1);
        holder.imageView.setImageResource(menuItem.isSelected ? R.mipmap.ic_task_edit_1_1 : R.mipmap.ic_task_edit_1_2);
        return convertView;
    }


    public void setSelection(int position) {
        for (int i = 0; i < getCount(); i++) {
            // Type 2 allows several choices, so only the tapped row flips. Other types allow at
            // most one: the tapped row flips and all others clear, so tapping the chosen row
            // leaves none chosen.
            if (type == 2) {//多选
                if (i == position) {
                    getItem(i).isSelected = !getItem(i).isSelected;
                }
            } else {
                if (i == position) {
                    getItem(i).isSelected = !getItem(i).isSelected;
                } else {
                    getItem(i).isSelected = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.image_1)
        ImageView imageView;
        @BindView(R.id.text_1)
        TextView textView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public String getSelectionStr() {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < getCount(); i++) {
            if(getItem(i).isSelected){
                // Positions are 0-based. Example: with rows 0 and 2 chosen the builder holds
                // "0,2," and the trailing comma is then removed, giving "0,2". No chosen row gives
                // an empty string.
                str.append(i);
                str.append(",");
            }
        }
        if(str.length() > 0){
            str.deleteCharAt(str.length() - 1);
        }
        return str.toString();
    }

}
