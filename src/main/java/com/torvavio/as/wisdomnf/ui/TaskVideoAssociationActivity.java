/*
 * Shows the video options for the current user's region and opens VideoAssociationActivity for a
 * tapped entry. The list is fetched again on every onResume, so it also reloads after returning
 * from the association screen. A successful reply replaces the shared list, and a handler message
 * makes the adapter redraw.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.VideoMonitorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.TaskVideoAssociationAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频关联
 */
public class TaskVideoAssociationActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listView;
    List<VideoModel> list = new ArrayList<>();
    TaskVideoAssociationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_video_association);
        ButterKnife.bind(this);
        setTitle(R.string.activity_task_video_association);
        adapter = new TaskVideoAssociationAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.white)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped VideoModel is passed whole under the extra key model.
                VideoModel videoModel = (VideoModel) parent.getItemAtPosition(position);
                Intent intent = new Intent(TaskVideoAssociationActivity.this, VideoAssociationActivity.class);
                intent.putExtra("model", videoModel);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The region id comes from the logged-in user held by AccountInfo.
        VideoMonitorManager.getVideoOptionList(this, AccountInfo.getInstance().getCurrentUser().getRegionId(), o -> {
            Response response = (Response) o;
            // On failure the previous list and display are kept unchanged.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                list.clear();
                list.addAll((List) response.info);
                // The redraw is posted to the handler instead of being done here.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Created as a field with no Looper argument, so it runs on the thread that built the
     * activity. dispatchMessage is overridden, so every message, whatever its what value, triggers
     * a redraw.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
