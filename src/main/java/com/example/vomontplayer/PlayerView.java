/*
 * Feeds every touch to a GestureDetector and turns a horizontal fling into a RIGHT or LEFT
 * callback, which PlayFragment uses to change page. While setOnTouchEnable has switched touch off,
 * no events reach the detector or the child surfaces.
 */
package com.example.vomontplayer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * @类名 PlayerView
 * @功能：实现手势监听播放画面的左右滑动,TouchEvent
 */
public class PlayerView extends LinearLayout {


    public PlayerView(Context context) {
        super(context);
        init();
    }

    void init() {
        gestureDetector = new GestureDetector(getContext(), onGestureListener);
    }

    OnGestureDetectorListener onGestureDetectorListener;
    private GestureDetector gestureDetector;
    boolean onTouchEnable = true;

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();

            if (onGestureDetectorListener != null) {
                // Only the sign of the horizontal travel matters: a rightward fling reports RIGHT,
                // a leftward one LEFT, and zero horizontal travel reports nothing.
                if (x > 0) {
                    onGestureDetectorListener.onDirectionChanged(PlayFragment.RIGHT);
                } else if (x < 0) {
                    onGestureDetectorListener.onDirectionChanged(PlayFragment.LEFT);
                }
            }
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is disabled, the event is consumed without reaching the detector.
        return onTouchEnable ? gestureDetector.onTouchEvent(event) : true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the children do, so a fling across a SurfaceView
        // still changes page. When touch is disabled, false is returned and the children receive
        // nothing.
        boolean b = false;
        if (onTouchEnable) {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(ev);
            }
            b = super.dispatchTouchEvent(ev);
        }
        return b;
    }


    /**
     * @函数名 setOnTouchEnable
     * @功能：左右滑动事件
     */
    public void setOnTouchEnable(boolean onTouchEnable) {
        this.onTouchEnable = onTouchEnable;
    }

    /**
     * @函数名 setOnGestureDetectorListener
     * @功能：左右滑动事件
     */
    public void setOnGestureDetectorListener(OnGestureDetectorListener onGestureDetectorListener) {
        this.onGestureDetectorListener = onGestureDetectorListener;
    }

    public interface OnGestureDetectorListener {
        public void onDirectionChanged(int direct);
    }
}
