/*
 * Flip icon action supplying direction 2 to the superclass; its release callback has an empty
 * body.
 */
package app.xiaopo.flying.sticker;

import android.view.MotionEvent;

import java.util.List;

public class FlipVerticallyEvent extends AbstractFlipEvent {

  @Override
  protected int getFlipDirection() {
    // vertical flip
    return 2;
  }

  @Override
  public void onActionUp(StickerView stickerView, MotionEvent event, List<Sticker> stickers, Sticker handlingsticker) {
    
  }
}
