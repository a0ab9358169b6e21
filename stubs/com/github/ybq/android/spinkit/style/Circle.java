/*
 * Draws a still ring with fixed fading; SpinKit's Circle animates its dots, while this drawable
 * has no animation.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the SpinKit library's Circle style: twelve dots in a ring, each fainter than the
 * one before it.
 */
public class Circle extends Drawable {
    private static final int DOTS = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float ring = Math.min(bounds.width(), bounds.height()) / 2f;
        float dot = ring / 6;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            paint.setColor(Color.argb(255 - i * 255 / DOTS, 255, 255, 255));
            canvas.drawCircle(bounds.exactCenterX() + (float) Math.cos(angle) * (ring - dot),
                    bounds.exactCenterY() + (float) Math.sin(angle) * (ring - dot), dot, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
