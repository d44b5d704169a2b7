/*
 * Lets the user pick staff from a four-column grid, choose one of three award kinds and enter an
 * amount, then sends a cash award request for the current store. Each onStart fetches the store's
 * staff and copies them into the same list the KeyAdapter was built with. clickSelectAward stores
 * the chosen entry's tag in bonusType. submit checks the staff selection, the award type and the
 * amount in that order before calling StorManager.addCashBonus, and closes the screen on success.
 * The store id comes from preferences, chosen by the current user's identity.
 */
package com.torvavio.as.wisdomnf.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.StaffInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.KeyAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.widget.PickerDialog;
import com.torvavio.as.wisdomnf.widget.PickerDialog.Picker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AddCashAwardActivity extends BaseActivity {
    @BindView(R.id.tv_goal)
    TextView tvGoal;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Built once in onCreate around the list field, so later changes to that list show in the grid
     * after a notify.
     */
    private KeyAdapter adapter;
    private List<StaffInfo> list = new ArrayList<>();
    /**
     * Stays 0 until the picker sets it to the chosen tag (1, 2 or 3), so 0 means no award type has
     * been chosen yet.
     */
    private int bonusType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cash_award);
        setTitle(R.string.activity_add_cash_award);
        ButterKnife.bind(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 4));
        rvList.setHasFixedSize(true);
        rvList.clearAnimation();
        adapter = new KeyAdapter(list);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen refetches the staff grid.
        loadData();
    }

    private void loadData() {
        StorManager.getListByBarid(this, getStoreId(), new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response) o;
                // On an error code or null info the grid keeps its previous contents.
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                    // The list is cleared and refilled in place because the adapter holds this
                    // same instance, and assigning a new list to the field would leave the grid
                    // showing the old one.
                    list.clear();
                    List<StaffInfo> staffInfoList = (List<StaffInfo>) response.info;
                    list.addAll(staffInfoList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void clickSelectAward(View view) {
        final PickerDialog picker;
        // This local list holds only the picker entries and hides the staff list field inside this
        // method.
        List<Picker.PickerInfo> list = new ArrayList<>();
        Picker.PickerInfo info = new Picker.PickerInfo();
        info.setValue("蓝海日充值排名奖励");
        // Each tag becomes bonusType when its entry is picked, so the three entries map to the
        // values 1, 2 and 3.
        info.setTag(1);
        list.add(info);
        Picker.PickerInfo info2 = new Picker.PickerInfo();
        info2.setValue("大额充值奖励");
        info2.setTag(2);
        list.add(info2);
        Picker.PickerInfo info3 = new Picker.PickerInfo();
        info3.setValue("饮品销售排名奖励");
        info3.setTag(3);
        list.add(info3);
        picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {
            @Override
            public void onPickerSet(Picker.PickerInfo... value) {
                picker.dismiss();
                tvGoal.setText(value[0].getValue());
                tvGoal.setTag(value[0].getTag());
                tvGoal.setTextColor(Color.parseColor("#000000"));
                // The tag is an Object and is cast back to int here for submit to send.
                bonusType = (int) value[0].getTag();
            }

            @Override
            public void onValueChanged(Picker.PickerInfo... value) {
            }
        });
    }

    public void submit(View view) {
        String amount = etAmount.getText().toString().trim();
        // Only the first failing check shows its toast, so a missing staff choice hides any
        // missing type or amount.
        if (adapter.getPositionList().size() == 0) {
            ToastHelper.show("请选择管家");
        } else if (bonusType == 0) {
            ToastHelper.show("请选择奖励类型");
        } else if (TextUtils.isEmpty(amount)) {
            ToastHelper.show("金额输入不能为空");
        } else {
            HashSet<Integer> integerSet = adapter.getPositionList();
            StringBuilder builder = new StringBuilder();
            // Joins the set's integers with a trailing comma, so {3, 7} becomes "3,7," (or "7,3,",
            // because HashSet iteration order is not fixed).
            for (Integer integer : integerSet) {
                builder.append(integer).append(",");
            }
            StorManager.addCashBonus(this, builder.toString(), bonusType, amount,
                    new Function() {
                        @Override
                        public void apply(Object o) {
                            Response response = (Response) o;
                            // On any other code nothing is shown and the screen stays open.
                            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                ToastHelper.show("添加成功");
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Identity 1 reads "storeId" (default -1). Identity 8 reads "storeId2", and a missing value
     * (-2) is mapped to -1. Any other identity gets -1.
     */
    private Integer getStoreId() {
        Integer identity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        Integer storeId = -1;
        if (identity == 1) {
            storeId = PreferenceUtil.getInt("storeId", -1);
        } else if (identity == 8) {
            storeId = PreferenceUtil.getInt("storeId2", -2);
            storeId = storeId.equals(-2) ? -1 : storeId;
        }
        return storeId;
    }
}
