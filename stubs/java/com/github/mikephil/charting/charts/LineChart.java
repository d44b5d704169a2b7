/*
 * Draws every entry in a fixed linear fit of the content area above a label strip, so px and py
 * depend on bounds and area as set by the last drawData, and entryAt gives null before the first
 * draw.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in of MPAndroidChart (v3 API), not the real library: every entry is drawn (no scrolling window, no drag or scale); a tap selects the nearest x of
 * the first data set and shows the marker there.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private IMarker marker;
    private RectF area = new RectF();
    private float[] bounds;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /**
     * Has no effect: no border is drawn here, unlike MPAndroidChart, which outlines the content
     * area when this is enabled.
     */
    public void setDrawBorders(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
    }

    private float px(float x) {
        return area.left + (bounds[1] == bounds[0] ? 0.5f : (x - bounds[0]) / (bounds[1] - bounds[0])) * area.width();
    }

    private float py(float y) {
        return area.bottom - (bounds[3] == bounds[2] ? 0 : (y - bounds[2]) / (bounds[3] - bounds[2])) * area.height();
    }

    @Override
    protected void drawData(Canvas canvas) {
        bounds = bounds();
        area = contentRect();
        area.bottom -= labelSpace();
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = (LineDataSet) sets.get(i);
            List<Entry> entries = set.getValues();
            if (entries.isEmpty()) continue;
            Path line = new Path();
            for (int j = 0; j < entries.size(); j++) {
                Entry e = entries.get(j);
                if (j == 0) line.moveTo(px(e.getX()), py(e.getY()));
                else line.lineTo(px(e.getX()), py(e.getY()));
            }
            if (set.isDrawFilledEnabled() && set.getFillDrawable() != null) {
                Path fill = new Path(line);
                fill.lineTo(px(entries.get(entries.size() - 1).getX()), area.bottom);
                fill.lineTo(px(entries.get(0).getX()), area.bottom);
                fill.close();
                int count = canvas.save();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                set.getFillDrawable().draw(canvas);
                canvas.restoreToCount(count);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);
            for (Entry e : entries) {
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), paint);
                }
                set.drawValue(canvas, paint, e, e.getY(), i, px(e.getX()), py(e.getY()) - dp(4));
            }
        }
        if (!sets.isEmpty()) {
            for (Entry e : sets.get(0).getValues()) {
                drawXLabel(canvas, e.getX(), px(e.getX()), area.bottom + labelSpace() * 0.75f, Paint.Align.CENTER);
            }
        }
        if (marker != null && selected != null) {
            marker.refreshContent(selected, new Highlight(selected.getX(), selected.getY(), 0));
            marker.draw(canvas, px(selected.getX()), py(selected.getY()));
        }
    }

    @Override
    protected Entry entryAt(float x, float y) {
        if (bounds == null || mData.getDataSetCount() == 0) return null;
        Entry nearest = null;
        for (Entry e : mData.getDataSetByIndex(0).getValues()) {
            if (nearest == null || Math.abs(px(e.getX()) - x) < Math.abs(px(nearest.getX()) - x)) nearest = e;
        }
        return nearest;
    }
}
