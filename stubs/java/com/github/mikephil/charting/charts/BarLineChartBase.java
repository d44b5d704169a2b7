package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Stand-in of MPAndroidChart (v3 API), not the real library: the axes of line and bar charts, which scale to the data (y from 0 or below). */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    /**
     * Kept for settings only: no y axis, grid line or y label is ever drawn, while the library
     * draws both axes by default.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /** {min x, max x, min y, max y} of all entries; the y range always holds 0. */
    protected float[] bounds() {
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, 0, 0};
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        if (b[0] > b[1]) b[0] = b[1] = 0;
        return b;
    }

    /** Height in pixels kept for the x labels. */
    protected float labelSpace() {
        return xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize()) * 2 : 0;
    }

    protected void drawXLabel(Canvas canvas, float value, float x, float y, Paint.Align align) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(align);
        canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value, xAxis), x, y, paint);
    }
}
