/*
 * Shows the video devices of one account or organisation as groups of an expandable list, loads
 * each group's channels on demand, and lets the user tick channels to play together. Device
 * headers go into title and each group's channels go into map under the group position. The
 * adapter draws from both of these lists, so they are filled in place and then followed by a
 * refresh. Ticks start from channels saved earlier through DBTools, matched by channel id and
 * account id, and the ticked channels are saved back when the screen is destroyed. The display
 * button hands the ticked channels to VideoPlayMulActivity.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.manager.VideoMonitorManager;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.VideoListAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VideoListActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    /**
     * Intent extra keys: startActivity writes them and onCreate reads them back with -1 as the
     * default.
     */
    public static final String PARAM_ORGID     = "VideoListActivity:orgId";
    public static final String PARAM_ACCOUNTID = "VideoListActivity:accountId";

    /**
     * Channel lists keyed by group position. A missing key means the group's channels have not
     * been fetched yet, which both OnGetList and onGroupClick test before asking the server.
     */
    Map<Integer, List<VideoModel>> map = new HashMap<>();
    List<VideoModel>               title;
    VideoListAdapter mAdapter;

    @BindView(R.id.btn_display)
    TextView             displayBtn;

    @BindView(R.id.list_expand)
    ExpandableListView   listView;
    /**
     * Channels saved on an earlier visit, read once in onCreate and used only to restore ticks.
     */
    List<VideoModel> cache;
    int              orgId, accountId;

    /**
     * Both ids are boxed Integers, so a null id is stored as a null extra and reads back as the -1
     * default in onCreate.
     */
    public static void startActivity(Context context, Integer accountId, Integer orgId) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra(PARAM_ACCOUNTID, accountId);
        intent.putExtra(PARAM_ORGID, orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        setTitle(R.string.activity_video_list);

        title = new ArrayList<>();
        mAdapter = new VideoListAdapter(this, title, map);

        mAdapter.setGetVideoListListener(new VideoListAdapter.VideoListListener() {
            @Override
            public void OnGetList(int groupPosition) {
                // The adapter asks for a group's channels, but a request is sent only while the
                // group has no entry in map, so loaded groups are not fetched again.
                if (map.get(groupPosition) == null)
                    VideoMonitorManager.getChannelsByVideoId(VideoListActivity.this, title.get(groupPosition).getVideoId(), 1, o -> {
                        Response response = (Response) o;
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            if (response.info != null) {
                                List<VideoModel> list = new ArrayList<>();
                                list.addAll((List<VideoModel>) response.info);
                                for (VideoModel m : list) {
                                    // Each channel takes the account id of its device header
                                    // before the cache pass, because the cache match below
                                    // compares account ids as well as channel ids.
                                    m.setAccountId(title.get(groupPosition).getAccountId());
                                    m.setIsChecked(true);
                                }
                                for (VideoModel m : cache) {
                                    for (VideoModel m1 : list) {
                                        if (Objects.equals(m.getId(), m1.getId()) && Objects.equals(m.getAccountId(), m1.getAccountId())) {
                                            m1.setIsChecked(true);//查找缓存并标记已选视频
                                        }
                                    }
                                }
                                map.put(groupPosition, list);
                            }
                            mAdapter.notifyDataSetChanged();
                            // Collapsing and re-expanding forces the group's rows to redraw. For a
                            // group that was closed, the final collapse leaves it closed as
                            // before.
                            if (listView.isGroupExpanded(groupPosition)) {
                                listView.collapseGroup(groupPosition);
                                listView.expandGroup(groupPosition);
                            } else {
                                listView.collapseGroup(groupPosition);
                                listView.expandGroup(groupPosition);
                                listView.collapseGroup(groupPosition);
                            }
                        }
                    });

            }
        });

        listView.setAdapter(mAdapter);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_1)));
        listView.setDividerHeight(1);
        listView.setFooterDividersEnabled(true);
        listView.setHeaderDividersEnabled(true);
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);


        // The cache has to be in place before any channel request returns, since both channel
        // callbacks iterate over it.
        cache = DBTools.getVideoInfo();
        orgId = getIntent().getIntExtra(PARAM_ORGID, -1);
        accountId = getIntent().getIntExtra(PARAM_ACCOUNTID, -1);
        // An absent account id (-1) is sent as null, while orgId is passed on even when it is -1.
        VideoMonitorManager.getVideosByAccount(this, accountId != -1 ? accountId : null, orgId, o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if (response.info != null) {
                    // title is cleared and refilled rather than replaced, because the adapter
                    // holds this same list object.
                    title.clear();
                    title.addAll((List<VideoModel>) response.info);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        displayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VideoModel> temp = new ArrayList<>();
                // Only groups whose channels were loaded have entries in map, so channels of
                // groups never opened are not offered.
                for (List<VideoModel> list : map.values()) {
                    for (VideoModel m : list) {
                        if (m.isChecked())
                            temp.add(m);
                    }
                }

                if (temp.size() > 0) {
                    LoginInfoModel info = AccountInfo.getInstance().getCurrentUser();
                    // For users whose identity value is 2, a task report with the user's region id
                    // is sent before playback opens.
                    if (info.getUserIdentity() == 2) {
                        taskCommit(info.getRegionId());
                    }
                    VideoPlayMulActivity.startActivity(VideoListActivity.this, (ArrayList<VideoModel>) temp, accountId, orgId);
                } else {
                    ToastHelper.show(VideoListActivity.this, R.string.error_vlc_video);
                }
            }
        });
    }

    /**
     * Builds a report for task "9" dated today, with the current user as creator, and sends it
     * through TaskManager with null as the third argument and the remark from BaseActivity.
     */
    private void taskCommit(Integer storId) {
        TaskOptionModel optionModel = new TaskOptionModel();
        optionModel.setStorId(storId);
        optionModel.setTaskId("9");
        optionModel.setIsQueryOption(2);
        optionModel.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
        optionModel.setTaskDateStr(Utils.getDate(new Date()));
        TaskManager.taskReport_commit(VideoListActivity.this, optionModel, null, super.getRemark());
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Flips the tick on the tapped channel. The group is expected to have a list in map, since
        // its children are only shown after its channels are loaded.
        if (map.get(groupPosition).get(childPosition).isChecked()) map.get(groupPosition).get(childPosition).setIsChecked(false);
        else map.get(groupPosition).get(childPosition).setIsChecked(true);
        listView.collapseGroup(groupPosition);
        listView.expandGroup(groupPosition);//无刷新无法更新子项视图
        // Returning false leaves the click to the list's default handling as well.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true for a group that is not loaded stops the list from expanding it while
        // empty, and the callback expands it once channels arrive. A loaded group returns false,
        // so the list toggles it normally.
        boolean temp = false;
        if (map.get(groupPosition) == null) {
            temp = true;
            VideoMonitorManager.getChannelsByVideoId(VideoListActivity.this, title.get(groupPosition).getVideoId(), 1, o -> {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    if (response.info != null) {
                        List<VideoModel> list = new ArrayList<>();
                        list.addAll((List<VideoModel>) response.info);
                        for (VideoModel m : list) {
                            // Here this loop ticks no channel; only the cache pass below marks
                            // channels as ticked.
                            m.setAccountId(title.get(groupPosition).getAccountId());
                        }
                        for (VideoModel m : cache) {
                            for (VideoModel m1 : list) {
                                if (Objects.equals(m.getId(), m1.getId()) && Objects.equals(m.getAccountId(), m1.getAccountId())) {
                                    m1.setIsChecked(true);//查找缓存并标记已选视频
                                }
                            }
                        }
                        map.put(groupPosition, list);
                    }

                    // The collapse then expand opens the group that the click was held back from
                    // opening and redraws its rows.
                    listView.collapseGroup(groupPosition);
                    listView.expandGroup(groupPosition);

                }
            });
        }
        return temp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1);
        List<VideoModel> list = new ArrayList<>();
        // Gathers channels to save; checked ones are added first and then the whole list is added
        // too, so checked channels appear twice. saveVideoInfo keeps only the checked ones.
        for (Integer key : map.keySet()) {
            List<VideoModel> list_t = map.get(key);
            if (list_t != null && list_t.size() > 0) {
                for (VideoModel m : list_t) {
                    if (m.isChecked()) {
                        list.add(m);
                    }
                }
                list.addAll(list_t);
            }
        }
        DBTools.saveVideoInfo(list);
    }
}
