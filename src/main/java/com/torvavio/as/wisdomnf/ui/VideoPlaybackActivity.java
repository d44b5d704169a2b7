/*
 * Shows recorded video for one camera channel, with a time scale the user drags to choose the
 * moment to play. The first model in list drives every playback request: its video id, channel
 * number and a time string go to VideoMonitorManager.getPlayBackAddress. A successful reply
 * replaces list with the first returned model, and commitFrag then swaps in a fresh PlayFragment.
 * Playback is requested from the intent's list in onCreate and from the time scale when a drag
 * ends. The time-selection screen's result commits its list directly, without another request. The
 * scale is marked not started before a drag-driven request, and marked started again once the new
 * player reports that it has begun.
 */
package com.torvavio.as.wisdomnf.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.vomontplayer.PlayFragment;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.VideoMonitorManager;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.zx.scaleview.MyScaleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoPlaybackActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = VideoPlaybackActivity.class.getSimpleName();

    /**
     * Request code that onActivityResult matches to recognise the result of
     * VideoTimeSelectActivity.
     */
    private static final int REQUEST_TIME = 20001;
    private static final String PARAM_ORGID = "VideoPlayMulActivity:orgId";
    private static final String PARAM_ACCOUNTID = "VideoPlayMulActivity:accountId";
    private static final String PARAM_LIST = "VideoPlayMulActivity:list";

    @BindView(R.id.scaleview)
    MyScaleView scaleView;
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.image_2)
    ImageView imageView2;

    Integer orgId;
    Integer accountId;
    private ArrayList<VideoModel> list;
    static RadioButton[] TAB_BTNS;

    PlayFragment fragment;

    boolean isPlaying = true;

    /**
     * Opens the screen without a list, so onCreate plays an empty list and makes no address
     * request.
     */
    public static void startActivity(Context context, Integer accountId, Integer orgId) {
        Intent intent = new Intent(context, VideoPlaybackActivity.class);
        intent.putExtra(PARAM_ORGID, orgId);
        intent.putExtra(PARAM_ACCOUNTID, accountId);
        context.startActivity(intent);
    }

    /**
     * The list travels as a Serializable extra, and its first entry sets the initial time and the
     * first address request.
     */
    public static void startActivity(Context context, Integer accountId, Integer orgId,
                                     ArrayList<VideoModel> list) {
        Intent intent = new Intent(context, VideoPlaybackActivity.class);
        intent.putExtra(PARAM_ORGID, orgId);
        intent.putExtra(PARAM_ACCOUNTID, accountId);
        intent.putExtra(PARAM_LIST, list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        setTitle(R.string.activity_play_back);
        ButterKnife.bind(this);

        setToolbarColor(getResources().getColor(R.color.black2));

        // A missing extra reads as -1 and is then turned into null, so an absent id is passed on
        // as null, never as -1.
        orgId = getIntent().getIntExtra(PARAM_ORGID, -1);
        orgId = orgId == -1 ? null : orgId;
        accountId = getIntent().getIntExtra(PARAM_ACCOUNTID, -1);
        accountId = accountId == -1 ? null : accountId;

        setRightImage(R.mipmap.ic_market_researsh_2);
        // The toolbar's right image opens the time-selection screen for a result, which
        // onActivityResult then handles.
        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoTimeSelectActivity.startActivityForResult(VideoPlaybackActivity.this, accountId,
                        orgId, REQUEST_TIME);
            }
        });

        // The three tab buttons all share this activity as their click listener, and onClick tells
        // them apart by id.
        int[] TAB_IDS = new int[]{
                R.id.radio_button_4,
                R.id.radio_button_5,
                R.id.radio_button_6
        };
        TAB_BTNS = new RadioButton[TAB_IDS.length];
        for (int i = 0; i < TAB_IDS.length; i++) {
            RadioButton rb = (RadioButton) findViewById(TAB_IDS[i]);
            rb.setOnClickListener(this);
            TAB_BTNS[i] = rb;
        }

        // Centers the scale on the first entry's start time. An empty list or a time that cannot
        // be parsed throws, and the stack trace is printed so setup can carry on.
        if (getIntent().hasExtra(PARAM_LIST)) {
            list = (ArrayList<VideoModel>) getIntent().getSerializableExtra(PARAM_LIST);
            try {
                VideoModel model = list.get(0);
                scaleView.setCenterNum(Utils.toDate(model.getStartTimeStr()).getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            list = new ArrayList<>();
        }
        // With a first entry, playback waits for the address reply. Without one, an empty player
        // is committed at once, so fragment is set and later drags can request playback.
        if (list != null && list.size() != 0) {
            VideoModel model = list.get(0);
            VideoMonitorManager.getPlayBackAddress(VideoPlaybackActivity.this,
                    String.valueOf(model.getVideoId()),
                    String.valueOf(model.gethChannelNo()),
                    model.getStartTimeStr(),
                    response -> {
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            if (response.info != null) {
                                List<VideoModel> list_t = (List<VideoModel>) response.info;
                                // Only the first returned model is kept, so list holds exactly one
                                // entry for the player.
                                if (list_t.size() > 0) {
                                    list.clear();
                                    list.add(list_t.get(0));
                                    commitFrag();
                                }
                            }
                        } else {
                            ToastHelper.show(VideoPlaybackActivity.this, response.getMessage(VideoPlaybackActivity.this));
                        }
                    });
        } else {
            commitFrag();
        }
        // Shows the pause icon, matching isPlaying starting as true.
        imageView2.setImageResource(R.mipmap.ic_playback_pause);

        scaleView.setNumberListener(new MyScaleView.NumberListener() {
            @Override
            public void onChanged(long minNum, long maxNum, long mCurrentNum) {
                // Runs as the scale moves, so the label follows the selected time, given in
                // milliseconds.
                timeTv.setText(Utils.getDate(new Date(mCurrentNum)));
            }

            @Override
            public void afterChanged(long minNum, long maxNum, long mCurrentNum) {
                // Drags before any player exists are ignored. setStarted(false) stays in force
                // until the new player's onPlayerStart sets it true again.
                if (fragment != null) {
                    scaleView.setStarted(false);
                    if (list != null && list.size() > 0) {
                        VideoModel model = list.get(0);
                        VideoMonitorManager.getPlayBackAddress(VideoPlaybackActivity.this,
                                String.valueOf(model.getVideoId()),
                                String.valueOf(model.gethChannelNo()),
                                Utils.getDate(new Date(mCurrentNum), "yyyy-MM-dd HH:mm"),
                                response -> {
                                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                        if (response.info != null) {
                                            List<VideoModel> list_t = (List<VideoModel>) response.info;
                                            if (list_t.size() > 0) {
                                                list.clear();
                                                list.add(list_t.get(0));
                                                commitFrag();
                                            }
                                        }
                                    } else {
                                        ToastHelper.show(VideoPlaybackActivity.this, response.getMessage(VideoPlaybackActivity.this));
                                    }
                                });
                    }
                }
            }
        });

    }

    @OnClick(R.id.image_2)
    void image2Click() {
        // Taps before the first player is committed do nothing, so the icon cannot drift out of
        // step with a player that does not exist.
        if (fragment == null) return;
        // While playing, the play icon is shown and the player is paused. The other branch
        // restores the pause icon and resumes.
        if (isPlaying == true) {
            imageView2.setImageResource(R.mipmap.ic_playback_play);
            isPlaying = false;
            fragment.pause();
        } else {
            imageView2.setImageResource(R.mipmap.ic_playback_pause);
            isPlaying = true;
            fragment.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.radio_button_4) {
            // The callback opens the album once the permissions are held, at once when already granted.
            checkPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    flag -> { if (flag) startActivity(new Intent(this, VideoAlbumActivity.class)); });
        } else if (v.getId() == R.id.radio_button_5) {
            // Does nothing until a player exists.
            if (fragment != null) fragment.snapshot();
        } else if (v.getId() == R.id.radio_button_6) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a confirmed result that carries data. It replaces list with the chosen
        // models, centers the scale on the chosen minute, and commits without another address
        // request.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK && data != null) {
            list.clear();
            list.addAll(((ArrayList<VideoModel>) data.getSerializableExtra("VideoTimeSelectActivity:list")));
            scaleView.setCenterNum(Utils.toDate(data.getStringExtra("VideoTimeSelectActivity:time"), "yyyy-MM-dd HH:mm").getTime());
            commitFrag();
        }
    }

    /**
     * Replaces the current player fragment with a new one playing {@code list}.
     */
    void commitFrag() {
        // Removing and adding in a single transaction swaps players in one step, so only one
        // PlayFragment is attached to view_root.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) fragmentTransaction.remove(fragment);
        fragment = PlayFragment.newInstance(1, list, 0);
        fragment.setPlayerListener(new PlayFragment.PlayerListener() {
            @Override
            public void onPlayerStart() {
                // Called when the new player begins, so the scale is marked started only once
                // playback runs.
                scaleView.setStarted(true);
            }
        });
        fragmentTransaction.add(R.id.view_root, fragment);
        // commitAllowingStateLoss also commits after the activity's state has been saved, for
        // example when an address reply arrives late. The cost is that the change may not survive
        // a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
