/*
 * Lists market research entries with survey date, inUsers count and gate, and adds a store name
 * column when identity is 1. The identity decides both the row layout and which views the
 * ViewHolder looks up, and getView checks it again before filling the store name. Rows are
 * recycled through the holder kept in each row's tag.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class MarketResearchAdapter extends ArrayAdapter<MarketResearchModel>{
    
    LayoutInflater mInflater;
    /**
     * Both null and any value other than 1 select the layout without a store name.
     */
    Integer identity = null;
    
    public MarketResearchAdapter(Context context, List<MarketResearchModel> objects, Integer identity) {
        super(context, 0, objects);
        
        mInflater = LayoutInflater.from(context);
        this.identity = identity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            if(identity != null && identity.intValue()==1){
                convertView = mInflater.inflate(R.layout.list_item_market_research_area, parent, false);
            } else {
                convertView = mInflater.inflate(R.layout.list_item_market_research, parent, false);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        MarketResearchModel item = getItem(position);
        // The survey date is parsed as yyyy-MM-dd and shown as month and day only.
        holder.dateTv.setText(Utils.getDate(Utils.toDate(item.getSurveyDate(), "yyyy-MM-dd"),"MM-dd"));
        // storNameTv is looked up only for identity 1, so this test must match the one in the
        // ViewHolder, or setText would be called on null.
        if(identity != null && identity.intValue()==1){
            holder.storNameTv.setText(item.getStorName());
        }
        holder.inUsersTv.setText(""+item.getInUsers());
        holder.gateTv.setText(item.getGate());
        
        return convertView;
    }

    class ViewHolder{
        
        TextView dateTv;
        
        TextView storNameTv;
        
        TextView inUsersTv;
        
        TextView gateTv;
        
        public ViewHolder(View itemView){
            dateTv = (TextView) itemView.findViewById(R.id.text_date);
            if(identity != null && identity.intValue()==1){
                storNameTv = (TextView) itemView.findViewById(R.id.text_stor_name);
            }
            inUsersTv = (TextView) itemView.findViewById(R.id.text_in_users);
            gateTv = (TextView) itemView.findViewById(R.id.text_gate);
        }
        
    }
}
