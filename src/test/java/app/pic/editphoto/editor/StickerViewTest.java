/*
 * Robolectric tests of touch handling on the editor's sticker view. addShape opens a fresh editor,
 * opens the shape panel and adds one shape, then returns the current sticker. touch() sends
 * single-pointer events at view coordinates. getCorners is read as x,y pairs, and taps on those
 * points reach the sticker's corner icons.
 */
package app.pic.editphoto.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;

import app.pic.editphoto.editor.picsedit.EditingActvity;
import app.xiaopo.flying.sticker.Sticker;
import app.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

    static Sticker addShape(int button) throws Exception {
        EditingActvity editor = Photos.openEditor();
        editor.findViewById(R.id.btnShape).performClick();
        // Only the panel click is idled; the shape is expected to be the current sticker right
        // after its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(button).performClick();
        return EditingActvity.stickerView.getCurrentSticker();
    }

    static void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the position vary.
        EditingActvity.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void tapSelectsAndDragMovesTheSticker() throws Exception {
        Sticker sticker = addShape(R.id.btnRectangle);
        StickerView view = EditingActvity.stickerView;
        // A tap near the bottom-left of the view, away from the sticker, clears the selection.
        touch(MotionEvent.ACTION_DOWN, 2, view.getHeight() - 2);
        touch(MotionEvent.ACTION_UP, 2, view.getHeight() - 2);
        assertNull(view.getCurrentSticker());
        float[] before = sticker.getCorners();
        // A point 50 pixels inside the first corner is taken to lie on the sticker. Dragging by
        // (30,20) must move that corner by exactly (30,20).
        float x = before[0] + 50, y = before[1] + 50;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(sticker, view.getCurrentSticker());
        assertEquals(before[0] + 30, sticker.getCorners()[0], 0.01);
        assertEquals(before[1] + 20, sticker.getCorners()[1], 0.01);
    }

    @Test
    public void eachFlipIconFlipsTheStickerItsOwnWay() throws Exception {
        Sticker triangle = addShape(R.id.btnTriangle);
        float[] corners = triangle.getCorners();
        Bitmap before = EditingActvity.stickerView.createBitmap();
        // A point 20 right of the first corner and 10 above the third corner's y lies near the
        // bottom, where the unflipped triangle is black.
        int left = (int) corners[0] + 20, bottom = (int) corners[5] - 10;
        assertEquals(0xFF000000, before.getPixel(left, bottom));

        // A tap on the second corner flips vertically only, so black moves to 10 below the first
        // corner's y and leaves the bottom point.
        touch(MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(MotionEvent.ACTION_UP, corners[2], corners[3]);
        assertTrue(triangle.isFlippedVertically());
        assertFalse(triangle.isFlippedHorizontally());
        Bitmap flipped = EditingActvity.stickerView.createBitmap();
        assertEquals(0xFF000000, flipped.getPixel(left, (int) corners[1] + 10));
        assertTrue(flipped.getPixel(left, bottom) != 0xFF000000);

        // ACTION_DOWN alone on the first corner flips horizontally. DOWN on the fourth corner then
        // leaves both flags false. The corners read before the flips are reused throughout.
        touch(MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        assertTrue(triangle.isFlippedHorizontally());
        touch(MotionEvent.ACTION_DOWN, corners[6], corners[7]);
        assertFalse(triangle.isFlippedHorizontally());
        assertFalse(triangle.isFlippedVertically());
    }
}
