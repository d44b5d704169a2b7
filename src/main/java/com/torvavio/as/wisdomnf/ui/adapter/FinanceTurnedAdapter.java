/*
 * Fills rows for FinanceDataTurnedModel items with name, money, creation time and turn date. Rows
 * are made once and reused, with the ViewHolder kept in the tag so that view lookups happen only
 * when a row is inflated. Date strings are parsed by the project's Utils and reformatted into
 * shorter display forms.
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
import com.torvavio.as.wisdomnf.model.FinanceDataTurnedModel;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class FinanceTurnedAdapter extends ArrayAdapter<FinanceDataTurnedModel>{
    
    LayoutInflater mInflater;
    
    public FinanceTurnedAdapter(Context context, List<FinanceDataTurnedModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.list_item_finance_turned, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        FinanceDataTurnedModel item = getItem(position);
        holder.nameTv.setText(item.getName());
        holder.moneyTv.setText(""+item.getMoney());
        // The parse pattern must match the stored creation time string. The year is dropped on
        // display, leaving month, day, hour and minute.
        holder.timeTv.setText(Utils.getDate(Utils.toDate(item.getCreateTimeStr(),"yyyy-MM-dd HH:mm"),"MM-dd HH:mm"));
        // The turn date carries no time part, so it is parsed as yyyy-MM-dd and shown as month and
        // day only.
        holder.turnDateTv.setText(Utils.getDate(Utils.toDate(item.getTurnDateStr(), "yyyy-MM-dd"),"MM-dd"));
        
        return convertView;
    }

    static class ViewHolder{
        
        @BindView(R.id.text_name)
        TextView nameTv;
        
        @BindView(R.id.text_money)
        TextView moneyTv;
        
        @BindView(R.id.text_time)
        TextView timeTv;
        
        @BindView(R.id.text_turn_date)
        TextView turnDateTv;
        
        public ViewHolder(View itemView){
            ButterKnife.bind(this, itemView);
        }
        
    }
}
