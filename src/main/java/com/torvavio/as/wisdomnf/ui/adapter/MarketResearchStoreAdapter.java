/*
 * Lists surveyed stores with each MarketResearchModel's name and count. A tap opens
 * MarketResearchStoreAddActivity for that row's model. A long press reports the row position to
 * the ClickListener given to setClickListener, if one is set. Rows are recycled through a
 * ViewHolder tag.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.ui.MarketResearchStoreAddActivity;

import java.util.List;

/**
 * 调研门店: 点击编辑门店, 长按交给 ClickListener (删除).
 */
public class MarketResearchStoreAdapter extends ArrayAdapter<MarketResearchModel> {

    LayoutInflater mInflater;
    ClickListener clickListener;

    public MarketResearchStoreAdapter(Context context, List<MarketResearchModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_market_research_store, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MarketResearchModel item = getItem(position);
        holder.storNameTv.setText(item.getStorName());
        // Appending an empty string turns the count into text. Passing a bare int to setText would
        // instead be read as a string resource id.
        holder.numTv.setText(item.getNum() + "");
        // Both listeners are set again on every call. This way a recycled row's lambdas capture
        // the current item and position, not those of the row it showed before.
        convertView.setOnClickListener(v -> MarketResearchStoreAddActivity.startActivity(getContext(), item));
        convertView.setOnLongClickListener(v -> {
            if (clickListener != null) clickListener.onLongClick(position);
            // Returning true consumes the long press so the tap listener does not also fire, even
            // when no ClickListener is set.
            return true;
        });
        return convertView;
    }

    public interface ClickListener {
        void onLongClick(int position);
    }

    static class ViewHolder {
        @BindView(R.id.text_stor_name)
        TextView storNameTv;
        @BindView(R.id.text_num)
        TextView numTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
