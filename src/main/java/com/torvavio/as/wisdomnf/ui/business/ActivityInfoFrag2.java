/*
 * Second tab of the activity details: a recharge-total line above two collapsible sections, a
 * recharge list and a prize list, filled by the host's refreshData Bundle. The lists are cleared
 * and refilled in place, so the adapters built once over list1 and list2 stay current. Clicking a
 * section header toggles it, and the header arrow icon follows the toggle. A section with no rows
 * stays hidden whichever way it is toggled. Both sections start collapsed and expand when data
 * arrives.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.business.ActivityModel;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.business.adapter.ActivityInfoAdapter1;
import com.torvavio.as.wisdomnf.ui.business.adapter.ActivityInfoAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ActivityInfoFrag2 extends BaseFragment {
    @BindView(R.id.text_1)
    TextView textView;

    /**
     * Index 0 belongs to the recharge section and index 1 to the prize section, matching the
     * binding order.
     */
    @BindViews({ R.id.view_1, R.id.view_2 })
    View[] views;

    @BindViews({ R.id.listview_1, R.id.listview_2 })
    MyListView[] listViews;

    @BindViews({R.id.image_action_1, R.id.image_action_2})
    ImageView[] imageViews;

    ActivityModel model;

    List<ActivityModel> list1 = new ArrayList<>();
    List<ActivityModel> list2 = new ArrayList<>();

    ActivityInfoAdapter1 adapter1;
    ActivityInfoAdapter2 adapter2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; when reused it is first detached from
        // its old parent, since a View with a parent cannot be added to another.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_activity_info_2, container, false);
            ButterKnife.bind(this, mainView);
        } else {
            if (mainView.getParent() != null) {
                ((ViewGroup) mainView.getParent()).removeView(mainView);
            }
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model = (ActivityModel) getArguments().getSerializable("model");

        // Starts with an empty total filled into the format string until data arrives.
        textView.setText(getString(R.string.msg_activity_info_frag_1, ""));
        // Null checks keep the adapters from being rebuilt when the cached view goes through
        // onViewCreated again.
        if (adapter1 == null) {
            adapter1 = new ActivityInfoAdapter1(getActivity(), list1);
            listViews[0].setAdapter(adapter1);
        }
        if (adapter2 == null) {
            adapter2 = new ActivityInfoAdapter2(getActivity(), list2);
            listViews[1].setAdapter(adapter2);
        }

        // Sections start collapsed, which also overrides the true initial values of the flags.
        showList1(false);
        showList2(false);
    }

    /**
     * Needs the view bound and the adapters created, so it must run after onViewCreated; "list1"
     * and "list2" are read without checks.
     */
    @Override
    public void refreshData(Bundle bundle) {
        list1.clear();
        list2.clear();

        list1.addAll((ArrayList<ActivityModel>) bundle.getSerializable("list1"));
        list2.addAll((ArrayList<ActivityModel>) bundle.getSerializable("list2"));

        if (bundle.containsKey("rechargeTotal")) {
            textView.setText(getString(R.string.msg_activity_info_frag_1, bundle.getString("rechargeTotal")));
        }
        // New data expands both sections; an empty one still stays hidden.
        showList1(true);
        showList2(true);

        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
    }

    boolean isList1Shown = true;
    boolean isList2Shown = true;

    /**
     * For example, with list1 empty and show true, the icon switches to the expanded image while
     * the section view stays gone.
     */
    void showList1(boolean show) {
        isList1Shown = show;
        imageViews[0].setImageResource(show ? R.mipmap.ic_scan_idcard_3 : R.mipmap.ic_scan_idcard_2);
        if (list1.size() == 0) {
            views[0].setVisibility(View.GONE);
        } else {
            views[0].setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    void showList2(boolean show) {
        isList2Shown = show;
        imageViews[1].setImageResource(show ? R.mipmap.ic_scan_idcard_3 : R.mipmap.ic_scan_idcard_2);
        if (list2.size() == 0) {
            views[1].setVisibility(View.GONE);
        } else {
            views[1].setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * R.id.view1 is the clickable header; R.id.view_1 is the section body it shows or hides.
     */
    @OnClick(R.id.view1)
    void onView1Click() {
        showList1(!isList1Shown);
    }

    @OnClick(R.id.view2)
    void onView2Click() {
        showList2(!isList2Shown);
    }

}
