/*
 * Plays a list of chosen video channels in a PlayFragment, controlled by six toolbar radio
 * buttons. The first three pick a layout count of 1 to 3 through checked-change events. The last
 * three open the album, take a snapshot or open playback through click events. The channel list
 * and ids arrive as intent extras written by startActivity. Every layout change goes through
 * commitFrag, which swaps the fragment and keeps mTabIndex1 and the button states in step, and
 * onStart selects the first layout only when none has been chosen.
 */
package com.torvavio.as.wisdomnf.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.example.vomontplayer.PlayFragment;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;

public class VideoPlayMulActivity extends BaseActivity implements RadioButton.OnCheckedChangeListener, View.OnClickListener {


    private static final String PARAM_LIST       = "VideoPlayMulActivity:list";
    private static final String PARAM_ACCOUNTID  = "VideoPlayMulActivity:accountId";
    private static final String PARAM_ORGID      = "VideoPlayMulActivity:orgId";
    private static final String TAG              = VideoPlayMulActivity.class.getSimpleName();

    private ArrayList<VideoModel> list;
    int count = 1;

    /**
     * Holds the six buttons in layout order, filled in onCreate: indexes 0–2 are layout choices
     * and 3–5 are action buttons.
     */
    static RadioButton[] TAB_BTNS;

    /**
     * Stays -1 until a layout has been committed, then holds the index of the chosen layout
     * button.
     */
    int mTabIndex1 = -1;
    int orgId, accountId;
    PlayFragment fragment;

    public static void startActivity(Context mContext, ArrayList<VideoModel> list, Integer accountId, Integer orgId) {
        Intent intent = new Intent(mContext, VideoPlayMulActivity.class);
        intent.putExtra(PARAM_LIST, list);
        intent.putExtra(PARAM_ACCOUNTID, accountId);
        intent.putExtra(PARAM_ORGID, orgId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_mul);
        setTitle(R.string.activity_video_monitor);
        ButterKnife.bind(this);
        setToolbarColor(getResources().getColor(R.color.black2));

        int[] radioIds1 = new int[]{R.id.radio_button_1, R.id.radio_button_2, R.id.radio_button_3};
        int[] radioIds2 = new int[]{R.id.radio_button_4, R.id.radio_button_5, R.id.radio_button_6};
        TAB_BTNS = new RadioButton[radioIds1.length + radioIds2.length];
        RadioButton button;
        for (int i = 0; i < radioIds1.length; i++) {
            button = (RadioButton) findViewById(radioIds1[i]);
            button.setOnCheckedChangeListener(this);
            TAB_BTNS[i] = button;
        }
        for (int i = 0; i < radioIds2.length; i++) {
            button = (RadioButton) findViewById(radioIds2[i]);
            button.setOnClickListener(this);
            TAB_BTNS[radioIds1.length + i] = button;
        }

        orgId = getIntent().getIntExtra(PARAM_ORGID, -1);
        accountId = getIntent().getIntExtra(PARAM_ACCOUNTID, -1);
        list = (ArrayList<VideoModel>) getIntent().getSerializableExtra(PARAM_LIST);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Checking the first button fires onCheckedChanged, which commits a one-window layout
        // (count 1, index 0). Later starts keep the layout already chosen.
        if (mTabIndex1 == -1) TAB_BTNS[0].setChecked(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // While the current fragment reports that touch is not enabled, a layout change is
            // refused with a loading message.
            if(fragment!=null&&!fragment.touchEnable()){
                ToastHelper.show(this,R.string.text_loading);
                return;
            }
            int count = -1;
            switch (buttonView.getId()) {
                case R.id.radio_button_1:
                    count = 0;
                    break;
                case R.id.radio_button_2:
                    count = 1;
                    break;
                case R.id.radio_button_3:
                    count = 2;
                    break;

            }
            // The button position becomes the fragment count: for example, radio_button_3 gives 2
            // and then commitFrag(3, 0). Utils.clickCheck must also pass for the button id and the
            // current time.
            if (count != -1 && Utils.clickCheck(buttonView.getId(), System.currentTimeMillis()))
                commitFrag(count + 1, 0);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.radio_button_4) {
            // The callback opens the album once the permissions are held, at once when already granted.
            checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    flag -> { if (flag) startActivity(new Intent(VideoPlayMulActivity.this, VideoAlbumActivity.class)); });
        } else if (v.getId() == R.id.radio_button_5) {//截图
            fragment.snapshot();
        } else if (v.getId() == R.id.radio_button_6) {//回放
            VideoPlaybackActivity.startActivity(VideoPlayMulActivity.this,accountId,orgId);
        }
    }


    void commitFrag(int count, int index) {
        mTabIndex1 = count - 1;
        this.count = count;
        // Unchecks every other button, including the action buttons at indexes 3–5, so only the
        // chosen layout button stays checked.
        for (int i = 0; i < TAB_BTNS.length; i++) {
            TAB_BTNS[i].setChecked(i == mTabIndex1);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The old fragment is removed and the new one added in one transaction. The field is set
        // before the commit, so the next call removes this new fragment.
        if (fragment != null)
            fragmentTransaction.remove(fragment);

        PlayFragment fragment = PlayFragment.newInstance(count, list, index);
        //设置播放窗口的点击监听
        fragment.setPlayerClickListener(new PlayFragment.PlayerClickListener() {
            @Override
            public void onViewClick(int count,int index) {
            }

            // A double tap switches to the layout count and window index that the fragment
            // reports, by committing a fresh fragment.
            @Override
            public void onViewDoubleTap(int count,int index) {
                VideoPlayMulActivity.this.mTabIndex1 = count - 1;
                commitFrag(count,index);
            }
        });
        this.fragment = fragment;
        fragmentTransaction.add(R.id.view_root, fragment);
        fragmentTransaction.commit();
    }

}
