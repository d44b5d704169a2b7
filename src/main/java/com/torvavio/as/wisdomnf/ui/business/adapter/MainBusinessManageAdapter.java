/*
 * Shows menu entries, each an icon and a label, and shows a tip marker on the activity-center
 * entry while there are unread activities. Each MenuItem pairs a drawable resource id with its
 * text. getView reuses or inflates a row, fills it from the item, and reads the unread count from
 * the hosting MainBusinessActivity. The adapter's context must therefore be that activity, or the
 * cast in getView fails.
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
import com.torvavio.as.wisdomnf.ui.business.MainBusinessActivity;
import com.torvavio.as.wisdomnf.widget.TipView;

import java.util.List;

public class MainBusinessManageAdapter extends ArrayAdapter<MainBusinessManageAdapter.MenuItem> {
    LayoutInflater inflater;

    public MainBusinessManageAdapter(Context context, List<MenuItem> objects) {
        super(context,0,objects);
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.frag_item_main_business_manage_1,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        MenuItem menuItem=getItem(position);
        viewHolder.imageView.setImageResource(menuItem.resId);
        viewHolder.textView.setText(menuItem.text);
        // The entry is identified by its icon resource, not by its position or text, so giving
        // that entry another icon stops the marker from showing.
        if(menuItem.resId== R.mipmap.ic_logo_activity_center){
            // The count is read again on each getView call, so a changed count appears only after
            // the list redraws its rows.
            if(((MainBusinessActivity) getContext()).ACTIVITY_UNREAD_COUNT>0){
                viewHolder.tipView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tipView.setVisibility(View.INVISIBLE);
            }
        }else {
            // Every other entry hides the marker, which also clears it on a row recycled from the
            // activity-center entry.
            viewHolder.tipView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds an icon resource id and a label, both set once in the constructor.
     */
    public static class MenuItem{
        public int resId;
        public String text;

        public MenuItem(int resId, String text) {
            this.resId = resId;
            this.text = text;
        }
    }


    static class ViewHolder{
        @BindView(R.id.image_1)
        ImageView imageView;
        @BindView(R.id.text_1)
        TextView textView;
        @BindView(R.id.view_tip_1)
        TipView tipView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
