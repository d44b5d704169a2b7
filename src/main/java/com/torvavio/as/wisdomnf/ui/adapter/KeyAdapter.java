/*
 * Shows staff names in a RecyclerView, where tapping a name toggles its staffId in a shared set.
 * Each name view's selected state mirrors whether that id is in the set. The set is keyed by
 * staffId rather than adapter position, so choices survive scrolling and view recycling.
 * getPositionList hands the set to the caller.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.StaffInfo;

import java.util.HashSet;
import java.util.List;

/**
 * 管家多选格: 点击切换选中, getPositionList 给出选中管家的 staffId.
 */
public class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.ViewHolder> {

    private List<StaffInfo> list;
    private HashSet<Integer> positionList = new HashSet<>();

    public KeyAdapter(List<StaffInfo> list) {
        this.list = list;
    }

    /**
     * Returns the live set rather than a copy. Ids the caller adds or removes show at the next
     * bind, and later taps change the set the caller already holds.
     */
    public HashSet<Integer> getPositionList() {
        return positionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_key, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final StaffInfo info = list.get(position);
        holder.nameTv.setText(info.getName());
        holder.nameTv.setSelected(positionList.contains(info.getStaffId()));
        holder.nameTv.setOnClickListener(v -> {
            // remove returns false only when the id was absent, so a single call both deselects
            // and decides whether to add. Tapping the same name twice leaves the set as it was.
            if (!positionList.remove(info.getStaffId())) {
                positionList.add(info.getStaffId());
            }
            holder.nameTv.setSelected(positionList.contains(info.getStaffId()));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_1)
        TextView nameTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
