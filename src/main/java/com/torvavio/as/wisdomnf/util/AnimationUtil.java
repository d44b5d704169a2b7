/*
 * Turns an arrow view half a turn about its centre in 300 ms: 0→180° when pulling down, 180→360°
 * otherwise. fillAfter keeps the final angle. The pivot uses the current size, so before layout
 * (width 0) it turns about the top-left corner.
 */
package com.torvavio.as.wisdomnf.util;

import android.view.View;
import android.view.animation.RotateAnimation;

public class AnimationUtil{

    public static void rotateArrow(View arrow, boolean pullDown){
        float pivotX = arrow.getWidth() / 2f;
        float pivotY = arrow.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        if(pullDown){
            fromDegrees = 0f;
            toDegrees = 180f;
        }else{
            fromDegrees = 180f;
            toDegrees = 360f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees,
                toDegrees,
                pivotX, pivotY);
        animation.setDuration(300);
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }
}
