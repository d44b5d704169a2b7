/*
 * Lays slices out twice per draw with the same sweep arithmetic, first for the arcs and then for
 * values and labels, and entryAt repeats it against the centre and radius kept from the last draw.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Stand-in of MPAndroidChart (v3 API), not the real library: slices clockwise from the rotation angle, the hole, centre text, entry labels and values;
 * the transparent circle, rotation by touch and drag friction are not kept.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private Typeface centerTextTypeface;
    private float rotationAngle = 270f;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private float centerX, centerY, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    private float total(List<PieEntry> entries) {
        float total = 0;
        for (PieEntry e : entries) total += e.getValue();
        return total;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = (PieDataSet) mData.getDataSet();
        List<PieEntry> entries = set.getValues();
        float total = total(entries);
        RectF area = contentRect();
        centerX = area.centerX();
        centerY = area.centerY();
        // 外侧显示数值时留出文字的位置
        radius = Math.min(area.width(), area.height()) / 2f
                * (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? 0.7f : 0.95f);
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            float shift = entries.get(i) == selected ? dp(set.getSelectionShift()) : 0;
            float dx = (float) Math.cos(mid) * shift, dy = (float) Math.sin(mid) * shift;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx,
                    centerY + radius + dy), angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole && holeRadius > 0) {
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        if (drawCenterText && centerText != null) {
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(centerTextSize));
            paint.setTypeface(centerTextTypeface);
            // The text goes through a single drawText call, so it is not split into lines, unlike
            // MPAndroidChart, which lays the centre text out over several lines.
            canvas.drawText(centerText.toString(), centerX, centerY + paint.getTextSize() / 3, paint);
            paint.setTypeface(null);
        }
        float textRadius = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? radius * 1.2f : radius * 0.7f;
        angle = rotationAngle;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            PieEntry e = entries.get(i);
            float sweep = e.getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            set.drawValue(canvas, paint, e, usePercentValues ? e.getValue() / total * 100f : e.getValue(), 0,
                    centerX + cos * textRadius, centerY + sin * textRadius);
            if (drawEntryLabels && e.getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(e.getLabel(), centerX + cos * radius * 0.5f, centerY + sin * radius * 0.5f, paint);
            }
            angle += sweep;
        }
    }

    @Override
    protected Entry entryAt(float x, float y) {
        List<PieEntry> entries = mData.getDataSet().getValues();
        float total = total(entries);
        if (total <= 0 || Math.hypot(x - centerX, y - centerY) > radius) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        float fromStart = ((angle - rotationAngle) % 360f + 720f) % 360f;
        for (PieEntry e : entries) {
            fromStart -= e.getValue() / total * 360f;
            if (fromStart < 0) return e;
        }
        return null;
    }
}
