/*
 * Lists ordered goods in a ListView, one row per Goods item in the list given to the constructor.
 * getView reuses recycled rows through a ViewHolder stored as the row's tag. It then writes the
 * name, attribute, quantity and a rounded line total into the holder's views.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.zhwk.Goods;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 订单商品: 名称, 规格, 数量和小计.
 */
public class PayAdapter1 extends ArrayAdapter<Goods> {

    LayoutInflater mInflater;

    public PayAdapter1(Context context, List<Goods> objects) {
        // The resource id is 0 because getView is overridden and inflates adapter_pay_1 itself.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new row is inflated and a
        // holder is attached. Otherwise the tag set here the first time is read back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_pay_1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Goods item = getItem(position);
        holder.nameTv.setText(item.getName());
        // Visibility is decided by getAttribute while the text comes from getAttributeValue. Each
        // call resets the visibility, so a recycled row never keeps its old state.
        holder.attributeTv.setVisibility(TextUtils.isEmpty(item.getAttribute()) ? View.GONE : View.VISIBLE);
        holder.attributeTv.setText(item.getAttributeValue());
        holder.countTv.setText("x" + item.getAmount());
        // The line total is price times amount in BigDecimal, rounded HALF_UP to one decimal. For
        // example, price 2.35 and amount 3 give 7.05, shown as 7.1. A whole total such as 20
        // prints as 20.0 because the double is turned back into a string.
        holder.moneyTv.setText(getContext().getString(R.string.text_money_1,
                String.valueOf(BigDecimal.valueOf(item.getPrice()).multiply(new BigDecimal(item.getAmount())).setScale(1, RoundingMode.HALF_UP).doubleValue())));
        return convertView;
    }

    /**
     * Holds the row's views so recycled rows skip the id lookups. The binder returned by
     * ButterKnife.bind is not kept, so these views are never unbound.
     */
    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView nameTv;
        @BindView(R.id.text_2)
        TextView attributeTv;
        @BindView(R.id.text_3)
        TextView countTv;
        @BindView(R.id.text_money)
        TextView moneyTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
