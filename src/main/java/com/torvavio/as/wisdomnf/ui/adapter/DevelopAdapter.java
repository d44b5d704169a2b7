/*
 * Renders each DevelopModel as a list row with the join address, the contact and phone together,
 * and the creation time text. getView reuses a recycled row when the list passes one in. Otherwise
 * it inflates adapter_develop and stores a ViewHolder as the row's tag, so ButterKnife looks up
 * the views once per row view rather than on every bind.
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
import com.torvavio.as.wisdomnf.model.DevelopModel;

import java.util.List;

/**
 * 拓店记录: 拟加盟地址, 联系人和电话, 登记时间.
 */
public class DevelopAdapter extends ArrayAdapter<DevelopModel> {

    LayoutInflater mInflater;

    public DevelopAdapter(Context context, List<DevelopModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is free to reuse. The else branch casts back the tag set
        // here, so every row this adapter returns must carry a ViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_develop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DevelopModel item = getItem(position);
        holder.addrTv.setText(item.getJoinAddr());
        // Two spaces separate the contact from the phone inside the single name view.
        holder.nameTv.setText(item.getContact() + "  " + item.getPhone());
        holder.timeTv.setText(item.getCreateTimeStr());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_addr)
        TextView addrTv;
        @BindView(R.id.text_name)
        TextView nameTv;
        @BindView(R.id.text_time)
        TextView timeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
