/*
 * Builds rows of label, value and unit for a user-info form. Each MenuItem's enable flag decides
 * whether the value is an editable, centered field with a visible unit or plain left-aligned text.
 * getView inflates a new row on every call and writes edits back into the item's text2 through a
 * text watcher, so the item list holds the current input. For enabled items whose value contains a
 * number, the number goes to text2 and the remaining text to unit.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoAdapter extends ArrayAdapter<UserInfoAdapter.MenuItem> {
    LayoutInflater inflater;
    /**
     * Matches an unsigned integer or decimal such as 12 or 3.5. find() takes the first such run in
     * the text.
     */
    String regEx="\\d+(\\.\\d+)?";
    Pattern p = Pattern.compile(regEx);

    public UserInfoAdapter(Context context, List<MenuItem> objects){
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated each time, so each row gets a new
        // EditText and no watcher from an earlier row stays attached.
        convertView = inflater.inflate(R.layout.adapter_user_info, null);
        final ViewHolder holder = new ViewHolder(convertView);
        final MenuItem item = getItem(position);
        holder.textView1.setText(item.text1);
        if(item.enable){
            Matcher m=null;
            if(item.text2!=null && (m = p.matcher(item.text2)).find()){
                // Example: "170cm" yields num "170"; stripping it leaves "cm" as the unit, and
                // text2 becomes "170".
                String num = m.group();
                //把数字和字母分开
                String str = item.text2.replaceAll(num,"");
                // When the text held only the number, str is empty and the unit stored by an
                // earlier call is kept.
                if(!str.isEmpty()){
                    item.unit = str;
                }
                // Writing only the number back means later calls find no unit text and fall back
                // on the stored unit.
                item.text2 = num;
                holder.textView2.setText(num);
                holder.textView3.setText(item.unit);
            }else {
                // With a null text2 or no number in it, the value and the stored unit are shown as
                // they are.
                holder.textView2.setText(item.text2);
                holder.textView3.setText(item.unit);
            }
            holder.textView2.setBackgroundResource(R.drawable.adapter_user_info);
            holder.textView3.setVisibility(View.VISIBLE);
            holder.textView2.setGravity(Gravity.CENTER);
        }else {
            holder.textView2.setText(item.text2);
            holder.textView2.setBackgroundColor(Color.TRANSPARENT);
            holder.textView2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.textView3.setVisibility(View.GONE);
        }




        // The watcher is added after the initial setText, so it records only later changes, such
        // as user typing, into item.text2.
        holder.textView2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.text2 = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Disabled items get a non-editable field, although the watcher is still attached.
        holder.textView2.setEnabled(item.enable);

        return convertView;
    }

    public static class MenuItem{
        public String text1;
        public String text2;
        public String unit;
        public boolean enable;
        public boolean isEditable;

        /**
         * enable starts false, so a new item shows as plain text until enable is set. isEditable
         * is stored but not read in this adapter.
         */
        public MenuItem(String text1, String text2,boolean isEditable){
            this.text1 = text1;
            this.text2 = text2;
            enable = false;
            this.isEditable = isEditable;
        }
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        EditText textView2;
        @BindView(R.id.text_3)
        TextView textView3;

        public ViewHolder(View view) {
            ButterKnife.bind(ViewHolder.this, view);
        }
    }
}
