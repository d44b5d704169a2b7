/*
 * Lists task options as rows showing a name, a completion time and a state icon, with a divider
 * row wherever the list holds null. For task type 4 or an unknown type, and only for identity 2, a
 * recording action button appears whose label and background follow the item's video recording
 * status. A click on that button passes the row position to the Function set through
 * setOnItemClickListener; the adapter itself changes no state. Recycling relies on the view tag: a
 * ViewHolder marks an option row and any other object marks a divider.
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
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class TaskOptionAdapter extends ArrayAdapter<TaskOptionModel> {

    LayoutInflater mInflater;
    Function<Integer> function;
    /**
     * Viewer identity fixed at construction; only 2 shows the recording button. It must not be
     * null when a type-4 or untyped row is drawn, because it is unboxed there.
     */
    Integer identity;

    public TaskOptionAdapter(Context context, List<TaskOptionModel> objects,Integer identity) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
        this.identity = identity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskOptionModel item = getItem(position);
        if (item != null){
            ViewHolder vh;

            if (convertView == null){
                convertView = mInflater.inflate(R.layout.item_task_option, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }else {
                // A recycled divider carries a plain Object tag, so it cannot serve as an option
                // row and a fresh one is inflated.
                if (!(convertView.getTag() instanceof ViewHolder)){
                    convertView = mInflater.inflate(R.layout.item_task_option, parent, false);
                    vh = new ViewHolder(convertView);
                    convertView.setTag(vh);
                }else {
                    vh = (ViewHolder) convertView.getTag();
                }
            }

            vh.nameTv.setText(item.getOptions());
            vh.timeTv.setText(Utils.getDate(Utils.toDate(item.getCompleteTime()), "HH:mm"));
            final ViewHolder vh1 = vh;
            // The listener is replaced on every bind so a recycled row reports its current
            // position, not the one it was first built for.
            vh1.actionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (function != null)function.apply(position);
                }
            });
            // A known type other than 4 hides the button; a null type falls through and is treated
            // like 4.
            if (item.getTaskTypeId() != null && item.getTaskTypeId().intValue() != 4){
                vh1.actionTv.setVisibility(View.GONE);
            }else {
                if(identity.intValue()==2) {
                    vh1.actionTv.setVisibility(View.VISIBLE);
                    // Null counts as status 0.
                    if(item.getVideoRecordingStatus() == null || item.getVideoRecordingStatus() == 0){
                        vh1.actionTv.setText(R.string.value_start_recording);
                        vh1.actionTv.setBackgroundResource(R.drawable.adaper_task_option_1);
                    }else if(item.getVideoRecordingStatus().intValue() == 1){
                        vh1.actionTv.setText(R.string.value_stop_recording);
                        vh1.actionTv.setBackgroundResource(R.drawable.adaper_task_option_2);
                    }else if(item.getVideoRecordingStatus().intValue() == 2){
                        vh1.actionTv.setText(R.string.value_complete_recording);
                        vh1.actionTv.setBackgroundResource(R.drawable.adaper_task_option_3);
                    }
                }else{
                    vh1.actionTv.setVisibility(View.GONE);
                }
            }

            // A non-null completion time picks the completed background and icon; the time text
            // above is built from the same field either way.
            if (item.getCompleteTime() != null){
                convertView.setBackgroundResource(R.drawable.list_item_selector);
                vh.imageView.setImageResource(R.mipmap.ic_task_option_2);
            }else {
                convertView.setBackgroundResource(R.drawable.list_item_selector1);
                vh.imageView.setImageResource(R.mipmap.ic_task_option_1);
            }
        }else {
            // Divider rows are inflated fresh every time, and any recycled view passed in is
            // ignored.
            convertView = mInflater.inflate(R.layout.list_divider, parent, false);
            convertView.setTag(new Object());
        }


        return convertView;
    }

    public void setOnItemClickListener(Function<Integer> function){
        this.function = function;
    }

    static class ViewHolder{

        @BindView(R.id.text_name) TextView nameTv;
        @BindView(R.id.text_time) TextView timeTv;
        @BindView(R.id.image_1) ImageView imageView;
        @BindView(R.id.text_action) TextView actionTv;//0和null显示<开始录像  1显示<结束录像  2显示<完成录像

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
