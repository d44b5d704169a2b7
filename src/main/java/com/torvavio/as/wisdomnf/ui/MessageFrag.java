/*
 * Home-screen message list that sends a tapped row to a screen based on its model class and
 * fields. Rows may be MessageModel, PushTaskModel or TaskTypeModel items. Messages go to the
 * feedback list or a web view, push tasks go to a web view, and task types go to task-specific
 * screens, mostly gated on user identity 2 and an assign value of "1". Screens started with
 * request codes 10001, 20004 and 20005 report back through onActivityResult. refresh only redraws
 * the adapter and ends the pull indicator; it loads nothing itself.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.StoreManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.model.PushTaskModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.MessageAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListFragment;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;

/**
 * 首页消息
 */
public class MessageFrag extends BaseListFragment {

    private MainActivity mainActivity;
    private MessageAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPullRefreshListView().setAdapter(mAdapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // Items that are none of the three model classes, such as a null header item, fall through
        // and do nothing.
        Object model =l.getItemAtPosition(position);
        if(model instanceof MessageModel){

            //消息类型 10-养殖告警' ,11-软件更新推送,13-业务推送,14-通用消息模板,15-门店切换,16-运转变更反馈（结果为通过）,17-门店标签变更反馈,18-门店特殊申请反馈,19-设备,20-资讯,21-门店信息修改申请
            if(((MessageModel)model).getType()!=null&&(((MessageModel)model).getType()==9||((MessageModel)model).getType()==10
                    ||((MessageModel)model).getType()==17||((MessageModel)model).getType()==18)){
                // The null check covers the 9, 10, 17 and 18 tests, so a null type skips this
                // branch.
                MessageFeedBackActivity.startActivity(getActivity(), (MessageModel) model, AccountInfo.getInstance().getCurrentUser().getAccountId());

            }else if(!TextUtils.isEmpty(((MessageModel)model).getUrl())){
                // The confirm button is shown only when confirm equals 1; the switch below turns
                // it off again for types 6, 7, 8 and 11.
                int showButton = 0;
                if((((MessageModel)model).getConfirm() != null && ((MessageModel)model).getConfirm() == 1)){
                    showButton = 1;
                }
                String title ;
                //1-运转单,2-物流单,3-来客扫码退货,4-经销商扫码退货,6-经销商消息,7-资金分配,8-养殖台账回执,11-软件更新推送,13-业务推送
                switch (null == ((MessageModel)model).getType() ? 0 : ((MessageModel)model).getType()){
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        title = getString(R.string.activity_people_transfer);
                        break;
                    case 6://经销商消息
                    case 7:
                    case 8:
                    case 11:
                        showButton = 0;
                    default:
                        title = ((MessageModel)model).getSendName();
                        break;
                }

                // Comparing through Integer.equals handles a null type. Type 21 uses request code
                // 20005, so onActivityResult sends a store-info confirmation; all other types use
                // 10001.
                if(Integer.valueOf(21).equals(((MessageModel)model).getType())){
                    WebViewActivity.startActivityForResult(getActivity(), title, (MessageModel) model, showButton, 20005);
                }else{
                    WebViewActivity.startActivityForResult(getActivity(), title, (MessageModel) model, showButton, 10001);
                }

            }

        }else if(model instanceof PushTaskModel){

            // A type of 2 is passed only when the user identity is 2 and the task's submitted
            // state is not 2; otherwise the type is 0.
            int type = 0;
            //经销商未提交情况  弹出询问
            if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2 && ((PushTaskModel)model).getIsSubmitted() != 2) {
                type = 2;
            }

            WebViewActivity.startActivityForResult(getActivity(), getString(R.string.msg_task_text_2),(PushTaskModel) model, type, 20004);

        }else if(model instanceof TaskTypeModel){
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            TaskTypeModel item = (TaskTypeModel) model;
            // Single-choice and multiple-choice items do nothing when tapped.
            if (item.getItemType() == 1 || item.getItemType() == 2) {//1--单选，2--多选
                return;
            }
            // Ids 10 and 7 need identity 2 and an assign value of "1". Identity 2 without the
            // assignment gets a toast, and other identities get no response.
            if (((TaskTypeModel)model).getId() == 10) {//经销商问卷调查
                if(loginInfo.getUserIdentity() ==2) {
                    if("1".equals(((TaskTypeModel)model).getAssign())){
                        startActivityForResult(new Intent(getActivity(), MarketResearchActivity.class), 20001);
                    }else{
                        ToastHelper.show(R.string.msg_task_1);
                    }
                }
            }else if (((TaskTypeModel)model).getId() == 7) {//资金转派
                if(loginInfo.getUserIdentity() ==2){
                    if("1".equals(((TaskTypeModel)model).getAssign())){
                        startActivityForResult(new Intent(getActivity(), FinanceTurnedActivity.class), 20001);
                    }else{
                        ToastHelper.show(R.string.msg_task_1);
                    }
                }
            }else if (((TaskTypeModel)model).getId() == 9) {//主播喇
                if (loginInfo.getUserIdentity() == 2) {
                    VideoListActivity.startActivity(getActivity(), AccountInfo.getInstance().getCurrentUser().getAccountId(), null);
                }
            }else if(((TaskTypeModel)model).getId()==8){
                if (loginInfo.getUserIdentity() == 2) {
                    /*跳转到营销传讯 1.档期海报  2.热点话题 页面*/
                    WebViewActivity.startActivity(getActivity(),getString(R.string.msg_marketing_1),
                            PublicDefine.IP.NFWEBIP.getValue()+"marketing/index.jsp?"+ "regionId="+loginInfo.getRegionId()+"&identity="+loginInfo.getUserIdentity(),0);
                }
            }else{
                // All other ids need only an assign value of "1"; only id 4 also passes its first
                // execution time.
                if("1".equals(((TaskTypeModel)model).getAssign())){
                    String extTime = null;
                    if(((TaskTypeModel)model).getId()==4){
                        extTime = ((TaskTypeModel)model).getExeTime1();
                    }
                    TaskOptionActivity.startActivityForResult(getActivity(), AccountInfo.getInstance().getCurrentUser().getDepBean(),(TaskTypeModel) model, 20001,extTime);
                }else{
                    ToastHelper.show(R.string.msg_task_1);
                }
            }
        }
    }


    /**
     * 刷新列表
     */
    public void refresh() {
       // When there is no adapter, nothing happens, including stopping the pull indicator.
       if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            getPullRefreshListView().onRefreshComplete();
            setListShown(true);
        }
    }


    private void modifyTransferState(Integer msgId, Integer confirm) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match those passed when this class starts WebViewActivity.
        if (requestCode == 10001) {
            if (data != null) {
                int value = data.getIntExtra("value", 0);
                int msgId = data.getIntExtra("msgId", 0);
                if (value == 1 || value == 2) {
                    modifyTransferState(msgId, value);
                }
            }
        }else if(requestCode==20004){
            if(data!=null){
                // A missing or 0 value means no reply. A nonzero value with a task model opens the
                // reply form with request code 20003.
                Integer value = data.getIntExtra("value",0);
                PushTaskModel model = (PushTaskModel) data.getSerializableExtra("model");
                if (value != 0 && model != null) {
                    TaskFormActivity.startActivityForResult(getActivity(),AccountInfo.getInstance().getCurrentUser().getRegionId(), model.getId(), getString(R.string.value_reply), 2,20003,1);
                }
            }
        }else if(requestCode == 20005) {
            if(data != null){
                // Missing extras default to 0. The response message is shown as a toast whether or
                // not the call succeeded.
                int value = data.getIntExtra("value", 0);
                int msgId = data.getIntExtra("msgId", 0);
                StoreManager.confirm_modify_storeInfo(getActivity(), msgId, value, new Function() {
                    @Override
                    public void apply(Object o) {
                        Response response = (Response) o;
                        ToastHelper.show(response.getMessage());
                    }
                });
            }
        }
    }


}
