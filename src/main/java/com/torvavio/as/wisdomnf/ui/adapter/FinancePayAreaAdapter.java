/*
 * Lists stores with each DeptModel's name, spending amount and number of payments. Row views are
 * recycled through a ViewHolder tag on adapter_finance_pay_area. All three views are written on
 * every call, so a reused row shows nothing from its previous store. A present amount is passed as
 * the format argument of value_money_1.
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
 * 各门店支出: 门店名, 支出金额, 支出笔数.
 */
public class FinancePayAreaAdapter extends ArrayAdapter<DeptModel> {

    LayoutInflater mInflater;

    public FinancePayAreaAdapter(Context context, List<DeptModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_finance_pay_area, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeptModel item = getItem(position);
        holder.storNameTv.setText(item.getdName());
        // 没有支出的门店显示 "--"
        holder.moneyTv.setText(item.getFinDataPayMoney() == null ? "--"
                : getContext().getString(R.string.value_money_1, item.getFinDataPayMoney()));
        // A null count shows 0, whereas a null amount shows --. Otherwise String.valueOf prints
        // the number, so 3 payments show as 3.
        holder.numTv.setText(item.getFinDataPayNum() == null ? "0" : String.valueOf(item.getFinDataPayNum()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_stor_name)
        TextView storNameTv;
        @BindView(R.id.text_money)
        TextView moneyTv;
        @BindView(R.id.text_num)
        TextView numTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
