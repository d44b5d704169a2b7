/*
 * Lists the stores in an area, showing each DeptModel's name and address in adapter_stor_area. A
 * row view is inflated only when the list offers none to recycle. The ViewHolder kept as its tag
 * carries both text views, and both are overwritten on each call so a reused row shows only the
 * current store.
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
import com.torvavio.as.wisdomnf.model.DeptModel;

import java.util.List;

/**
 * 区域内门店: 门店名和地址.
 */
public class StorAreaAdapter extends ArrayAdapter<DeptModel> {

    LayoutInflater mInflater;

    public StorAreaAdapter(Context context, List<DeptModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The else branch casts back the tag set here, so every row this adapter returns must
        // carry a ViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_stor_area, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeptModel item = getItem(position);
        holder.storNameTv.setText(item.getdName());
        holder.addrTv.setText(item.getAddr());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_stor_name)
        TextView storNameTv;
        @BindView(R.id.text_addr)
        TextView addrTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
