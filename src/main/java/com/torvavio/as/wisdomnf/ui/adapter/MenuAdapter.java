/*
 * Builds a settings-style menu list where a null entry draws a divider and each MenuItem draws a
 * row. The row has a title, a title icon, a value text and a right-hand icon. Fields left at -1
 * mean "not set", so getView skips them and leaves whatever the (possibly recycled) view already
 * had. isChecked scans the entries for one whose isShowRightIcon flag is set. cloneThis copies
 * items so the same configuration can be reused.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class MenuAdapter extends ArrayAdapter<MenuAdapter.MenuItem> {

    LayoutInflater mInflater;

    public MenuAdapter(@NonNull Context context, @NonNull List<MenuItem> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        MenuItem item = getItem(position);
        // A null entry is a divider. It must map to type 0 here, matching the null check in
        // getView.
        if (item == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MenuItem item = getItem(position);
        // Divider rows carry no data, so a recycled divider is returned unchanged.
        if (item == null) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_divider, parent, false);
            }
        } else {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_menu, parent, false);
            }

            // There is no holder here, so the four views are looked up on every bind.
            TextView textView1 = (TextView) convertView.findViewById(R.id.text1);
            TextView textView2 = (TextView) convertView.findViewById(R.id.text2);
            ImageView imageView1 = (ImageView) convertView.findViewById(R.id.image1);
            ImageView imageView2 = (ImageView) convertView.findViewById(R.id.image2);

            // A non-empty string title wins over the resource id. The int constructors leave title
            // null, so those rows use titleResId.
            if (TextUtils.isEmpty(item.title)) {
                textView1.setText(item.titleResId);//标题
            } else {
                textView1.setText(item.title);//标题
            }

            // -1 means not set for color, width, icon and position; unset colors, widths and
            // positions leave the view as it was, including on recycled rows.
            if (item.titleColor != -1) {
                textView1.setTextColor(item.titleColor);//标题颜色
            }

            if (item.titleWidth != -1) {
                textView1.setWidth(Utils.dpTopx(getContext(), item.titleWidth));
            }

            // The -1 case hides the icon explicitly, so a recycled row cannot keep a title icon
            // from another item.
            if (item.titleIconResId != -1) {
                imageView2.setImageResource(item.titleIconResId);//标题图标
                imageView2.setVisibility(View.VISIBLE);
            } else {
                imageView2.setVisibility(View.GONE);
            }

            // Null text clears the view. The gravity is changed only when a textPosition is given,
            // so a recycled row otherwise keeps its previous alignment.
            if (item.text != null) {
                textView2.setText(item.text);//文本
                if (item.textPosition != -1)
                    textView2.setGravity(item.textPosition);
            } else {
                textView2.setText(null);
            }

            if (item.textColor != -1) {
                textView2.setTextColor(item.textColor);//文本颜色
            }

            // With no icon id, the icon is cleared and left empty, as in a freshly inflated row.
            if (item.iconResId != -1) {
                // With an icon id, isShowRightIcon decides between showing that icon and GONE,
                // which also frees the icon's space.
                if (item.isShowRightIcon) {
                    imageView1.setImageResource(item.iconResId);//图标
                    imageView1.setVisibility(View.VISIBLE);
                } else {
                    imageView1.setVisibility(View.GONE);
                }
            } else {
                imageView1.setImageDrawable(null);
                imageView1.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }

    /**
     * Only title, titleResId, iconResId, titleIconResId, text, textPosition and value are public.
     * The package-private fields are set through the constructors and setters.
     */
    public static class MenuItem implements Cloneable {
        public int titleResId;//标题
        public int titleIconResId = -1;//标题图标
        public int iconResId = -1;//图标
        public String title;//标题
        public String text = null;//文本
        public int textPosition = -1;
        public Object value;//值
        boolean isShowRightIcon = false;//是否显示图标
        int titleColor = -1;//标题颜色
        int textColor = -1;//文本颜色
        int titleWidth = -1;
        int drawablePadding = -1;


        /**
         * iconResId of -1 gives a row whose right icon is cleared but still visible, whatever
         * isShowRightIcon says.
         */
        public MenuItem(int titleResId, int iconResId, boolean isShowRightIcon) {
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.isShowRightIcon = isShowRightIcon;
        }

        public MenuItem(String title, int iconResId, boolean isShowRightIcon) {
            this.title = title;
            this.iconResId = iconResId;
            this.isShowRightIcon = isShowRightIcon;
        }


        public void setDrawablePadding(int drawablePadding) {
            this.drawablePadding = drawablePadding;
        }

        //设置title的宽度
        public void setTitleWidth(int titleWidth) {
            this.titleWidth = titleWidth;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public boolean isShowRightIcon() {
            return isShowRightIcon;
        }

        public void setIsShowRightIcon(boolean isShowRightIcon) {
            this.isShowRightIcon = isShowRightIcon;
        }

        /**
         * Rows built here have no right icon but have isShowRightIcon set to true. Any such row
         * therefore makes isChecked return true.
         */
        public MenuItem(int titleResId, int titleIconResId) {
            this(titleResId, -1, true);
            this.titleIconResId = titleIconResId;
        }

        /**
         * Rows built here have only a title and a value text: no right icon, and not counted by
         * isChecked.
         */
        public MenuItem(int titleResId, String text) {
            this(titleResId, -1, false);
            this.text = text;
        }

        /**
         * Object.clone makes a shallow copy, so the copy shares the same value object and strings.
         * If cloning throws, the stack trace is printed and null is returned.
         */
        public MenuItem cloneThis() {
            MenuItem item = null;
            try {
                item = (MenuItem) clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return item;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * The scan skips null divider entries and stops at the first row with isShowRightIcon set. An
     * empty adapter, or one holding only dividers, gives false.
     */
    public boolean isChecked() {//判断是否有选中条目
        boolean isCheck = false;
        for (int i = 0; i < getCount(); i++) {
            MenuItem item = getItem(i);
            if (item != null && item.isShowRightIcon) {
                isCheck = true;
                break;
            }
        }
        return isCheck;
    }
}
