/*
 * Lists the organizations in the current user's region and, on a tap, opens either the task screen
 * or the video list for that organization, depending on the type passed in the launching intent.
 * onCreate reads that type, sets the title, and attaches the adapter to the shared list field. It
 * then loads organizations asynchronously, and the callback appends them to that same list.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.OrgModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 片区列表，按类型进入任务或视频监控
 */
public class AreaActivity extends BaseListActivity {

    public static final String PARAM_TYPE = "AreaActivity:type";

    public final static int TYPE_TASK = 1;//任务
    public final static int TYPE_VIDEO = 5;//视频监控

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, AreaActivity.class);
        intent.putExtra(PARAM_TYPE, type);
        context.startActivity(intent);
    }

    List<OrgModel> list = new ArrayList<>();
    AreaAdapter mAdapter;
    int type;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 marks a missing extra; then no title is set and item clicks match neither case, so
        // taps do nothing.
        type = getIntent().getIntExtra(PARAM_TYPE,-1);
        if(type != -1) {
            if (type == TYPE_TASK) {
                setTitle(R.string.activity_task);
            }else if (type == TYPE_VIDEO) {
                setTitle(R.string.activity_video_monitor);
            }
        }

        // The adapter wraps this exact list instance, so the callback's addAll followed by
        // notifyDataSetChanged is enough to show new rows.
        mAdapter = new AreaAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        StorManager.getOrgList(this, AccountInfo.getInstance().getCurrentUser().getRegionId(), (result) -> {
            Response response = (Response) result;
            // Only a success code updates the list, stops the refresh indicator and shows the
            // list; any other code leaves the screen unchanged.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // A null info adds nothing, but the refresh still completes and the list is still
                // shown, empty.
                if (response.info != null) list.addAll((List<OrgModel>)response.info);
                mAdapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The item is read through the list view rather than by indexing list, so the position is
        // resolved by the view's own adapter lookup.
        OrgModel model = (OrgModel) l.getItemAtPosition(position);
        switch (type){
            case TYPE_TASK:
                TaskAreaActivity.startActivity(this,model);
                break;
            case TYPE_VIDEO:
                VideoListActivity.startActivity(this,AccountInfo.getInstance().getCurrentUser().getAccountId(),model.getId());
                break;
        }

    }

    class AreaAdapter extends ArrayAdapter<OrgModel> {

        LayoutInflater mInflater;

        public AreaAdapter(Context context, List<OrgModel> list) {
            // Resource id 0 is passed because getView inflates list_item_area itself and never
            // uses ArrayAdapter's default row.
            super(context, 0, list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a new row is inflated and bound. A recycled row reuses the holder stored in its
            // tag, which skips the view lookup.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_area, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrgModel item = getItem(position);

            holder.orgNameTv.setText(item.getOrgName());
            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.text_org_name)
            TextView orgNameTv;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
