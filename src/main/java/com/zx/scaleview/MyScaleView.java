/*
 * A scrollable time ruler drawn on a TextureView, with times held in seconds. The orange centre
 * line marks mCenterNum, ticks sit dis pixels apart, and each tick step is scaleNum seconds. A
 * green bar runs from the minute held in mCenterDate to maxNum, or to the right edge. Touches go
 * to ScaleScroller, which calls back onScroll, onFinished and onRunStatusChanged. run() reposts
 * itself every second, moves the centre forward while running and reports to NumberListener in
 * milliseconds. Nothing is drawn until onSurfaceTextureAvailable has sized mBorderRectF and dis.
 */
package com.zx.scaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;

import com.torvavio.as.wisdomnf.util.Utils;

import java.util.Date;

public class MyScaleView extends TextureView implements TextureView.SurfaceTextureListener, ScaleScroller.ScrollingListener, Runnable {
    private final static int POST_DELAYED_TIME = 1000;

    private Rect mTextRect;//文字边框

    private RectF mBorderRectF;//画布边框
    private RectF mGreenRectF;//画布边框
    private Paint mBorderPaint;//边框画笔
    private Paint mCurrentMarkPaint;//中间标记画笔
    private Paint mScaleMarkPaint;//刻度画笔
    private Paint mScaleMarkTextPaint;//刻度值画笔
    private Paint mAvailablePaint;//可操作画笔
    private Paint mTimePaint;//时间画笔

    private float mWidth;//刻度尺长度

    private int mTextHeight = 12;//标注时间大小

    private float dis;//相邻刻度之间的间距
    private float offset = 0;//位移
    private int allBlockNum = 120;//版面等料最多块数
    private long scaleNum = 60;//刻度之间的间隔点，60就是一分钟 这里以秒为单位
    private long scaleValue = 60;//在第几个点显示时间，60就是一分钟显示一下 这里是秒
    private long mCenterNum;//当前秒数
    private long mCenterDate;//当前时间戳，秒
    private long minNum;//最小有料时间
    private long maxNum;//最大有料信息

    private boolean scrollState = true;

    private boolean isRunning;
    private NumberListener numberListener;//监听有料信息
    ScaleScroller mScroller;//手势监听


    public MyScaleView(Context context) {
        super(context);
        init();
    }

    public MyScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextRect = new Rect();
        mBorderRectF = new RectF();
        mGreenRectF = new RectF();
        mBorderPaint = new Paint();
        mCurrentMarkPaint = new Paint();
        mScaleMarkPaint = new Paint();
        mScaleMarkTextPaint = new Paint();
        mAvailablePaint = new Paint();
        mTimePaint = new Paint();
        Date date = new Date();
        // The centre starts at the current time in seconds; minNum and maxNum bound the day by
        // formatting a date as yyyy-MM-dd and parsing it back with 00:00:00 appended.
        mCenterNum = date.getTime() / 1000;
        minNum = Utils.toDate(Utils.getDate(new Date(mCenterNum * 1000), "yyyy-MM-dd") + " 00:00:00").getTime() / 1000;
        maxNum = Utils.toDate(Utils.getDate(new Date(mCenterNum * 1000 + 86400 * 1000), "yyyy-MM-dd") + " 00:00:00").getTime() / 1000;
        // Set only here, so the green bar's start stays at the construction minute while
        // mCenterNum moves.
        mCenterDate = mCenterNum;

        mScroller = new ScaleScroller(getContext(), this);
        setSurfaceTextureListener(this);
        initPaints();
        // Starts the one-second tick loop; run() reposts itself, so the loop never ends on its
        // own.
        postDelayed(this, POST_DELAYED_TIME);
    }

    @Override
    public void run() {
        // The listener hears onChanged every tick, even while paused.
        if (numberListener != null) {
            numberListener.onChanged(minNum * 1000, maxNum * 1000, mCenterNum * 1000);
        }

        if (isRunning && scrollState) {
            // Redraws only on whole minutes; onScroll(0) moves nothing but floors the centre and
            // repaints.
            if (mCenterNum % 60 == 0) onScroll(0);
            mCenterNum = mCenterNum + 1;
            // Stops advancing once the centre reaches maxNum; onFinished can start it again.
            isRunning = mCenterNum < maxNum; //到了最大有料时间停止
        }

        postDelayed(this, POST_DELAYED_TIME);
    }

    private void initPaints() {
        //边框画笔
        mBorderPaint.setColor(0xffffdfbe);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);

        //刻度值画笔
        mScaleMarkTextPaint.setColor(0xff000000);
        mScaleMarkTextPaint.setTextSize(Utils.dpTopx(getContext(), mTextHeight));

        //页面上基本刻度画笔
        mScaleMarkPaint.setColor(0xffc0c0c0);//淡灰色
        mScaleMarkPaint.setStyle(Paint.Style.FILL);
        mScaleMarkPaint.setStrokeWidth(3);

        //页面中间标记画笔
        mCurrentMarkPaint.setColor(0xffff941b);//橙色
        mCurrentMarkPaint.setStyle(Paint.Style.FILL);
        mCurrentMarkPaint.setStrokeWidth(3);

        //可操作画笔
        mAvailablePaint.setColor(0xff07952f);//绿色
        mAvailablePaint.setStyle(Paint.Style.FILL);
    }

    private void refreshCanvas() {
        // Empty until onSurfaceTextureAvailable sets the bounds, so earlier calls draw nothing.
        if (!mBorderRectF.isEmpty()) {
            Canvas canvas = lockCanvas();
            if (canvas != null) {
                canvas.drawColor(0xffebebeb);
                drawBorder(canvas);
                drawScaleMark(canvas);
                drawMarkPoint(canvas);
            }
            unlockCanvasAndPost(canvas);
        }
    }

    private void drawScaleMark(Canvas canvas) {
        //以边界中心为基准，向两端展开
        int mBorderRectCenterX = (int) mBorderRectF.centerX();
        final String DATE_FORMAT = "HH:mm";//时间格式化串

        // Clamps the centre into [minNum, maxNum] before drawing, which also changes the stored
        // state.
        if (mCenterNum > maxNum) mCenterNum = maxNum;
        if (mCenterNum < minNum) mCenterNum = minNum;
        boolean hasDrawLineEnd = false;
        float temp1 = 0, temp2 = 0;
        float startX, endX;//可为负数
        //以中心刻度值为基准，向两侧展开
        for (long TEMP_INDEX = 0; ; TEMP_INDEX++) {
            //左侧逐渐到负数
            startX = mBorderRectCenterX - dis * TEMP_INDEX;
            // Step i pairs the left x (centre minus dis*i) with the time centre minus scaleNum*i;
            // the right side mirrors it. Example: width 1200, dis 10, so the loop stops at i=61,
            // when startX = 600-610 < 0.
            long startYValue = mCenterNum - scaleNum * TEMP_INDEX;

            //右侧逐渐增加
            endX = mBorderRectCenterX + dis * TEMP_INDEX;
            long endYValue = mCenterNum + scaleNum * TEMP_INDEX;

            // The value is floored to the minute and labelled when it is a multiple of
            // scaleValue*scaleNum (3600 by default). Example: centre 10:30:00, i=30 gives 10:00 at
            // x=300.
            if (startYValue / 60 * 60 % (scaleValue * scaleNum) == 0) {//每scaleValue*scaleNum秒显示一次
                String shownValue = Utils.getDate(new Date(startYValue * 1000), DATE_FORMAT);//待展示刻度值,即时间
                canvas.drawLine(startX, canvas.getHeight() * 3 / 5, startX, canvas.getHeight() * 2 / 3 - 1, mScaleMarkPaint);
                mScaleMarkTextPaint.getTextBounds(shownValue, 0, shownValue.length(), mTextRect);
                //减去文字中心横坐标，使文字中心对齐在刻度处
                canvas.drawText(shownValue, startX - mTextRect.centerX(), canvas.getHeight() * 1 / 2, mScaleMarkTextPaint);
            }
            //当前时间画线,先取一边的就可以了
            if (startYValue / 60 == mCenterDate / 60 && startX >= 0) {
                // If the construction minute is never found on screen, temp1 stays 0, so the bar
                // starts at the left edge.
                temp1 = startX;
            } else if (endYValue / 60 == mCenterDate / 60 && endX > 0) {
                temp1 = endX;
            }

            if (endYValue / 60 * 60 % (scaleValue * scaleNum) == 0) {//每scaleValue*scaleNum秒显示一次
                String shownValue = Utils.getDate(new Date(endYValue * 1000), DATE_FORMAT);
                canvas.drawLine(endX, canvas.getHeight() * 3 / 5, endX, canvas.getHeight() * 2 / 3 - 1, mScaleMarkPaint);
                mScaleMarkTextPaint.getTextBounds(shownValue, 0, shownValue.length(), mTextRect);
                canvas.drawText(shownValue, endX - mTextRect.centerX(), canvas.getHeight() * 1 / 2, mScaleMarkTextPaint);
            }
            //最大有料信息画线,先取一边的就可以了
            if (!hasDrawLineEnd && endYValue / 60 == maxNum / 60 && endX >= 0) {
                hasDrawLineEnd = true;
                temp2 = endX;
            }

            // The right side covers the same width, so breaking on the left edge ends both sides.
            if (startX < 0) {
                break;
            }
        }
        if (!hasDrawLineEnd) {
            // When maxNum is off-screen to the right, the bar runs to the border's right edge.
            temp2 = mBorderRectF.right;
        }
        // The bar spans from 13/18 to 17/18 of the height, below the baseline at 2/3.
        canvas.drawRect(temp1, canvas.getHeight() * 2 / 3 + (canvas.getHeight() * 1 / 18), temp2, canvas.getHeight() * 17 / 18, mAvailablePaint);
    }

    private void drawBorder(Canvas canvas) {
        //绘制刻度基线
        canvas.drawLine(mBorderRectF.left, canvas.getHeight() * 2 / 3, mBorderRectF.right, canvas.getHeight() * 2 / 3 - 1, mScaleMarkPaint);
    }


    /**
     * 绘制中间标记线
     *
     * @param canvas
     */
    private void drawMarkPoint(Canvas canvas) {
        int mBorderRectCenterX = (int) mBorderRectF.centerX();
        canvas.drawLine(mBorderRectCenterX, canvas.getHeight() / 4, mBorderRectCenterX, canvas.getHeight() - 1, mCurrentMarkPaint);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Insets the border by the 2px stroke so the stroke stays inside the view.
        mBorderRectF.set(mBorderPaint.getStrokeWidth(), mBorderPaint.getStrokeWidth(),
                width - mBorderPaint.getStrokeWidth(), height - mBorderPaint.getStrokeWidth());
        mGreenRectF.set(mAvailablePaint.getStrokeWidth(), mAvailablePaint.getStrokeWidth(),
                width - mAvailablePaint.getStrokeWidth(), height - mAvailablePaint.getStrokeWidth());
        Log.e("mGreenRectF:", mGreenRectF.width() + "," + mGreenRectF.height());
        mWidth = mBorderRectF.width();
        // dis is worked out only here, so a later setAllBlockNum changes nothing until the surface
        // is recreated.
        dis = mWidth / allBlockNum;
        refreshCanvas();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onScroll(int distance) {
        // Pixels build up until they pass one tick spacing; then the centre shifts one scaleNum
        // step and the offset resets. Example: offset 8, dis 10, distance 5 gives 13 > 10, so the
        // centre goes back 60 s. Each call moves at most one step.
        offset = offset + distance;
        if (offset > dis) {
            offset = 0;
            mCenterNum -= scaleNum;
        }
        if (offset < -dis) {
            offset = 0;
            mCenterNum += scaleNum;
        }

        // Floors the centre to a whole minute, e.g. 10:30:45 becomes 10:30:00.
        mCenterNum /= 60;
        mCenterNum *= 60;
        refreshCanvas();
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onFinished() {
        Log.e("onFinished:", mCenterNum + "");
        // Drops any part-tick offset left by the gesture and repaints.
        if (offset != 0) {
            offset = 0;
            refreshCanvas();
        }
        // Resumes the ticking after a gesture unless the centre is already at maxNum.
        isRunning = mCenterNum < maxNum;
        if (numberListener != null) {
            numberListener.afterChanged(minNum * 1000, maxNum * 1000, mCenterNum * 1000);
        }
    }

    @Override
    public void onJustify() {

    }

    @Override
    public void onRunStatusChanged(boolean isScroll) {
        // When false, run() stops moving the centre but still notifies the listener.
        scrollState = isScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event goes to ScaleScroller, which drives the scroll callbacks.
        return mScroller.onTouchEvent(event);
    }

    public void setStarted(boolean run) {
        isRunning = run;
    }

    public void setNumberListener(NumberListener numberListener) {
        this.numberListener = numberListener;
    }

    public void setMaxNumber(long maxNum) {
        // Takes milliseconds and stores whole seconds, truncating any remainder.
        this.maxNum = maxNum / 1000;
    }

    public void setMinNumber(long minNum) {
        this.minNum = minNum / 1000;
    }

    public void setScaleNumber(long scaleNum) {
        // Sets the seconds per tick; it also scales the label period, which is
        // scaleValue*scaleNum.
        this.scaleNum = scaleNum;
    }

    public void setAllBlockNum(int allBlockNum) {
        this.allBlockNum = allBlockNum;
    }

    public void setCenterNum(long centreNum) {
        this.mCenterNum = centreNum / 1000;
        // Resets minNum and maxNum to the day that holds the new centre, so earlier setMinNumber
        // and setMaxNumber values are overwritten; call this first.
        minNum = Utils.toDate(Utils.getDate(new Date(mCenterNum * 1000), "yyyy-MM-dd") + " 00:00:00").getTime() / 1000;
        maxNum = Utils.toDate(Utils.getDate(new Date(mCenterNum * 1000 + 86400 * 1000), "yyyy-MM-dd") + " 00:00:00").getTime() / 1000;
    }

    /**
     * Every callback value is in milliseconds, the stored seconds multiplied by 1000.
     */
    public interface NumberListener {
        // 修改完
        void afterChanged(long minNum, long maxNum, long centreNum);

        //修改中
        void onChanged(long minNum, long maxNum, long centreNum);
    }
}
