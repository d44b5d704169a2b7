/*
 * Shows finance payment records in rows built from the area-extra row layout. Each row's
 * ViewHolder is kept in the view's tag so that recycled rows skip the lookups. A row shows the
 * name, the amount, the pay time shortened to month, day and time, and a status label coloured by
 * the pay status. The binding logic is the same as FinancePayAdapter's, and only the layout and
 * the holder type differ.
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
import com.torvavio.as.wisdomnf.model.FinanceDataPayModel;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class FinancePayAreaExtraAdapter extends ArrayAdapter<FinanceDataPayModel> {

    LayoutInflater mInflater;

    public FinancePayAreaExtraAdapter(final Context context, List<FinanceDataPayModel> itemList) {
        super(context, 0, itemList);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a missing convertView is inflated and given a new holder. Otherwise the holder
        // comes back from the tag set when that view was first created.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_finance_pay_area_ex, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FinanceDataPayModel f = getItem(position);
        holder.nameTv.setText(f.getName());
        holder.moneyTv.setText("" + f.getMoney());
        // The time is parsed as "yyyy-MM-dd HH:mm" and shown as "MM-dd HH:mm".
        holder.timeTv.setText(Utils.getDate(Utils.toDate(f.getPayDateStr(),"yyyy-MM-dd HH:mm"),"MM-dd HH:mm"));
        // A pay status of 1 selects the first label in orange. Any other value falls to the second
        // label in gray.
        if (f.getPayStatus() ==1){
            holder.statusTv.setText(getContext().getString(R.string.value_finance_status_1));
            holder.statusTv.setTextColor(getContext().getResources().getColor(R.color.orange));
        }else {
            holder.statusTv.setText(getContext().getString(R.string.value_finance_status_2));
            holder.statusTv.setTextColor(getContext().getResources().getColor(R.color.gray_2));
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through the generated
     * FinancePayAreaExtraAdapter$ViewHolder_ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.text_name)
        TextView nameTv;
        @BindView(R.id.text_money)
        TextView moneyTv;
        @BindView(R.id.text_time)
        TextView timeTv;
        @BindView(R.id.text_status)
        TextView statusTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
