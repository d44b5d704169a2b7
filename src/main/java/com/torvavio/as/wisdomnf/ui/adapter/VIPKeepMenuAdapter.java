/*
 * Lists members kept by butlers; each row shows the member name with an optional code, the butler,
 * this week's and this month's consumption, and the balance. Labels come from string resources
 * filled with arguments, so the wording lives in the resources and only the values come from the
 * item.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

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
import com.torvavio.as.wisdomnf.model.VIPKeepMenuInfo;

import java.util.List;

/**
 * 管家维护的会员: 会员, 管家, 本周/本月消费和余额.
 */
public class VIPKeepMenuAdapter extends ArrayAdapter<VIPKeepMenuInfo> {

    LayoutInflater mInflater;

    public VIPKeepMenuAdapter(Context context, List<VIPKeepMenuInfo> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_vip_keep_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VIPKeepMenuInfo item = getItem(position);
        // Fetched once for the four labels below.
        Context context = getContext();
        // A blank or null unique id leaves the name alone; otherwise the id follows the name in
        // parentheses after two spaces.
        String code = TextUtils.isEmpty(item.getUniqueId()) ? "" : "  (" + item.getUniqueId() + ")";
        holder.nameTv.setText(item.getMemberName() + code);
        // getString with arguments formats each value into that resource's pattern, so the
        // pattern's placeholders must match the types the getters return.
        holder.butlerTv.setText(context.getString(R.string.adapter_vip_butler, item.getButlerName()));
        holder.weekTv.setText(context.getString(R.string.adapter_vip_con_week, item.getTotalConThisWeek()));
        holder.monthTv.setText(context.getString(R.string.adapter_vip_con_month, item.getTotalConThisMonth()));
        holder.balanceTv.setText(context.getString(R.string.adapter_vip_balance, item.getAccountBalance()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_name)
        TextView nameTv;
        @BindView(R.id.text_butler)
        TextView butlerTv;
        @BindView(R.id.text_1)
        TextView weekTv;
        @BindView(R.id.text_2)
        TextView monthTv;
        @BindView(R.id.text_3)
        TextView balanceTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
