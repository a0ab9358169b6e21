package app.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * A touch on the icon flips the current sticker in the subclass's direction.
 */
public abstract class AbstractFlipEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    protected abstract int getFlipDirection();
}
