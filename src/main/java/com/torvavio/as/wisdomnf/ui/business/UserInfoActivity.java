/*
 * Shows the current user's store details as labelled rows and lets the last four rows be edited
 * and submitted. getData loads the store, pairs each label from the string array with a value by
 * index, and calls setEditing. setEditing enables only the editable rows, and only while editing,
 * and sets the title-bar button. The button toggles: the first press enters editing, the next
 * calls save, which copies the edited texts into the model, submits it and reloads through
 * getData.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.StoreManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.StoreModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.business.adapter.UserInfoAdapter;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店信息：面积、租金和装修费用可修改，保存时提交修改申请，审核中（requestStatus 为 1）不能修改
 */
public class UserInfoActivity extends BaseActivity {

    /** 从这一项起（租赁面积、使用面积、租赁金额、装修费用）可修改 */
    static final int EDITABLE_FROM = 10;

    @BindView(R.id.listview)
    ListView listView;

    StoreModel model;
    UserInfoAdapter adapter;
    List<UserInfoAdapter.MenuItem> list = new ArrayList<>();
    /**
     * Chooses what the title-bar button does: false enters editing, true saves.
     */
    boolean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_user_info);
        setTitle(R.string.activity_business_user_info);
        ButterKnife.bind(this);
        adapter = new UserInfoAdapter(this, list);
        listView.setAdapter(adapter);
        setRightTextViewClickListener(v -> {
            if (editing) save();
            else setEditing(true);
        });
        getData();
    }

    void getData() {
        StoreManager.getStoreInfo(this, AccountInfo.getInstance().getCurrentUser().getUserBean().getStoreId(), o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null
                    && !((List) response.info).isEmpty()) {
                // Only the first store in the response is shown.
                model = ((List<StoreModel>) response.info).get(0);
                String[] names = getResources().getStringArray(R.array.text_business_user_info);
                // There are fourteen values, and indices 10 to 13 are the ones save reads back, so
                // this order and the label array must stay aligned.
                String[] values = {model.getStoreName(), model.getStoreNumber(), model.getBusinessLicenceName(),
                        model.getAddr(), model.getBelongArea(), model.getStatusName(), model.getBrandName(),
                        model.getBillSystemName(), model.getAreaManagerName(), model.getAreaMangerPhone(),
                        model.getLeasedAreaString(), model.getUseAreaString(), model.getRentString(), model.getDecorationString()};
                list.clear();
                // The label array must not be longer than values, since each index i is read from
                // both.
                for (int i = 0; i < names.length; i++) {
                    list.add(new UserInfoAdapter.MenuItem(names[i], values[i], i >= EDITABLE_FROM));
                }
                // Every reload leaves edit mode and locks all rows again.
                setEditing(false);
            } else {
                ToastHelper.show(this, response.getMessage(this));
            }
        });
    }

    void setEditing(boolean editing) {
        this.editing = editing;
        for (UserInfoAdapter.MenuItem item : list) {
            item.enable = editing && item.isEditable;
        }
        adapter.notifyDataSetChanged();
        // While a change request is pending (status 1), the button is hidden, so the page cannot
        // re-enter editing; a null status counts as not pending.
        if (model.getRequestStatus() != null && model.getRequestStatus() == 1) {
            showRightView(false);
        } else {
            setRightText(editing ? R.string.btn_business_user_info_save : R.string.btn_edit);
        }
    }

    /**
     * 编辑时适配器把数值写回 text2（不含单位）
     */
    void save() {
        // Relies on the rows built by getData keeping their positions: 10 is leased area, 11 use
        // area, 12 rent, 13 decoration.
        model.setLeasedAreaString(list.get(EDITABLE_FROM).text2);
        model.setUseAreaString(list.get(EDITABLE_FROM + 1).text2);
        model.setRentString(list.get(EDITABLE_FROM + 2).text2);
        model.setDecorationString(list.get(EDITABLE_FROM + 3).text2);
        StoreManager.req_modify_storeInfo(this, model, o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                ToastHelper.show(this, R.string.msg_business_user_info_1);
                getData();
            } else {
                ToastHelper.show(this, response.getMessage(this));
            }
        });
    }
}
