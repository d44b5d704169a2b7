/*
 * Lists people in a bonus pool, each with an hours field and an award. When an hours field loses
 * focus, the award of every row is recomputed as a share of the total set through setTotal, in
 * proportion to hours. The new names, hours and awards are written back into the backing items and
 * all rows are redrawn. The constructor requires the context to be a BonusPoolDistributeActivity
 * that also implements ItemEditGetInfoListener.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.BonusPoolDistributeInfo;
import com.torvavio.as.wisdomnf.ui.BonusPoolDistributeActivity;

import java.util.ArrayList;
import java.util.List;

public class BonusPoolDistributeAdapter extends ArrayAdapter<BonusPoolDistributeInfo> {
    private LayoutInflater mInflater;
    private ItemEditGetInfoListener listener;
    /**
     * These lists are rebuilt from all items on each getView call, so they line up with positions.
     */
    private List<String> nameList = new ArrayList<String>();
    private List<Integer> hourList = new ArrayList<Integer>();
    private List<Double> awardList = new ArrayList<Double>();
    private List<BonusPoolDistributeInfo> list = new ArrayList<BonusPoolDistributeInfo>();
    private Integer userIdentity = 0;

    /**
     * This is 0 until setTotal is called, and while it stays 0 every recomputed award is 0.
     */
    private double bonusMoney;

    private BonusPoolDistributeActivity context;

    public BonusPoolDistributeAdapter(Context context, List<BonusPoolDistributeInfo> list,Integer userIdentity) {
        super(context, 0, list);

        // Both casts throw ClassCastException if the context is any other kind of Context.
        this.context = (BonusPoolDistributeActivity) context;
        listener = (ItemEditGetInfoListener) context;
        this.userIdentity = userIdentity;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setItemEditGetInfoListener(ItemEditGetInfoListener listener) {
        this.listener = listener;
    }

    public void setTotal(double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    @SuppressLint("ViewHolder")
    @Override
    public @NonNull
    View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row gets fresh
        // views and a fresh focus listener bound to its own position.
        View convertView1 = mInflater.inflate(R.layout.item_bonus_pool_distribute, parent, false);

        TextView tvName = convertView1.findViewById(R.id.tv_name);
        final EditText etHours = convertView1.findViewById(R.id.et_hours);
        TextView tvAward = convertView1.findViewById(R.id.tv_award);

        // The hours field is made editable only when userIdentity is 2. Otherwise it keeps
        // whatever enabled state the layout gives it.
        if(userIdentity==2){
            etHours.setEnabled(true);
        }

        BonusPoolDistributeInfo bonusPoolDistributeInfo = getItem(position);
        tvName.setText(bonusPoolDistributeInfo.getName());
        etHours.setText(String.valueOf(bonusPoolDistributeInfo.getHours()));

        tvAward.setText(context.getString(R.string.money_number, bonusPoolDistributeInfo.getBonusMoney()));

        nameList.clear();
        hourList.clear();
        awardList.clear();
        for (int i = 0; i < getCount(); i++) {
            BonusPoolDistributeInfo info = getItem(i);
            nameList.add(info.getName());
            hourList.add(info.getHours());
            awardList.add(info.getBonusMoney());
        }

        etHours.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                EditText t = (EditText) view;
                // The text is read as it is when focus changes, and it is only acted on when focus
                // is lost.
                String s = t.getText().toString();
                if (!focus) {
                    if (TextUtils.isEmpty(s)) {
                        s="0";
                    }
                    // An empty field counts as 0. Non-numeric text, or a value outside the int
                    // range, makes parseInt throw NumberFormatException.
                    int hour = Integer.parseInt(s);
                    // Removing and reinserting at the same index replaces this row's hours and
                    // keeps the other rows in place.
                    hourList.remove(position);
                    hourList.add(position, hour);
                    int sum = 0;
                    for (int i : hourList) {
                        sum += i;
                    }

                    awardList.clear();
                    for (int i = 0; i < hourList.size(); i++) {
                        // Each award is bonusMoney × hours / total hours. With 1000 to share and
                        // hours 2, 3 and 5 (sum 10), the awards are 200, 300 and 500. If every
                        // hour is 0, the sum is 0 and each award becomes 0.0 / 0, which is NaN.
                        double award = bonusMoney * hourList.get(i) / sum;
                        awardList.add(i, award);
                    }

                    // Results are written into the field list, which holds the adapter's items, so
                    // this loop needs that list to be at least as long as the collected lists.
                    for (int i = 0; i < nameList.size(); i++) {
                        list.get(i).setName(nameList.get(i));
                    }
                    for (int i = 0; i < hourList.size(); i++) {
                        list.get(i).setHours(hourList.get(i));
                    }
                    for (int i = 0; i < awardList.size(); i++) {
                        list.get(i).setBonusMoney(awardList.get(i));
                    }

                    // Redraws all rows, and each redraw rebuilds the collected lists from the items.
                    notifyDataSetChanged();
                }
            }
        });

        return convertView1;
    }

    /**
     * This is the callback type the hosting activity must implement. The constructor stores it,
     * and a setter can replace it.
     */
    public interface ItemEditGetInfoListener {
        void getUserInputInfo(List<BonusPoolDistributeInfo> list);
    }
}
