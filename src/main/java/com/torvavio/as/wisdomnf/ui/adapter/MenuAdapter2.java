/*
 * Shows a plain list of title and value rows, each with an optional action icon. getView inflates
 * a row only when no recycled view is given and reuses the ViewHolder stored in its tag. Every
 * field is rebound on each call, so recycled rows never carry over state from earlier items.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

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

public class MenuAdapter2 extends ArrayAdapter<MenuAdapter2.MenuItem> {

    LayoutInflater mInflater;

    public MenuAdapter2(@NonNull Context context, @NonNull List<MenuItem> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The layout must hold views with ids text1, text2 and image_action, or binding the
            // holder fails.
            convertView = mInflater.inflate(R.layout.item_menu_1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuItem item = getItem(position);
        holder.titleTv.setText(item.title);
        holder.valueTv.setText(item.text);

        // GONE removes the icon's space entirely, so rows without an action lay out their texts
        // wider than rows with one.
        holder.actionIv.setVisibility(item.showAction ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * As a non-static inner class, each holder keeps a reference to the adapter that created it.
     */
    class ViewHolder {
        @BindView(R.id.text1)
        TextView titleTv;
        @BindView(R.id.text2)
        TextView valueTv;
        @BindView(R.id.image_action)
        ImageView actionIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class MenuItem {
        public String title;
        public String text;
        public boolean showAction;

        /**
         * Rows built with two arguments default to no action icon.
         */
        public MenuItem(String title, String text) {
            this(title, text, false);
        }

        public MenuItem(String title, String text, boolean showAction) {
            this.title = title;
            this.text = text;
            this.showAction = showAction;
        }
    }
}
