/*
 * Shows a list of FinanceRemindModel items, one row per item, with time, name, amount and pay
 * status. Rows are inflated once and then recycled: the ViewHolder stored in each row's tag holds
 * the four TextViews, so getView only looks them up when it makes a new row. Each call sets every
 * text and every color again, because a recycled row still carries the values of the item it
 * showed before.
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

public class FinanceRemindAdapter extends ArrayAdapter<FinanceRemindModel>{
    
    LayoutInflater mInflater;
    
    public FinanceRemindAdapter(Context context, List<FinanceRemindModel> objects) {
        // Resource id 0 is passed because getView inflates its own layout rather than letting
        // ArrayAdapter do it.
        super(context, 0, objects);
        
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.list_item_finance_remind, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        FinanceRemindModel item = getItem(position);
        holder.nameTv.setText(item.getItemName());
        // Concatenating with an empty string turns the amount into its full decimal text.
        holder.moneyTv.setText(""+item.getAmount());
        holder.timeTv.setText(item.getDeliveryDateStr());
        // An isPay of 2 selects the second status string, and any other value selects the first;
        // intValue() throws if isPay is null.
        if(item.getIsPay().intValue() == 2){
            holder.statusTv.setText(getContext().getString(R.string.value_finance_remind_status_2));
        } else {
            holder.statusTv.setText(getContext().getString(R.string.value_finance_remind_status_1));
        }
        // Both branches set all four colors, so a recycled row never keeps the gray of a past
        // item. An isPast of 2 grays the whole row.
        if(item.getIsPast().intValue()==2){
            holder.statusTv.setTextColor(getContext().getResources().getColor(R.color.gray_3));
            holder.nameTv.setTextColor(getContext().getResources().getColor(R.color.gray_3));
            holder.moneyTv.setTextColor(getContext().getResources().getColor(R.color.gray_3));
            holder.timeTv.setTextColor(getContext().getResources().getColor(R.color.gray_3));
        }else{
            holder.statusTv.setTextColor(getContext().getResources().getColor(R.color.black));
            holder.nameTv.setTextColor(getContext().getResources().getColor(R.color.black));
            holder.moneyTv.setTextColor(getContext().getResources().getColor(R.color.black));
            holder.timeTv.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        
        return convertView;
    }

    static class ViewHolder{
        
        @BindView(R.id.text_time)
        TextView timeTv;
        
        @BindView(R.id.text_name)
        TextView nameTv;
        
        @BindView(R.id.text_money)
        TextView moneyTv;
        
        @BindView(R.id.text_status)
        TextView statusTv;
        
        public ViewHolder(View itemView){
            ButterKnife.bind(this, itemView);
        }
        
    }
}
