/*
 * The bars are drawn by drawData from entries scaled to bounds() rather than by MPAndroidChart's
 * renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stand-in of MPAndroidChart (v3 API), not the real library: bars of the data's bar width, fitted to the view, values at the bar ends; no shadow, zoom
 * or value count limit.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Ignored: drawData always widens the x span by half a bar width on each side, whereas
     * MPAndroidChart fits bars only when this is set to true.
     */
    public void setFitBars(boolean enabled) {
    }

    /** Bars along y, x axis on the left. */
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] b = bounds();
        float half = mData.getBarWidth() / 2;
        float minX = b[0] - half, spanX = b[1] + half - minX, spanY = b[3] - b[2] == 0 ? 1 : b[3] - b[2];
        boolean horizontal = isHorizontal();
        RectF area = contentRect();
        if (horizontal) {
            area.left += area.width() / 4;
            area.right -= dp(24);
        } else {
            area.bottom -= labelSpace();
            area.top += dp(16);
        }
        List<IBarDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            List<BarEntry> entries = set.getValues();
            for (int j = 0; j < entries.size(); j++) {
                BarEntry e = entries.get(j);
                // a = 沿 x 轴的比例, v = 沿数值轴的比例
                float a0 = (e.getX() - half - minX) / spanX, a1 = (e.getX() + half - minX) / spanX;
                float v0 = -b[2] / spanY, v1 = (e.getY() - b[2]) / spanY;
                RectF bar = horizontal
                        ? new RectF(area.left + Math.min(v0, v1) * area.width(), area.bottom - a1 * area.height(),
                        area.left + Math.max(v0, v1) * area.width(), area.bottom - a0 * area.height())
                        : new RectF(area.left + a0 * area.width(), area.bottom - Math.max(v0, v1) * area.height(),
                        area.left + a1 * area.width(), area.bottom - Math.min(v0, v1) * area.height());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(j));
                canvas.drawRect(bar, paint);
                if (horizontal) {
                    set.drawValue(canvas, paint, e, e.getY(), i, bar.right + dp(12), bar.centerY() + dp(4));
                    if (i == 0) drawXLabel(canvas, e.getX(), area.left - dp(4), bar.centerY() + dp(4), Paint.Align.RIGHT);
                } else {
                    set.drawValue(canvas, paint, e, e.getY(), i, bar.centerX(), bar.top - dp(4));
                    if (i == 0) drawXLabel(canvas, e.getX(), bar.centerX(), area.bottom + labelSpace() * 0.75f, Paint.Align.CENTER);
                }
            }
        }
    }
}
