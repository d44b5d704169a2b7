/*
 * Shows one store's shift handover figures for a chosen date as a list of title/value rows, for
 * one of two shift types tagged 1 and 2. The chosen date, shift type and time-type choice live in
 * the tags of three TextViews. Each picker handler updates those tags and then calls initView,
 * which rebuilds the rows only when the shift type changes and requests the figures whenever a
 * time-type choice is set. Responses fill the rows by position, so row order must match the fields
 * read from the models.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.CashierModel;
import com.torvavio.as.wisdomnf.model.WaiterShiftModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.MenuAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;
import com.torvavio.as.wisdomnf.widget.PickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StorShiftActivity extends BaseListActivity {
    /**
     * startActivity puts the store id under this key and onCreate reads it back, falling back to 0
     * when it is absent.
     */
    public static final String PARAM_STORID = "StorShiftActivity:storId";
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_shift_type)
    TextView shiftTypeTv;
    @BindView(R.id.text_time_type)
    TextView timeTypeTv;

    /**
     * The adapter is built over this list, which is cleared and refilled in place rather than
     * replaced.
     */
    List<MenuAdapter.MenuItem> list = new ArrayList<>();
    MenuAdapter mAdapter;
    int storId;

    public static void startActivity(Context context, int storId) {
        Intent it = new Intent(context, StorShiftActivity.class);
        it.putExtra(PARAM_STORID, storId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_stor_shift);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setTitle(R.string.activity_shift);
        storId = getIntent().getIntExtra(PARAM_STORID, 0);

        mAdapter = new MenuAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        // 24 hours earlier: 3600 * 1000 * 24 = 86,400,000 ms, which fits in an int before being
        // widened for the long subtraction.
        Date yestday = new Date(new Date().getTime() - 3600 * 1000 * 24);
        timeTv.setText(Utils.getDate(yestday, "yyyy-MM-dd"));
        // The tag holds the yyyy-MM-dd string sent in requests and used to seed the date picker;
        // the text is only for display.
        timeTv.setTag(Utils.getDate(yestday, "yyyy-MM-dd"));
        // Filled once here; initView for type 1 reads the first entry, so this has to happen
        // before any call with type 1.
        if (list_info_1.size() == 0) {
            list_info_1.add(new PickerDialog.Picker.PickerInfo(1, getString(R.string.msg_shift_waiter_10)));
            list_info_1.add(new PickerDialog.Picker.PickerInfo(2, getString(R.string.msg_shift_waiter_11)));
        }
        // Starts on type 2 with the time type cleared, so no request is sent until the user picks
        // a duty.
        initView(2, true);
    }

    @OnClick(R.id.view_time)
    void timeViewClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar c = Calendar.getInstance();
        // For a current year Y the picker offers Y-10 through Y+10, 21 years in all.
        config.setYearValues(c.get(Calendar.YEAR) - 10, c.get(Calendar.YEAR) + 10);
        final DateTimePickerDialog dialog = new DateTimePickerDialog(this, Utils.toDate(timeTv.getTag().toString(), "yyyy-MM-dd").getTime(), config);

        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String yestday = new SimpleDateFormat("yyyy-MM-dd").format(date);
                timeTv.setText(yestday);
                timeTv.setTag(yestday);
                // The current type is saved and the tag cleared so initView sees no type and
                // rebuilds the rows. With reset true the time type is cleared as well, so type 1
                // falls back to its first fixed entry and requests at once, while type 2 waits for
                // a new duty choice.
                int type = (Integer) shiftTypeTv.getTag();
                shiftTypeTv.setTag(null);
                initView(type, true);
            }
        });
    }

    @OnClick(R.id.view_shift_type)
    void shiftTypeViewClick() {
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
        PickerDialog.Picker.PickerInfo info = new PickerDialog.Picker.PickerInfo();
        info.setTag(2);
        info.setValue(getString(R.string.msg_shift_waiter_8));
        list.add(info);
        info = new PickerDialog.Picker.PickerInfo();
        info.setTag(1);
        info.setValue(getString(R.string.msg_shift_waiter_9));
        list.add(info);
        final PickerDialog dialog = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);

        dialog.setOnPickerListener(new PickerDialog.onPickerListener() {
            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                dialog.dismiss();
                // The time type is reset only when switching from type 1 to type 2. Picking the
                // same type keeps the choice and refetches if one is set. Switching to 1 needs no
                // reset, because initView presets its first fixed entry.
                initView((Integer) value[0].getTag(), ((Integer) shiftTypeTv.getTag()).intValue() != (Integer) value[0].getTag() && (Integer) value[0].getTag() == 2);
            }

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... value) {

            }
        });
    }

    /**
     * Fixed time-type choices for type 1, tagged 1 and 2; list_info_2 holds the type 2 duty
     * choices, replaced on every fetch.
     */
    List<PickerDialog.Picker.PickerInfo> list_info_1 = new ArrayList<>();
    List<PickerDialog.Picker.PickerInfo> list_info_2 = new ArrayList<>();

    @OnClick(R.id.view_time_type)
    void timeTypeViewClick() {
        List<PickerDialog.Picker.PickerInfo> temp_list;
        // Only type 2 loads its choices, from the server for the chosen date; type 1 shows its fixed
        // list.
        if ((Integer) shiftTypeTv.getTag() == 1) {
            temp_list = list_info_1;
        } else {
            temp_list = list_info_2;
        }

        if ((Integer) shiftTypeTv.getTag() != 1) {
            StorManager.getShiftId(this, storId, timeTv.getTag().toString(), o -> {
                Response response = (Response) o;
                // A failed call, or a success without info, shows the server message and opens no
                // dialog; on success the old duty choices are discarded and rebuilt as
                // dutyId/dutyName pairs.
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                    List<CashierModel> list_t = (List<CashierModel>) response.info;
                    list_info_2.clear();
                    for (CashierModel model : list_t) {
                        list_info_2.add(new PickerDialog.Picker.PickerInfo(model.getDutyId(), model.getDutyName()));
                    }
                    showDialog2(list_info_2);
                } else {
                    ToastHelper.show(this, response.getMessage(this));
                }
            });
        } else {
            showDialog2(temp_list);
        }
    }

    void showDialog2(List<PickerDialog.Picker.PickerInfo> list) {
        final PickerDialog dialog = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);

        dialog.setOnPickerListener(new PickerDialog.onPickerListener() {
            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                dialog.dismiss();
                timeTypeTv.setText(value[0].getValue());
                timeTypeTv.setTag(value[0].getTag());
                // The type is unchanged, so initView keeps the rows and, with a time type now set,
                // requests the figures.
                initView(Utils.parseInteger(shiftTypeTv.getTag().toString()), false);
            }

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... value) {

            }
        });
    }

    private void initView(int type, boolean resetShiftTime) {
        // Callers pass true when the date or type changes, because type 2 duty choices are fetched
        // per date.
        if (resetShiftTime) {
            timeTypeTv.setText("");
            timeTypeTv.setTag(null);
        }
        // Rows are rebuilt only when no type is recorded or it differs from the requested one;
        // otherwise the existing rows and their values stay.
        if (shiftTypeTv.getTag() == null || shiftTypeTv.getTag() != null && (Integer) shiftTypeTv.getTag() != type) {
            list.clear();
            shiftTypeTv.setTag(type);
            if (type == 2) {
                shiftTypeTv.setText(R.string.msg_shift_waiter_8);
                MenuAdapter.MenuItem item = new MenuAdapter.MenuItem(R.string.msg_shift_cashier_1, "--");
                item.setTitleWidth(125);
                item.setTitleColor(getResources().getColor(R.color.gray_3));
                item.setTextColor(getResources().getColor(R.color.black));
                list.add(item);
                // Each row is cloned from the previous one, so title width and colours carry over
                // and only the title changes.
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_cashier_2;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_cashier_3;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_cashier_4;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_cashier_5;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_cashier_6;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_cashier_7;
                list.add(item);

                // The eighth row (index 7) shows a fixed blue text instead of a figure. The rows
                // after it are cloned from the seventh, not from this one, so they stay black with
                // "--".
                MenuAdapter.MenuItem item_8 = item.cloneThis();
                item_8.titleResId = R.string.msg_shift_cashier_8;
                item_8.setTextColor(getResources().getColor(R.color.blue));
                item_8.text = getString(R.string.msg_shift_waiter_12);
                list.add(item_8);

                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_cashier_9;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_cashier_10;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_cashier_11;
                list.add(item);

            } else {
                shiftTypeTv.setText(R.string.msg_shift_waiter_9);
                MenuAdapter.MenuItem item = new MenuAdapter.MenuItem(R.string.msg_shift_waiter_1, "--");
                item.setTitleWidth(125);
                item.setTitleColor(getResources().getColor(R.color.gray_3));
                item.setTextColor(getResources().getColor(R.color.black));

                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_waiter_2;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_waiter_3;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_waiter_4;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_waiter_5;
                list.add(item);
                item = item.cloneThis();
                item.titleResId = R.string.msg_shift_waiter_6;
                list.add(item);
                // Presetting the first fixed choice means the check below sends a request straight
                // away for type 1.
                timeTypeTv.setText(list_info_1.get(0).getValue());
                timeTypeTv.setTag(list_info_1.get(0).getTag());
            }
            refreshView();
        }
        // Also runs after a rebuild, so a preset type 1 choice, or an unchanged type with a kept
        // choice, triggers a fetch.
        if (timeTypeTv.getTag() != null)
            getShiftInfo();
    }

    private void refreshView() {
        mAdapter.notifyDataSetChanged();
        getPullRefreshListView().onRefreshComplete();
        setListShown(true);
    }

    private void getShiftInfo() {
        Integer shiftId = null;
        String dutyId = null;
        // Type 1 sends the time-type tag as shiftId and type 2 sends its duty id as dutyId; the
        // other one stays null.
        if ((Integer) shiftTypeTv.getTag() == 1) {
            shiftId = (Integer) timeTypeTv.getTag();
        } else {
            dutyId = timeTypeTv.getTag().toString();
        }
        // The type at request time is captured so that a response arriving after a type switch is
        // dropped, since its fields map by index onto the other type's rows.
        final int reqType = (Integer) shiftTypeTv.getTag();
        StorManager.getShiftInfoByTime(this, storId, timeTv.getTag().toString(), (Integer) shiftTypeTv.getTag(), shiftId, dutyId, o -> {
            Response response = (Response) o;
            if (reqType != (Integer) shiftTypeTv.getTag())
                return;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if (response.info != null) {
                    if (Utils.parseInteger(shiftTypeTv.getTag().toString()) == 1) {
                        // Only the first model is read, and its six values fill rows 0 to 5 in
                        // order.
                        WaiterShiftModel model = ((List<WaiterShiftModel>) response.info).get(0);
                        list.get(0).text = model.getTransferItem1();
                        list.get(1).text = model.getTransferItem2();
                        list.get(2).text = model.getTransferItem3();
                        list.get(3).text = model.getTransferItem4();
                        list.get(4).text = model.getTransferItem5();
                        list.get(5).text = model.getIsRepair();
                    } else {
                        CashierModel model = ((List<CashierModel>) response.info).get(0);
                        list.get(0).text = getValue(model.getRecharge());
                        list.get(1).text = getValue(model.getPresent());
                        list.get(2).text = getValue(model.getTemCard());
                        list.get(3).text = getValue(model.getConsume());
                        list.get(4).text = getValue(model.getInternetAccess());
                        list.get(5).text = getValue(model.getDrink());
                        list.get(6).text = getValue(model.getCommodity());
                        // Row 7 keeps its fixed text; the other ten rows take money values or
                        // "--".
                        list.get(7).text = getString(R.string.msg_shift_waiter_12);
                        list.get(8).text = getValue(model.getTimeCard());
                        list.get(9).text = getValue(model.getActivity());
                        list.get(10).text = getValue(model.getReserveFunds());
                    }
                    refreshView();
                } else {
                    // Success without data clears the time-type choice; the type is unchanged, so
                    // the rows are left as they are and no new request is sent.
                    initView((Integer) shiftTypeTv.getTag(), true);
                }
            } else {
                refreshView();
                ToastHelper.show(this, response.getMessage(this));
            }
        });
    }

    private String getValue(Double temp) {
        // Null means no figure and shows "--", the same placeholder the rows start with; otherwise
        // the value is formatted by the value_money_1 string resource.
        if (temp == null) {
            return "--";
        } else
            return getString(R.string.value_money_1, temp);
    }
}
