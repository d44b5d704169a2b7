/*
 * Base fragment that tags itself, carries the logged-in user across state save and restore, and
 * forwards chat messages to a subclass hook. onSaveInstanceState writes the current user when none
 * is stored, and onViewStateRestored puts it back into AccountInfo. registerEMMessage and
 * onDestroy add and remove the chat listener.
 */
package com.torvavio.as.wisdomnf.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.util.EasemodUtil;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.LogUtil;

import java.util.List;

public class BaseFragment extends Fragment {
    protected View mainView;
    String remark;
    EMMessageListener emMessageListener = null;
    /**
     * Empty hooks that subclasses override to reload their content.
     */
    public void refreshData(){

    }
    public void refreshData(Bundle bundle) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remark = getClass().getSimpleName() + System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.e("BaseFragment", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // Writes the current user only when the bundle has no non-null "loginInfo" yet.
        if (!outState.containsKey("loginInfo")
                || (outState.containsKey("loginInfo") && outState.getSerializable("loginInfo") == null)) {
            outState.putSerializable("loginInfo", AccountInfo.getInstance().getCurrentUser());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        LogUtil.e("BaseFragment", "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
        // Unlike BaseActivity, a missing saved user is simply skipped here and the fragment stays
        // open.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("loginInfo")
                && savedInstanceState.getSerializable("loginInfo") != null) {
            AccountInfo.getInstance().setCurrentUser((LoginInfoModel) savedInstanceState.getSerializable("loginInfo"));
        }
    }

    protected void registerEMMessage(){
        // The returned listener is stored so onDestroy can remove it; messages go to onNewMessage.
        emMessageListener = EasemodUtil.getInstance().registerEaseUI(emMessageListener, new Function<List<EMMessage>>() {
            @Override
            public void apply(List<EMMessage> eMMessages) {
                onNewMessage(eMMessages);
            }
        });
    }
    protected void onNewMessage(List<EMMessage> list){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EasemodUtil.getInstance();
        EasemodUtil.removeMessageListener(emMessageListener);
    }
    public String getRemark(){
        return remark;
    }
}
