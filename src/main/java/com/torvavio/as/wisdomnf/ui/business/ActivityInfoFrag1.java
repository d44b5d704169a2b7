/*
 * Shows the title, creation time and content of the activity model passed in the fragment's
 * arguments, inflating its layout once and reusing it when the view is recreated.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.business.ActivityModel;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;

/**
 * 活动详情第一页：所传活动的标题、发布时间和内容
 */
public class ActivityInfoFrag1 extends BaseFragment {
    @BindView(R.id.text_1)
    TextView nameTv;
    @BindView(R.id.text_2)
    TextView timeTv;
    @BindView(R.id.text_3)
    TextView contentTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mainView, so it is inflated and bound only the first time.
        // Later calls detach it from its old parent, because a view that is still attached to one
        // parent cannot be returned for another.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_activity_info_1, container, false);
            ButterKnife.bind(this, mainView);
        } else if (mainView.getParent() != null) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs a Serializable ActivityModel under the key "model". Without arguments, or without
        // that key, the next lines throw a null pointer exception.
        ActivityModel model = (ActivityModel) getArguments().getSerializable("model");
        nameTv.setText(model.getTitle());
        timeTv.setText(model.getCreateTimeStr());
        contentTv.setText(model.getContent());
    }
}
