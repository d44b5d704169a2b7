/*
 * Supplies list rows for ActivityModel entries, showing a prize name and a prize count with a
 * background that alternates between two colors. getView reuses the ViewHolder stored in a
 * recycled row's tag, or inflates a new row and binds a holder to it. It reads the same model type
 * as ActivityInfoAdapter1 through different getters.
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

public class ActivityInfoAdapter2 extends ArrayAdapter<ActivityModel> {
    LayoutInflater inflater;

    public ActivityInfoAdapter2(Context context, List<ActivityModel> objects) {
        super(context,0, objects);
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.adapter_activity_info_2,null);
            viewHolder=new ViewHolder(convertView);
            // Tagging the new row lets later calls that receive it as convertView cast the tag
            // straight back to a holder.
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        ActivityModel activityModel=getItem(position);
        // The name is passed as it is, while the count is turned into text by concatenation with
        // "".
        viewHolder.textView1.setText(activityModel.getPrizeName());
        viewHolder.textView2.setText(""+activityModel.getPrizeCount());
        // Position 0 gets white and position 1 the shaded color. Both are set explicitly so a
        // recycled row does not keep its old background.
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
