/*
 * Two-page review screen: page 0 holds TaskReviewFrag1, and page 1 holds a TaskReviewFrag2 that is
 * given the current account and a selected staff member. onCreate builds the pager, then starts
 * two queries whose replies fill the staff picker and hand the review item list to both fragments.
 * The adapter reports each settled page back through chooseMode, which highlights the matching tab
 * and shows the staff picker only on page 1.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.StoreManager;
import com.torvavio.as.wisdomnf.manager.zhwk.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.zhwk.TaskReview;
import com.torvavio.as.wisdomnf.model.zhwk.User;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.widget.ChooseTextView;
import com.torvavio.as.wisdomnf.widget.PopMenu;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TaskReviewActivity extends BaseActivity {

    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.text_2)
    TextView textView2;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.text_choose)
    ChooseTextView chooseTv;
    @BindView(R.id.view_user)
    View userView;
    @BindView(R.id.image_1)
    ImageView imageView;

    TaskReviewAdapter adapter;

    /**
     * Index of the page the tabs show; chooseMode and the tab click handlers keep it in step with
     * the pager.
     */
    int position = 0;

    List<Fragment> list = new ArrayList<Fragment>();
    /**
     * Staff picker entries, each wrapping a User with that user's name as the label.
     */
    List<PopMenu.PopMenuItem<User>> list_item = new ArrayList<PopMenu.PopMenuItem<User>>();
    List<TaskReview> list_review_item = new ArrayList<TaskReview>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_review);
        ButterKnife.bind(this);

        setTitle(R.string.activity_task_review);
        chooseTv.setTextColor(0xFF747474);

        list.add(new TaskReviewFrag1());
        TaskReviewFrag2 frag2 = new TaskReviewFrag2();
        Bundle bundle = new Bundle();
        // TaskReviewFrag2 reads the account from its arguments.
        bundle.putString("account",AccountInfo.getInstance().getCurrentUser().getAccount());
        frag2.setArguments(bundle);
        list.add(frag2);
        adapter = new TaskReviewAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        chooseTv.setClickListener(new ChooseTextView.ClickListener() {
            @Override
            public void onClick(PopMenu.PopMenuItem item, int position) {
                // The selected staff member becomes the user whose reviews frag2 shows. The cast
                // expects the current page to be index 1, where chooseMode makes the picker
                // visible, and the avatar is updated before the fragment reloads.
                TaskReviewFrag2 frag2 = (TaskReviewFrag2) adapter.getItem(viewPager.getCurrentItem());
                frag2.setUserId(((User)item.item).getUserId());
                ImageLoader.getInstance().displayImage(((User)item.item).getImage(),imageView);
                frag2.refreshData();
            }
        });

        StoreManager.queryStaffList(TaskReviewActivity.this, AccountInfo.getInstance().getCurrentUser().getAccount(), (Response response) -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                // Inside this lambda, list is the local staff list and shadows the fragment list
                // field.
                List<User> list = (List<User>)response.info;
                for(User user: list) {
                    PopMenu.PopMenuItem item = new PopMenu.PopMenuItem(user, user.getName());
                    list_item.add(item);
                }
                chooseTv.setList(list_item);
                // The first staff member becomes frag2's default user; no refresh is started here.
                if (!list.isEmpty()) {
                    ((TaskReviewFrag2) adapter.getItem(1)).setUserId(list.get(0).getUserId());
                }
            }
        });

        TaskManager.queryItemList(TaskReviewActivity.this, AccountInfo.getInstance().getCurrentUser().getAccount(), (Response response) -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                list_review_item.addAll((List<TaskReview>)response.info);
                // Here list is the fragment field again, and both fragments receive the same
                // list_review_item instance.
                if(list.get(0) != null) {
                    ((TaskReviewFrag1) list.get(0)).setOptions(list_review_item);
                }
                if(list.get(1)!= null) {
                    ((TaskReviewFrag2) list.get(1)).setOptions(list_review_item);
                }
            }
        });
    }

    @OnClick(R.id.text_1)
    void onTextView1Click(){
        // Only moves the pager; tab styling follows through setPrimaryItem and chooseMode.
        position = 0;
        viewPager.setCurrentItem(position);
    }

    @OnClick(R.id.text_2)
    void onTextView2Click(){
        position = 1;
        viewPager.setCurrentItem(position);
    }

    /**
     * A position other than 0 or 1 changes no styling but is still stored.
     */
    void chooseMode(int position){
        if(position == 0){
            textView1.setBackgroundResource(R.color.gray_6);
            textView2.setBackgroundResource(R.color.white);
            userView.setVisibility(View.GONE);
        }
        else if(position == 1){
            textView1.setBackgroundResource(R.color.white);
            textView2.setBackgroundResource(R.color.gray_6);
            userView.setVisibility(View.VISIBLE);
        }
        this.position = position;
    }

    /**
     * Serves the fragments from the given list in order, returning the same instances on every
     * call.
     */
    public class TaskReviewAdapter extends FragmentStatePagerAdapter {
        private List<android.support.v4.app.Fragment> mFragments;

        public TaskReviewAdapter(FragmentManager fm, List<android.support.v4.app.Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this when it settles the current page, whether by swipe or by tab
            // click, so chooseMode runs in both cases.
            super.setPrimaryItem(container, position, object);
            chooseMode(position);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
