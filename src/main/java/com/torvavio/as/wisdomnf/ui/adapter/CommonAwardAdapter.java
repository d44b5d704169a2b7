/*
 * Renders CommonAwardInfo rows in a list, reusing inflated rows through a ViewHolder kept in each
 * row's tag. The from value, fixed at construction, picks what the title and second line show,
 * while time and money are formatted the same way for every source.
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
import com.torvavio.as.wisdomnf.model.CommonAwardInfo;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.Date;
import java.util.List;

/**
 * 奖励明细: from 1 资金流水, 2 奖励池/管家奖励, 3 现金奖励.
 */
public class CommonAwardAdapter extends ArrayAdapter<CommonAwardInfo> {

    LayoutInflater mInflater;
    int from;

    public CommonAwardAdapter(Context context, List<CommonAwardInfo> objects, int from) {
        // Passes 0 as the layout resource because getView inflates adapter_common_award itself.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
        this.from = from;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from the tag, so the tag must always be a ViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_common_award, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CommonAwardInfo item = getItem(position);
        String detail;
        if (from == 3) {
            // 现金奖励: 管家姓名 + 奖励类型
            holder.titleTv.setText(item.getName());
            detail = item.getBonusTypeName();
        } else if (from == 2) {
            // 奖励池: 奖励类型 + 会员
            holder.titleTv.setText(item.getBonusTypeName());
            // For realname N and uniqueid 7 the detail is "N  (7)"; without a uniqueid it is the
            // realname alone.
            detail = TextUtils.isEmpty(item.getUniqueid()) ? item.getRealname() : item.getRealname() + "  (" + item.getUniqueid() + ")";
        } else {
            // Any from other than 2 or 3, including 1, uses the content text as detail.
            holder.titleTv.setText(item.getBonusTypeName());
            detail = item.getContent();
        }
        holder.detailTv.setText(detail);
        // An empty or null detail hides the second line, and it is shown again when a recycled row
        // gets text.
        holder.detailTv.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        holder.timeTv.setText(Utils.getDate(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
        holder.moneyTv.setText(getContext().getString(R.string.money_number, item.getBonusMoney()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView titleTv;
        @BindView(R.id.text_2)
        TextView detailTv;
        @BindView(R.id.text_time)
        TextView timeTv;
        @BindView(R.id.text_money)
        TextView moneyTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
