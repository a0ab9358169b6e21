package app.pic.editphoto.editor.interfaces;

import android.view.View;

/**
 * A shape panel action: the view used, the chosen colour (-1 from a shape button, 0 from the bar)
 * and the transparency bar's progress (0 otherwise).
 */
public interface LayerClicklistener {
    void LayerItemClick(View v, int color, float progress);
}
