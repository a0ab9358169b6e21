package app.pic.editphoto.editor.interfaces;

import android.graphics.Typeface;

/**
 * Reports the chosen Typeface together with the position it was picked from.
 */
public interface FontsyleClickListener {
    public void onFontsylechange(Typeface Font, int position);
}
