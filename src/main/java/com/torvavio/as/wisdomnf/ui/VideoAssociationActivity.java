/*
 * Lets the user choose which channels to associate with a video task, where the task model arrives
 * in the intent under "model". On every start it fetches the account's videos and copies the first
 * one's id into the model. It then loads that video's channels into the shared list shown by the
 * adapter. Separately, it loads the prescribed start and end times into the second and third text
 * views. Commit joins the ids of channels whose binding status is 1 into a comma-separated string,
 * submits the association and finishes on success.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.VideoMonitorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.VideoAssociationAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoAssociationActivity extends BaseActivity {
    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.text_2)
    TextView textView2;
    @BindView(R.id.text_3)
    TextView textView3;
    @BindView(R.id.listview)
    ListView listView;

    /**
     * Supplies the task id, type and execution time to every request. It is read from the intent
     * and may be replaced from saved state.
     */
    VideoModel video;
    VideoAssociationAdapter adapter;
    /**
     * The same instance is handed to the adapter, so callbacks clear and refill it in place
     * instead of assigning a new list.
     */
    List<VideoModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_association);
        setTitle(R.string.activity_video_association);
        ButterKnife.bind(this);

        // A missing "model" extra leaves video null, and onStart then throws on its first use.
        video = (VideoModel) getIntent().getSerializableExtra("model");
        adapter = new VideoAssociationAdapter(this, list);
        listView.setAdapter(adapter);

        textView1.setText(AccountInfo.getInstance().getCurrentUser().getDepBean().getdName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the activity reloads the channels and discards
        // selections not yet committed.
        VideoMonitorManager.getVideosByAccount(this, AccountInfo.getInstance().getCurrentUser()
                .getAccountId(), -1, response -> {
            // A success code with null info falls to the else branch and shows the response
            // message.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                List<VideoModel> list_t = (List<VideoModel>) response.info;
                // Only the first returned video is used, and an empty list makes get(0) throw.
                video.setVideoId(list_t.get(0).getVideoId());
                // Chained inside the first callback so the request uses the video id set on the
                // line above.
                VideoMonitorManager.getChannelsByVideoId(this, video.getVideoId(), 1,
                        video.getTaskId(), video.getType(), video.getExeTime(),
                        response1 -> {
                            // A success with null info keeps the previous list but still triggers
                            // a refresh.
                            if (response1.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                if (response1.info != null) {
                                    list.clear();
                                    list.addAll((List<VideoModel>) response1.info);
                                }
                                // The refresh goes through the handler rather than calling the
                                // adapter directly.
                                handler.sendEmptyMessage(0);
                            }
                        });
            } else {
                ToastHelper.show(response.getMessage());
            }
        });

        // Starts at the same time as the video request and does not depend on its result, because
        // it uses only the region and the model's task fields.
        VideoMonitorManager.getPrescribedTime(this,
                AccountInfo.getInstance().getCurrentUser().getRegionId(), video.getTaskId(),
                video.getType(), video.getExeTime(), response -> {
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        if (response.info != null) {
                            // An empty list or an unexpected element type lands in the catch,
                            // which blanks both time views.
                            try {
                                VideoModel videoModel = ((List<VideoModel>) response.info).get(0);
                                // Each time view is overwritten only when its string is non-empty,
                                // so an empty value leaves earlier text in place.
                                if (!TextUtils.isEmpty(videoModel.getStartTimeStr())) {
                                    textView2.setText(videoModel.getStartTimeStr());
                                }
                                if (!TextUtils.isEmpty(videoModel.getEndTimeStr())) {
                                    textView3.setText(videoModel.getEndTimeStr());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                textView2.setText("");
                                textView3.setText("");
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.btn_commit)
    void onCommitBtnClick() {
        // With ids 4, 7 and 9 and binding statuses 1, 0 and 1, the loop builds "4,9,", and
        // trimming the last character gives "4,9".
        String channelIds = "";
        for (VideoModel model : list) {
            // A null status counts as unbound. The null check must come first, because comparing
            // with 1 unboxes the Integer.
            if (model.getBindingStatus() != null && model.getBindingStatus() == 1) {
                channelIds = channelIds + model.getId() + ",";
            }
        }
        if (channelIds.length() > 0) {
            // 去掉最后一个","
            channelIds = channelIds.substring(0, channelIds.length() - 1);
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            VideoMonitorManager.associateVideo(this, video.getVideoId(), channelIds, loginInfo
                    .getRegionId(), video.getTaskId(), video.getType(), loginInfo.getUserBean()
                    .getId(), video.getExeTime(), response -> {
                ToastHelper.show(response.getMessage());
                // The message is shown for every response, but the activity finishes only on
                // success.
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    finish();
                }
            });
        } else {
            ToastHelper.show(R.string.msg_activity_video_association_1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Stored under the same key as the intent extra, so restore can read it back with the same
        // name.
        if (outState != null)
            outState.putSerializable("model", video);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState,
                                       PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Replaces the model only when the saved bundle actually holds it, otherwise the intent's
        // value stays.
        if (savedInstanceState != null && savedInstanceState.containsKey("model")) {
            video = (VideoModel) savedInstanceState.getSerializable("model");
        }
    }

    /**
     * dispatchMessage is overridden, so every message, whatever its what value, refreshes the
     * adapter, and exceptions are only printed.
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
