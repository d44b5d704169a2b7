/*
 * Supplies the rows of a single-choice list, where each row shows a label and an image that marks
 * whether it is chosen. init builds five unchosen rows labelled "1" to "5", stores them in a
 * static array and hands that same array to a new adapter. setSelection then marks at most one row
 * and redraws, while getSelection and getItem() read the static array back.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;

public class TaskDialogAdapter1 extends ArrayAdapter<TaskDialogAdapter1.MenuItem> {

    static class MenuItem {
        public String text1;
        public boolean isSelected;

        public MenuItem(String text1, boolean isSelected) {
            this.text1 = text1;
            this.isSelected = isSelected;
        }
    }



    /**
     * Static, so it is shared by every adapter built through init and replaced on each init call.
     */
    private static MenuItem[] items;
    private int selection;
    LayoutInflater inflater;

    public static TaskDialogAdapter1 init(Context context) {
        items = new MenuItem[5];
        for (int i = 0; i < items.length; i++) {
            items[i] = new MenuItem(String.valueOf(i + 1), false);
        }
        return new TaskDialogAdapter1(context, items);
    }

    public TaskDialogAdapter1(Context context, MenuItem[] items) {
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up child views only for a new row; a recycled row already carries its
        // holder as a tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_task_dialog_item_1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuItem menuItem = getItem(position);
        holder.textView.setText(menuItem.text1);
        holder.imageView.setBackgroundResource(menuItem.isSelected ? R.mipmap.ic_task_edit_1_1 : R.mipmap.ic_task_edit_1_2);
        return convertView;
    }

    public void setSelection(int position) {
        // Example: setSelection(2) on five rows leaves only row 2 chosen, while a position outside
        // 0 to 4 leaves every row unchosen.
        for (int i = 0; i < getCount(); i++) {
            if (i == position) {
                getItem(i).isSelected = true;
            } else {
                getItem(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }
    class ViewHolder{
        @BindView(R.id.image_1)
        ImageView imageView;
        @BindView(R.id.text_1)
        TextView textView;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public int getSelection(){
        for (int i = 0; i < items.length; i++) {
            if(items[i].isSelected){
                return i;
            }
        }
        // -1 when no row is chosen, as right after init.
        return -1;
    }
    public MenuItem[] getItem(){
        return items;
    }
}
