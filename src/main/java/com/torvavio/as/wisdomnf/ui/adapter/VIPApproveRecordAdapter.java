/*
 * Shows member maintenance records: the name with an optional code, the butler, the creation time,
 * the text, and an image grid whose taps open a preview. Rows reuse a holder kept in the view tag.
 * Every bind replaces the grid's adapter and click listener, so a recycled row reflects only the
 * current item.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.CommonKeepDetailInfo;
import com.torvavio.as.wisdomnf.ui.ImagePreviewActivity;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.Date;
import java.util.List;

/**
 * 会员维护记录: 会员, 管家, 时间, 维护内容和图片, 点击图片预览.
 */
public class VIPApproveRecordAdapter extends ArrayAdapter<CommonKeepDetailInfo> {

    LayoutInflater mInflater;

    public VIPApproveRecordAdapter(Context context, List<CommonKeepDetailInfo> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_vip_approve_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommonKeepDetailInfo item = getItem(position);
        // An empty or null unique id adds nothing; otherwise the id is appended in parentheses
        // after two spaces, so a name N with id 7 reads "N  (7)".
        String code = TextUtils.isEmpty(item.getUniqueid()) ? "" : "  (" + item.getUniqueid() + ")";
        holder.nameTv.setText(item.getRealname() + code);
        holder.butlerTv.setText(item.getButlerName());
        // Date(long) reads the creation time as milliseconds since the epoch, which is then
        // formatted to the minute.
        holder.timeTv.setText(Utils.getDate(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
        holder.contentTv.setText(item.getMaintainContent());
        holder.gridView.setAdapter(new ImageAdapter(getContext(), item.getList()));
        // item is final, so the lambda captures this row's record. index is the tapped cell's
        // position in that record's image list, and the preview receives it together with the
        // list.
        holder.gridView.setOnItemClickListener((p, v, index, id) ->
                ImagePreviewActivity.startActivity((Activity) getContext(), item.getList(), index, false));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_name)
        TextView nameTv;
        @BindView(R.id.text_butler)
        TextView butlerTv;
        @BindView(R.id.text_time)
        TextView timeTv;
        @BindView(R.id.text_content)
        TextView contentTv;
        @BindView(R.id.view_grid)
        GridView gridView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
