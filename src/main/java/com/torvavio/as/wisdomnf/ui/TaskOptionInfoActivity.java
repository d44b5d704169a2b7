/*
 * Shows one store's submission for a task: its name, time, address and remark, up to ten images,
 * and the video records of the visit. The store data arrives as a serialized model in the Intent
 * and fills the views once in onCreate. Video records are fetched again on every onStart and
 * replace the video grid's contents. Three buttons open the model's three links, and one click
 * handler serves both grids, telling them apart by view id. A history icon is added only for a
 * caller that asks for it and a user whose identity is 2.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.vomontplayer.PlayActivity;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.VideoMonitorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.model.VideoInfo;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.TaskImageAdapter;
import com.torvavio.as.wisdomnf.ui.adapter.TaskVideoAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中具体门店详情
 */
public class TaskOptionInfoActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Intent extra keys shared by startActivity and onCreate.
     */
    public static final String PARAM_STORID = "TaskOptionInfoActivity:storId";
    public static final String PARAM_TASK_TYPE_ID = "TaskOptionInfoActivity:taskTypeId";
    public static final String PARAM_MODEL = "TaskOptionInfoActivity:model";
    public static final String PARAM_HISTORY = "TaskOptionInfoActivity:hasHistory";

    @BindView(R.id.text_stor_name)
    TextView storNameTv;// 门店名字
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_addr)
    TextView addrTv;// 门店地址
    @BindView(R.id.text_remark)
    TextView remarkTv;// 备注
    @BindView(R.id.gridview)
    GridView gridView;// 图片列表
    @BindView(R.id.text_empty_gridview)
    TextView emptyGridView;
    @BindView(R.id.text_time_video)
    TextView tvTimeVideo;
    @BindView(R.id.gridview_video)
    GridView gridViewVideo;

    int storeId; // 门店ID
    TaskOptionModel model; // 具体门店信息
    TaskImageAdapter mAdapter; // 图片适配器
    TaskVideoAdapter videoAdapter;
    /**
     * The image list is shared with mAdapter and is also handed whole to the image preview, so its
     * order matches the grid positions.
     */
    ArrayList<Attachment> list = new ArrayList<>(); // 图片列表
    /**
     * Shared with videoAdapter and refilled in place by loadData.
     */
    List<VideoInfo.NfAccountVideoEntitiesBean> videoList = new ArrayList<>();

    /**
     * The model goes in as a Serializable extra and is read back with getSerializableExtra.
     */
    public static void startActivity(Context context, Integer storeId, TaskOptionModel model,
                                     boolean hasHistory) {
        Intent intent = new Intent(context, TaskOptionInfoActivity.class);
        intent.putExtra(PARAM_STORID, storeId);
        intent.putExtra(PARAM_MODEL, model);
        intent.putExtra(PARAM_HISTORY, hasHistory);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_option_info);
        ButterKnife.bind(this);
        setTitle(R.string.activity_task_option_info);
        // A missing store id falls back to 0 and is later sent to the video query.
        storeId = getIntent().getIntExtra(PARAM_STORID, 0);
        model = (TaskOptionModel) getIntent().getSerializableExtra(PARAM_MODEL);
        // Without a model, the detail views, image grid and history icon are all skipped, and only
        // the video grid is set up.
        if (model != null) {
            boolean hasHistory = getIntent().getBooleanExtra(PARAM_HISTORY, false);
            // The history icon needs both the caller's flag and user identity 2; tapping it opens
            // the target list with the user's region, the fixed value 2 and the task id parsed
            // through Utils.parseInteger.
            if (hasHistory && AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2) {
                setRightImage(R.mipmap.ic_task_commit_history);
                setRightViewClickListener(v -> TaskTargetListActivity.startActivity(this,
                        AccountInfo.getInstance().getCurrentUser().getRegionId(), 2,
                        Integer.valueOf(Utils.parseInteger(model.getTaskId()))));
            }
            // The adapter is attached while the list is still empty and is notified once all
            // images have been added.
            mAdapter = new TaskImageAdapter(this, list);
            gridView.setOnItemClickListener(this);
            gridView.setAdapter(mAdapter);
            storNameTv.setText(model.getStorName());
            timeTv.setText(model.getCreateTimeStr());
            addrTv.setText(model.getAddr());
            // A null or empty remark shows the empty-content placeholder instead.
            if (!TextUtils.isEmpty(model.getRemarks())) {
                remarkTv.setText(model.getRemarks());
            } else {
                remarkTv.setText(R.string.empty_content);
            }
            // The ten image slots are checked in order and only null is skipped, so gaps close up;
            // for example, if only slots 1 and 3 are set, the grid has two items at positions 0
            // and 1.
            if (model.getImgAddr1() != null) {
                Attachment attachment = new Attachment(model.getImgAddr1());
                list.add(attachment);
            }
            if (model.getImgAddr2() != null) {
                Attachment attachment = new Attachment(model.getImgAddr2());
                list.add(attachment);
            }
            if (model.getImgAddr3() != null) {
                Attachment attachment = new Attachment(model.getImgAddr3());
                list.add(attachment);
            }
            if (model.getImgAddr4() != null) {
                Attachment attachment = new Attachment(model.getImgAddr4());
                list.add(attachment);
            }
            if (model.getImgAddr5() != null) {
                Attachment attachment = new Attachment(model.getImgAddr5());
                list.add(attachment);
            }
            if (model.getImgAddr6() != null) {
                Attachment attachment = new Attachment(model.getImgAddr6());
                list.add(attachment);
            }
            if (model.getImgAddr7() != null) {
                Attachment attachment = new Attachment(model.getImgAddr7());
                list.add(attachment);
            }
            if (model.getImgAddr8() != null) {
                Attachment attachment = new Attachment(model.getImgAddr8());
                list.add(attachment);
            }
            if (model.getImgAddr9() != null) {
                Attachment attachment = new Attachment(model.getImgAddr9());
                list.add(attachment);
            }
            if (model.getImgAddr10() != null) {
                Attachment attachment = new Attachment(model.getImgAddr10());
                list.add(attachment);
            }
            // The adapter receives the final image count before it is told to redraw.
            mAdapter.enableEmpty(list.size());
            mAdapter.notifyDataSetChanged();
            // The placeholder text appears only when no slot held an image.
            if (list.size() == 0) {
                emptyGridView.setVisibility(View.VISIBLE);
            } else {
                emptyGridView.setVisibility(View.GONE);
            }
        }
        // The video grid is set up even without a model, and shares this activity as its click
        // listener with the image grid.
        videoAdapter = new TaskVideoAdapter(this, videoList);
        gridViewVideo.setAdapter(videoAdapter);
        gridViewVideo.setOnItemClickListener(this);
    }

    /**
     * Videos are requested each time the screen becomes visible, including when the user returns
     * from playback.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    /**
     * Task id and execution time come from preferences (defaults -1 and empty), not from the
     * Intent; the date is the first ten characters of the model's creation time, so the model must
     * be present and that text must be at least ten characters long.
     */
    private void loadData() {
        int taskId = PreferenceUtil.getInt("taskId", -1);
        String exeTime = PreferenceUtil.getString("exeTime", "");
        String date = model.getCreateTimeStr().substring(0, 10);
        VideoMonitorManager.getTaskVideoRecordList(this, taskId, storeId, exeTime, date,
                o -> {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        // The old videos are cleared before adding, so repeated onStart calls do
                        // not stack entries, and a reply without videos empties the grid.
                        videoList.clear();
                        // Notifying right after the clear makes the grid show empty even when the
                        // reply carries no records.
                        videoAdapter.notifyDataSetChanged();
                        List<VideoInfo> list = (List<VideoInfo>) response.info;
                        // Only the first record of the reply is used, for both the time label and
                        // the video entries.
                        if (list != null && !list.isEmpty()) {
                            VideoInfo videoInfo = list.get(0);
                            // An empty start time shows a fixed no-content label instead of a time
                            // range.
                            if (TextUtils.isEmpty(videoInfo.getStarttime())) {
                                tvTimeVideo.setText("无内容");
                            } else {
                                // Each time is split on spaces and the part after the first space
                                // is shown; for example, start "X 08:00" and end "X 09:30" give
                                // "08:00-09:30".
                                String[] startTimes = videoInfo.getStarttime().split(" ");
                                String[] endTimes = videoInfo.getEndtime().split(" ");
                                tvTimeVideo.setText(String.format("%s-%s", startTimes[1], endTimes[1]));
                            }
                            videoList.addAll(videoInfo.getNfAccountVideoEntities());
                            videoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On failure the server's message is shown and the video grid keeps
                        // whatever it holds, already emptied only on success.
                        ToastHelper.show(this, response.getMessage());
                    }
                });
    }

    @OnClick(R.id.btn_1)
    void btn1Click() {
        // The first two buttons open the model's first and second links in a web view, and the
        // third opens the third link in the video web view.
        WebViewActivity.startActivity(this, getString(R.string.msg_task_commit_2),
                model.getUrl1(), 0);
    }

    @OnClick(R.id.btn_2)
    void btn2Click() {
        WebViewActivity.startActivity(this, getString(R.string.msg_task_commit_3),
                model.getUrl2(), 0);
    }

    @OnClick(R.id.btn_3)
    void btn3Click() {
        WebViewVideoActivity.startActivity(this, getString(R.string.msg_task_commit_4),
                model.getUrl3());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Both grids route here, so the source view's id decides whether an image or a video was
        // tapped.
        if (adapterView.getId() == R.id.gridview) {
            Attachment item = (Attachment) adapterView.getItemAtPosition(position);
            if (item != null) {
                // The whole image list is passed with the tapped position rather than just the
                // item.
                ImagePreviewActivity.startActivity(this, list, position, false);
            }
        } else if (adapterView.getId() == R.id.gridview_video) {
            // Playback gets a one-item list built from the tapped entry, copying its stream URL,
            // video id, channel number and channel name.
            ArrayList<VideoModel> videoModelArrayList = new ArrayList<>();
            VideoInfo.NfAccountVideoEntitiesBean item =
                    (VideoInfo.NfAccountVideoEntitiesBean) adapterView.getItemAtPosition(position);
            VideoModel videoModel = new VideoModel();
            videoModel.setRtspUrl(item.getRtspUrl());
            videoModel.setVideoId(item.getVideoId());
            videoModel.sethChannelNo(item.gethChannelNo());
            videoModel.setChannelName(item.getChannelName());
            videoModelArrayList.add(videoModel);
            PlayActivity.startActivity(this, videoModelArrayList);
        }
    }
}
