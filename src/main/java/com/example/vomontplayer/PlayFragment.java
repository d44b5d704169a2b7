/*
 * Shows a count-by-count grid of SurfaceViews, each with its own WMPlayer streaming the RTSP URL
 * of one VideoModel, and pages through the list one grid at a time. Slot i on page g plays channel
 * g*count*count + i. A player is created when its surface appears or when a fling in PlayerView
 * changes page through doResult. It is released when the surface goes, the stream ends or fails,
 * or the page changes. While any live player is still preparing, touch is switched off and a
 * loading dialog shows.
 */
package com.example.vomontplayer;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.util.LogUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import velnonia.ppmedia.WMPlayer;

/**
 * @描述：多路监控画面
 */

public class PlayFragment extends BaseFragment implements SurfaceHolder.Callback {
    private final static String TAG = "PlayFragment";
    /**
     * Direction codes sent from PlayerView flings: RIGHT (finger moved right) goes back a page and
     * LEFT goes forward.
     */
    public static final int RIGHT = 0;
    public static final int LEFT = 1;
    public static final String PARAM_COUNT = "PlayFragment:count";
    public static final String PARAM_LIST = "PlayFragment:list";
    public static final String PARAM_CURRENTITEM = "PlayFragment:currentItem";
    private ArrayList<VideoModel> list;
    PlayerView playerView;
    int count = 1;
    /**
     * Largest grid side. The per-slot arrays below hold maxCount*maxCount = 9 entries, and init
     * indexes up to count*count - 1, so count must stay at or below 3.
     */
    int maxCount = 3;
    /**
     * Index of the selected slot, or -1 before init has finished; snapshot uses it.
     */
    int chooseItem = -1;
    int currentItem = 0;
    /**
     * Page index; the first channel shown is currentGroup*count*count.
     */
    int currentGroup = 0;
    boolean isRunning = false;
    private WMPlayer[] wmPlayer = new WMPlayer[maxCount * maxCount];//播放器
    /**
     * A false entry marks a slot whose grid has been built but whose player has not reported
     * onPrepared; touchEnable looks only at slots that hold a player.
     */
    private boolean[] wmPlayerTouchEnable = new boolean[maxCount * maxCount];//触摸状态
    SurfaceView[] sv = new SurfaceView[maxCount * maxCount];
    SurfaceHolder[] surfaceHolder = new SurfaceHolder[maxCount * maxCount];
    private SoundPool sp;//声音池
    /**
     * SoundPool sample id of the shutter sound, -1 while it is not loaded.
     */
    private int music = -1;
    private float volumn = -1;
    ProgressDialog p;

    /**
     * Packs the grid side, the channel list and the starting channel into the arguments that
     * onCreateView reads back.
     */
    public static PlayFragment newInstance(int count, ArrayList list, int currentItem) {
        PlayFragment fragment = new PlayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_COUNT, count);
        bundle.putSerializable(PARAM_LIST, list);
        bundle.putInt(PARAM_CURRENTITEM, currentItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (ArrayList) getArguments().getSerializable(PARAM_LIST);
        count = getArguments().getInt(PARAM_COUNT);
        currentItem = getArguments().getInt(PARAM_CURRENTITEM);
        // An out-of-range start falls back to the first channel: with 4 channels and currentItem
        // 5, 5 > 3 gives 0. An empty list also gives 0.
        currentItem = currentItem > list.size() - 1 ? 0 : currentItem;
        for (int i = 0; i < wmPlayerTouchEnable.length; i++) {
            wmPlayerTouchEnable[i] = true;
        }
        // The pool and the sample are created only when missing, because onDestroyView releases
        // them and resets sp to null and music to -1, so a recreated view loads them again.
        if (sp == null) {
            sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        }
        if (music == -1)
            music = sp.load(getActivity(), R.raw.voice_capture_picture, 1);
        return init(count);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * @函数名 doResult
     * @功能：切换播放窗口
     * @描述：多窗口切换
     */
    public void doResult(int direct) {
        LogUtil.e("PlayFragment:", "doResult");
        // At either end of the list a toast shows and the current players are left running
        // untouched.
        switch (direct) {
            case RIGHT:
                if (currentGroup > 0) {
                    currentGroup--;
                    currentItem -= count * count;
                } else {
                    ToastHelper.show(getActivity(), R.string.msg_vlc_video_1);
                    return;
                }
                break;
            case LEFT:

                // The last page may be partial. With count 2 and 10 channels, (10 + 3) / 4 - 1 = 2,
                // so pages 0 to 2 are reachable and channels 8 and 9 show on the last page.
                if (currentGroup < (list.size() + count * count - 1) / (count * count) - 1) {
                    currentGroup++;
                    currentItem += count * count;
                } else {
                    ToastHelper.show(getActivity(), R.string.msg_vlc_video_2);
                    return;
                }
                break;
        }
        // Every slot of the old page is released before any new player is made. Only slots that
        // map to an existing, non-null channel then get a player: with count 2, 10 channels and
        // page 2, slots 0 and 1 play channels 8 and 9, and slots 2 and 3 stay empty.
        for (int i = 0; i < count * count; i++) {
            releasePlayer(i);
        }
        for (int i = 0; i < count * count; i++) {
            if (list != null && list.size() > currentGroup * count * count + i && list.get(currentGroup * count * count + i) != null) {
                createPlayer(i);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Finds the slot that owns this surface. A player is created only if that slot maps to a
        // channel and has none yet, so a surface that comes back after surfaceDestroyed restarts
        // its stream.
        for (int i = 0; i < surfaceHolder.length; i++) {
            if (holder.equals(surfaceHolder[i])) {
                if (list != null && list.size() > currentGroup * count * count + i && wmPlayer[i] == null) {
                    createPlayer(i);
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player draws into this holder, so it is released as soon as the surface goes away.
        for (int i = 0; i < surfaceHolder.length; i++) {
            if (holder.equals(surfaceHolder[i])) {
                releasePlayer(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any players still alive over all nine slots; releasePlayer ignores empty ones.
        for (int i = 0; i < surfaceHolder.length; i++) {
            releasePlayer(i);
        }
    }

    /**
     * @函数名 init
     * @功能：播放器初始化
     */
    LinearLayout init(int count) {
        chooseItem = -1;
        // Releases the slots of the previous grid size, read from this.count before it is
        // overwritten below.
        for (int i = 0; i < this.count * this.count; i++) {
            //停止
            releasePlayer(i);
        }
        playerView = new PlayerView(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        //布局设置对齐方向为居中，屏幕划分为count*count份
        params.gravity = Gravity.CENTER;
        // The weight sum equals count, so each of the count rows (weight 1) gets an equal share of
        // the height, and each surface in a row likewise gets an equal width.
        playerView.setWeightSum(count);
        playerView.setLayoutParams(params);
        playerView.setOrientation(LinearLayout.VERTICAL);
        playerView.setOnGestureDetectorListener(new PlayerView.OnGestureDetectorListener() {
            @Override
            public void onDirectionChanged(int direct) {
                doResult(direct);
            }
        });

        for (int i = 0; i < count; i++) {
            LinearLayout layout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams params_t = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params_t.weight = 1;
            layout.setLayoutParams(params_t);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < count; j++) {

                // The slot index is row*count + column, so with count 3 the surface in row 1,
                // column 2 is slot 5.
                sv[i * count + j] = new SurfaceView(getActivity());
                LinearLayout.LayoutParams params_t1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params_t1.weight = 1;
                sv[i * count + j].setLayoutParams(params_t1);
                sv[i * count + j].setBackgroundResource(R.drawable.bg_play_mul_surfaceview_unchecked);
                sv[i * count + j].setOnTouchListener(touchListener);
                layout.addView(sv[i * count + j]);

                surfaceHolder[i * count + j] = sv[i * count + j].getHolder();
                surfaceHolder[i * count + j].addCallback(this);
                // Each slot of this grid starts blocked. onCreateView set all flags to true just
                // before, so only the slots built here start as false.
                wmPlayerTouchEnable[i * count + j] = false;
            }
            playerView.addView(layout);
        }
        this.count = count;
        // The starting channel picks the page: currentItem 5 with count 2 gives 5 / 4 = 1, which
        // shows channels 4 to 7.
        currentGroup = currentItem / (count * count);
        // The first slot starts selected, so snapshot has a target before any tap.
        sv[0].setBackgroundResource(R.drawable.bg_play_mul_surfaceview_checked);
        chooseItem = 0;
        return playerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sound streams paused by autoPause in onPause are resumed here.
        if (sp != null)
            sp.autoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sp != null)
            sp.autoPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog and the sound pool are tied to this view, so both are dropped here.
        if (p != null) {
            if (p.isShowing()) p.dismiss();
            p = null;
        }
        if (sp != null) {
            if (music != -1) {
                sp.unload(music);
                music = -1;
            }
            sp.release();
            sp = null;
        }
    }

    /**
     * @函数名 snapshot
     * @功能：抓拍
     */
    public void snapshot() {
        // When the selected slot has no player, nothing happens and no toast is shown.
        if (chooseItem == -1) {
            ToastHelper.show(getActivity(), R.string.error_vlc_video);
        } else {
            if (wmPlayer[chooseItem] != null) {
                // Plays the shutter sample at volume 0.2 on both channels, priority 1, no loop,
                // normal rate.
                sp.play(music, 0.2f, 0.2f, 1, 0, 1f);
                String path = PublicDefine.getAlbumPath();
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                // The name comes from local time down to the second, so a second snapshot within
                // the same second gets the same path.
                String fileName = path + File.separator + sDateFormat.format(new Date()) + ".jpg";
                wmPlayer[chooseItem].snapshot(fileName);
                ToastHelper.show(getActivity(), R.string.msg_frag_play);
            }
        }
    }

    /**
     * @函数名 seekTo
     * @功能：视频回放
     */
    public void seekTo(long minNum, long maxNum, long position) {
        // Every live player seeks to the same offset, position minus minNum, clamped to
        // 0..duration. With minNum 1000, position 4000 and a duration of 2500, the offset 3000 is
        // cut to 2500.
        int position_t = 0;
        for (int i = 0; i < wmPlayer.length; i++) {
            if (wmPlayer[i] != null) {
                position_t = (int) (position - minNum);
                if (position_t > wmPlayer[i].getDuration()) {
                    position_t = wmPlayer[i].getDuration();
                }
                if (position_t < 0) {
                    position_t = 0;
                }
                wmPlayer[i].seekTo(position_t);
            }
        }
    }

    /**
     * @函数名 start
     * @功能：播放视频
     */
    public void start() {
        // Acts on every slot that currently holds a player, whatever page it belongs to.
        for (int i = 0; i < wmPlayer.length; i++) {
            if (wmPlayer[i] != null) {
                wmPlayer[i].start();
            }
        }
    }

    /**
     * @函数名 pause
     * @功能：暂停回放视频
     */
    public void pause() {
        for (int i = 0; i < wmPlayer.length; i++) {
            if (wmPlayer[i] != null) {
                wmPlayer[i].pause();
            }
        }
    }

    /**
     * @函数名 releasePlayer
     * @功能：停止回放视频
     * @描述：释放播放器
     */
    private void releasePlayer(int index) {
        // stop is called only on a player that is playing. The slot is then set to null, which is
        // what every other method checks to decide whether a slot is live.
        if (wmPlayer[index] != null) {
            if (wmPlayer[index].isPlaying()) wmPlayer[index].stop();
            wmPlayer[index].release();
            wmPlayer[index] = null;
        }
    }

    /**
     * @函数名 touchEnable
     * @功能：视频窗口可否触摸
     * @描述：视频窗口正在加载，则不能触摸
     */
    public boolean touchEnable() {
        boolean touchEnable = true;
        // Empty slots are skipped, so a slot that failed or has no channel never blocks touch. A
        // single slot still preparing is enough to return false.
        for (int i = 0; i < wmPlayerTouchEnable.length; i++) {
            if (wmPlayer[i] != null) {
                if (!wmPlayerTouchEnable[i]) {
                    touchEnable = false;
                    break;
                }
            }
        }
        return touchEnable;
    }

    private void updateTouchState() {
        // Turns swipes and taps back on and closes the loading dialog once nothing is preparing.
        // It is called where a slot is dropped without an onPrepared callback.
        if (playerView != null) {
            boolean touchEnable = touchEnable();
            playerView.setOnTouchEnable(touchEnable);
            if (touchEnable && p != null) {
                p.dismiss();
            }
        }
    }

    /**
     * @函数名 createPlayer
     * @功能：播放视频
     * @描述：实例化播放器
     */
    private void createPlayer(int index) {
        // One dialog is shared by all slots and is shown once for a whole batch of creates. It
        // closes when touchEnable reports that no slot is still preparing.
        if (p == null) {
            p = new ProgressDialog(getActivity());
        }
        if (!p.isShowing()) {
            p.setMessage(getString(R.string.text_loading));
            p.show();
        }
        // The display is set before the data source, and playback starts only in onPrepared, after
        // prepareAsync completes.
        wmPlayer[index] = new WMPlayer();
        wmPlayer[index].setDisplay(surfaceHolder[index]);
        try {
            //播放时传入rtsp的url
            wmPlayer[index].setDataSource(list.get(currentGroup * count * count + index).getRtspUrl());
            wmPlayer[index].setAudioStreamType(AudioManager.STREAM_MUSIC);
            wmPlayer[index].setScreenOnWhilePlaying(true);
            wmPlayer[index].setOnPreparedListener(mPreparedListener);
            wmPlayer[index].setOnErrorListener(mErrorListener);
            wmPlayer[index].setOnCompletionListener(mCompletionListener);
            wmPlayer[index].setOnInfoListener(mInfoListener);
            wmPlayer[index].setOnSeekCompleteListener(mOnSeekCompleteListener);
            wmPlayer[index].setOnVideoSizeChangedListener(mVideoSizeChangedListener);
            // Setup exceptions release the slot, so it does not block touch or keep the dialog
            // showing.
            wmPlayer[index].prepareAsync();//异步缓冲数据
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releasePlayer(index);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            releasePlayer(index);
        } catch (SecurityException e) {
            e.printStackTrace();
            releasePlayer(index);
        } catch (IOException e) {
            e.printStackTrace();
            releasePlayer(index);
        }
        // A null slot here means setup threw, so touch state is rechecked because no onPrepared
        // will arrive for it.
        if (wmPlayer[index] == null) {
            updateTouchState();
        }
    }

    WMPlayer.OnVideoSizeChangedListener mVideoSizeChangedListener = new WMPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(WMPlayer mp, int width, int height) {
        }
    };
    WMPlayer.OnPreparedListener mPreparedListener = new WMPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(WMPlayer mp) {
            // The prepared player is matched to its slot in the array. It starts playing and its
            // slot stops blocking touch.
            if (mp != null) {
                for (int i = 0; i < wmPlayer.length; i++) {
                    if (mp.equals(wmPlayer[i])) {
                        mp.start();
                        wmPlayerTouchEnable[i] = true;
                    }
                }
            }
            if (playerView != null) {

                boolean touchEnable = touchEnable();
                playerView.setOnTouchEnable(touchEnable);
                // Dismissing the dialog and notifying the listener happen only when no other slot
                // is still preparing. They can happen again on a later prepare, for example after
                // a page change.
                if (touchEnable) {
                    if (p != null) p.dismiss();
                    if (playerListener != null) {
                        playerListener.onPlayerStart();
                    }

                }
            }
        }
    };
    WMPlayer.OnErrorListener mErrorListener = new WMPlayer.OnErrorListener() {
        @Override
        public boolean onError(WMPlayer mp, int what, int extra) {
            Log.v(TAG, "[what:]" + what + "[extra:]" + extra);
            // A failing player is dropped from its slot, so it no longer counts in touchEnable.
            // The slot stays empty until its surface is recreated or the page changes. Returning
            // true reports the error as handled.
            if (mp != null) {
                for (int i = 0; i < wmPlayer.length; i++) {
                    if (mp.equals(wmPlayer[i])) {
                        releasePlayer(i);
                    }
                }
            }
            updateTouchState();
            return true;
        }
    };
    WMPlayer.OnInfoListener mInfoListener = new WMPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(WMPlayer mp, int what, int extra) {
            boolean ret = true;
            // Only info code 3 is logged and reported as handled; every other code returns false.
            switch (what) {
                case 3:
                    Log.v(TAG, "WMPlayer.MEDIA_INFO_VIDEO_RENDERING_START");
                    break;
                default:
                    ret = false;
                    break;
            }
            return ret;
        }
    };
    WMPlayer.OnCompletionListener mCompletionListener = new WMPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(WMPlayer mp) {
            // A finished stream frees its slot the same way as an error, but touch state is not
            // rechecked here.
            if (mp != null) {
                for (int i = 0; i < wmPlayer.length; i++) {
                    if (mp.equals(wmPlayer[i])) {
                        releasePlayer(i);
                    }
                }
            }
        }
    };
    WMPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new WMPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(WMPlayer mp) {
            Log.v(TAG, "WMPlayer seek complete");
        }
    };

    /**
     * Notified from onPrepared when a prepare leaves no slot preparing.
     */
    private PlayerListener playerListener;

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public static interface PlayerListener {
        public void onPlayerStart();
    }

    /**
     * Time of the last first press, used to spot a second press within 1000 ms.
     */
    long firstClickTime = 0;
    private PlayerClickListener PlayerClickListener;

    public void setPlayerClickListener(com.example.vomontplayer.PlayFragment.PlayerClickListener playerClickListener) {
        PlayerClickListener = playerClickListener;
    }

    public interface PlayerClickListener {
        public void onViewClick(int count, int chooseItem);

        public void onViewDoubleTap(int count, int chooseItem);
    }

    int clickTimes = 0;

    /**
     * @参数名 touchListener
     * @功能：点击和双击选择视频窗口
     * @描述：多窗口时，选择视频窗口
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Taps are counted across all slots. A second DOWN that is not a double tap
                    // counts as a new first press.
                    clickTimes++;
                    // The touched surface is matched against sv; index stays 0 if the view is not
                    // found.
                    int index = 0;
                    for (int i = 0; i < sv.length; i++) {
                        if (sv[i] != null) {
                            if (sv[i].equals(view)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (clickTimes == 2) {
                        // A double tap needs the second press within 1000 ms and on the slot that
                        // is already selected. It is reported with LEFT and the selected slot, and
                        // only when count is greater than 1.
                        if (System.currentTimeMillis() - firstClickTime < 1000 && index == chooseItem) {
                            if (PlayerClickListener != null && count > 1) {
                                PlayerClickListener.onViewDoubleTap(LEFT, chooseItem);
                            }
                            clickTimes = 0;
                            firstClickTime = 0;
                            return true;
                        }
                        clickTimes = 1;
                    }
                    if (clickTimes == 1) {
                        firstClickTime = System.currentTimeMillis();
                        // A first press reports the touched index. It then marks that surface
                        // checked and every other surface unchecked, and points chooseItem at it.
                        if (PlayerClickListener != null) {
                            PlayerClickListener.onViewClick(count, index);
                        }
                        for (int i = 0; i < sv.length; i++) {
                            if (sv.length > i && sv[i] != null) {
                                if (view.equals(sv[i])) {
                                    sv[i].setBackgroundResource(R.drawable.bg_play_mul_surfaceview_checked);
                                    chooseItem = i;
                                } else {
                                    sv[i].setBackgroundResource(R.drawable.bg_play_mul_surfaceview_unchecked);
                                }
                            }
                        }
                    }
                    return true;
            }
            return true;
        }
    };
}
