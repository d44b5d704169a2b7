/*
 * Displays message categories, each with an icon, a title and a second line of text. getView
 * reuses the ViewHolder in a recycled row's tag, or inflates a new row and binds a holder to it.
 * It then fills the row from the MenuItem at that position. The second line is colored by
 * position, so the order of the supplied list decides which entries are highlighted.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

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

public class MainBusinessMessageAdapter1 extends ArrayAdapter<MainBusinessMessageAdapter1.MenuItem> {
    LayoutInflater inflater;

    public MainBusinessMessageAdapter1(Context context, List<MenuItem> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.frag_item_main_business_message_1, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MenuItem menuItem = getItem(position);
        viewHolder.imageView1.setImageResource(menuItem.resId);
        viewHolder.textView1.setText(menuItem.text1);
        viewHolder.textView2.setText(menuItem.text2);
        // Positions 0 and 4 get the first color and all other positions the second, so position 4
        // is highlighted and position 3 is not. Both branches set a color because a recycled row
        // keeps its previous one.
        if (position == 0 || position == 4) {
            viewHolder.textView2.setTextColor(0xFFFB5850);
        } else {
            viewHolder.textView2.setTextColor(0xFF3E3A39);
        }
        return convertView;
    }

    /**
     * Holds an icon resource id and two strings, shown in text_1 and text_2; all three are set
     * once through the constructor.
     */
    public static class MenuItem {
        public int resId;
        public String text1;
        public String text2;

        public MenuItem(int resId, String text1, String text2) {
            this.resId = resId;
            this.text1 = text1;
            this.text2 = text2;
        }
    }

    static class ViewHolder {
        @BindView(R.id.image_1)
        ImageView imageView1;
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
