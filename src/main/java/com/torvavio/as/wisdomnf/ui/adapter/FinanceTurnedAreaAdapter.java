/*
 * Shows one row per DeptModel with the department's name, its turned-in money and whether its
 * finance data has been turned in. Rows are recycled through a ViewHolder held in the row tag.
 * Each getView call resets all three texts and the status color.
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

public class FinanceTurnedAreaAdapter extends ArrayAdapter<DeptModel>{
    
    LayoutInflater mInflater;
    
    public FinanceTurnedAreaAdapter(Context context, List<DeptModel> objects) {
        super(context, 0, objects);
        
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.list_item_finance_turned_area, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        DeptModel item = getItem(position);
        holder.storNameTv.setText(item.getdName());
        // A department without a turned entity shows -- instead of an amount, which also
        // overwrites any amount left from a recycled row.
        if(item.getTurnedEntity()==null){
            holder.moneyTv.setText("--");
        }else{
            holder.moneyTv.setText(item.getTurnedEntity().getMoney()+"");
        }
        
        // A finDataIsTurned of 1 shows the no string, and any other value shows yes.
        holder.statusTv.setText(getContext().getString(item.getFinDataIsTurned()==1? R.string.value_no:R.string.value_yes));
        // The color follows the same test: 1 gives orange, and anything else gives the main color.
        holder.statusTv.setTextColor(getContext().getResources().getColor(item.getFinDataIsTurned()==1? R.color.orange:R.color.main_color));
        
        return convertView;
    }

    static class ViewHolder{
        
        @BindView(R.id.text_stor_name)
        TextView storNameTv;
        
        @BindView(R.id.text_money)
        TextView moneyTv;
        
        @BindView(R.id.text_status)
        TextView statusTv;
        
        public ViewHolder(View itemView){
            ButterKnife.bind(this, itemView);
        }
        
    }
}
