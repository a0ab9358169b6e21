/*
 * Touch callbacks for a sticker icon, split into down, move and up events on the StickerView.
 */
package app.xiaopo.flying.sticker;

import android.view.MotionEvent;

import java.util.List;

public interface StickerIconEvent {
  void onActionDown(StickerView stickerView, MotionEvent event);

  void onActionMove(StickerView stickerView, MotionEvent event);

  /**
   * Only the up callback also receives the sticker list and the sticker being handled.
   */
  void onActionUp(StickerView stickerView, MotionEvent event,List<Sticker> stickers,Sticker handlingsticker);
}
