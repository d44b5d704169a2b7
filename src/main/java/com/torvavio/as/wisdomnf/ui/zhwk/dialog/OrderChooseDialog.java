/*
 * Shows a dialog for choosing goods attributes, with one row per attribute label and that label's
 * values offered as choices in a FlowLayout. setList groups GoodsType entries by label id in a
 * LinkedHashMap, which keeps first-seen order, and puts the first entry of each group into
 * typeList, which backs Adapter1. Adapter1 records each row's chosen index in selectMap and, on
 * each pick, rewrites the requirement text with the joined values. getSelectionStr and
 * getSelectionKey read that same map. Both the button and the close icon dismiss the dialog until
 * setBtnClickListener replaces the button's listener.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.zhwk.Goods;
import com.torvavio.as.wisdomnf.model.zhwk.GoodsType;
import com.torvavio.as.wisdomnf.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderChooseDialog {
    /**
     * Keys are label ids as strings; each value holds every entry with that label, in input order,
     * and the key order decides row order.
     */
    private Map<String, List<GoodsType>> map = new LinkedHashMap<>();
    /**
     * One representative entry per label. It is the same list instance the adapter was built on,
     * so setList changes the adapter's rows in place.
     */
    private List<GoodsType> typeList = new ArrayList<GoodsType>();
    private Dialog dialog;
    public TextView titleTv;
    public ImageView btn;
    public ImageView closeIv;
    public TextView priceTv;
    public TextView requirationTv;

    private MyListView listView;

    Adapter1 adapter;

    public OrderChooseDialog(Context context,Goods goods, List<GoodsType> list) {
        dialog = new AlertDialog.Builder(context,R.style.dialog).create();
        // Kept for the getString call in setGoods.
        this.context = context;
        dialog.show();
        // The layout is set after show(), since an AlertDialog installs its own content when first
        // shown and would replace a layout set earlier.
        dialog.getWindow().setContentView(R.layout.dialog_order_choose);

        titleTv = dialog.getWindow().findViewById(R.id.text_title);
        btn = dialog.getWindow().findViewById(R.id.image_1);
        closeIv = dialog.getWindow().findViewById(R.id.image_close);
        priceTv = dialog.getWindow().findViewById(R.id.text_1);
        requirationTv = dialog.getWindow().findViewById(R.id.text_2);
        listView = dialog.getWindow().findViewById(R.id.listview);
        listView.setDivider(null);//去掉分割线

        //透明的选择器
        listView.setSelector(new ColorDrawable(0x00000000));
        // Grouping must happen before the adapter is created so it starts with the rows.
        setList(list);
        adapter = new Adapter1(context, typeList);
        listView.setAdapter(adapter);

        setTitleTv(goods.getName());
        // The price goes through String.valueOf(double), so a price of 10 shows as "10.0".
        priceTv.setText(context.getString(R.string.text_money_1, String.valueOf(goods.getPrice().doubleValue())));

        btn.setOnClickListener(dismissListener);
        closeIv.setOnClickListener(dismissListener);
    }

    /**
     * A null goods leaves the title and price unchanged.
     */
    public void setGoods(Goods goods){
        if(goods!=null){
            setTitleTv(goods.getName());
            priceTv.setText(context.getString(R.string.text_money_1, String.valueOf(goods.getPrice().doubleValue())));
        }
    }

    public void setRequirationTv(int res){
        requirationTv.setText(res);
    }
    public void setRequirationTv(String str){
        requirationTv.setText(str);
    }
    public void setTitleTv(int res){
        titleTv.setText(res);
    }

    public void setTitleTv(String str){
        titleTv.setText(str);
    }

    /**
     * This replaces the dismiss listener set in the constructor; the button closes the dialog only
     * if the new listener does so.
     */
    public void setBtnClickListener(View.OnClickListener onClickListener){
        btn.setOnClickListener(onClickListener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void hide() {
        dialog.hide();
    }

    public void show() {
        dialog.show();
    }


    Context context;
    View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    };

    /**
     * Entries with labels 1, 1 and 2 (a, b, c) give map {"1":[a,b], "2":[c]} and typeList [a, c].
     * Only a and c, the first of each new label, are flagged as default.
     */
    public void setList(List<GoodsType> list) {
        typeList.clear();
        for (GoodsType goodsType : list) {
            String str = String.valueOf(goodsType.getLabelId());
            if (!map.containsKey(str)) {
                map.put(str, new ArrayList<GoodsType>());
                goodsType.setDefaultValue(true);
            }
            map.get(str).add(goodsType);
        }

        for (String key : map.keySet()) {
            typeList.add(map.get(key).get(0));
        }
    }

    public String getSelectionStr() {
        return adapter.getSelectionStr();
    }

    public String getSelectionKey() {
        return adapter.getSelectionKey();
    }

    public class Adapter1 extends ArrayAdapter<GoodsType> {
        /**
         * Key is a row position as a string; value is the chosen index within that row's label
         * group.
         */
        Map<String, Integer> selectMap = new HashMap<String, Integer>();

        LayoutInflater inflater;

        @Override
        public boolean areAllItemsEnabled() {
            //去掉点击效果
            return false;
        }

        public Adapter1(Context context, List<GoodsType> objects) {
            super(context, 0, objects);
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // convertView is ignored and a fresh row is inflated each time, so values are never
            // added twice to a reused FlowLayout.
            convertView = inflater.inflate(R.layout.dialog_goods_type_item_1, parent, false);

            final ViewHolder1 viewHolder = new ViewHolder1(convertView);

            List<GoodsType> list2 = new ArrayList<GoodsType>();

            String str = "";

            // The row's representative entry supplies the label id used to fetch the whole group
            // of values.
            list2.addAll(OrderChooseDialog.this.map.get(String.valueOf(typeList.get(position).getLabelId())));

            // Every value is added as a choice; str keeps the value of the last flagged entry,
            // which setList makes the group's first.
            for (GoodsType goodsType: list2){
                if(goodsType.getDefaultValue()){
                    str = goodsType.getAttributeValue();
                }
                viewHolder.flowLayout.addDefaultTextView(goodsType.getAttributeValue(),goodsType);
            }

            //这里的i就是前面的列表的index,也就是这个ListView的item的index.
            final int i = position;
            // i captures this row's position; the listener's own position is the index inside the
            // FlowLayout, so selectMap maps row to value index.
            viewHolder.flowLayout.setSelectListener(new FlowLayout.OnSelectListener() {

                @Override
                public void onSelect(int position, String str) {
                    selectMap.put(String.valueOf(i), position);
                    setRequirationTv(getSelectionStr());
                }
            });
            // The flagged default is preselected by its text; with no default, the first value is
            // chosen only if nothing is selected yet.
            if (!"".equals(str)) {
                viewHolder.flowLayout.setSelection(str);
            } else {
                if (viewHolder.flowLayout.getSelection() == -1) {
                    viewHolder.flowLayout.setSelection(0);
                }
            }

            convertView.setTag(viewHolder);

            // A label "Size" is shown as "Size:".
            viewHolder.textView.setText(getItem(position).getAttributeLabel() + ":");
            return convertView;

        }

        /**
         * Walks selectMap in HashMap order, not row order. Each row position leads to its
         * representative's label group, and the stored index picks the value. With {"0":1, "1":0},
         * the result is the second value of row 0's group and the first value of row 1's group,
         * joined by a comma. An empty map gives "".
         */
        public String getSelectionStr() {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : selectMap.keySet()) {
                stringBuilder.append(map.get(String.valueOf(typeList.get(Integer.parseInt(str)).getLabelId())).get(selectMap.get(str)).getAttributeValue());
                stringBuilder.append(",");
            }
            if (selectMap.size() > 0) {
                // Removes the trailing comma, which exists only when something was appended.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            return stringBuilder.toString();
        }

        /**
         * 获取选择的key的列表
         */
        public String getSelectionKey() {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : selectMap.keySet()) {
                stringBuilder.append(map.get(String.valueOf(typeList.get(Integer.parseInt(str)).getLabelId())).get(selectMap.get(str)).getAttrId());
                stringBuilder.append(",");
            }
            if (selectMap.size() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        }

        public class ViewHolder1 {
            @BindView(R.id.text_1)
            TextView textView;
            @BindView(R.id.listview)
            FlowLayout flowLayout;

            public ViewHolder1(View view) {
                ButterKnife.bind(this, view);
                // After binding, the FlowLayout's parameters are replaced with full width and
                // wrap-content height.
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                flowLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
