/*
 * Sizes the sticker by its drawable's intrinsic width and height, which Sticker uses to draw,
 * place corners and hit-test, and puts alpha straight on the drawable.
 */
package app.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable at its intrinsic size.
 */
public class DrawableSticker extends Sticker {

    public DrawableSticker(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    @Override
    public DrawableSticker setAlpha(int alpha) {
        getDrawable().setAlpha(alpha);
        return this;
    }
}
