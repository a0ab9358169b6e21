package app.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * An item drawn over the photo through its own matrix. Flips mirror it about its centre.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean flippedVertically;
    private Drawable drawable;

    protected Sticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public Drawable getDrawable() {
        return drawable;
    }

    public Sticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * 0 is fully transparent and 255 fully opaque.
     */
    public abstract Sticker setAlpha(int alpha);

    /**
     * Draws what goes over the drawable; the drawable alone by default.
     */
    protected void drawContent(Canvas canvas) {
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    /**
     * Direction 1 flips horizontally, 2 vertically and 3 both.
     */
    public void flip(int direction) {
        if ((direction & 1) != 0) {
            flippedHorizontally = !flippedHorizontally;
        }
        if ((direction & 2) != 0) {
            flippedVertically = !flippedVertically;
        }
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * The sticker's corners in view coordinates: left-top, right-top, left-bottom, right-bottom,
     * as x and y pairs.
     */
    public float[] getCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    public boolean contains(float x, float y) {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bounds);
        return bounds.contains(x, y);
    }
}
