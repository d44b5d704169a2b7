/*
 * Shows a list of finance payment records, one row per FinanceDataPayModel. Rows are reused
 * through a ViewHolder stored in the view's tag, and that holder's text views are bound by
 * ButterKnife. Each row shows the name and amount, the pay time reformatted to month, day and
 * time, and a status label whose text and color depend on the pay status.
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

public class FinancePayAdapter extends ArrayAdapter<FinanceDataPayModel> {

    LayoutInflater mInflater;

    public FinancePayAdapter(final Context context, List<FinanceDataPayModel> itemList) {
        super(context, 0, itemList);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A newly inflated row gets its holder saved as the tag. A recycled row gets its holder
        // back from that tag, which avoids repeated view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_finance_pay, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FinanceDataPayModel f = getItem(position);
        holder.nameTv.setText(f.getName());
        // Concatenating with "" turns the amount into its string form, so setText receives text.
        holder.moneyTv.setText("" + f.getMoney());
        // The stored string is parsed with the pattern "yyyy-MM-dd HH:mm" and written back as
        // "MM-dd HH:mm", so the year is dropped from the display.
        holder.timeTv.setText(Utils.getDate(Utils.toDate(f.getPayDateStr(),"yyyy-MM-dd HH:mm"),"MM-dd HH:mm"));
        // Only status 1 gets the first label in orange. Every other value, including unexpected
        // codes, gets the second label in gray.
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
     * Holds a row's four text views. The constructor fills them through ButterKnife, which uses
     * the matching generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.text_name)
        TextView nameTv;
        @BindView(R.id.text_money)
        TextView moneyTv;
        @BindView(R.id.text_status)
        TextView statusTv;
        @BindView(R.id.text_time)
        TextView timeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
