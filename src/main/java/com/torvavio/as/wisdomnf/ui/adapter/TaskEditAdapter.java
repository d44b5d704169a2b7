/*
 * Shows a list of menu rows, each with an icon, a title, a message and a trailing image, from
 * caller-supplied MenuItem objects. getView recycles rows through a ViewHolder kept in the tag.
 * Only when type is 2 and the position is 4 does it turn the trailing image into a 12dp square
 * whose picture follows isSelected. Every other row gets an 8 by 15dp ic_action image.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class TaskEditAdapter  extends ArrayAdapter<TaskEditAdapter.MenuItem> {


    /**
     * 特殊的类型只做特例，类型一通用，类型二有特例
     */
    int type;

    LayoutInflater mInflater;

    public TaskEditAdapter(Context context,List<MenuItem> list, int type) {
        // Passes resource 0 because getView inflates its own layout, so the ArrayAdapter only
        // keeps the list.
        super(context, 0, list);
        this.type=type;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_task_edit_item, null);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        MenuItem menuItem =getItem(position);

        viewHolder.imageView.setImageResource(menuItem.resId);
        viewHolder.textView1.setText(menuItem.title);
        viewHolder.textView2.setText(menuItem.msg);


        // Both branches set size and image every time, so a recycled row that was position 4 does
        // not keep the square selection mark.
        if(type==2&&position==4){

            // The cast requires imageView2's parent in adapter_task_edit_item to be a
            // LinearLayout.
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) viewHolder.imageView2.getLayoutParams();

            linearParams.width=Utils.dpTopx(getContext(),12);

            linearParams.height=linearParams.width;

            viewHolder.imageView2.setLayoutParams(linearParams);

            viewHolder.imageView2.setImageResource(menuItem.isSelected? R.mipmap.ic_task_edit_1_1: R.mipmap.ic_task_edit_1_2);
        }else {

            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) viewHolder.imageView2.getLayoutParams();

            linearParams.width=Utils.dpTopx(getContext(),8);

            linearParams.height=Utils.dpTopx(getContext(),15);

            viewHolder.imageView2.setLayoutParams(linearParams);

            viewHolder.imageView2.setImageResource(R.mipmap.ic_action);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image_1)
        ImageView imageView;
        @BindView(R.id.image_2)
        ImageView imageView2;
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }


    public static class MenuItem{
        public int resId;
        public String title;
        public String msg;
        /**
         * Starts false and is read only for the type 2, position 4 row, so a change shows after
         * getView runs again.
         */
        public boolean isSelected;
        public MenuItem(int resId,String title,String msg){
            this.resId=resId;
            this.title=title;
            this.msg=msg;
            this.isSelected=false;
        }


    }


}
