/*
 * Supplies an expandable task list from a caller-owned list that may mix TaskTypeModel and
 * PushTaskModel entries. notifyDataSetChanged first calls checkItem, which rebuilds list_item by
 * wrapping each recognised model in a TaskItem with hasChild and isDone flags. The count, id and
 * view methods read only list_item. Until checkItem or notifyDataSetChanged has run once, the list
 * shows no groups. The TYPE fixed at construction decides where children come from: in SHOW_ALL
 * they come from a task's exe times, and in SHOW_DONE they come from its nested list. Group and
 * child rows inflate the same layout but keep different holders in their tags.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.PushTaskModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.BadgeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskAdapter<T> extends BaseExpandableListAdapter {
    /**
     * Caller's source list; it is read only in checkItem, so later edits appear only after
     * notifyDataSetChanged.
     */
    private List<T> list;
    /**
     * Holds one entry per TaskTypeModel or PushTaskModel in list, in the same order; elements of
     * any other type are skipped.
     */
    private List<TaskItem> list_item;
    private Map<Integer, List<TaskItem>> map;
    private Context mContext;
    /**
     * Chosen at construction; it switches the child rules in checkItem, getChildrenCount,
     * getChildView and getChildId.
     */
    private TYPE type;

    public static enum TYPE {
        SHOW_ALL, SHOW_DONE
    }

    public TaskAdapter(Context context, List<T> list) {
        // Defaults to SHOW_ALL.
        this(context, list, TYPE.SHOW_ALL);
    }

    public TaskAdapter(Context context, List<T> list, TYPE type) {
        mContext = context;
        list_item = new ArrayList<TaskItem>();
        map = new HashMap<Integer, List<TaskItem>>();
        this.list = list;
        this.type = type;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gHolder;
        // Reuses the holder stored in the row's tag. A recycled row must come from this method,
        // because getChildView tags its rows with a ChildHolder and the cast here would fail.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_task, null);
            gHolder = new GroupHolder(convertView);
            convertView.setTag(gHolder);
        } else {
            gHolder = (GroupHolder) convertView.getTag();
        }

        TaskItem ti = list_item.get(groupPosition);
        // Sets one of three action icons: expandable and open, expandable and closed, or no
        // children.
        if (ti.hasChild) {
            if (isExpanded) {
                gHolder.actionIv.setImageResource(R.mipmap.ic_task_action_double_2);
            } else {
                gHolder.actionIv.setImageResource(R.mipmap.ic_task_action_double_1);
            }
        } else {
            gHolder.actionIv.setImageResource(R.mipmap.ic_task_action);
        }

        if (ti.model instanceof TaskTypeModel) {

            TaskTypeModel tm = (TaskTypeModel) list_item.get(groupPosition).model;
            // Rows with id 4 clear the exe-time fields and show an empty taken time below.
            if (tm.getId() != 4) {
                gHolder.exeTimeTv1.setText(tm.getExeTime1());
                gHolder.exeTimeTv2.setText(tm.getExeTime2());
                gHolder.exeTimeTv3.setText(tm.getExeTime3());
            } else {
                // The fields are blanked explicitly because a recycled row may still show another
                // task's times.
                gHolder.exeTimeTv1.setText("");
                gHolder.exeTimeTv2.setText("");
                gHolder.exeTimeTv3.setText("");
            }
            // The badge is styled only for users whose identity is 8, with a 12dp minimum size and
            // 3dp side padding. For example, a count of 3 shows "3", and a count of 0 or less
            // hides the badge.
            if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() != null && AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 8) {
                gHolder.badgeView.setTextSize(7f);
                gHolder.badgeView.setMinimumHeight(Utils.dpTopx(mContext, 12f));
                gHolder.badgeView.setMinimumWidth(Utils.dpTopx(mContext, 12f));
                int padding = Utils.dpTopx(mContext, 3f);
                gHolder.badgeView.setPadding(padding, 0, padding, 0);
                if (tm.getCount() > 0) {
                    gHolder.badgeView.setVisibility(View.VISIBLE);
                    gHolder.badgeView.setText(tm.getCount() + "");
                } else {
                    gHolder.badgeView.setVisibility(View.GONE);
                }
            } else {
                gHolder.badgeView.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(tm.getIcon(), gHolder.iconIv);
            gHolder.titleTv.setText(tm.getTaskTitle());
            // properties 0 shows the value formatted as minutes; properties 1 shows the raw text
            // only when isDone is 2; any other combination clears the text.
            if (tm.getTakenTime1() != null) {
                if (tm.getProperties() == 0) {
                    if (tm.getId() == 4) {
                        gHolder.takenTimeTv.setText("");
                    } else {
                        gHolder.takenTimeTv.setText(mContext.getString(R.string.value_minutes, tm.getTakenTime1()));
                    }
                } else if (tm.getProperties() == 1 && tm.getIsDone() == 2) {
                    gHolder.takenTimeTv.setText(tm.getTakenTime1());
                } else {
                    gHolder.takenTimeTv.setText("");
                }
            } else {
                gHolder.takenTimeTv.setText("");
            }
            // Uses the isDone flag computed in checkItem rather than reading the model again.
            if (ti.isDone) {
                convertView.setBackgroundResource(R.drawable.list_item_selector);
            } else {
                convertView.setBackgroundResource(R.drawable.list_item_selector1);
            }
        } else if (ti.model instanceof PushTaskModel) {
            // Push tasks have no times or badge, so every text field is cleared to drop values
            // left in a recycled row.
            PushTaskModel tm = (PushTaskModel) ti.model;
            gHolder.titleTv.setText(tm.getTaskTitle());
            gHolder.takenTimeTv.setText("");
            gHolder.exeTimeTv1.setText("");
            gHolder.exeTimeTv2.setText("");
            gHolder.exeTimeTv3.setText("");
            gHolder.badgeView.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(tm.getIcon(), gHolder.iconIv);
            // The done value is boxed here and may be null, which gets the not-done background.
            if (tm.getIsDone() != null && tm.getIsDone() == 2) {
                //           数据库里面是两代表已道完成
                convertView.setBackgroundResource(R.drawable.list_item_selector);
            } else {
                convertView.setBackgroundResource(R.drawable.list_item_selector1);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder cHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_task, null);
            cHolder = new ChildHolder(convertView);
            convertView.setTag(cHolder);
        } else {
            cHolder = (ChildHolder) convertView.getTag();
        }

        // Children read the parent group's model. Under a PushTaskModel group the row is returned
        // as inflated or recycled, with no fields set.
        Object item = list_item.get(groupPosition).model;

        if (item instanceof TaskTypeModel) {
            TaskTypeModel tm = (TaskTypeModel) item;
            cHolder.titleTv.setText(tm.getTaskTitle());
            cHolder.badgeView.setVisibility(View.GONE);
            // In SHOW_ALL, children 0, 1 and 2 show exe time 1, 2 and 3 and the matching taken
            // time as minutes. A null taken time clears the text, and positions above 2 set
            // nothing.
            if (type == TYPE.SHOW_ALL) {
                if (childPosition == 0) {
                    cHolder.exeTimeTv1.setText(tm.getExeTime1());
                    if (tm.getTakenTime1() != null) {
                        cHolder.takenTimeTv.setText(mContext.getString(R.string.value_minutes, tm.getTakenTime1()));
                    } else {
                        cHolder.takenTimeTv.setText(null);
                    }
                } else if (childPosition == 1) {
                    cHolder.exeTimeTv1.setText(tm.getExeTime2());
                    if (tm.getTakenTime2() != null) {
                        cHolder.takenTimeTv.setText(mContext.getString(R.string.value_minutes, tm.getTakenTime2()));
                    } else {
                        cHolder.takenTimeTv.setText(null);
                    }
                } else if (childPosition == 2) {
                    cHolder.exeTimeTv1.setText(tm.getExeTime3());
                    if (tm.getTakenTime3() != null) {
                        cHolder.takenTimeTv.setText(mContext.getString(R.string.value_minutes, tm.getTakenTime3()));
                    } else {
                        cHolder.takenTimeTv.setText(null);
                    }
                }
            } else {
                // In SHOW_DONE, the child at childPosition is the nested list element at that
                // index, cast to TaskTypeModel. It shows that element's first exe time and first
                // taken time.
                cHolder.exeTimeTv1.setText(((TaskTypeModel) tm.getList().get(childPosition)).getExeTime1());
                cHolder.takenTimeTv.setText(mContext.getString(R.string.value_minutes, ((TaskTypeModel) tm.getList().get(childPosition)).getTakenTime1()));
            }
        }

        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // In SHOW_ALL, a group with children returns childPosition. In SHOW_DONE, a TaskTypeModel
        // with a non-empty nested list returns that list's size whatever the childPosition, for
        // example 3 for three elements. Every other case returns 0.
        if (type == TYPE.SHOW_ALL) {
            if (list_item.get(groupPosition).hasChild) {
                return childPosition;
            }
        } else {
            Object item = list_item.get(groupPosition).model;
            if (item instanceof TaskTypeModel) {
                if (((TaskTypeModel) item).getList() != null && ((TaskTypeModel) item).getList().size() > 0) {
                    return ((TaskTypeModel) item).getList().size();
                }
            }

        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // In SHOW_ALL, checkItem sets hasChild only when exe times 1 and 2 are non-null, so such a
        // group has 2 or 3 children; for example, times 1 and 2 set and time 3 null gives 2. In
        // SHOW_DONE the count is the nested list size. Push tasks always count 0.
        int count = 0;
        TaskItem ti = list_item.get(groupPosition);
        if (ti.model instanceof TaskTypeModel) {
            TaskTypeModel tm = (TaskTypeModel) ti.model;
            if (type == TYPE.SHOW_ALL) {
                if (ti.hasChild) {
                    if (tm.getExeTime1() != null) count++;
                    if (tm.getExeTime2() != null) count++;
                    if (tm.getExeTime3() != null) count++;
                }
            } else {
                count = ti.hasChild ? ((TaskTypeModel) ti.model).getList().size() : 0;
            }
        }
        return count;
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
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the nested list size for a TaskTypeModel group with children, and the TaskItem
        // itself otherwise.
        TaskItem ti = list_item.get(groupPosition);
        if (ti.hasChild) {
            if (ti.model instanceof TaskTypeModel) {
                return ((TaskTypeModel) ti.model).getList().size();
            }
        }
        return ti;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Clears and rebuilds the flattened rows from list. The constructor leaves list_item empty, so
     * this must run before the list is first shown.
     */
    public void checkItem() {
        list_item.clear();
        map.clear();
        for (T t : list) {
            if (t instanceof TaskTypeModel) {
                TaskTypeModel tm = (TaskTypeModel) t;
                TaskItem ti = new TaskItem(tm);
                // Sets isDone when the model's done value equals 2; getGroupView picks the
                // background from this flag.
                if (tm.getIsDone() == 2) {
                    ti.isDone = true;
                }
                if (type == TYPE.SHOW_ALL) {
                    // In SHOW_ALL, a task gets children only when exe times 1 and 2 are both
                    // non-null and its id is not 10. A task with only exe time 1 stays a plain
                    // row.
                    if (tm.getExeTime1() != null && tm.getExeTime2() != null && tm.getId() != 10) {
                        ti.hasChild = true;
                    }
                    list_item.add(ti);
                } else {
                    // In SHOW_DONE, a null or empty nested list means no children.
                    if (tm.getList() != null && tm.getList().size() > 0) {
                        ti.hasChild = true;
                    }
                    list_item.add(ti);
                }
            } else if (t instanceof PushTaskModel) {
                PushTaskModel pm = (PushTaskModel) t;
                // Push tasks never get hasChild or isDone; getGroupView reads their done state
                // straight from the model.
                TaskItem ti = new TaskItem(pm);
                list_item.add(ti);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The rebuild must come before super, so that observers re-querying counts and views
        // already see the new list_item.
        checkItem();
        super.notifyDataSetChanged();
    }

    /**
     * ButterKnife fills these fields from the annotated ids. actionIv is the only view that
     * ChildHolder lacks.
     */
    static class GroupHolder {
        @BindView(R.id.view_badge)
        BadgeView badgeView;
        @BindView(R.id.image_1)
        ImageView iconIv;
        @BindView(R.id.text_1)
        TextView titleTv;
        @BindView(R.id.text_2)
        TextView takenTimeTv;
        @BindView(R.id.text_exe_time_1)
        TextView exeTimeTv1;
        @BindView(R.id.text_exe_time_2)
        TextView exeTimeTv2;
        @BindView(R.id.text_exe_time_3)
        TextView exeTimeTv3;
        @BindView(R.id.image_action)
        ImageView actionIv;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the same layout ids as GroupHolder except the action image, which child rows never
     * touch.
     */
    static class ChildHolder {
        @BindView(R.id.view_badge)
        BadgeView badgeView;
        @BindView(R.id.image_1)
        ImageView iconIv;
        @BindView(R.id.text_1)
        TextView titleTv;
        @BindView(R.id.text_2)
        TextView takenTimeTv;
        @BindView(R.id.text_exe_time_1)
        TextView exeTimeTv1;
        @BindView(R.id.text_exe_time_2)
        TextView exeTimeTv2;
        @BindView(R.id.text_exe_time_3)
        TextView exeTimeTv3;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * model is the wrapped TaskTypeModel or PushTaskModel. Both flags start false and are set only
     * by checkItem.
     */
    public class TaskItem {
        public Object model;
        public boolean hasChild;
        public boolean isDone;

        public TaskItem(Object model) {
            this.model = model;
            this.hasChild = false;
            this.isDone = false;
        }
    }
}
