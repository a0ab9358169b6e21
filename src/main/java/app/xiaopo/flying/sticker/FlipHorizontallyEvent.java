/*
 * Flip icon action supplying direction 1 to the superclass; its release callback has an empty
 * body.
 */
package app.xiaopo.flying.sticker;

import android.view.MotionEvent;

import java.util.List;

public class FlipHorizontallyEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        // horizontal flip
        return 1;
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event, List<Sticker> stickers, Sticker handlingsticker) {

    }
}
