/*
 * Robolectric tests that drive the editing activity, opened fresh for each test by open() on the
 * 60x40 red-green-blue striped PNG from Photos. They click its buttons and then check the static
 * bitmap, sticker and sticker view that the activity exposes. Each helper idles the main looper
 * after acting, so that posted work and dialogs settle before any assertion. Dialogs are reached
 * through ShadowDialog's latest dialog. Native graphics mode makes the pixel reads reflect real
 * drawing.
 */
package app.pic.editphoto.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.pic.editphoto.editor.picsedit.EditingActvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The colour that the tests expect after the colour dialog is confirmed with no swatch tapped;
     * it is checked on text colour and on shape pixels.
     */
    static final int ACCENT = 0xFFFF4081;
    EditingActvity editor;

    @Before
    public void open() throws Exception {
        editor = Photos.openEditor();
    }

    /**
     * The idle lets work the click posts to the main looper, such as showing a dialog, run before
     * the caller inspects anything.
     */
    void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the most recently shown dialog; a ClassCastException follows
     * if that dialog is not an AlertDialog.
     */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text dialog's input is taken to be the first child of the appcompat custom frame; an
     * empty string is also confirmed through ok().
     */
    void addText(String text) {
        click(R.id.btnText);
        ViewGroup custom = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(text);
        ok();
    }

    @Test
    public void tappedFilterChangesThePhotoAndOriginalRestoresIt() {
        // The strip holds 19 entries. Pixel (5,5) lies in the red left third, so 0xFF00FFFF is red
        // with each channel inverted: 255-255, 255-0, 255-0. Position 0 brings back the original
        // red.
        click(R.id.btnFilter);
        RecyclerView strip = (RecyclerView) editor.findViewById(R.id.recyclerView);
        assertEquals(19, strip.getAdapter().getItemCount());
        // Scrolling and then idling lays out the holder; without it,
        // findViewHolderForAdapterPosition can return null.
        strip.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals(0xFF00FFFF, EditingActvity.bitmap.getPixel(5, 5));
        strip.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0xFFFF0000, EditingActvity.bitmap.getPixel(5, 5));

        View brightness = editor.findViewById(R.id.sb_brightness);
        // A press and release at the right end of the bar moves it to its top value. The result is
        // read from the composed sticker view, not from the static bitmap, and its centre red
        // channel must be 127.5 within 1.
        brightness.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, brightness.getWidth() - 1, 1, 0));
        brightness.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, brightness.getWidth() - 1, 1, 0));
        Bitmap shown = EditingActvity.stickerView.createBitmap();
        assertEquals(127.5, Color.red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)), 1);
    }

    @Test
    public void typedTextBecomesAStickerThatTheTextPanelStyles() {
        // Empty text must add no sticker.
        addText("");
        assertTrue(EditingActvity.stickerView.getStickers().isEmpty());
        addText("Hello");
        assertEquals("Hello", EditingActvity.sticker.getText());
        assertEquals(EditingActvity.sticker, EditingActvity.stickerView.getCurrentSticker());
        click(R.id.btnBold);
        assertTrue(EditingActvity.sticker.getTypeface().isBold());
        click(R.id.btnUnderLine);
        assertTrue(EditingActvity.sticker.isUnderlined());
        click(R.id.btnUnderLine);
        assertFalse(EditingActvity.sticker.isUnderlined());
        click(R.id.btnColor);
        ok();
        // Confirming the colour dialog recolours the text but keeps the bold set earlier, so the
        // styling steps don't reset one another.
        assertEquals(ACCENT, EditingActvity.sticker.getTextColor());
        assertTrue(EditingActvity.sticker.getTypeface().isBold());
    }

    @Test
    public void shapeButtonAddsAStickerThatTheColourButtonRecolours() {
        click(R.id.btnShape);
        // With the shape panel open but no shape added yet, the colour button only shows a toast.
        click(R.id.btnColor);
        assertEquals("please select any shape", ShadowToast.getTextOfLatestToast());
        click(R.id.btnRectangle);
        assertEquals(1, EditingActvity.stickerView.getStickers().size());
        click(R.id.btnColor);
        ok();
        Bitmap shown = EditingActvity.stickerView.createBitmap();
        assertEquals(ACCENT, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        click(R.id.btnCircle);
        // The circle sticker is expected to be the photo's width plus 8, for example 60 + 8 = 68
        // pixels.
        assertEquals(EditingActvity.bitmap.getWidth() + 8, EditingActvity.stickerView.getCurrentSticker().getWidth());
    }

    @Test
    public void shareSendsTheEditedPhotoAsAContentUri() throws Exception {
        click(R.id.btnShare);
        // The started activity wraps the ACTION_SEND intent in EXTRA_INTENT, so the send intent is
        // unwrapped from it first.
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        Bitmap shared = BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(uri));
        // Matching the sticker view's width, rather than the photo's 60 pixels, shows that the
        // shared image is the composed view.
        assertEquals(EditingActvity.stickerView.getWidth(), shared.getWidth());
    }
}
