/*
 * Shows the details of an employee passed in through an Intent and lets the current user file one
 * of four kinds of personnel change, chosen by an int type from 1 to 4, then submits it as a
 * PeopleHistoryModel. onCreate reads the UserModel and the type, and initView fills the labels,
 * the reason checklist and the rows for that type, and wires up the pickers. Picked values are
 * kept as view tags on textTv2, textTv3 and textTv5, and as text on textTv7 and textTv8. commit
 * checks those values for the given type, builds the record and sends it through StorManager,
 * closing the screen on success. The 90-day start-date rule is tested in three places: the date
 * click listener, initView and commit.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.PeopleHistoryModel;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.MenuAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.LogUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;
import com.torvavio.as.wisdomnf.widget.PickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StorPeopleTransferActivity extends BaseListActivity {
    /**
     * type == 1 晋升, type == 2  调岗, type == 3  离职,   type == 4  黑名单
     */
    public static String TYPE = "StorPeopleTransferActivity:type";
    /**
     * Intent extra key for the Serializable UserModel being acted on; onCreate reads it and almost
     * every later step dereferences it.
     */
    public static String USERINFO = "StorPeopleTransferActivity:user";
    @BindView(R.id.btn_commit)
    Button commitBtn;
    @BindView(R.id.view_head)
    View headView;
    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.text2)
    TextView textView2;
    @BindView(R.id.text3)
    TextView textView3;
    @BindView(R.id.text_real_name)
    TextView realNameTv;
    @BindView(R.id.text_job_no)
    TextView jobNoTv;
    @BindView(R.id.text_job_name)
    TextView jobNameTv;
    @BindView(R.id.text_sex)
    TextView sexTv;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.text_idcard_num)
    TextView idcardNumTv;
    @BindView(R.id.text_cellphone)
    TextView cellphoneTv;
    @BindView(R.id.text_email)
    TextView emailTv;
    @BindView(R.id.text_1)
    TextView textTv1;
    @BindView(R.id.text_2)
    TextView textTv2;
    @BindView(R.id.text_3)
    TextView textTv3;
    @BindView(R.id.text_4)
    TextView textTv4;
    @BindView(R.id.text_5)
    TextView textTv5;
    @BindView(R.id.text_6)
    TextView textTv6;
    @BindView(R.id.text_7)
    TextView textTv7;
    @BindView(R.id.text_8)
    TextView textTv8;
    /**
     * Adapter over list. Rows it marks with the right icon become the reason text that commit
     * builds.
     */
    MenuAdapter mAdapter;
    List<MenuAdapter.MenuItem> list = new ArrayList<>();
    @BindView(R.id.view_4)
    View view4;
    @BindView(R.id.view_5)
    View view5;
    @BindView(R.id.reason1)
    TextView reason1Tv;
    @BindView(R.id.reason2)
    TextView reason2Tv;
    @BindView(R.id.text_reason)
    TextView reasonTv;
    @BindView(R.id.view_6)
    View view6;
    @BindView(R.id.view_7)
    View view7;
    @BindView(R.id.view_8)
    View view8;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;

    /**
     * The employee being changed. Inside commit a local PeopleHistoryModel is also named model, so
     * this.model is used there to reach this field.
     */
    private UserModel model;
    /**
     * Request code for the department search; onActivityResult matches it before reading the
     * result.
     */
    public static int STORRESULT = 10001;

    /**
     * Launches the screen with the employee as a Serializable extra and the type as an int extra,
     * the two values onCreate reads back.
     */
    public static void startActivity(Context context, UserModel model, int type) {
        Intent i = new Intent(context, StorPeopleTransferActivity.class);
        i.putExtra(USERINFO, model);
        i.putExtra(TYPE, type);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_stor_people_transfer);
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView, which writes to the bound views.
        ButterKnife.bind(this);
        model = (UserModel) getIntent().getSerializableExtra(USERINFO);
        // getIntExtra returns 0 when the extra is missing.
        final Integer type = getIntent().getIntExtra(TYPE, 0);
        // Both date rows share one listener, which branches on the id of the clicked view.
        view7.setOnClickListener(clickListener);
        view8.setOnClickListener(clickListener);
        initView(type);
    }

    /**
     * Opens a date-only picker for view7 (new start) or view8 (new end). The chosen day is written
     * as display text in the value_time_format_4 format and as a tag in Utils.getDate's default
     * format; commit reads only the text.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Logs the 90-days-ago cutoff and the start date in milliseconds, only when a start
            // date exists, because toDate is called on it.
            if (!TextUtils.isEmpty(model.getStarDateStr()))
                LogUtil.e("onClick", Utils.getDate(new Date(System.currentTimeMillis() - 7776000000l)) +
                        "," +
                        Utils.toDate(model.getStarDateStr(), "yyyy-MM-dd").getTime());

            // 开始日期在最近 90 天内时不允许修改
            if (!TextUtils.isEmpty(model.getStarDateStr()) && System.currentTimeMillis() - 7776000000l < (Utils.toDate(model.getStarDateStr(), "yyyy-MM-dd").getTime())) {
                // For example, a start date 30 days ago is later than now minus 90 days, so the
                // click is ignored; with a start date 120 days ago the picker opens.
                return;
            }
            DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
            config.setShowHour(false);
            config.setShowMinute(false);
            Calendar calendar = Calendar.getInstance();
            // The year range runs from 30 years before to 30 years after the current year.
            config.setYearValues(calendar.get(Calendar.YEAR) - 30,
                    calendar.get(Calendar.YEAR) + 30);
            // The picker always opens on today, not on a date picked earlier.
            DateTimePickerDialog dialog = new DateTimePickerDialog(StorPeopleTransferActivity.this, new Date().getTime(), config);
            dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long date) {
                    String time = Utils.getDate(new Date(date), getString(R.string.value_time_format_4));
                    String time_tag = Utils.getDate(new Date(date));
                    // v is the final parameter of the outer onClick, so the callback knows which
                    // row opened it.
                    switch (v.getId()) {
                        case R.id.view_7:
                            textTv7.setText(time);
                            textTv7.setTag(time_tag);
                            break;
                        case R.id.view_8:
                            textTv8.setText(time);
                            textTv8.setTag(time_tag);
                            break;
                    }
                }
            });
        }
    };

    private void initView(final int type) {
        // Title, sponsor prompt and both reason labels come from arrays indexed by type - 1, so
        // each array needs at least four entries for type 4.
        String[] titles = getResources().getStringArray(R.array.title_stor_people_transfer);
        setTitle(titles[type - 1]);
        textView3.setText(titles[type - 1] + getString(R.string.msg_transfer_text_3));
        String[] reason1 = getResources().getStringArray(R.array.msg_stor_people_transfer_1);
        reason1Tv.setText(reason1[type - 1]);
        String[] reason2 = getResources().getStringArray(R.array.msg_stor_people_transfer_2);
        reason2Tv.setText(reason2[type - 1]);
        // The adapter wraps list while it is still empty; the loop below adds to that same list
        // object, so the items appear once the adapter is set on the list view.
        mAdapter = new MenuAdapter(this, list);

        String[] msgs;
        if (type == 1) {
            //晋升
            msgs = getResources().getStringArray(R.array.msg_stor_people_transfer_promote);
        } else if (type == 2) {
            //调岗
            msgs = getResources().getStringArray(R.array.msg_stor_people_transfer_transfer);
        } else if (type == 3) {
            //离职
            msgs = getResources().getStringArray(R.array.msg_stor_people_transfer_dimission);
        } else {
            //黑名单
            msgs = getResources().getStringArray(R.array.msg_stor_people_transfer_blacklist);
        }
        for (String msg : msgs) {
            // Each reason starts unticked (false); onListItemClick toggles it.
            list.add(new MenuAdapter.MenuItem(msg, R.mipmap.ic_transfer_checked, false));
        }

        realNameTv.setText(model.getRealName());
        jobNoTv.setText(model.getJobNo());
        // A sex of 1 shows male, any other value female.
        sexTv.setText(model.getSex() == 1 ? R.string.value_male : R.string.value_female);
        jobNameTv.setText(model.getJobName());
        // A null star shows as 0 on the rating bar.
        ratingBar.setRating(model.getStar() != null ? model.getStar() : 0);
        idcardNumTv.setText(model.getIdCardNum());
        cellphoneTv.setText(model.getCellphone());
        emailTv.setText(model.getEmail());

        // The date rows are hidden by default; only the transfer branch shows them again.
        view6.setVisibility(View.GONE);
        view7.setVisibility(View.GONE);
        view8.setVisibility(View.GONE);

        if (type == 1) {
            //晋升
            textView1.setText(R.string.msg_transfer_text_1);
            textView2.setText(R.string.msg_transfer_text_2);
            textTv1.setText(model.getJobName());
            textTv2.setHint(R.string.msg_transfer_text_4);
            if (model.getStar() != null && model.getStar() > 0) {
                String[] strs = getResources().getStringArray(R.array.msg_stor_people_transfer_star);
                // Star levels map to array index star - 1, so star 3 shows strs[2]; the check for
                // star > 0 keeps the index from reaching -1.
                textTv4.setText(strs[model.getStar() - 1]);
            }
            view4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
        } else {
            view4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            textTv1.setText(model.getDepartmentName());

            if (type == 3 || type == 4) {
                //离职 黑名单
                textView1.setText(R.string.msg_transfer_text_5);
                // Hiding view2 for resignation and blacklist leaves no way to set textTv2's tag,
                // which commit does not read for these types.
                view2.setVisibility(View.GONE);
            } else {
                //调岗
                view6.setVisibility(View.VISIBLE);
                view7.setVisibility(View.VISIBLE);
                view8.setVisibility(View.VISIBLE);
                // Shows the employee's current start and end dates through one format string.
                textTv6.setText(getString(R.string.value_time1_to_time2, model.getStarDateStr(), model.getEndDateStr()));

                // Same 90-day test as the click listener; the hint tells the user the dates can't
                // be changed while the click listener ignores taps.
                if (!TextUtils.isEmpty(model.getStarDateStr()) && System.currentTimeMillis() - 7776000000l < (Utils.toDate(model.getStarDateStr(), "yyyy-MM-dd").getTime())) {
                    textTv7.setHint(R.string.msg_transfer_text_13);
                    textTv8.setHint(R.string.msg_transfer_text_13);
                }
                textView1.setText(R.string.msg_transfer_text_7);
                textView2.setText(R.string.msg_transfer_text_6);
                textTv2.setHint(R.string.msg_transfer_text_8);
                view2.setVisibility(View.VISIBLE);

            }
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getPullRefreshListView().getLayoutParams();
        // Sizes the list to show every reason without scrolling. The int cast covers only the item
        // height plus 1, so an item height of 48 with 6 items gives 49 * 6 + 1 = 295 pixels.
        params.height = (int) (getResources().getDimension(R.dimen.menu_item_height) + 1) * mAdapter.getCount() + 1;
        getPullRefreshListView().setLayoutParams(params);
        getPullRefreshListView().setAdapter(mAdapter);

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit runs only when clickCheck returns true for the button id.
                if (clickCheck(R.id.btn_commit))
                    commit(type);
            }
        });

        // What view2 does depends on type. Promotion builds a two-option job picker whose tag (5
        // or 3) goes on textTv2 and is sent as the new job; transfer opens a department search
        // whose answer returns through onActivityResult.
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //晋升
                if (type == 1) {

                    List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
                    PickerDialog.Picker.PickerInfo pi = new PickerDialog.Picker.PickerInfo();
                    pi.setTag(5);
                    pi.setValue(getString(R.string.msg_transfer_text_9));
                    list.add(pi);
                    pi = new PickerDialog.Picker.PickerInfo();
                    pi.setTag(3);
                    pi.setValue(getString(R.string.msg_transfer_text_10));
                    list.add(pi);

                    final PickerDialog picker = new PickerDialog(StorPeopleTransferActivity.this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
                    picker.setOnPickerListener(new PickerDialog.onPickerListener() {
                        @Override
                        public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                            picker.dismiss();
                            textTv2.setText(value[0].getValue());
                            // The tag is what commit sends; the text is only shown to the user.
                            textTv2.setTag(value[0].getTag());
                        }

                        @Override
                        public void onValueChanged(PickerDialog.Picker.PickerInfo... value) {

                        }
                    });
                } else if (type == 2) {
                    //调岗
                    SearchActivity.startActivityForResult(StorPeopleTransferActivity.this, R.string.activity_search_1, STORRESULT);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for this request code with RESULT_OK. The local DeptModel named model
        // hides the employee field in this method.
        if (requestCode == STORRESULT && resultCode == RESULT_OK) {
            DeptModel model = (DeptModel) data.getSerializableExtra(SearchActivity.RESULTVALUE);
            if (model != null) {
                textTv2.setText(model.getdName());
                // The department id is kept as the tag, and commit parses it into newStor.
                textTv2.setTag(model.getId());
            }
        }
    }

    @OnClick(R.id.view_2)
    void view2Click() {
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
        String[] strs = getResources().getStringArray(R.array.msg_stor_people_transfer_star);
        for (int i = 0; i < strs.length; i++) {
            list.add(new PickerDialog.Picker.PickerInfo(i + 1, strs[i]));
        }

        final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {
            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                picker.dismiss();
                textTv5.setText(value[0].getValue());
                textTv5.setTag(value[0].getTag());
            }

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... value) {

            }
        });
    }

    @OnClick(R.id.view_3)
    void view3Click() {
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
        PickerDialog.Picker.PickerInfo pi = new PickerDialog.Picker.PickerInfo();
        pi.setTag(model.getId());
        pi.setValue(getString(R.string.msg_transfer_text_11));
        list.add(pi);
        pi = new PickerDialog.Picker.PickerInfo();
        pi.setTag(model.getDeptUserId());
        pi.setValue(getString(R.string.msg_transfer_text_10));
        list.add(pi);
        pi = new PickerDialog.Picker.PickerInfo();
        pi.setTag(model.getOrgUserId());
        pi.setValue(getString(R.string.msg_transfer_text_12));
        list.add(pi);

        final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {
            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                picker.dismiss();
                textTv3.setText(value[0].getValue());
                textTv3.setTag(value[0].getTag());
            }

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... value) {

            }
        });
    }

    private void commit(int type) {
        // Types 1 to 3 require a sponsor; type 4 skips every field check and goes straight to the
        // reason check.
        if (type == 1
                || type == 2
                || type == 3) {
            if (textTv3.getTag() == null) {
                //保荐人
                ToastHelper.show(this, R.string.empty_promote_sponsor);
                return;
            }
            if (type == 1) {
                if (textTv2.getTag() == null) {
                    //岗位
                    ToastHelper.show(this, R.string.empty_promote_job);
                    return;
                }
            } else if (type == 2) {
                if (textTv2.getTag() == null) {
                    //地区
                    ToastHelper.show(this, R.string.empty_transfer_stor);
                    return;
                }
                // New dates are required only when there is no start date or it is at least 90
                // days old, mirroring the click rule; within 90 days the dates stay empty and the
                // employee's existing dates are sent.
                if (TextUtils.isEmpty(model.getStarDateStr()) || System.currentTimeMillis() - 7776000000l >= (Utils.toDate(model.getStarDateStr(), "yyyy-MM-dd").getTime())) {
                    if (TextUtils.isEmpty(textTv7.getText()) || TextUtils.isEmpty(textTv8.getText())) {
                        //开始时间 结束时间
                        ToastHelper.show(this, R.string.empty_stor_people_transfer_1);
                        return;
                    }
                }
            }
        }
        // Going on requires either free text or an adapter check that passes.
        if (TextUtils.isEmpty(reasonTv.getText()) && !mAdapter.isChecked()) {
            //理由为空
            ToastHelper.show(this, R.string.empty_reason);
            return;
        }
        PeopleHistoryModel model = new PeopleHistoryModel();
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();

        // The reason is made from the ticked titles, each followed by "||", with the free text
        // appended.
        String reason = "";
        model.setPerId(this.model.getId());
        model.setState(type);
        // The old store is the logged-in user's region id, not a field of the employee.
        model.setOldStor(loginInfo.getRegionId());
        model.setConfirm(1);
        // The sponsor tag is set only by the view3 picker, and the check at the top of commit
        // guarantees it for types 1–3; type 4 may leave it unset, which parses as 0.
        model.setSponsors(Utils.parseInteger(textTv3.getTag()));

        if (type == 1
                || type == 2) {

            if (type == 1) {
                model.setOldJob(this.model.getJob());
                model.setNewJob(Utils.parseInteger(textTv2.getTag().toString()));
                model.setOldStar(this.model.getStar());
                // Type 1 reads the new star from textTv5's tag, which only the star picker in
                // view2Click sets; the validation above does not check this tag, so an unset tag
                // keeps the current star.
                model.setNewStar(textTv5.getTag() != null ? (Integer) textTv5.getTag() : this.model.getStar());
            } else {
                model.setNewStor(Utils.parseInteger(textTv2.getTag().toString()));
                // An empty date text falls back to the employee's existing period, so both dates
                // are always filled for a transfer.
                model.setStartDate(TextUtils.isEmpty(textTv7.getText().toString()) ? this.model.getStarDateStr() : textTv7.getText().toString());
                model.setEndDate(TextUtils.isEmpty(textTv8.getText().toString()) ? this.model.getEndDateStr() : textTv8.getText().toString());
            }
        }

        int length = mAdapter.getCount();
        // With "A" and "B" ticked, the loop gives "A||B||"; free text "C" makes it "A||B||C",
        // while without free text the last two characters are cut, giving "A||B".
        for (int i = 0; i < length; i++) {
            MenuAdapter.MenuItem item = mAdapter.getItem(i);
            if (item.isShowRightIcon()) {
                reason += item.title + "||";
            }
        }

        if (TextUtils.isEmpty(reasonTv.getText())) {
            reason = reason.substring(0, reason.length() - 2);
        } else {
            reason += reasonTv.getText();
        }
        model.setMoveCause(reason);

        model.setCreatorId(loginInfo.getUserBean().getId());

        // The callback gets a Response; the screen closes only on the success code, and the server
        // message is shown as a toast in both cases.
        StorManager.commitPeopleHistory(this, model, (o) -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                finish();
            }
            ToastHelper.show(this, response.getMessage(this));
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        MenuAdapter.MenuItem item = (MenuAdapter.MenuItem) l.getItemAtPosition(position);
        item.setIsShowRightIcon(!item.isShowRightIcon());
        mAdapter.notifyDataSetChanged();
    }

}
