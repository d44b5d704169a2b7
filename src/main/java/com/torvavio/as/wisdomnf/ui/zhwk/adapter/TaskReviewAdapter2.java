/*
 * Shows one row per work-order type: the type's text, a chooser of review options, and the info
 * lines of that type's TaskReview entries. All rows share one cached option list, list_t, which
 * getOptions builds from TaskReview objects. getItemPosition maps a row's chosen itemId back to an
 * index in that cache. A pick in a row's chooser is written into its MenuItem's itemId, so the
 * data, not the recycled views, holds each selection. setOptions and setEnable change this shared
 * state and call notifyDataSetChanged so the visible rows are bound again.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.zhwk.TaskReview;
import com.torvavio.as.wisdomnf.widget.ChooseTextView;
import com.torvavio.as.wisdomnf.widget.PopMenu;

import java.util.ArrayList;
import java.util.List;

public class TaskReviewAdapter2 extends ArrayAdapter<TaskReviewAdapter2.MenuItem> {
    public static class MenuItem{
        public int typeName;  //工单类型
        public List<TaskReview> list;//属性列表
        /**
         * Null means nothing chosen yet; getItemPosition then shows the first option.
         */
        public Integer itemId;//选中的属性

        /**
         * The entries are copied into a new ArrayList, so later changes to the caller's list do
         * not alter this row.
         */
        public MenuItem(int typeName, List<TaskReview> list) {
            this.typeName = typeName;
            this.list = new ArrayList<>();
            this.list.addAll(list);
        }
    }

    LayoutInflater mInflater;

    /**
     * Starts false, so every chooser stays locked until setEnable(true).
     */
    boolean enable = false;

    public TaskReviewAdapter2(Context context, List<MenuItem> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }


    List<TaskReview> list_review_item = new ArrayList<>();
    /**
     * Cached chooser options shared by every row; replaced only inside getOptions.
     */
    List<PopMenu.PopMenuItem<TaskReview>> list_t = new ArrayList<>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating and configuring the chooser happen only for a new view; a recycled view keeps
        // its settings and its holder in the tag.
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.adapter_task_review_2,parent,false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.chooseTextView.setDisplayCount(5);
            viewHolder.chooseTextView.setTextColor(0xff868686);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MenuItem item = getItem(position);
        viewHolder.textView1.setText(item.typeName);
        // typeName is passed to setText(int), so it must be a string resource id. list_review_item
        // is passed here; when it is empty, getOptions returns the cached list_t unchanged.
        viewHolder.chooseTextView.setList(getOptions(list_review_item),getItemPosition(item.itemId));

        // Every row is editable while the review is open, and locked once it is done (setEnable).
        viewHolder.chooseTextView.setEnabled(enable);

        // The listener is replaced on every bind so a recycled view writes to the row it now
        // shows. The inner index is named position1 so the outer position stays visible.
        viewHolder.chooseTextView.setClickListener(new ChooseTextView.ClickListener(){

            @Override
            public void onClick(PopMenu.PopMenuItem t, int position1) {
                 // Only the data changes here; the chooser shows the pick itself, and later binds
                 // restore it through getItemPosition.
                 getItem(position).itemId = ((TaskReview) t.item).getItemId();
            }
        });

        // Each entry's info ends with a newline: entries with info "A" and "B" give "A\nB\n".
        StringBuilder str = new StringBuilder();

        for (TaskReview taskReview:item.list){
            str.append(taskReview.getInfo());
            str.append("\n");
        }

        viewHolder.textView2.setText(str);

        return convertView;
    }


    /**
     * Linear search of the cached options: for option ids 7, 9 and 12, itemId 9 returns 1, while
     * itemId 4 or null returns 0, the first option.
     */
    int getItemPosition(Integer itemId){
        if(itemId!=null){
            PopMenu.PopMenuItem<TaskReview> t;

            for (int i = 0; i < list_t.size(); i++) {
                t = list_t.get(i);
                if(itemId.equals(t.item.getItemId())){
                    return i;
                }
            }
        }

        return 0;
    }


    public List<PopMenu.PopMenuItem<TaskReview>> getOptions(List<TaskReview> list){
        // The cache is reused when it is non-empty and the same size as the input, or when the
        // input is empty. A cache of 3 and an input of 3 different entries is still reused; an
        // input of 4 rebuilds it.
        if((list_t.size()!=0 && list.size()== list_t.size()) || list.size()==0){
            // 沿用已有的选项
        }else{
            // This local list shadows the field until it is stored below. The return after the if
            // therefore always hands back the field.
            List<PopMenu.PopMenuItem<TaskReview>> list_t = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PopMenu.PopMenuItem<TaskReview> t = new PopMenu.PopMenuItem(list.get(i),list.get(i).getItemName());
                list_t.add(t);
            }
            this.list_t = list_t;
        }
        return list_t;
    }

    /**
     * Builds a throwaway view for every row only to reach its chooser, then resets each row's
     * choice to the first option. list_t.get(0) needs at least one option whenever the adapter has
     * rows.
     */
    public void setOptions(List<TaskReview> list,ListView listView){
        List<PopMenu.PopMenuItem<TaskReview>> list_t = getOptions(list);

        for (int i = 0; i < getCount(); i++) {
            View view = getView(i,null,listView);
            ChooseTextView chooseTextView = view.findViewById(R.id.text_choose);
            if(chooseTextView!=null){
                chooseTextView.setList(list_t);
                getItem(i).itemId = list_t.get(0).item.getItemId();
            }
        }
        // Visible rows are bound again and show the new itemId through getItemPosition.
        notifyDataSetChanged();
    }

    /**
     * Opens or locks every row's chooser; the shown rows are bound again with the new state.
     */
    public void setEnable(boolean enable,ListView listView){
        this.enable = enable;
        notifyDataSetChanged();
    }

    /**
     * The fields are filled by ButterKnife.bind through the matching ViewBinding class, from the
     * ids text_1, text_choose and text_2.
     */
    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_choose)
        ChooseTextView chooseTextView;
        @BindView(R.id.text_2)
        TextView textView2;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
