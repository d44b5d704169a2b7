/*
 * Fills market research list rows from MarketResearchModel entries held by the ArrayAdapter base
 * class. getView inflates a row only when the list gives no view to recycle, and keeps a
 * ViewHolder in the row's tag so that later calls rebind data without looking views up again. Each
 * row shows a store name, two counts, a gate, an action icon that appears only when a remark
 * exists, and a shortened creation time followed by the address.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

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
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class MarketResearchInfoAdapter extends ArrayAdapter<MarketResearchModel> {

    LayoutInflater mInflater;

    public MarketResearchInfoAdapter(@NonNull Context context, @NonNull List<MarketResearchModel> objects) {
        // The resource id is 0 because getView below inflates its own layout, so the base class
        // never needs one.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_market_research_info, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the ViewHolder set on it when it was first inflated,
            // so the cast relies on every row coming from this adapter.
            holder = (ViewHolder) convertView.getTag();
        }
        MarketResearchModel item = getItem(position);

        holder.storNameTv.setText(item.getStorName());
        // Appending an empty string passes text to setText. A bare int there would be read as a
        // string resource id instead.
        holder.numTv.setText(item.getNum() + "");
        holder.inUsersTv.setText(item.getInUsers() + "");
        holder.gateTv.setText(item.getGate());

        // INVISIBLE keeps the icon's space, so rows with and without a remark keep the same
        // layout. The visible branch is needed because a recycled row may still hold the hidden
        // state.
        if (TextUtils.isEmpty(item.getRemark())) {
            holder.actionIv.setVisibility(View.INVISIBLE);
        } else {
            holder.actionIv.setVisibility(View.VISIBLE);
        }

        // The creation time string goes through the Utils helpers with the full "yyyy-MM-dd HH:mm"
        // pattern and then the yearless "MM-dd HH:mm" pattern, and the address is joined after one
        // space.
        holder.msgTv.setText(Utils.getDate(Utils.toDate(item.getCreateTimeStr(), "yyyy-MM-dd HH:mm"), "MM-dd HH:mm") + " " + item.getAddr());
        return convertView;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view once, when the row is
     * inflated. The holder then lives in the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.text_stor_name)
        TextView storNameTv;
        @BindView(R.id.text_num)
        TextView numTv;
        @BindView(R.id.text_in_users)
        TextView inUsersTv;
        @BindView(R.id.text_gate)
        TextView gateTv;
        @BindView(R.id.image_action)
        ImageView actionIv;
        @BindView(R.id.text_msg)
        TextView msgTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
