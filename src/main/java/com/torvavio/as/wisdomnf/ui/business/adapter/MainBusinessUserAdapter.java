/*
 * Shows a list of menu rows in which a null list entry stands for a divider. getView picks one of
 * two layouts per position: a divider layout for null items, and an item layout tagged with a
 * ViewHolder for MenuItem entries. A recycled view is told apart by whether its tag is null. Each
 * MenuItem supplies an image resource, a title and an optional second line that is hidden when
 * empty.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

public class MainBusinessUserAdapter extends ArrayAdapter<MainBusinessUserAdapter.MenuItem> {
    LayoutInflater inflater;

    public MainBusinessUserAdapter(Context context, List<MenuItem> objects){
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Stays null for divider rows. It is dereferenced below only when item is non-null, and
        // every non-null path assigns it.
        ViewHolder viewHolder = null;
        MenuItem item = getItem(position);
        if(convertView == null){
            if(item == null){
                // Divider rows carry no tag, which is how a recycled view is later recognized as a
                // divider.
                convertView = inflater.inflate(R.layout.frag_item_main_business_user_divider, null);
            }else{
                convertView = inflater.inflate(R.layout.frag_item_main_business_user, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
        }else{
            if(item != null){
                // A recycled view passed for a null item is kept only when it is a divider row,
                // so each kind of row is shown with its own layout.
                if(convertView.getTag() == null) {
                    convertView = inflater.inflate(R.layout.frag_item_main_business_user, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }else{
                    viewHolder = (ViewHolder) convertView.getTag();
                }
            }else if(convertView.getTag() != null){
                convertView = inflater.inflate(R.layout.frag_item_main_business_user_divider, null);
            }
        }


        if(item != null){
            viewHolder.imageView.setImageResource(item.resId);
            viewHolder.textView.setText(item.text);
            // TextUtils.isEmpty treats null and "" alike, so both hide the second line. Setting
            // VISIBLE again matters because a recycled row may have hidden it for an earlier item.
            if(TextUtils.isEmpty(item.text2)){
                viewHolder.textView2.setVisibility(View.GONE);
            }else{
                viewHolder.textView2.setVisibility(View.VISIBLE);
                viewHolder.textView2.setText(item.text2);
            }
        }
        return convertView;
    }

    /**
     * Row data: an image resource id, a main text and an optional second text.
     */
    public static class MenuItem{
        public int resId;
        public String text;
        public String text2;
        public MenuItem(int resId, String text, String text2){
            this.resId = resId;
            this.text = text;
            this.text2 = text2;
        }
    }

    static class ViewHolder {
        @BindView(R.id.image_1)
        ImageView imageView;
        @BindView(R.id.text_1)
        TextView textView;
        @BindView(R.id.text_2)
        TextView textView2;

        public ViewHolder(View view) {
            ButterKnife.bind(ViewHolder.this, view);
        }
    }
}
