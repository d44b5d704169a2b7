/*
 * Presents a flat list of Task objects as an expandable list of groups. checkItem walks the list
 * once and makes a group for each task with a null ref type and for the first task of each
 * non-null ref type, recording in map how many later tasks share that type. notifyDataSetChanged
 * runs checkItem before redrawing, so there are no groups until it is called. Only groups of ref
 * type 4 expand, and their children are found by rescanning list from the group's start index.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.zhwk.Task;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskAssignAdapter extends BaseExpandableListAdapter {

    /**
     * list_item holds one TaskItem per shown group. list is the caller's list kept by reference,
     * so changes to it appear after the next notifyDataSetChanged.
     */
    private List<TaskItem> list_item;
    private List<Task> list;
    private Context mContext;
    /**
     * Maps String.valueOf(refTypeId) to the number of tasks of that type after the first one.
     * checkItem fills it and getChildrenCount reads it.
     */
    Map<String,Integer> map = new HashMap<>();

    public TaskAssignAdapter(Context context, List<Task> list) {
        this.mContext = context;
        this.list_item = new ArrayList<>();
        this.list = list;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_task_assign_group, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        TaskItem item = list_item.get(groupPosition);
        // Type 4 groups show a double icon for expanded or collapsed, following isExpanded. All
        // other groups show a single fixed icon.
        if(item.hasChild){
            if(isExpanded){
                groupHolder.actionIv.setImageResource(R.mipmap.ic_task_action_double_2);
            }else{
                groupHolder.actionIv.setImageResource(R.mipmap.ic_task_action_double_1);
            }

        }else{
            groupHolder.actionIv.setImageResource(R.mipmap.ic_task_action);
        }


        Task model = list_item.get(groupPosition).model;
        groupHolder.titleTv.setText(model.getTaskTitle());
        // Ref type 4 rows clear the time and approver fields, so a recycled view keeps no text left
        // by an earlier row.
        if(model.getRefTypeId()==null||(model.getRefTypeId()!=null&&model.getRefTypeId()!=4)){
            groupHolder.exeTimeTv1.setText(Utils.getDate(Utils.toDate(model.getEndDateStr()),"HH:mm"));
            groupHolder.exeTimeTv2.setText(Utils.getDate(Utils.toDate(model.getEndDateStr2()),"HH:mm"));
            groupHolder.takenTimeTv.setText(model.getApproverName());
        }else{
            groupHolder.exeTimeTv1.setText("");
            groupHolder.exeTimeTv2.setText("");
            groupHolder.takenTimeTv.setText("");
        }

        // The title is narrowed to 110 dp when the first time field has text, leaving room beside
        // it. It widens to 270 dp when that field is empty, as it is for type 4 groups.
        if (!TextUtils.isEmpty(groupHolder.exeTimeTv1.getText())){
            groupHolder.titleTv.setMaxWidth(Utils.dpTopx(mContext,110));
        }else{
            groupHolder.titleTv.setMaxWidth(Utils.dpTopx(mContext,270));
        }

        // Completed tasks get a different row background
        if (item.isDone){
            convertView.setBackgroundResource(R.drawable.list_item_selector);
        }else{
            convertView.setBackgroundResource(R.drawable.list_item_selector1);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_task_assign_group, null);
            childHolder = new ChildHolder(convertView);
            // image_1 is hidden once when the child row is created and is never shown again by
            // this holder, so recycled child rows keep it hidden.
            childHolder.imageView.setVisibility(View.GONE);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // The child is the childPosition-th task in the flat list sharing the group's ref type.
        Task model = findChildTask(groupPosition, childPosition);
        childHolder.titleTv.setText(model.getTaskTitle());
        childHolder.exeTimeTv1.setText(Utils.getDate(Utils.toDate(model.getEndDateStr()),"HH:mm"));
        childHolder.exeTimeTv2.setText(Utils.getDate(Utils.toDate(model.getEndDateStr2()),"HH:mm"));
        childHolder.takenTimeTv.setText(model.getApproverName());

        return convertView;
    }

    /**
     * Example: ref types [4, null, 4, 4] give groups at list positions 0 and 1. For group 0,
     * childPosition 0, 1 and 2 return list[0], list[2] and list[3], so the first child repeats the
     * group's own task.
     */
    private Task findChildTask(int groupPosition, int childPosition) {
        TaskItem item = list_item.get(groupPosition);
        Integer type = item.model.getRefTypeId();
        for (int i = item.position; i < list.size() && type != null; i++) {
            Task t = list.get(i);
            if (type.equals(t.getRefTypeId())) {
                if (childPosition == 0) {
                    return t;
                }
                childPosition--;
            }
        }
        // Reached when the group's type is null or when fewer matching tasks remain than
        // childPosition asks for. In that case the group's own task is returned rather than null.
        return item.model;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return findChildTask(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the index within a group, so they repeat across groups. Groups without
        // children report 0.
        return list_item.get(groupPosition).hasChild?childPosition:0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        TaskItem item = list_item.get(groupPosition);
        Task model;
        if(item.model instanceof Task){
            model = (Task) item.model;
            if(item.hasChild){
                // map counts the tasks after the first, so adding one gives the total for that
                // type, which matches what findChildTask can reach. For [4, null, 4, 4] this is 2
                // + 1 = 3.
                count = map.get(String.valueOf(list.get(item.position).getRefTypeId()));
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list_item.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list_item.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class TaskItem{
        public Task model;
        public boolean hasChild;
        public boolean isDone;
        public int position;

        public TaskItem(Task model) {
            this.model = model;
            this.hasChild = false;
            this.isDone = false;
            this.position = 0;
        }
    }

    // Builds the group list: the first task of each ref type becomes a group, later ones are counted in map
    public void checkItem(){
        list_item.clear();
        map.clear();

        TaskItem groupModel;
        for(int i=0;i<list.size();i++){
            Task model = list.get(i);
            groupModel = new TaskItem(model);
            groupModel.position = i;
            // Status 4 marks the group as done, and getGroupView then gives it the
            // list_item_selector background.
            if(model.getStatus()==4){
                groupModel.isDone = true;
            }
            if(model.getRefTypeId()!=null){
                // Only ref type 4 makes a group expandable. Tasks after the first of any other
                // non-null type are only counted in map and appear neither as groups nor as
                // children.
                if(model.getRefTypeId()==4){
                    groupModel.hasChild = true;
                }
                // The first task of a type opens a group and stores a count of 0. Each later task
                // of that type adds 1.
                if(!map.containsKey(String.valueOf(model.getRefTypeId()))){
                    list_item.add(groupModel);
                    map.put(String.valueOf(model.getRefTypeId()),0);
                }else{
                    map.put(String.valueOf(model.getRefTypeId()),map.get(String.valueOf(model.getRefTypeId()))+1);
                }
            }else{
                // Tasks without a ref type never merge: each one becomes its own group with no
                // children.
                list_item.add(groupModel);
            }
        }

    }

    @Override
    public void notifyDataSetChanged() {
        // The groups must be rebuilt before super notifies the list view, so the redraw reads the
        // current data rather than the previous group list.
        checkItem();
        super.notifyDataSetChanged();
    }

    static class GroupHolder {
        @BindView(R.id.text_1)
        TextView titleTv;
        @BindView(R.id.text_exe_time_1)
        TextView exeTimeTv1;
        @BindView(R.id.text_exe_time_2)
        TextView exeTimeTv2;
        @BindView(R.id.text_exe_time_3)
        TextView exeTimeTv3;
        @BindView(R.id.image_1)
        ImageView imageView;
        @BindView(R.id.text_2)
        TextView takenTimeTv;
        @BindView(R.id.image_action)
        ImageView actionIv;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildHolder {
        @BindView(R.id.text_1)
        TextView titleTv;
        @BindView(R.id.text_exe_time_1)
        TextView exeTimeTv1;
        @BindView(R.id.text_exe_time_2)
        TextView exeTimeTv2;
        @BindView(R.id.text_exe_time_3)
        TextView exeTimeTv3;
        @BindView(R.id.image_1)
        ImageView imageView;
        @BindView(R.id.text_2)
        TextView takenTimeTv;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
