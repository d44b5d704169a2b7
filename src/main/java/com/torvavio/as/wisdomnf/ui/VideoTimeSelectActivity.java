/*
 * Lets the user choose a start time and a set of video channels, then asks the server for playback
 * addresses and returns them to the caller. Video groups for the given account and org are loaded
 * into `title` when the screen is created. Each group's channels are loaded lazily into `map`,
 * keyed by the group's index in `title`, either by the adapter's listener or by a group click. The
 * chosen start time lives only as the tag of `startDateTv`, in "yyyy-MM-dd HH:mm" form. The
 * display button gathers every checked channel already loaded, requests addresses for that time,
 * and finishes with the list and time as the result.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.VideoMonitorManager;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.VideoListAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoTimeSelectActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    /**
     * The adapter reads `title` and `map` directly, so in-place changes to them appear only after
     * `notifyDataSetChanged` or a collapse/expand.
     */
    VideoListAdapter mAdapter;
    /**
     * Channel lists keyed by group index in `title`; a missing key means the group's channels have
     * not been fetched yet, which is what both lazy-load paths test.
     */
    Map<Integer, List<VideoModel>> map = new HashMap<>();
    List<VideoModel> title = new ArrayList<>();
    @BindView(R.id.list_expand)
    ExpandableListView listView;
    View headView;
    @BindView(R.id.btn_display)
    TextView displayBtn;
    /**
     * Its tag holds the chosen start time as a "yyyy-MM-dd HH:mm" string; a null tag means no time
     * has been picked, which blocks the display button.
     */
    TextView startDateTv;
    public static final String PARAM_ACCOUNTID = "VideoTimeSelectActivity:accountId";
    public static final String PARAM_ORGID = "VideoTimeSelectActivity:orgId";
    public static final String RESULT_LIST = "VideoTimeSelectActivity:list";
    public static final String RESULT_TIME = "VideoTimeSelectActivity:time";


    /**
     * The ids are boxed Integers, so a null accountId reads back in onCreate as the default -1,
     * which is then turned back into null for the request.
     */
    public static void startActivityForResult(BaseActivity activity, Integer accountId, Integer orgId, int requestCode) {
        Intent intent = new Intent(activity, VideoTimeSelectActivity.class);
        intent.putExtra(PARAM_ACCOUNTID, accountId);
        intent.putExtra(PARAM_ORGID, orgId);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_time_select);
        // Must run before `listView` or `displayBtn` is touched, since binding is what assigns
        // them.
        ButterKnife.bind(this);
        setTitle(R.string.activity_video_list);
        // The adapter is given these same list and map instances, so later in-place updates are
        // seen without passing new data.
        mAdapter = new VideoListAdapter(this, title, map);
        mAdapter.setGetVideoListListener(new VideoListAdapter.VideoListListener() {
            @Override
            public void OnGetList(int groupPosition) {
                // A fetch that succeeds with null info stores nothing, so the group is fetched
                // again the next time the adapter asks.
                if (map.get(groupPosition) == null) {
                    // Channels loaded through this path are all marked checked, so a group loaded
                    // here starts fully selected; each also gets its group's accountId.
                    VideoMonitorManager.getChannelsByVideoId(VideoTimeSelectActivity.this, title.get(groupPosition).getVideoId(), 2, data -> {
                        Response response = (Response) data;
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            if (response.info != null) {
                                List<VideoModel> list = new ArrayList<>();
                                list.addAll((List) response.info);
                                for (VideoModel videoModel : list) {
                                    videoModel.setAccountId(title.get(groupPosition).getAccountId());
                                    videoModel.setIsChecked(true);
                                }
                                map.put(groupPosition, list);
                            }
                            // Notifies even when info is null, after any successful reply.
                            mAdapter.notifyDataSetChanged();
                            // collapse/expand to refresh the children while keeping the group's expanded state
                            if (listView.isGroupExpanded(groupPosition)) {
                                listView.collapseGroup(groupPosition);
                                listView.expandGroup(groupPosition);
                            } else {
                                // For a collapsed group the collapse/expand/collapse sequence ends
                                // collapsed, the same state it began in.
                                listView.collapseGroup(groupPosition);
                                listView.expandGroup(groupPosition);
                                listView.collapseGroup(groupPosition);
                            }

                        }
                    });
                }
            }
        });
        listView.setAdapter(mAdapter);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_1)));
        listView.setDividerHeight(1);
        listView.setFooterDividersEnabled(true);
        listView.setHeaderDividersEnabled(true);
        // A null indicator removes the default expand arrow from group rows.
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
        if (headView == null) {
            headView = LayoutInflater.from(this).inflate(R.layout.activity_video_time_select_headview, null);
            listView.addHeaderView(headView);
            startDateTv = (TextView) headView.findViewById(R.id.text_start_date);

            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DateTimePicker.DateConfig dateConfig = new DateTimePicker.DateConfig();
                    dateConfig.setShowHour(true);
                    dateConfig.setShowMinute(true);
                    Calendar calendar = Calendar.getInstance();
                    // The picker spans ten years either side of now; for a current year Y it
                    // offers Y-10 to Y+10.
                    dateConfig.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
                    // The picker starts at the previously chosen time, parsed back from the tag
                    // into milliseconds, or with null when nothing has been chosen yet.
                    DateTimePickerDialog dialog = new DateTimePickerDialog(VideoTimeSelectActivity.this, startDateTv.getTag() == null ? null : Utils.toDate(startDateTv.getTag().toString(), "yyyy-MM-dd HH:mm").getTime(), dateConfig);
                    dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                        @Override
                        public void OnDateTimeSet(AlertDialog dialog, long date) {
                            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                            String time_tag = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);

                            startDateTv.setText(time);
                            startDateTv.setTag(time_tag);

                        }
                    });


                }
            });
        }
        // orgId is passed on even when it is the default -1, while an accountId of -1 becomes null
        // in the request.
        Integer orgId = getIntent().getIntExtra(PARAM_ORGID, -1);
        int accountId = getIntent().getIntExtra(PARAM_ACCOUNTID, -1);
        VideoMonitorManager.getVideosByAccount(this, accountId == -1 ? null : accountId, orgId, data -> {
            Response response = (Response) data;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if (response.info != null) {
                    // On success with data the group list is replaced in place; on success without
                    // data the old groups stay and the list is just redrawn.
                    title.clear();
                    title.addAll((List) response.info);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        displayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startDateTv.getTag() == null) {
                    ToastHelper.show(VideoTimeSelectActivity.this, R.string.error_time);
                    return;
                }
                // Builds parallel comma-separated lists; two checked channels (video 5, channel 1)
                // and (video 5, channel 2) give "5,5" and "1,2". Only groups already loaded into
                // `map` can contribute.
                String videoIds = "";
                String hChannelNos = "";
                for (List<VideoModel> list_t : map.values()) {
                    for (VideoModel videoModel : list_t) {
                        if (videoModel.isChecked()) {
                            videoIds += videoModel.getVideoId() + ",";
                            hChannelNos += videoModel.gethChannelNo() + ",";
                        }
                    }
                }
                // Drops the trailing comma; an empty string means no channel is checked, which
                // stops here with a message.
                if (videoIds.length() > 0) {
                    videoIds = videoIds.substring(0, videoIds.length() - 1);
                    // This is non-empty whenever videoIds is, since both grow in the same loop.
                    if (hChannelNos.length() > 0) {
                        hChannelNos = hChannelNos.substring(0, hChannelNos.length() - 1);
                    }

                } else {
                    ToastHelper.show(VideoTimeSelectActivity.this, R.string.error_vlc_video);
                    return;
                }
                VideoMonitorManager.getPlayBackAddress(VideoTimeSelectActivity.this, videoIds, hChannelNos, startDateTv.getTag().toString(), data -> {
                    Response response = (Response) data;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        List<VideoModel> list = new ArrayList<>();
                        if (response.info != null) {
                            list.addAll((List) response.info);
                        }
                        // `list` is never null here, so only the size decides; an empty reply
                        // falls through to the message below.
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent();
                            intent.putExtra(RESULT_LIST, (ArrayList<VideoModel>) list);
                            intent.putExtra(RESULT_TIME, startDateTv.getTag().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                    }
                    // Reached on an error code or an empty address list; the screen stays open.
                    ToastHelper.show(VideoTimeSelectActivity.this, response.getMessage(VideoTimeSelectActivity.this));
                });
            }

        });
    }

    /**
     * Toggles the tapped channel's checked flag, then collapses and re-expands the group to redraw
     * it. It expects `map` to already hold the group's list, and returning false leaves the click
     * unconsumed.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        if (map.get(groupPosition).get(childPosition).isChecked()) {
            map.get(groupPosition).get(childPosition).setIsChecked(false);
        } else {
            map.get(groupPosition).get(childPosition).setIsChecked(true);
        }
        listView.collapseGroup(groupPosition);
        listView.expandGroup(groupPosition);
        return false;
    }

    /**
     * Returns true only when a fetch is started, which consumes the click so the group does not
     * toggle until the callback expands it. A group already in `map` returns false and toggles
     * normally. Channels loaded here keep the checked state they arrive with.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        boolean isRefresh = false;
        if (map.get(groupPosition) == null) {
            isRefresh = true;
            VideoMonitorManager.getChannelsByVideoId(this, title.get(groupPosition).getVideoId(), 2, data -> {
                Response response = (Response) data;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    if (response.info != null) {
                        List<VideoModel> list = new ArrayList<>();
                        list.addAll((List) response.info);
                        for (VideoModel videoModel : list) {
                            videoModel.setAccountId(title.get(groupPosition).getAccountId());
                        }
                        map.put(groupPosition, list);
                    }
                    // Expands the group after any successful reply, even one with null info.
                    listView.collapseGroup(groupPosition);
                    listView.expandGroup(groupPosition);
                }
            });
        }

        return isRefresh;
    }
}
