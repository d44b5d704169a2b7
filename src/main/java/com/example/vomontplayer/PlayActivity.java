/*
 * Opens a full-screen, toolbar-less screen for a video list that is handed over through the
 * intent. startActivity stores the list under PARAM_LIST, and onCreate reads it back to build the
 * PlayFragment that goes into view_root.
 */
package com.example.vomontplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 单路全屏播放：播放所传列表的第一路
 */
public class PlayActivity extends BaseActivity {

    private static final String PARAM_LIST = "PlayActivity:list";

    /**
     * The list is put in as a Serializable extra, and onCreate reads it back with
     * getSerializableExtra under the same key.
     */
    public static void startActivity(Context context, ArrayList<VideoModel> list) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra(PARAM_LIST, list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowToolbar(false);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setToolbarColor(Color.BLACK);
        setContentView(R.layout.activity_play);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only on first creation keeps a second player from stacking in view_root.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.view_root, PlayFragment.newInstance(1, (ArrayList) getIntent().getSerializableExtra(PARAM_LIST), 0))
                    .commit();
        }
    }
}
