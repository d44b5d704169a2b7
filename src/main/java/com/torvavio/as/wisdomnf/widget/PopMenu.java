/*
 * Shows a drop-down popup list under an anchor view, with one text row per PopMenuItem. Items
 * collect in itemList, which PopAdapter reads directly. showAsDropDown sizes the popup to the
 * anchor's width and to the height of the first rows before showing it. Item clicks go straight to
 * the ListView's listener, which receives each row's position.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PopMenu {

    private PopupWindow popupWindow;

    private Context context;

    private ListView listView;

    /**
     * Raw-typed so that items with different model types can share one list.
     */
    private ArrayList<PopMenuItem> itemList;

    @SuppressWarnings("deprecation")
    public PopMenu(Context context) {
        this.context = context;
        itemList = new ArrayList<>(5);

        View view = LayoutInflater.from(context).inflate(R.layout.widget_popmenu, null);
        listView = (ListView) view.findViewById(R.id.listView);

        PopAdapter adapter = new PopAdapter();
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(Color.parseColor("#dddddd")));
        listView.setDividerHeight(1);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the PopupWindow close on outside touches on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);

    }

    /**
     * Appends in order and keeps duplicates.
     */
    public <T  extends BaseModel> void addItems(List<PopMenuItem<T>> items) {
        for (PopMenuItem<T> s : items) {
            itemList.add(s);
        }
    }

    public <T  extends BaseModel> void addItem(PopMenuItem<T> item) {
        itemList.add(item);
    }

    /**
     * Returns the live list, so changes to it affect the menu.
     */
    public List<PopMenuItem> getItems() {
        return itemList;
    }

    public void deleteItem() {
        itemList.clear();
    }

    public void showAsDropDown(View parent) {
        // -1 limits the popup height to the first three rows.
        showAsDropDown(parent, -1);
    }

    public void showAsDropDown(View parent, int count) {
        // A measure spec of 0 means UNSPECIFIED, so content is measured at its natural size; the
        // anchor itself must already have been measured for its width to be non-zero.
        popupWindow.getContentView().measure(0, 0);
        popupWindow.setWidth(parent.getMeasuredWidth());
        int totalHeight = 0;
        View listItem;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Fresh rows are inflated only to measure them; they are not attached to the list.
            listItem = listView.getAdapter().getView(i, null, listView);
            listItem.measure(0, 0);
            // With count -1, rows 0 to 2 are summed; otherwise the first count rows are summed,
            // and a count of 0 gives a height of 0.
            if (count == -1) {
                if (i > 2)
                    break;
            } else if (i > count - 1) {
                break;
            }
            Log.e(listItem.getMeasuredHeight() + "", listView.getDividerHeight() + "");
            // Each row adds its own height plus one divider. For example, three 40 px rows with 1
            // px dividers give 123.
            totalHeight += listItem.getMeasuredHeight() + listView.getDividerHeight();
        }
        popupWindow.setHeight(totalHeight);
        popupWindow.showAsDropDown(parent, 1, context.getResources()
                .getDimensionPixelSize(R.dimen.popmenu_dimen));

        // Focus and outside-touch settings made after showing take effect only through update().
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public static class PopMenuItem<T extends BaseModel> {
        public T item;
        public String disPlayText;

        public PopMenuItem(){}

        public PopMenuItem(T t, String disPlayText) {
            this.item = t;
            this.disPlayText = disPlayText;
        }
    }

    private final class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused through convertView, with a ViewHolder kept in the tag to avoid
            // repeated lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.widget_popmenu_item,
                        null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.groupItem = (TextView) convertView.findViewById(R.id.text);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.groupItem.setText(itemList.get(position).disPlayText);
            return convertView;
        }

        private final class ViewHolder {
            TextView groupItem;
        }
    }

}
