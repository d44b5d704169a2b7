/*
 * Shows ApplyRecordInfo rows in a RecyclerView, choosing each row's layout from the record's own
 * type. setData swaps in a new list and redraws everything, and the view-type, create and bind
 * callbacks all read that list by position. Header rows show only the realname; other rows show
 * name with optional id, creation time and remark.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.ApplyRecordInfo;
import com.torvavio.as.wisdomnf.ui.VIPApproveActivity;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会员维护申请列表: type 1 为分组标题, 2 为待处理, 3 为已处理.
 */
public class ApplyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_PENDING = 2;

    private Context mContext;
    /**
     * Starts empty so the adapter can be attached before setData; setData stores the caller's list
     * itself, and it must never be null because getItemCount calls size().
     */
    private List<ApplyRecordInfo> list = new ArrayList<>();

    public ApplyRecordAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ApplyRecordInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The record's type doubles as the view type, so 1 gives a header and every other value an
        // item row.
        return list.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.adapter_apply_record_header, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.adapter_apply_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ApplyRecordInfo info = list.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).titleTv.setText(info.getRealname());
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        // With realname N and uniqueid 7 the row reads "N  (7)"; an empty or null uniqueid leaves
        // the name alone.
        String code = TextUtils.isEmpty(info.getUniqueid()) ? "" : "  (" + info.getUniqueid() + ")";
        itemHolder.nameTv.setText(info.getRealname() + code);
        itemHolder.timeTv.setText(Utils.getDate(new Date(info.getCreateTime()), "yyyy-MM-dd HH:mm"));
        itemHolder.contentTv.setText(info.getRemark());
        // 只有待处理的申请可以进入审批
        if (info.getType() == TYPE_PENDING) {
            // The click casts mContext, so the adapter must be built with an Activity.
            itemHolder.itemView.setOnClickListener(v -> VIPApproveActivity.launchActivity((Activity) mContext, info));
        } else {
            // Holders are recycled, so a row reused from a pending record must lose its listener.
            // setClickable(false) comes after because setting a listener, even null, makes the
            // view clickable.
            itemHolder.itemView.setOnClickListener(null);
            itemHolder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_1)
        TextView titleTv;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        TextView nameTv;
        @BindView(R.id.text_time)
        TextView timeTv;
        @BindView(R.id.text_content)
        TextView contentTv;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
