/*
 * A run starts on the first ACTION_DOWN, which also stops any fling. Moves report whole-pixel
 * deltas, and a fling is replayed on the handler frame by frame. finish() ends a run only once.
 */
package com.zx.scaleview;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Stand-in of the scale view's ScaleScroller, not the real library: a horizontal drag and fling
 * scroller (GestureDetector + Scroller) that reports pixel steps to its listener, positive to the
 * right.
 */
public class ScaleScroller {

    public interface ScrollingListener {
        void onScroll(int distance);

        void onStarted();

        void onFinished();

        void onJustify();

        /** false while the ruler is being moved, true when it is still again. */
        void onRunStatusChanged(boolean isScroll);
    }

    private final ScrollingListener listener;
    private final GestureDetector detector;
    private final Scroller scroller;
    private final Handler handler = new Handler();
    private float lastTouchX;
    private int lastFlingX;
    private boolean moving;

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int x = scroller.getCurrX();
            if (x != lastFlingX) listener.onScroll(x - lastFlingX);
            lastFlingX = x;
            if (more && !scroller.isFinished()) {
                handler.post(this);
            } else {
                finish();
            }
        }
    };

    public ScaleScroller(Context context, ScrollingListener listener) {
        this.listener = listener;
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastFlingX = 0;
                scroller.fling(0, 0, (int) velocityX, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
                handler.post(flingStep);
                return true;
            }
        });
        detector.setIsLongpressEnabled(false);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                handler.removeCallbacks(flingStep);
                lastTouchX = event.getX();
                if (!moving) {
                    moving = true;
                    listener.onStarted();
                    listener.onRunStatusChanged(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Truncation keeps the fraction: from 10.0, a move to 12.7 reports 2 and sets
                // lastTouchX to 12.0, so the leftover 0.7 counts on the next move.
                int distance = (int) (event.getX() - lastTouchX);
                if (distance != 0) {
                    lastTouchX += distance;
                    listener.onScroll(distance);
                }
                break;
        }
        // 抬手时没有惯性滑动则结束
        if (!detector.onTouchEvent(event) && (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            finish();
        }
        return true;
    }

    private void finish() {
        if (!moving) return;
        moving = false;
        listener.onJustify();
        listener.onFinished();
        listener.onRunStatusChanged(true);
    }
}
