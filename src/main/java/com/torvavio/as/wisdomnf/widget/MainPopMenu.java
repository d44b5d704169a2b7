/*
 * Shows a drop-down popup menu of text rows, each with an optional icon. Items live in itemList,
 * which the ListView's adapter wraps, so adding or clearing items changes what the next show
 * draws. showAsDropDown sizes the window before showing it: the width comes from the widest
 * measured row. The height allows a fixed 45dp per row for a limited number of rows, plus the
 * height of the view_1 view. Item taps and dismissal are reported through listeners passed
 * straight to the ListView and the PopupWindow.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面弹出菜单控件
 */
public class MainPopMenu {

    private ArrayList<PopMenuItem> itemList;
    private Context context;
    private ListView listView;
    private PopupWindow popupWindow;
    /**
     * Only its measured height is used, and showAsDropDown adds it to the popup height.
     */
    View angleView;

    public MainPopMenu(Context context) {
        this.context = context;
        itemList = new ArrayList<PopMenuItem>(5);
        View view = LayoutInflater.from(context).inflate(
                R.layout.widget_main_popmenu, null);
        angleView = view.findViewById(R.id.view_1);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new PopAdapter(context, itemList));
        listView.setDivider(new ColorDrawable(Color.parseColor("#dddddd")));
        listView.setDividerHeight(1);
        // The window starts at wrap_content, and showAsDropDown sets its width and height before
        // each display.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void addItems(List<PopMenuItem> items) {
        for (PopMenuItem item : items) {
            itemList.add(item);
        }
    }

    public void addItem(PopMenuItem item) {
        itemList.add(item);
    }

    public List<PopMenuItem> getItems() {
        return itemList;
    }

    public void deleteItem() {
        itemList.clear();
    }

    public void showAsDropDown(View parent) {
        // A row count of -1 means no explicit count, which limits the height to three rows.
        showAsDropDown(parent, -1);
    }

    public void showAsDropDown(View parent, int postion) {
        showAsDropDown(parent, postion, context.getResources().getDimensionPixelSize(R.dimen.popmenu_dimen));
    }

    public void showAsDropDown(View parent, int showPostion, int yOff) {
        // measure(0,0) passes UNSPECIFIED specs, so each view reports its natural size. The list's
        // width becomes the starting popup width.
        popupWindow.getContentView().measure(0, 0);
        int calheight = 0;
        popupWindow.setWidth(listView.getMeasuredWidth());

        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View v = listView.getAdapter().getView(i, null, listView);
            v.measure(0, 0);
            // With showPostion -1, rows 0 to 2 are counted. Otherwise the first showPostion rows
            // are counted: 2 gives rows 0 and 1, and 0 or less gives none.
            if (showPostion == -1) {
                if (i > 2) {
                    break;
                }
            } else {
                if (i > showPostion - 1) {
                    break;
                }
            }
            Log.e(v.getMeasuredHeight() + "", listView.getDividerHeight() + "");
            // Each counted row adds a fixed 45dp, whatever its measured height. The width grows to
            // the widest row plus 10dp.
            calheight += Utils.dpTopx(context, 45);
            popupWindow.setWidth(Math.max(popupWindow.getWidth(),
                    v.getMeasuredWidth() + Utils.dpTopx(context, 10)));
        }
        // For example, five items with showPostion -1 give 3 × 45dp + 1dp plus the view_1 height.
        popupWindow.setHeight(calheight + Utils.dpTopx(context, 1) + angleView.getMeasuredHeight());
        // The popup is shown 1px to the right of the anchor. Focus and outside touch are set after
        // showing, so update() applies them to the window that is already displayed.
        popupWindow.showAsDropDown(parent, 1, yOff);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }


    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public static class PopMenuItem {

        public PopMenuItem() {
        }

        public PopMenuItem(String disPlayText) {
            // An icon id of -1 means the row shows text only.
            this(disPlayText, -1);
        }

        /**
         * @param resId       imageView resource
         */
        public PopMenuItem(String disPlayText, int resId) {
            this.disPlayText = disPlayText;
            this.resId = resId;
        }

        public String disPlayText;
        public int resId;
    }


    private final class PopAdapter extends ArrayAdapter<PopMenuItem> {

        LayoutInflater mInflater;

        public PopAdapter(Context context, List<PopMenuItem> objects) {
            super(context, 0, objects);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.widget_main_popmenu_item, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.groupItem = (TextView) convertView.findViewById(R.id.text);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image_1);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.groupItem.setText(itemList.get(position).disPlayText);

            // Both branches set the image visibility, so a recycled row does not keep an old icon.
            if (itemList.get(position).resId != -1) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(itemList.get(position).resId);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            return convertView;
        }

        private final class ViewHolder {
            TextView groupItem;
            ImageView imageView;
        }
    }
}
