/*
 * Lists FinanceRemindModel items in rows that show store name, item name, delivery date and
 * amount. Views are recycled through a ViewHolder stored as the row's tag, and getView rebinds
 * every text and color on each call. Past items (isPast of 2) are drawn in gray and all others in
 * black, through the shared setTextColor helper.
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
import com.torvavio.as.wisdomnf.model.FinanceRemindModel;

import java.util.List;

public class FinanceRemindAreaAdapter extends ArrayAdapter<FinanceRemindModel>{
    
    LayoutInflater mInflater;
    
    public FinanceRemindAreaAdapter(Context context, List<FinanceRemindModel> objects) {
        super(context, 0, objects);
        
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.list_item_finance_remind_area, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        FinanceRemindModel item = getItem(position);
        holder.storNameTv.setText(item.getStorName());
        holder.itemNameTv.setText(item.getItemName());
        holder.timeTv.setText(item.getDeliveryDateStr());
        // Printing intValue() shows only the integer part of the amount, unlike
        // FinanceRemindAdapter, which prints the whole value.
        holder.moneyTv.setText(item.getAmount().intValue()+"");
        // The else branch is needed so that a recycled row that was gray turns black again for a
        // current item.
        if(item.getIsPast().intValue() == 2){
            setTextColor(holder, getContext().getResources().getColor(R.color.gray_2));
        } else {
            setTextColor(holder, getContext().getResources().getColor(R.color.black));
        }
        
        return convertView;
    }
    
    /**
     * Applies one color to all four text fields, so a row never mixes colors from two different
     * items.
     */
    private void setTextColor(ViewHolder holder, int color){
        holder.storNameTv.setTextColor(color);
        holder.itemNameTv.setTextColor(color);
        holder.timeTv.setTextColor(color);
        holder.moneyTv.setTextColor(color);
    }

    static class ViewHolder{
        
        @BindView(R.id.text_stor_name)
        TextView storNameTv;
        
        @BindView(R.id.text_item_name)
        TextView itemNameTv;
        
        @BindView(R.id.text_time)
        TextView timeTv;
        
        @BindView(R.id.text_money)
        TextView moneyTv;
        
        public ViewHolder(View itemView){
            ButterKnife.bind(this, itemView);
        }
        
    }
}
