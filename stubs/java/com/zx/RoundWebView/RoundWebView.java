/*
 * Each draw is clipped to a rounded rectangle with an 8 dp radius that follows the scroll
 * position.
 */
package com.zx.RoundWebView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.webkit.WebView;

/** Stand-in of the RoundWebView widget, not the real library: a WebView clipped to rounded corners. */
public class RoundWebView extends WebView {

    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundWebView(Context context) {
        super(context);
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        // 按当前滚动位置裁出圆角
        rect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int count = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
