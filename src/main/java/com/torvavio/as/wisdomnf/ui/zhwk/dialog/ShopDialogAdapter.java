/*
 * Lists goods from a map whose amount is above zero, one row each with name, optional attribute,
 * line total and count, plus add and reduce buttons. init filters the map into a fresh adapter.
 * getView fills a recycled row and wires both buttons to addItem. addItem changes the Goods amount
 * in place, removes the row when a reduce reaches zero, redraws the list and then tells the
 * listener. The adapter holds the same Goods objects as the map, so amount changes are seen
 * through the map too.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.zhwk.Goods;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopDialogAdapter extends ArrayAdapter<Goods> {

    Map<String,Goods> map;

    OnItemClickListener onItemClickListener;

    LayoutInflater inflater;

    /**
     * Rows follow the iteration order of map.values(); goods with amount 0 or less are skipped,
     * e.g. {A:2, B:0} gives a single row for A.
     */
    public static ShopDialogAdapter init(Context context, Map<String,Goods> map) {
        ShopDialogAdapter dialogAdapter = new ShopDialogAdapter(context, new ArrayList<>());
        for (Goods goods : map.values()) {
            if (goods.getAmount() > 0){
                dialogAdapter.add(goods);
            }
        }

        return dialogAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ShopDialogAdapter(@NonNull Context context, List<Goods> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reports that not every row is enabled; isEnabled is not overridden, so each row itself
        // still reports as enabled.
        return false;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final Goods item = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_shop_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView1.setText(item.getName());
        // The row shows the attribute value, but only when getAttribute is non-empty; otherwise
        // textView2 is GONE and takes no space.
        if (!TextUtils.isEmpty(item.getAttribute())) {
            viewHolder.textView2.setVisibility(View.VISIBLE);
            viewHolder.textView2.setText(item.getAttributeValue());
        } else {
            viewHolder.textView2.setVisibility(View.GONE);
        }

        // Line total = price × amount in BigDecimal, rounded half-up to one decimal, e.g. 2.35 × 3
        // = 7.05 → 7.1; a whole total such as 6 prints as "6.0" because it goes through double.
        viewHolder.textView3.setText(getContext().getString(R.string.text_money_1,
                String.valueOf(BigDecimal.valueOf(item.getPrice()).multiply(new BigDecimal(item.getAmount())).setScale(1, RoundingMode.HALF_UP).doubleValue())));

        viewHolder.countTv.setText(item.getAmount() + "");

        // Listeners are set again on every bind because rows are recycled; each closure captures
        // the position of this bind.
        viewHolder.addIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addItem(position, true);
            }

        });
        viewHolder.reduceIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addItem(position, false);
            }
        });
        return convertView;
    }

    /**
     * Adds or subtracts one with no upper cap. A reduce that reaches exactly 0 removes the item,
     * which shifts later positions down; the listener still gets the position the item had before
     * removal.
     */
    private void addItem(int position, boolean isAdd) {
        getItem(position).setAmount(getItem(position).getAmount() + (isAdd ? 1 : -1));
        if (getItem(position).getAmount() == 0 && !isAdd) remove(getItem(position));
        notifyDataSetChanged();
        if (onItemClickListener != null) onItemClickListener.onClick(position, isAdd);
    }

    public interface OnItemClickListener {
        void onClick(int position, boolean isAdd);
    }

    public class ViewHolder {

        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;
        @BindView(R.id.text_3)
        TextView textView3;
        @BindView(R.id.image_add)
        ImageView addIv;
        @BindView(R.id.image_reduce)
        ImageView reduceIv;
        @BindView(R.id.text_count)
        TextView countTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
