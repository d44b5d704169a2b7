/*
 * Shows a fixed menu in which each FinanceItem supplies an icon and two lines of text, all as
 * Android resource ids rather than values. getView recycles row views through the ViewHolder tag.
 * It binds the three ids to the image view and the two text views of adapter_finance on every
 * call, so a reused row never keeps an earlier entry.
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

import com.torvavio.as.wisdomnf.R;

import java.util.List;

/**
 * 财务菜单: 图标和两行标题.
 */
public class FinanceAdapter extends ArrayAdapter<FinanceAdapter.FinanceItem> {

    LayoutInflater mInflater;

    public FinanceAdapter(Context context, List<FinanceItem> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_finance, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FinanceItem item = getItem(position);
        holder.imageView.setImageResource(item.iconResId);
        // setText with an int loads the string resource of that id. text1ResId and text2ResId must
        // therefore name string resources, not numbers to be printed.
        holder.textView1.setText(item.text1ResId);
        holder.textView2.setText(item.text2ResId);
        return convertView;
    }

    /**
     * Holds resource ids only. Its fields are public and mutable, and the adapter reads them again
     * on each getView.
     */
    public static class FinanceItem {
        public int iconResId;//图标
        public int text1ResId;//标题
        public int text2ResId;//说明

        public FinanceItem(int iconResId, int text1ResId, int text2ResId) {
            this.iconResId = iconResId;
            this.text1ResId = text1ResId;
            this.text2ResId = text2ResId;
        }
    }

    static class ViewHolder {
        @BindView(R.id.image_1)
        ImageView imageView;
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
