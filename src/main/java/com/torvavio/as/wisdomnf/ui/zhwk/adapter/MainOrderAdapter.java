/*
 * Feeds a view pager with fragments and their tab titles from two parallel lists, matched by
 * position. The page count comes only from the fragment list, so the title list needs at least as
 * many entries or getPageTitle throws for the extra positions.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的分页: 页面和标题一一对应.
 */
public class MainOrderAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public MainOrderAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are held by reference, so the caller's later edits show through them.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
