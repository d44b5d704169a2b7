/*
 * Shows a modal dialog for editing a task in one of five modes, chosen by the constructor's type:
 * task option (0), score (1), executors (2), approver (3) or start and end time (4). The
 * constructor shows the dialog and binds its views, then init fills the content area for that mode
 * and routes every list click to onItemClick, which writes the choice into the dialog's own task.
 * Modes 0, 2 and 3 fill the shared list field from asynchronous manager queries. In modes 2 and 3
 * the search box filters by moving items between list and list_t. The OK button passes the edited
 * task to the ValueChangedListener; the close icon dismisses without reporting.
 */
package com.torvavio.as.wisdomnf.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.manager.zhwk.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.model.zhwk.Task;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Acts as the item-click listener for whichever list init builds, so onItemClick must branch on
 * the same type values that init does.
 */
public class TaskDialog implements AdapterView.OnItemClickListener {

    /**
     * Created and shown in the constructor, so the dialog is already on screen once the
     * constructor returns.
     */
    private Dialog dialog;

    /**
     * Selects the mode; init, onItemClick and the user-list callback read it, and it also indexes
     * the title array.
     */
    private int type = 0;

    @BindView(R.id.text_title)
    public TextView titleTv;
    @BindView(R.id.text_choose)
    public ChooseTextView chooseTv;
    @BindView(R.id.view_content)
    public LinearLayout layout;
    @BindView(R.id.btn_ok)
    public Button btn;
    @BindView(R.id.image_1)
    public ImageView closeIv;

    Context context;

    /**
     * Holds the result of cloneThis; every setter in this class acts on this object, never on the
     * constructor argument.
     */
    Task task;

    /**
     * While null, the OK button only dismisses and reports nothing.
     */
    ValueChangedListener valueChangedListener = null;

    public interface ValueChangedListener {
        void onChanged(Task task);
    }

    /**
     * Created on the first time-row click and reused afterwards, so its listener is registered
     * only once.
     */
    PickerDialog pickerDialog;
    /**
     * Row (0 start, 1 end) that the next picker result is written to; the single picker listener
     * reads it, so each click must set it before the picker shows.
     */
    int pickerCurrentItem = 0;

    /**
     * Default OK action: report the edited task first, then close.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (valueChangedListener != null) valueChangedListener.onChanged(task);
            dialog.dismiss();
        }
    };

    /**
     * @param type <li>0 任务类型</li>
     *             <li>1 评分</li>
     *             <li>2 任务执行人</li>
     *             <li>3 任务审核人</li>
     *             <li>4 执行时间段</li>
     */
    public TaskDialog(Context context
            , int type
            , Task task) {
        this.context = context;
        // Edits go to the object returned by cloneThis, so the caller's task only sees changes
        // through the listener.
        this.task = (Task) task.cloneThis();

        dialog = new AlertDialog.Builder(context, R.style.dialog).create();

        // Shows the dialog before replacing the window content; AlertDialog installs its own
        // content when first shown, and that would otherwise replace dialog_task.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_task);
        // The @BindView fields stay null until this call, so init and the title setup must come
        // after it.
        ButterKnife.bind(this, dialog.getWindow().getDecorView());

        this.type = type;

        // init decides which of titleTv and chooseTv is visible; in mode 0 the title set below
        // stays hidden.
        init();

        String[] titles = context.getResources().getStringArray(R.array.text_array_task_dialog);
        // The title array is indexed by type, so it needs at least type + 1 entries or this line
        // throws.
        titleTv.setText(titles[type]);

        btn.setOnClickListener(dismissListener);
        // The close icon dismisses without calling the ValueChangedListener, which discards the
        // edits.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化ChooseTv
     */
    private void initChooseTv(final TaskDialogAdapter2 adapter) {
        // Builds a two-entry menu whose items carry only a task type, 1 and 2, with display
        // strings.
        List<PopMenu.PopMenuItem<Task>> list = new ArrayList<>();

        PopMenu.PopMenuItem<Task> item = new PopMenu.PopMenuItem<>();
        item.item = new Task();
        item.item.setType(1);
        item.disPlayText = context.getString(R.string.msg_dialog_task_4);
        list.add(item);

        item = new PopMenu.PopMenuItem<>();
        item.item = new Task();
        item.item.setType(2);
        item.disPlayText = context.getString(R.string.msg_dialog_task_5);
        list.add(item);

        // A task of type 2 keeps its entry; any other starts on the first entry (type 1), matching
        // the option list that init loads.
        int select = task.getTaskType() != null && task.getTaskType() == 2 ? 1 : 0;
        chooseTv.setList(list, select);
        // Normalises the task type to the selected entry, so a null or unknown type becomes 1 and
        // 2 stays 2.
        task.setTaskType(list.get(select).item.getType());

        // Switching the entry reloads the option list for the new type and records that type on
        // the task.
        chooseTv.setClickListener(new ChooseTextView.ClickListener<Task>() {
            @Override
            public void onClick(PopMenu.PopMenuItem<Task> item, int position) {
                getTaskOptionModel(adapter, item.item.getType());
                task.setTaskType(item.item.getType());
            }
        });
    }

    /**
     * Loads the options for one task type and rebuilds the shared list in place, so the adapter
     * handed in shows them after the notify.
     */
    private void getTaskOptionModel(final TaskDialogAdapter2 adapter, int type) {
        // The current account string is parsed as an int; a non-numeric account throws
        // NumberFormatException before any query.
        TaskManager.queryOptionList(context, Integer.parseInt(AccountInfo.getInstance().getCurrentUser().getAccount()), type,
                new Function() {
                    @Override
                    public void apply(Object arg) {
                        Response response = (Response) arg;
                        // On any error code nothing changes, so the list keeps its previous
                        // entries.
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            // The qualified name is needed because the local list declared below
                            // shadows the field.
                            TaskDialog.this.list.clear();
                            List<Task> list = (List<Task>) response.info;

                            boolean temp;
                            for (Task task : list) {
                                temp = false;
                                // Marks as selected each option whose optionId matches the task's;
                                // a null optionId on the option never matches.
                                if (task.getOptionId() != null && task.getOptionId().equals(TaskDialog.this.task.getOptionId())) {
                                    temp = true;
                                }
                                TaskDialogAdapter2.MenuItem item = new TaskDialogAdapter2.MenuItem(task.getName(), temp, task);
                                TaskDialog.this.list.add(item);
                            }

                            // Called directly from the query callback, which redraws the adapter
                            // over the rebuilt list.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Backing list shared by the mode 0, 2 and 3 adapters; onItemClick turns adapter positions
     * into items through it, so it must stay the same object.
     */
    List<TaskDialogAdapter2.MenuItem> list = new ArrayList<>();
    /**
     * Holds the full user list while a search text is present and stays empty otherwise.
     */
    List<TaskDialogAdapter2.MenuItem> list_t = new ArrayList<>();

    /**
     * Builds the content for the current type into layout, which is the same container onItemClick
     * and the picker callback search later.
     */
    private void init() {
        if (type == 0) {
            titleTv.setVisibility(View.GONE);
            chooseTv.setVisibility(View.VISIBLE);

            // init listview
            MyListView listView = new MyListView(context);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            params.topMargin = 8;
            params.bottomMargin = 8;
            listView.setLayoutParams(params);
            listView.setDivider(context.getResources().getDrawable(R.drawable.dialog_task_divider_1));
            listView.setDividerHeight(1);
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);
            // The adapter starts empty and is filled when the query in getTaskOptionModel returns.
            final TaskDialogAdapter2 adapter2 = new TaskDialogAdapter2(context, list, type);
            listView.setAdapter(adapter2);
            // Uses the same rule as initChooseTv (type 2 stays 2, anything else loads 1), so the
            // loaded options match the entry that is shown as selected.
            getTaskOptionModel(adapter2, task.getTaskType() != null && task.getTaskType() == 2 ? 2 : 1);

            listView.setOnItemClickListener(this);
            initChooseTv(adapter2);
            layout.addView(listView);

            // init divider
            layout.addView(LayoutInflater.from(context).inflate(R.layout.item_divider, null));

            // init other_content
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_task_dialog_item_0_other, null);
            // Full width, content height, with a 20dp bottom margin converted to pixels.
            LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(-1, -2);
            p2.bottomMargin = Utils.dpTopx(context, 20);
            view.setLayoutParams(p2);
            ((EditText) view.findViewById(R.id.edit_1)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is ignored, so clearing the box neither restores an option nor
                    // clears the content.
                    if (!TextUtils.isEmpty(s)) {
                        task.setOptionId(null);
                        task.setTaskContent(s.toString());

                        adapter2.setSelection(-1);
                    }
                }
            });
            layout.addView(view);
            // Puts back earlier free text only when no option is set; this setText runs the
            // watcher above, which just stores the same content again.
            if (task.getOptionId() == null) {
                ((EditText) view.findViewById(R.id.edit_1)).setText(task.getTaskContent());
            }

            // AlertDialog can keep the soft keyboard hidden through this flag; clearing it lets
            // the EditText bring up the keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            chooseTv.setVisibility(View.GONE);

            // listview

            if (type == 1) {
                MyListView listView = new MyListView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.leftMargin = Utils.dpTopx(context, 17);
                params.rightMargin = Utils.dpTopx(context, 17);
                params.topMargin = Utils.dpTopx(context, 6);
                listView.setLayoutParams(params);
                listView.setDivider(context.getResources().getDrawable(R.drawable.dialog_task_divider_1));
                listView.setDividerHeight(1);
                listView.setHeaderDividersEnabled(false);
                listView.setFooterDividersEnabled(false);
                // Rows are treated as scores 1, 2, 3 and so on, in order, both here and when
                // onItemClick parses text1.
                listView.setAdapter(TaskDialogAdapter1.init(context));
                listView.setOnItemClickListener(this);
                layout.addView(listView);

                View view = LayoutInflater.from(context).inflate(R.layout.item_divider, null);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
                params2.leftMargin = Utils.dpTopx(context, 17);
                params2.rightMargin = Utils.dpTopx(context, 17);
                params2.bottomMargin = Utils.dpTopx(context, 32);
                view.setLayoutParams(params2);
                layout.addView(view);

                // Marks only row score - 1 as selected, e.g. a score of 3 selects index 2 and
                // clears the others; a null score leaves the adapter's defaults.
                if (task.getScore() != null) {
                    for (int i = 0; i < listView.getCount(); i++) {
                        ((TaskDialogAdapter1.MenuItem) listView.getItemAtPosition(i)).isSelected = i == (task.getScore() - 1);
                    }
                }
            } else if (type == 4) {
                MyListView listView = new MyListView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = Utils.dpTopx(context, 16);
                params.bottomMargin = Utils.dpTopx(context, 48);
                listView.setLayoutParams(params);
                listView.setDivider(context.getResources().getDrawable(R.drawable.dialog_task_divider_4));
                listView.setDividerHeight(Utils.dpTopx(context, 16));
                listView.setHeaderDividersEnabled(false);
                listView.setFooterDividersEnabled(false);
                listView.setAdapter(TaskDialogAdapter4.init(context));
                listView.setOnItemClickListener(this);
                layout.addView(listView);

                // An existing start string is shown in row 0; otherwise row 0's default hour
                // (text2) and minute (text3) are written back, so after init the task always has
                // both start and end date strings.
                if (task.getStartDateStr() != null) {
                    ((TaskDialogAdapter4) listView.getAdapter()).setItem(0, getDateMenuItem(task.getStartDateStr()));
                } else {
                    TaskDialogAdapter4.MenuItem item = ((TaskDialogAdapter4) listView.getAdapter()).getItem()[0];
                    // Only the date string is filled here; the time strings are set only when a
                    // value is picked.
                    task.setStartDateStr(getDateStr(item.text2, item.text3));
                }

                if (task.getEndDateStr() != null) {
                    ((TaskDialogAdapter4) listView.getAdapter()).setItem(1, getDateMenuItem(task.getEndDateStr()));
                } else {
                    TaskDialogAdapter4.MenuItem item = ((TaskDialogAdapter4) listView.getAdapter()).getItem()[1];
                    task.setEndDateStr(getDateStr(item.text2, item.text3));
                }
            } else if (type == 2 || type == 3) {
                // Search box whose text filters the user list by real name.
                final SearchText searchText = new SearchText(context);
                searchText.setHeight(Utils.dpTopx(context, 30));
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(-1, -2);
                searchText.setLayoutParams(p2);
                layout.addView(searchText);

                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(-1, -2);
                TextView textView = new TextView(context);
                textView.setPadding(Utils.dpTopx(context, 9), 0, Utils.dpTopx(context, 9), 0);
                textView.setBackgroundColor(0xffeaeaea);
                textView.setHeight(Utils.dpTopx(context, 17));
                textView.setLayoutParams(p3);
                textView.setText(R.string.msg_dialog_task_3);
                textView.setTextSize(11.0f);
                textView.setTextColor(0xff878686);
                layout.addView(textView);

                // Fixed height of 86dp instead of wrapping, so longer user lists scroll inside it.
                final ListView listView = new ListView(context);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, Utils.dpTopx(context, 86));
                p.bottomMargin = 39;
                listView.setLayoutParams(p);
                // Shares list with the search watcher and the user query, so all three see the
                // same items.
                listView.setAdapter(new TaskDialogAdapter2(context, list, type));
                listView.setOnItemClickListener(this);
                layout.addView(listView);

                searchText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        // list_t keeps the unfiltered list while a search text is present
                        if (TextUtils.isEmpty(s)) {
                            if (!list_t.isEmpty()) {
                                list.clear();
                                list.addAll(list_t);
                                list_t.clear();
                            }
                        } else {
                            // The first non-empty keystroke copies the full list into list_t;
                            // later keystrokes filter from that copy, so typing "Li" and then
                            // "Lin" narrows the full list each time.
                            if (list_t.isEmpty()) {
                                list_t.addAll(list);
                            }
                            list.clear();

                            for (TaskDialogAdapter2.MenuItem item : list_t) {
                                UserModel user = (UserModel) item.t;
                                // contains is case-sensitive, so "li" does not match a name that
                                // starts with "Li".
                                if (user.getRealName().contains(s)) {
                                    list.add(item);
                                }
                            }
                        }

                        ((TaskDialogAdapter2) listView.getAdapter()).notifyDataSetChanged();
                    }
                });

                // Loads the users for the current account and rebuilds list, marking the ones
                // already chosen on the task.
                StorManager.findUserListById(context, AccountInfo.getInstance().getCurrentUser().getAccountId(), new Function() {
                    @Override
                    public void apply(Object arg) {
                        Response response = (Response) arg;
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()
                                && response.info != null) {
                            list.clear();

                            List<UserModel> list_user = (List<UserModel>) response.info;
                            // Executors are a comma-separated id string, e.g. "12,15" marks the
                            // users with ids 12 and 15; the approver is a single id turned into a
                            // one-element array.
                            String[] selection = null;
                            if (type == 2 && !TextUtils.isEmpty(task.getExecutors())) {
                                selection = task.getExecutors().split(",");
                            } else if (type == 3 && task.getApproverId() != null) {
                                selection = String.valueOf(task.getApproverId()).split(",");
                            }

                            for (UserModel user : list_user) {
                                boolean temp = false;
                                if (selection != null) {
                                    for (String selectedId : selection) {
                                        if (selectedId.equals(String.valueOf(user.getId()))) {
                                            temp = true;
                                            break;
                                        }
                                    }
                                }

                                list.add(new TaskDialogAdapter2.MenuItem(user.getRealName(), temp, user));
                            }

                            ((BaseActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((TaskDialogAdapter2) listView.getAdapter()).notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });

                // Clears the flag here too so the search box can bring up the keyboard.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every branch first updates the adapter's selection, then copies that selection into the
        // task.
        if (type == 0) {
            ((TaskDialogAdapter2) (parent.getAdapter())).setSelection(position);

            // Copies the option's id, name and type into the task, then clears the free-text box;
            // the watcher ignores empty text, so the option id set here survives.
            TaskDialogAdapter2.MenuItem<Task> item = (TaskDialogAdapter2.MenuItem) parent.getItemAtPosition(position);
            task.setTaskOptions(String.valueOf(item.t.getOptionId()));
            task.setOptionId(item.t.getOptionId());
            task.setTaskContent(item.t.getName());
            task.setTaskType(item.t.getType());

            ((EditText) layout.findViewById(R.id.edit_1)).setText(null);
        } else if (type == 1) {
            ((TaskDialogAdapter1) parent.getAdapter()).setSelection(position);
            TaskDialogAdapter1.MenuItem item = (TaskDialogAdapter1.MenuItem) parent.getItemAtPosition(position);

            // Parses the row's first text as the score, so that text must be numeric.
            task.setScore(Integer.parseInt(item.text1));
        } else if (type == 2) {
            ((TaskDialogAdapter2) (parent.getAdapter())).setSelection(position);

            // getSelectionStr yields comma-separated adapter positions; each one is looked up in
            // list and turned into a user id and name, e.g. "0,2" gives "idOf0,idOf2".
            String[] strs = (((TaskDialogAdapter2) (parent.getAdapter())).getSelectionStr()).split(",");
            StringBuilder ids = new StringBuilder(), strName = new StringBuilder();
            for (String idStr : strs) {
                // Skips empty pieces, such as the single empty string that an empty selection
                // splits into.
                if (!"".equals(idStr)) {
                    ids.append(((UserModel) list.get(Integer.parseInt(idStr)).t).getId()).append(",");
                    strName.append(((UserModel) list.get(Integer.parseInt(idStr)).t).getRealName()).append(",");
                }
            }

            // Drops the trailing comma; with no user selected, executors and names are set to
            // null.
            if (ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
                task.setExecutors(ids.toString());

                strName.deleteCharAt(strName.length() - 1);
                task.setExecutorNames(strName.toString());
            } else {
                task.setExecutors(null);
                task.setExecutorNames(null);
            }
        } else if (type == 3) {
            ((TaskDialogAdapter2) (parent.getAdapter())).setSelection(position);

            String[] strs = (((TaskDialogAdapter2) (parent.getAdapter())).getSelectionStr()).split(",");
            // Only the first selected position becomes the approver; an empty selection string
            // clears both the approver id and name.
            if (strs != null && !"".equals(strs[0])) {
                task.setApproverId(((UserModel) list.get(Integer.parseInt(strs[0])).t).getId());
                task.setApproverName(((UserModel) list.get(Integer.parseInt(strs[0])).t).getRealName());
            } else {
                task.setApproverId(null);
                task.setApproverName(null);
            }
        } else if (type == 4) {
            // Stored before the picker opens because the shared picker listener writes to
            // whichever row this names.
            pickerCurrentItem = position;
            // Default hour and minute are taken only from the row clicked first; later clicks
            // reuse the same picker without resetting them.
            if (pickerDialog == null) {
                pickerDialog = new PickerDialog(context, TaskDialogAdapter4.getParams(), PickerDialog.PARAM_TWO_PICKER);

                TaskDialogAdapter4.MenuItem item = (TaskDialogAdapter4.MenuItem) parent.getItemAtPosition(position);
                pickerDialog.setDefaultValue1(Integer.parseInt(item.text2));
                pickerDialog.setDefaultValue2(Integer.parseInt(item.text3));

                pickerDialog.setOnPickerListener(new PickerDialog.onPickerListener() {
                    @Override
                    public void onPickerSet(PickerDialog.Picker.PickerInfo... pickers) {
                        GregorianCalendar calendar = new GregorianCalendar();
                        // Decides AM or PM by parsing today's date at the picked time, e.g. hour
                        // 14 gives PM.
                        calendar.setTime(Utils.toDate(getDateStr(pickers[0].getValue(), pickers[1].getValue())));

                        ((TaskDialogAdapter4) ((MyListView) layout.getChildAt(0)).getAdapter())
                                .setItem(pickerCurrentItem, new TaskDialogAdapter4.MenuItem(
                                        calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"
                                        , pickers[0].getValue()
                                        , pickers[1].getValue()
                                ));

                        // Row 0 updates the start date and time strings, any other row the end
                        // ones; both get the same full date string.
                        if (pickerCurrentItem == 0) {
                            task.setStartDateStr(getDateStr(pickers[0].getValue(), pickers[1].getValue()));
                            task.setStartTimeStr(getDateStr(pickers[0].getValue(), pickers[1].getValue()));
                        } else {
                            task.setEndDateStr(getDateStr(pickers[0].getValue(), pickers[1].getValue()));
                            task.setEndTimeStr(getDateStr(pickers[0].getValue(), pickers[1].getValue()));
                        }

                        pickerDialog.dismiss();
                    }

                    @Override
                    public void onValueChanged(PickerDialog.Picker.PickerInfo... pickerInfo1) {

                    }
                });
            } else {
                pickerDialog.show();
            }
        }
    }

    /**
     * Returns today's date with the given hour and minute, formatted by Utils.getDate; seconds
     * come from the current time. For example "09", "30" gives today at 09:30. Non-numeric input
     * throws NumberFormatException.
     */
    private String getDateStr(String hourStr, String minStr) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourStr));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minStr));

        return Utils.getDate(calendar.getTime());
    }

    /**
     * Reverses getDateStr for display: it parses the string and returns AM or PM with a
     * zero-padded 24-hour hour and minute, e.g. 14:05 gives "PM", "14", "05".
     */
    private TaskDialogAdapter4.MenuItem getDateMenuItem(String dateTimeStr) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Utils.toDate(dateTimeStr));

        TaskDialogAdapter4.MenuItem item = new TaskDialogAdapter4.MenuItem(
                calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"
                , String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))
                , String.format("%02d", calendar.get(Calendar.MINUTE))
        );
        return item;
    }

    /**
     * Sets the list height to the measured height of at most the first four items plus one divider
     * height for every item. For example, six 40px items with 1px dividers give 160 + 6 = 166.
     */
    public void initListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  //计算子项View 的宽高
            // The fifth item is still measured before the loop stops, but its height is not added.
            if (i > 3) {
                break;
            }
            totalHeight += listItem.getMeasuredHeight();  //统计子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        totalHeight += (listView.getDividerHeight() * (listAdapter.getCount()));
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    /**
     * Only the default OK listener calls this; after setBtnClickListener replaces that listener,
     * it is no longer notified.
     */
    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    /**
     * Replaces the listener that initChooseTv installs in mode 0, so switching entries then no
     * longer reloads options or updates the task type.
     */
    public void setChooseTvClickListener(ChooseTextView.ClickListener clickListener) {
        chooseTv.setClickListener(clickListener);
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        btn.setOnClickListener(listener);
    }

    /**
     * Shows the dialog again after a dismiss; the constructor has already shown it once.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Also closes the time picker if it was ever created, so it is not left open after the dialog
     * closes.
     */
    public void dismiss() {
        dialog.dismiss();
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
    }
}
