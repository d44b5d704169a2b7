/*
 * Lists sales targets grouped by year as one flat run of rows: each SalesTargetInfo gives a header
 * row with its year, then one content row per SalesTargetModel in its list. getCount, getItem and
 * getItemViewType all walk the groups with the same running offset to map a flat position to a
 * group and an index inside it. Content rows show month, achieved amount and target, plus an edit
 * icon that opens EditSalesTargetDialog. A save goes through StorManager.setupTarget, and on
 * success the adapter notifies its DataChangeListener and redraws. Header rows are disabled, so
 * they cannot be clicked.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.SalesTargetInfo;
import com.torvavio.as.wisdomnf.model.SalesTargetModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.dialog.EditSalesTargetDialog;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.Date;
import java.util.List;

public class SalesTargetAdapter extends BaseAdapter {

    /**
     * View type ids; they must stay within 0 to getViewTypeCount() - 1 for ListView recycling to
     * work.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;

    private Context context;
    private LayoutInflater inflater;

    private List<SalesTargetInfo> list;
    /**
     * Store id sent with StorManager.setupTarget when a target is saved.
     */
    private Integer StoreId;
    /**
     * Only a value of 1 lets the edit icon appear.
     */
    private Integer userIdentity;

    private DataChangeListener dataChangeListener;

    public SalesTargetAdapter(Context context, List<SalesTargetInfo> list, Integer storeId, Integer userIdentity) {
        this.context = context;
        this.list = list;
        StoreId = storeId;
        this.userIdentity = userIdentity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Each group adds its item count plus one header row; for example, groups of 12 and 3
        // months give 13 + 4 = 17 rows. A null list gives 0.
        int count = 0;
        if (list != null) {
            for (SalesTargetInfo model : list) {
                count += model.getList().size() + 1;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {

        // pos holds the flat index of the current group's header and i is the position relative to
        // it. With group sizes 13 and 4, position 14 gives i = 14 in the first group (not below
        // 13), then pos = 13 and i = 1 in the second, which returns that group's first model. i ==
        // 0 returns the year string, otherwise the model at i - 1; a position past the end returns
        // null.
        Object mpos = null;

        int pos = 0;
        for (SalesTargetInfo model : list) {
            int size = model.getList().size() + 1;
            int i = position - pos;
            if (i < size) {
                mpos = i == 0 ? model.getYear() : model.getList().get(i - 1);
                break;
            }
            pos += size;
        }


        return mpos;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Header and content rows use different layouts; ListView hands back only a convertView of
        // the same view type, so the tag cast below matches the layout.
        int type = getItemViewType(position);
        ViewHolder holder;
        switch (type) {
            case TYPE_HEADER:
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_sales_target_header, parent, false);
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // For header positions getItem returns the group's year string.
                holder.tvTitle.setText((String) getItem(position));

                break;
            case TYPE_CONTENT:

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_sales_target_content, parent, false);
                    holder = new ViewHolder();
                    holder.tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
                    holder.tvFinish = (TextView) convertView.findViewById(R.id.tv_finish);
                    holder.tvTask = (TextView) convertView.findViewById(R.id.tv_task);
                    holder.ivEdit = (ImageView) convertView.findViewById(R.id.iv_edit);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // The click listener set below captures this model; it is replaced on every bind,
                // so a recycled row always edits the item it currently shows.
                SalesTargetModel model = ((SalesTargetModel) getItem(position));
                holder.tvMonth.setText(model.getMonth() + "月");

                // money_number is a format string that takes the amount as its argument.
                holder.tvFinish.setText("完成: " + context.getString(R.string.money_number, model.getAchieve()));
                holder.tvTask.setText("目标: " + context.getString(R.string.money_number, model.getTarget()));

                // Only editable for the current month or later
                if (userIdentity == 1) {
                    // The current year and month are taken as integers, with a leading zero
                    // dropped before parsing; for example, "03" becomes 3.
                    String[] dates = Utils.getDate(new Date(), "yyyy-MM").split("-");
                    int curYear = Integer.parseInt(dates[0]);
                    int curMonth = dates[1].startsWith("0") ? Integer.parseInt(dates[1].substring(1, 2)) : Integer.parseInt(dates[1]);

                    // The item's year and month are parsed the same way. A later year shows the
                    // icon, the same year shows it when the month is not earlier, and an earlier
                    // year hides it; for example, with the current month 5, rows for months 5 to
                    // 12 of this year show the icon and month 4 does not.
                    int modelYear = Integer.parseInt(((SalesTargetModel) getItem(position)).getYear());
                    String modelMonthStr = ((SalesTargetModel) getItem(position)).getMonth();
                    int modelMonth = modelMonthStr.startsWith("0") ? Integer.parseInt(modelMonthStr.substring(1, 2)) : Integer.parseInt(modelMonthStr);

                    if (modelYear > curYear) {
                        holder.ivEdit.setVisibility(View.VISIBLE);
                    } else if (modelYear == curYear) {
                        holder.ivEdit.setVisibility(modelMonth >= curMonth ? View.VISIBLE : View.GONE);
                    } else {
                        holder.ivEdit.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivEdit.setVisibility(View.GONE);
                }
                // The listener is set even when the icon is hidden; a GONE view receives no
                // clicks.
                holder.ivEdit.setOnClickListener(v -> {
                    EditSalesTargetDialog dialog = new EditSalesTargetDialog(context);
                    // The dialog is prefilled with the model's targetMon, and the same value
                    // identifies the target in the save request.
                    String targetMon = model.getTargetMon();
                    dialog.setContentText(targetMon);
                    dialog.setClickListener(o -> {
                        String text = (String) o;
                        // Empty input shows a toast and leaves the dialog open for another try.
                        if (TextUtils.isEmpty(text)) {
                            ToastHelper.show("请输入目标");
                        } else {
                            StorManager.setupTarget(context, targetMon, text, StoreId, o1 -> {
                                Response response = (Response) o1;
                                // On success the dialog closes and the listener runs first so the
                                // owner can reload the list data, then notifyDataSetChanged
                                // redraws the rows. On failure the dialog closes and the response
                                // message is shown.
                                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                    dialog.dismiss();

                                    if (dataChangeListener != null) {
                                        dataChangeListener.onDataChanged();
                                    }

                                    notifyDataSetChanged();
                                } else {
                                    dialog.dismiss();
                                    ToastHelper.show(response.getMessage());
                                }
                            });
                        }
                    });
                });

                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Same walk as in getItem: i == 0 marks a group's header. A position past the last group
        // falls out of the loop and reports TYPE_CONTENT.
        int pos = 0;
        int type = TYPE_CONTENT;
        for (SalesTargetInfo model : list) {
            int size = model.getList().size() + 1;
            int i = position - pos;
            if (i == 0) {
                type = TYPE_HEADER;
                break;
            }
            if (i < size) {
                type = TYPE_CONTENT;
                break;
            }
            pos += size;
        }

        return type;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because header rows are disabled, which makes ListView ask isEnabled for
        // each position.
        return false;
    }

    private static class ViewHolder {
        TextView tvTitle;

        TextView tvMonth;
        TextView tvFinish;
        TextView tvTask;
        ImageView ivEdit;
    }

    /**
     * Called after a target is saved successfully, before the adapter redraws.
     */
    public interface DataChangeListener {
        void onDataChanged();
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }
}
