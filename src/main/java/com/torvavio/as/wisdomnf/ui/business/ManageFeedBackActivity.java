/*
 * Shows feedback lists in tabs, with one ManageFeedBackFrag per title in the msg_manage_feedback
 * array, paged by a ViewPager tied to the TabLayout. The header's right image opens
 * ManageFeedBackAddActivity for the selected tab's type. A successful result is handed to that
 * tab's fragment.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.MainOrderAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ManageFeedBackActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    MainOrderAdapter adapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Request code for the add screen, matched in onActivityResult.
     */
    static final int REQUEST_ADD = 30001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_feedback);
        ButterKnife.bind(this);
        setTitle(R.string.activity_manage_feedback);
        String[] titles = getResources().getStringArray(R.array.msg_manage_feedback);
        for (int i = 0; i < titles.length; i++) {
            ManageFeedBackFrag goodsFrag = new ManageFeedBackFrag();
            Bundle bundle = new Bundle();
            // Types are one-based: tab 0 gets type 1 and tab 2 gets type 3, and the add screen
            // uses the same mapping from the selected tab.
            bundle.putInt("type", i + 1);
            goodsFrag.setArguments(bundle);
            fragments.add(goodsFrag);
        }
        setRightImage(R.mipmap.ic_manage_feedback);
        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManageFeedBackActivity.this, ManageFeedBackAddActivity.class);
                intent.putExtra("type", tabLayout.getSelectedTabPosition() + 1);
                startActivityForResult(intent, REQUEST_ADD);
            }
        });
        // Titles come from the same array that sized the fragment list, so the tab count and page
        // count match.
        adapter = new MainOrderAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result reaches this activity because the activity started the add screen, so it is
        // passed on to the fragment at the selected tab index; results for other requests or
        // without RESULT_OK are dropped.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            ((BaseFragment) fragments.get(tabLayout.getSelectedTabPosition())).onActivityResult(requestCode, resultCode, data);
        }
    }
}
