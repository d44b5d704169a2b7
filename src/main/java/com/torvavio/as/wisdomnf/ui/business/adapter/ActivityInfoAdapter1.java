/*
 * Supplies list rows for ActivityModel entries, each row with three text columns and a background
 * that alternates between two colors. getView takes the ViewHolder from a recycled row's tag, or
 * inflates a new row and binds a holder to it. It then writes money, recharge count and total as
 * text. The ViewHolder fills its fields through ButterKnife in its constructor.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.business.ActivityModel;

import java.util.List;

public class ActivityInfoAdapter1 extends ArrayAdapter<ActivityModel> {
    LayoutInflater inflater;

    public ActivityInfoAdapter1(Context context, List<ActivityModel> objects) {
        // Resource id 0 is passed because getView is overridden and inflates its own layout, so
        // the base class is given no row layout.
        super(context,0, objects);
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.adapter_activity_info_1,null);
            viewHolder=new ViewHolder(convertView);
            // The holder is stored as the tag so a recycled row skips the view lookups; the else
            // branch relies on every row made here carrying that tag.
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        ActivityModel activityModel=getItem(position);
        // Prefixing "" turns each value into its string form before display; for example, a total
        // of 25 shows as "25".
        viewHolder.textView1.setText(""+activityModel.getMoney());
        viewHolder.textView2.setText(""+activityModel.getRechargeCount());
        viewHolder.textView3.setText(""+activityModel.getTotal());
        // Odd positions get the shaded color and even positions white, so position 3 is shaded and
        // position 4 is white. Both branches set a color because a recycled row keeps the
        // background from its earlier position.
        if(position%2==1){
            viewHolder.view1.setBackgroundResource(R.color.bg_activity_info_adapter);
        }else{
            viewHolder.view1.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.view_1)
        View view1;
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;
        @BindView(R.id.text_3)
        TextView textView3;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
