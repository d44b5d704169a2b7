/*
 * Lists video channels with a check icon showing whether each is bound, and lets a tap on a row
 * flip that state. The click writes the new binding status straight into the VideoModel from the
 * list and redraws the icon on the same holder. It then reports the position to the Function set
 * through setOnItemClickListener, so the caller reads the changed model rather than receiving the
 * new state.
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
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.util.Function;

import java.util.List;

public class VideoAssociationAdapter extends ArrayAdapter<VideoModel> {

    LayoutInflater mInflater;
    Function<Integer> function;

    public VideoAssociationAdapter(Context context, List<VideoModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;

        if (convertView == null){
            convertView = mInflater.inflate(R.layout.adapter_video_association, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final VideoModel item = getItem(position);
        vh.textView.setText(item.getChannelName());
        // Only status 1 counts as bound; null, 0 or any other value shows as unchecked.
        if(item.getBindingStatus()!=null&&item.getBindingStatus().intValue()==1){
            vh.imageView.setImageResource(R.mipmap.ic_video_checked);
        }else{
            vh.imageView.setImageResource(R.mipmap.ic_video_unchecked);
        }
        // A new listener is set on each bind and captures this row's item and holder, so a
        // recycled row toggles the model it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling maps 1 to 0 and every other value, null included, to 1.
                if(item.getBindingStatus()!=null&&item.getBindingStatus().intValue()==1){
                    item.setBindingStatus(0);
                }else{
                    item.setBindingStatus(1);
                }
                // The icon is redrawn by hand because the adapter is not told that the data
                // changed.
                if(item.getBindingStatus()!=null&&item.getBindingStatus().intValue()==1){
                    vh.imageView.setImageResource(R.mipmap.ic_video_checked);
                }else{
                    vh.imageView.setImageResource(R.mipmap.ic_video_unchecked);
                }
                // The callback runs after the model is updated, so it sees the new status.
                if (function != null)function.apply(position);
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(Function<Integer> function){
        this.function = function;
    }

    static class ViewHolder{

        @BindView(R.id.text_1) TextView textView;
        @BindView(R.id.image_1) ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
