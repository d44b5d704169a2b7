/*
 * Runs a business home screen inside a pull-to-refresh scroll view: a header grid of six statistic
 * tiles filled from the server, above a paged list of messages. Grid taps open web pages for the
 * current department. List taps are routed by message type. The store picker rewrites the shared
 * current user's account, operator, department and store, logs the chat session in again when the
 * store changes, then reloads the tiles and messages. onViewCreated must run before getInfo or
 * getData, because it fills list1 and creates both adapters; those two methods run again from
 * onResume, refreshData, both pull gestures and a store pick.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.MessageManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.model.StoreModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.MessageFeedBackActivity;
import com.torvavio.as.wisdomnf.ui.WebView1Activity;
import com.torvavio.as.wisdomnf.ui.WebViewActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseScrollViewFragment;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessMessageAdapter1;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessMessageAdapter2;
import com.torvavio.as.wisdomnf.util.EasemodUtil;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.MyGridView;
import com.torvavio.as.wisdomnf.widget.PickerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainBusinessMessageFrag extends BaseScrollViewFragment implements AdapterView.OnItemClickListener {

    /**
     * Looked up by hand inside headView rather than bound, because the head view is inflated
     * separately from mainView.
     */
    MyGridView gridView;
    @BindView(R.id.text_stor_name)
    TextView storNameTv;
    @BindView(R.id.listview)
    MyListView listView;

    /**
     * Inflated once and added to the scroll view; the null check in onViewCreated keeps a
     * recreated view from adding a second header.
     */
    View headView;

    /**
     * Grid tiles in resource order; getInfo writes values by fixed index 0 to 5, so this order
     * must match the server keys it maps.
     */
    List<MainBusinessMessageAdapter1.MenuItem> list1 = new ArrayList<>();
    /**
     * Accumulates message pages: a load from row 0 replaces the contents, and any later row start
     * appends to them.
     */
    List<MessageModel> list2 = new ArrayList<>();
    MainBusinessMessageAdapter1 adapter1;
    MainBusinessMessageAdapter2 adapter2;
    /**
     * Icon ids that pair by index with names; the tile loop reads entry i of both.
     */
    TypedArray resIds;
    String[] names;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; a reused view is first detached from
        // its old parent, since a View can belong to only one parent.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_main_business_message, container, false);
        }
        else if (mainView != null) {
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if (parent != null) {
                parent.removeView(mainView);
            }
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(headView==null){
            headView = LayoutInflater.from( getContext() ).inflate( R.layout.frag_main_business_message_headview, null);
            gridView = (MyGridView)headView.findViewById(R.id.view_grid);
            getPullRefreshScrollView().addView(headView);
        }
        // Binding runs on every call because it targets the reused mainView.
        ButterKnife.bind(this, mainView);
        storNameTv.setText(((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentName());
        //初始化GridView的宫格数据
        if(list1.size()==0){
            resIds=getResources().obtainTypedArray(R.array.main_business_message_int);//数字
            names = getResources().getStringArray(R.array.msg_main_business_message);//字符串
            // The length of names drives the loop; if resIds has fewer entries, getResourceId
            // returns 0 for the missing ones.
            for (int i = 0,j=names.length; i < j; i++) {//列表
                list1.add(new MainBusinessMessageAdapter1.MenuItem(resIds.getResourceId(i,0), names[i], ""));
            }
        }

        // A new adapter is created on each view creation, but it shares the same list1, so values
        // already loaded are kept.
        adapter1 = new MainBusinessMessageAdapter1(getActivity(), list1);
        gridView.setAdapter(adapter1);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                MainBusinessMessageAdapter1.MenuItem item = (MainBusinessMessageAdapter1.MenuItem)parent.getItemAtPosition(position);
                // The tile is identified by its icon resource id; an id with no matching case does
                // nothing. Each URL appends the departmentId read at click time, so after a store
                // switch the page opens for the new department.
                switch (item.resId) {
                    case R.mipmap.ic_main_business_message_3_1://营业额
                        WebView1Activity.startActivity(MainBusinessMessageFrag.this.getActivity(),null,PublicDefine.IP.NFWEBIP.getValue()+"indexAbout/income.jsp?deptId="+((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentId(),null);
                        break;
                    case R.mipmap.ic_main_business_message_3_2://今日在线
                        WebView1Activity.startActivity(MainBusinessMessageFrag.this.getActivity(),null,PublicDefine.IP.NFWEBIP.getValue()+"indexAbout/online.jsp?deptId="+((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentId(),null);
                        break;
                    case R.mipmap.ic_main_business_message_3_3://会员增加
                        WebView1Activity.startActivity(MainBusinessMessageFrag.this.getActivity(),null,PublicDefine.IP.NFWEBIP.getValue()+"indexAbout/newMem.jsp?deptId="+((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentId(),null);
                        break;
                    case R.mipmap.ic_main_business_message_3_4://包酒销量
                        // The drink sales page also gets today's date, formatted with no leading
                        // zeros on month or day, plus a fixed date type and a fixed category.
                        WebView1Activity.startActivity(MainBusinessMessageFrag.this.getActivity(),null,PublicDefine.IP.NFWEBIP.getValue()+"indexAbout/goodsIncome.jsp?deptId="+((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentId()+"&dateStr="+ Utils.getDate(new Date(), "yyyy-M-d")+"&dateType=1&type=drink",null);
                        break;
                    case R.mipmap.ic_main_business_message_3_5://外卖
                        WebView1Activity.startActivity(MainBusinessMessageFrag.this.getActivity(),null,PublicDefine.IP.NFWEBIP.getValue()+"indexAbout/outgoing.jsp?deptId="+((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentId(),null);
                        break;
                    case R.mipmap.ic_main_business_message_3_6://值班长
                        WebView1Activity.startActivity(MainBusinessMessageFrag.this.getActivity(), null,  PublicDefine.IP.NFWEBIP.getValue()+"indexAbout/clock.jsp?deptId="+((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentId(), null);
                        break;
                }
            }
        });

        adapter2 = new MainBusinessMessageAdapter2(getActivity(), list2);
        listView.setAdapter(adapter2);
        listView.setOnItemClickListener(this);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_1)));
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(1);

        // Pull-down and pull-up are both enabled: down reloads from the top, up loads the next
        // page.
        getPullRefreshScrollView().setMode(PullToRefreshBase.Mode.BOTH);
        getPullRefreshScrollView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Row start 0 makes getData clear list2 once the response succeeds.
                getData(0, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The current size is the next row start: with 20 messages loaded, rows from 20
                // are requested and up to pageSize of them are appended.
                getData(list2.size(), pageSize);
            }
        });
    }

    @Override
    public void refreshData() {
        // If the fragment is detached, getActivity() returns null and the call throws; the
        // exception is printed and ignored.
        try{

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        storNameTv.setText(((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentName());
                        getInfo();
                        // The request size is the number of rows already loaded, so a refresh
                        // keeps the list length: 30 loaded gives getData(0, 30), and an empty list
                        // falls back to pageSize.
                        getData(0, list2.size() == 0 ? pageSize : list2.size());
                    }
                });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        getInfo();
        getData(0, list2.size()==0?pageSize:list2.size());
    }

    /**
     * Builds one picker entry per store in the hosting MainBusinessActivity's list, tagging each
     * entry with a clone of its StoreModel.
     */
    @OnClick(R.id.view_stor_name)
    void onStorNameView() {
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
        for (StoreModel t : ((MainBusinessActivity) getActivity()).list) {
            list.add(new PickerDialog.Picker.PickerInfo(t.cloneThis(), t.getStoreName()));
        }

        // At most one background store-list refresh runs at a time; its callback clears thread so
        // a later click can start another. The picker built below uses the list as it was before
        // this refresh.
        if(thread==null){
            thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    ((MainBusinessActivity) getActivity()).getStoreList(o->{
                        thread=null;
                    });
                }
            });
            thread.start();
        }

        PickerDialog picker = new PickerDialog(getActivity(), new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {
            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... pickerInfo) {
                picker.dismiss();
                // The chat session re-logs only when the new pick has a store and either no store
                // was shown before or its storeId differs. The label's tag is null on a fresh
                // view, so the first pick with a store always re-logs.
                if ((storNameTv.getTag() == null && pickerInfo[0].getTag() != null)
                        || (pickerInfo[0].getTag() != null &&storNameTv.getTag() != null&& !((StoreModel)(pickerInfo[0].getTag())).getStoreId().equals(((StoreModel)(storNameTv.getTag())).getStoreId()))) {
                    EasemodUtil.getInstance().logout();
                    EasemodUtil.getInstance().login(((StoreModel)(pickerInfo[0].getTag())).getLoginName(), "<EASEMOB_PASSWORD>");
                }
                storNameTv.setText(pickerInfo[0].getValue());
                // The tag is kept for the next comparison. The lines after it copy the store's
                // ids, name, login name and bonus flag onto the shared current user, which
                // getInfo, getData and the grid URLs read.
                storNameTv.setTag(pickerInfo[0].getTag());

                ((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).setAccountId(((StoreModel)(pickerInfo[0].getTag())).getAccountId());
                ((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).setOperatorId(((StoreModel)(pickerInfo[0].getTag())).getOperatorId());
                ((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().setDepartmentId(((StoreModel)(pickerInfo[0].getTag())).getDeptId());
                ((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().setStoreId(((StoreModel)(pickerInfo[0].getTag())).getStoreId());
                ((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).getUserBean().setDepartmentName(pickerInfo[0].getValue());
                AccountInfo.getInstance().getCurrentUser().getUserBean().setLoginName(((StoreModel)(pickerInfo[0].getTag())).getLoginName());
                ((LoginInfoModel)AccountInfo.getInstance().getCurrentUser()).setBonusOn(((StoreModel)(pickerInfo[0].getTag())).getBonusOn());
                // Saves the department id under the key "storeId2"; intValue() unboxes it, so the
                // store's deptId must not be null.
                PreferenceUtil.put("storeId2", ((StoreModel)(pickerInfo[0].getTag())).getDeptId().intValue());

                // Both loads start fresh from row 0, so data from the previous store is replaced.
                getInfo();
                getData(0, pageSize);

            }

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... pickerInfo) {

            }
        });
    }
    /**
     * Non-null while a store-list refresh started by onStorNameView is running.
     */
    Thread thread=null;
    /**
     * Default number of messages per request.
     */
    int pageSize = 10;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while no messages are loaded.
        if (list2.size() == 0) {
            return;
        }
        MessageModel model = (MessageModel) parent.getItemAtPosition(position);

        // A null type is treated as 0 and goes to the default branch.
        switch (null == model.getType() ? 0 : model.getType()) {
            // Types 9, 10 and 16 open the feedback screen with the current operator id.
            case 9:
            case 10:
            case 16:
                MessageFeedBackActivity.startActivity(getActivity(), model, ((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getOperatorId());
                break;
            case 14:
                WebViewActivity.startActivity(getActivity(), model.getSendName(), model.getUrl(), 0);
                break;
            case 15:
                DeptModel dept = new DeptModel();
                dept.setAccountId(((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getAccountId());
                dept.setId(((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentId());
                dept.setdName(((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentName());
                TaskBusinessActivity.startActivity(getActivity(), dept, true);
                break;
            // With several unread messages, all messages of this type are marked with status 2 and
            // the activity list opens; with 0 unread, the list opens without marking. With exactly
            // 1 unread, control falls into case 13, whose identical test also fails, so the
            // default branch marks and opens that single message.
            case 12:
                if (model.getUnReadCount() > 1 || model.getUnReadCount() == 0) {
                    if (model.getUnReadCount() > 1) {
                        MessageManager.updateMessage(getActivity(), ((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getAccountId()
                                , 2, model.getType()
                                , ((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getOperatorId(), null);
                    }
                    startActivity(new Intent(getActivity(), ActivityActivity.class));
                    break;
                }
                // a single unread message falls through to the single-message view
            case 13:
                // Same rule as case 12, opening the notice list instead; exactly 1 unread falls
                // through to default.
                if(model.getUnReadCount()>1||model.getUnReadCount()==0){
                    if (model.getUnReadCount() > 1) {
                        MessageManager.updateMessage(getActivity(), ((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getAccountId()
                                , 2, model.getType()
                                , ((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getOperatorId(), null);
                    }
                    startActivity(new Intent(getActivity(), NoticeActivity.class));
                    break;
                }

            // Marks the message with status 2 by its own id only when exactly one is unread, then
            // opens it in a web view with request code 10001.
            default:
                if (model.getUnReadCount() == 1) {
                    MessageManager.updateMessage(getActivity(), model.getId(), 2, null);
                }
                WebViewActivity.startActivityForResult(getActivity(), null, model, 0,10001);
                break;
        }
    }

    /**
     * Clears all six tile values first so figures from a previous store do not remain; this needs
     * list1 to hold at least six tiles, which onViewCreated guarantees. No request is made while
     * accountId is null.
     */
    void getInfo() {
        LoginInfoModel model = AccountInfo.getInstance().getCurrentUser();
        list1.get(0).text2 = "";
        list1.get(1).text2 = "";
        list1.get(2).text2 = "";
        list1.get(3).text2 = "";
        list1.get(4).text2 = "";
        list1.get(5).text2 = "";
        if (model.getAccountId() != null) {
            MessageManager.businessHomeData(getActivity(), ((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getUserBean().getDepartmentId(), objects -> {
                Response response = (Response) objects;
                // Values change only on a success code with non-null info; only the first object
                // of the returned array is read.
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    if (response.info != null) {
                        JSONObject object = ((JSONArray) response.info).getJSONObject(0);
                        // Server keys map to tiles in grid order: income, online count, new
                        // members, drink count, the value for tile 4, and on-duty count.
                        list1.get(0).text2 = object.getString("income");
                        list1.get(1).text2 = object.getString("onlineNum");
                        list1.get(2).text2 = object.getString("increateMem");
                        list1.get(3).text2 = object.getString("drinkCount");
                        list1.get(4).text2 = object.getString("handup");
                        list1.get(5).text2 = object.getString("onDutyNum");
                        adapter1.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Needs both accountId and operatorId; without either, only the refresh indicator is stopped
     * and the list is marked shown.
     */
    void getData(int rowStart, int pageSize) {
        LoginInfoModel model = AccountInfo.getInstance().getCurrentUser();
        if (model.getAccountId() != null && ((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getOperatorId() != null) {
            MessageManager.getPartnermessageList(getActivity(), ((LoginInfoModel) AccountInfo.getInstance().getCurrentUser()).getOperatorId()
                    , model.getAccountId(), rowStart, pageSize, o -> {
                        int unreadCount = 0;
                        Response response = (Response) o;

                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            // The list is cleared only after a successful reply, so a failed
                            // reload keeps the old messages.
                            if(rowStart==0){
                                list2.clear();
                            }
                            if (response.info != null) {
                                List<MessageModel> list = (List<MessageModel>) response.info;
                                for (MessageModel t : list) {
                                    // Each message is cloned before it is stored in list2.
                                    list2.add((MessageModel) t.cloneThis());
                                }
                            }
                            // The unread total stays 0 on failure or when extra is missing; it
                            // then goes to the host's badge at index 0 whatever the outcome.
                            if (response.extra != null) {
                                unreadCount = ((JSONObject) response.extra).getIntValue("unreadCount");
                            }
                        }
                        ((MainBusinessActivity) getActivity()).setBadgeview(0, unreadCount);

                        ((MainBusinessActivity) getActivity()).getActivityUnread();
                        if (list2.size() == 0) {

                        }
                        // The adapter is notified and the refresh indicator stopped on every
                        // reply, whether it succeeded or failed.
                        adapter2.notifyDataSetChanged();
                        getPullRefreshScrollView().onRefreshComplete();
                        setListShown(true);
                    });
        } else {
            getPullRefreshScrollView().onRefreshComplete();
            setListShown(true);
        }
    }
}
