/*
 * Shows a list of UserModel as rows of real name, sex, job name, work time and work status.
 * getView inflates list_item_stor only when no row is offered for reuse. It keeps a ViewHolder
 * bound by ButterKnife in the view's tag and writes the item's values into it on every call, so a
 * recycled row never keeps text from its earlier item.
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
import com.torvavio.as.wisdomnf.model.UserModel;

import java.util.List;

public class StorAdapter extends ArrayAdapter<UserModel> {

    LayoutInflater mInflater;

    public StorAdapter(Context context, List<UserModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StorAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_stor, parent, false);
            holder = new StorAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StorAdapter.ViewHolder) convertView.getTag();
        }

        UserModel model = getItem(position);
        holder.realNameTv.setText(model.getRealName());
        // A sex value of 1 shows the male label; any other value, including 0, shows the female
        // label.
        holder.sexTv.setText(model.getSex() == 1 ? getContext().getString(R.string.value_male) : getContext().getString(R.string.value_female));
        holder.jobNameTv.setText(model.getJobName());
        holder.workTimeTv.setText(model.getWorkTimeStr());
        holder.statusTv.setText(model.getWorkStatus());

        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * StorAdapter$ViewHolder_ViewBinding, and it throws if any id is missing from the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.text_real_name)
        TextView realNameTv;
        @BindView(R.id.text_sex)
        TextView sexTv;
        @BindView(R.id.text_job_name)
        TextView jobNameTv;
        @BindView(R.id.text_work_time)
        TextView workTimeTv;
        @BindView(R.id.text_work_status)
        TextView statusTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
