/*
 * Shows a two-row time list, where each row holds an AM/PM label and an hour:minute text. init
 * fills both rows from the current time or takes rows from the caller, and the private constructor
 * keeps that array so setItem can swap a row and redraw. getParams separately supplies hour and
 * minute choice lists, built once and shared, for a picker that edits these times.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * <br> 描   述:设置运行时间段
 */
public class TaskDialogAdapter4 extends ArrayAdapter<TaskDialogAdapter4.MenuItem> {

    static class MenuItem {
        public String text1;
        public String text2;
        public String text3;

        /**
         * With this constructor text3 stays null, and getView would then show the minute as
         * "null".
         */
        public MenuItem(String text1, String text2) {
            this.text1 = text1;
            this.text2 = text2;
        }

        public MenuItem(String text1, String text2, String text3) {
            this.text1 = text1;
            this.text2 = text2;
            this.text3 = text3;
        }
    }

    /**
     * The array this adapter was built with, so setItem and getItem() work on the rows it shows.
     */
    private MenuItem[] items;
    LayoutInflater inflater;


    public static TaskDialogAdapter4 init(Context context) {
        MenuItem[] items = new MenuItem[2];
        // Calendar.AM_PM is 0 before noon, giving "AM", and otherwise "PM". Both rows then get
        // hour and minute strings from one Date, so they start identical.
        String text1 = new GregorianCalendar().get(Calendar.AM_PM) == 0 ? "AM" : "PM";
        Date date = new Date();
        items[0] = new MenuItem(text1, Utils.getDate(date, "HH"), Utils.getDate(date, "mm"));
        items[1] = new MenuItem(text1, Utils.getDate(date, "HH"), Utils.getDate(date, "mm"));

        return init(context, items);
    }
    public static TaskDialogAdapter4 init(Context context, MenuItem[] item){
        return new TaskDialogAdapter4(context, item);
    }

    public static Object[] getParams(){
        // Built on the first call and cached in a static field, so later calls return the same
        // array. Slot 0 holds 24 hour labels "00" to "23", slot 1 holds 60 minute labels "00" to
        // "59", and slot 2 stays null.
        if(params == null){
            params = new Object[3];
            List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                list.add(new PickerDialog.Picker.PickerInfo(null, String.format("%02d", i)));
            }
            params[0] = list;
            list = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                list.add(new PickerDialog.Picker.PickerInfo(null, String.format("%02d", i)));
            }
            params[1] = list;
        }
        return params;
    }
    private static Object[] params = null;


    private TaskDialogAdapter4(Context context, MenuItem[] items) {
        super(context, 0, items);
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_task_dialog_item_4, null);
            holder = new ViewHolder(convertView);
            // Underline is set on the paint only at inflation, so recycled rows keep it; setFlags
            // replaces the paint's other flags.
            holder.text_1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.text_2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuItem menuItem = getItem(position);
        holder.text_1.setText(menuItem.text1);
        // Example: text2 "09" and text3 "05" show as "09:05".
        holder.text_2.setText(menuItem.text2 + ":" + menuItem.text3);
        //开始结束
        holder.text_3.setText(position == 0 ? getContext().getString(R.string.msg_dialog_task_1) : getContext().getString(R.string.msg_dialog_task_2));
        convertView.setBackgroundColor(position == 0 ? 0xFFF9FEAA : 0xFFE5E5E5);
        return convertView;
    }


    class ViewHolder{
        @BindView(R.id.text_1)
        TextView text_1;
        @BindView(R.id.text_2)
        TextView text_2;
        @BindView(R.id.text_3)
        TextView text_3;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Writes into the array the adapter shows.
     */
    public void setItem(int position,MenuItem item){
        // A position outside the array throws ArrayIndexOutOfBoundsException. The adapter was
        // built over this same array, so the new row shows after the redraw.
        items[position] = item;
        notifyDataSetChanged();
    }
    public MenuItem[] getItem(){
        return items;
    }
}
