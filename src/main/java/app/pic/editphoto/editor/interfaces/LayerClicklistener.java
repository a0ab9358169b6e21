package app.pic.editphoto.editor.interfaces;

import android.view.View;

/**
 * Layer item click that also passes the layer width as a float.
 */
public interface LayerClicklistener {
    void LayerItemClick(View v, int position, float layerWidth);
}
