/*
 * Keeps stickers in draw order, the selected one in handlingSticker, and the icons, which appear
 * only while a sticker is selected. A touch first tests the selected sticker's icons, then the
 * stickers from the top down; the icon or sticker found then gets the rest of that gesture.
 * createBitmap reuses the normal draw with the selection cleared.
 */
package app.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout whose child is the photo. It draws its stickers over the child, makes the touched one
 * current, moves it while the finger drags, and draws the icons at the current sticker's corners.
 */
public class StickerView extends FrameLayout {
    /**
     * List order is draw order: later stickers are drawn over earlier ones.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    /**
     * Null means nothing is selected and no icons are drawn or hit-tested.
     */
    private Sticker handlingSticker;
    /**
     * The icon touched on ACTION_DOWN; it receives the move and up events of that gesture and is
     * cleared on ACTION_UP.
     */
    private BitmapStickerIcon currentIcon;
    /**
     * Previous touch point, so each move applies only the distance since the last event.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * Centres the sticker in the view and makes it current.
     */
    public void addSticker(Sticker sticker) {
        // setTranslate replaces any earlier matrix; e.g. a 300 by 180 sticker in a 1080 by 1920
        // view goes to (390, 870).
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    /**
     * The live list, not a copy, so changes to it show on the next draw.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /**
     * Direction 1 flips horizontally, 2 vertically and 3 both.
     */
    public void flipCurrentSticker(int direction) {
        if (handlingSticker != null) {
            handlingSticker.flip(direction);
            invalidate();
        }
    }

    /**
     * The photo and its stickers, without the icons.
     */
    public Bitmap createBitmap() {
        Sticker current = handlingSticker;
        // Clearing the selection makes dispatchDraw skip the icons; the previous selection is
        // restored afterwards.
        handlingSticker = null;
        // The bitmap matches the view's size, so the view must be laid out first, since
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        handlingSticker = current;
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draws the children, i.e. the photo, first, then the stickers, then the icons over
        // everything.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null) {
            // Corners are mapped once per frame, and each icon is moved onto its corner before it
            // is drawn.
            float[] corners = handlingSticker.getCorners();
            for (BitmapStickerIcon icon : icons) {
                icon.moveTo(corners);
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionDown(this, event);
                } else {
                    // Tapping empty space sets this to null, which deselects and hides the icons.
                    handlingSticker = findSticker(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                // Returning false when nothing was hit means Android sends this view no further
                // events of that gesture.
                return currentIcon != null || handlingSticker != null;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (handlingSticker != null) {
                    // The offset is in view coordinates and is applied after the existing matrix:
                    // from (100, 100) to (110, 95) moves the sticker by (10, -5).
                    handlingSticker.getMatrix().postTranslate(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionUp(this, event, stickers, handlingSticker);
                    currentIcon = null;
                }
                invalidate();
                return true;
        }
        // Other actions, such as ACTION_CANCEL, go to FrameLayout's default handling.
        return super.onTouchEvent(event);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker != null) {
            float[] corners = handlingSticker.getCorners();
            for (BitmapStickerIcon icon : icons) {
                // moveTo updates the icon's position from the current corners, so the test never
                // uses a stale place; the first icon in list order wins on overlap.
                icon.moveTo(corners);
                if (icon.contains(x, y)) {
                    return icon;
                }
            }
        }
        return null;
    }

    /**
     * The topmost sticker under the point, or null.
     */
    private Sticker findSticker(float x, float y) {
        // Walks from the end because the last sticker is drawn on top; Sticker.contains tests the
        // mapped axis-aligned bounds.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
