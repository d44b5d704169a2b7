package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/** Stand-in of MPAndroidChart (v3 API), not the real library. */
public interface IDataSet<T extends Entry> {

    List<T> getValues();

    int getColor(int index);

    void setValueFormatter(IValueFormatter formatter);

    void setValueTextColor(int color);

    void setValueTextSize(float size);

    void setDrawValues(boolean enabled);

    /** Draws the formatted value centred at x, y when values are shown. */
    void drawValue(Canvas canvas, Paint paint, Entry entry, float value, int dataSetIndex, float x, float y);
}
