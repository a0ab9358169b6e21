/*
 * Flip icon action that supplies direction 3 to the superclass and does nothing extra when the
 * finger is lifted.
 */
package app.xiaopo.flying.sticker;

import android.view.MotionEvent;

import java.util.List;

public class FlipBothDirectionsEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        // horizontal (1) combined with vertical (2)
        return 3;
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event, List<Sticker> stickers, Sticker handlingsticker) {

    }
}
