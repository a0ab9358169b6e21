/*
 * Callback that hands over the transparency SeekBar together with its current progress value.
 */
package app.pic.editphoto.editor.interfaces;

import android.widget.SeekBar;

public interface TransparencyListener {
    public void onTransparencyBarClicked(SeekBar seekBar, int progress);
}
