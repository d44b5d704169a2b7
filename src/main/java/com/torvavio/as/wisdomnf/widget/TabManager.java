/*
 * Listens to a TabHost and shows each tab's fragment in one container. addTab records a TabInfo
 * per tag and gives the TabHost an empty placeholder view. onTabChanged detaches the last tab's
 * fragment, attaches the new tab's or instantiates it on first use, and runs the transaction at
 * once. A fragment found under a tab's tag, as after restored state, is reused and detached first
 * so only the shown tab's fragment stays attached.
 */
package com.torvavio.as.wisdomnf.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;

/**
 * Switches the fragment shown in containerId when the TabHost's tab changes; each tab's fragment
 * is created on first use and detached while another tab shows.
 */
public class TabManager implements TabHost.OnTabChangeListener {
    private final FragmentActivity mActivity;
    private final FragmentManager mFragmentManager;
    private final TabHost mTabHost;
    private final int mContainerId;
    /**
     * Keyed by the tab tag, which is also the tag each fragment is added under.
     */
    private final HashMap<String, TabInfo> mTabs = new HashMap<>();
    /**
     * Null until the first tab change.
     */
    private TabInfo mLastTab;

    static final class TabInfo {
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(Class<?> clss, Bundle args) {
            this.clss = clss;
            this.args = args;
        }
    }

    public TabManager(FragmentActivity activity, FragmentManager fm, TabHost tabHost, int containerId) {
        mActivity = activity;
        mFragmentManager = fm;
        mTabHost = tabHost;
        mContainerId = containerId;
        // Registered before any addTab so the TabHost's first tab selection reaches onTabChanged.
        mTabHost.setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost 需要内容，这里给一个空 View，真正内容是 Fragment
        tabSpec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(mActivity);
            }
        });
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(clss, args);
        // 恢复状态时已有的 Fragment 先 detach
        info.fragment = mFragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            mFragmentManager.beginTransaction().detach(info.fragment).commit();
        }
        // Stored before mTabHost.addTab, because adding the first tab can select it and
        // onTabChanged must already find its entry.
        mTabs.put(tag, info);
        mTabHost.addTab(tabSpec);
    }

    public Fragment findFragmentByTag(String tag) {
        // Null until the tab has been shown, unless a fragment was found under its tag in addTab.
        return mTabs.get(tag).fragment;
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = mTabs.get(tabId);
        // Reselecting the current tab does nothing.
        if (mLastTab == newTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.detach(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = Fragment.instantiate(mActivity, newTab.clss.getName(), newTab.args);
            // Added under tabId so a later addTab after restored state can find it with
            // findFragmentByTag.
            ft.add(mContainerId, newTab.fragment, tabId);
        } else {
            ft.attach(newTab.fragment);
        }
        mLastTab = newTab;
        ft.commit();
        // Runs the commit now, so the new fragment is attached before onTabChanged returns.
        mFragmentManager.executePendingTransactions();
    }
}
