package app.pic.editphoto.editor.interfaces;

import android.graphics.Typeface;

/**
 * Reports the chosen Typeface together with the chosen text colour, or 0 to keep the colour.
 */
public interface FontsyleClickListener {
    public void onFontsylechange(Typeface font, int color);
}
