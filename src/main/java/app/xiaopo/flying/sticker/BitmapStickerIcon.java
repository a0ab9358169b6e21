package app.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn centred on one corner of the current sticker; a touch on it goes to its event.
 */
public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final Drawable drawable;
    private final int position;
    private final StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int position, StickerIconEvent iconEvent) {
        this.drawable = drawable;
        this.position = position;
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    /**
     * Places the icon on its corner of the given corners, as Sticker.getCorners gives them.
     */
    public void moveTo(float[] corners) {
        x = corners[position * 2];
        y = corners[position * 2 + 1];
    }

    public void draw(Canvas canvas) {
        int radius = getRadius();
        drawable.setBounds((int) x - radius, (int) y - radius, (int) x + radius, (int) y + radius);
        drawable.draw(canvas);
    }

    public boolean contains(float touchX, float touchY) {
        int radius = getRadius();
        return (touchX - x) * (touchX - x) + (touchY - y) * (touchY - y) <= radius * radius;
    }

    private int getRadius() {
        return drawable.getIntrinsicWidth() / 2;
    }
}
