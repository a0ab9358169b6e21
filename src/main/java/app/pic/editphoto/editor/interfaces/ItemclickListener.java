/*
 * Callback for a tapped list item, passing both the clicked view and its position.
 */
package app.pic.editphoto.editor.interfaces;

import android.view.View;

public interface ItemclickListener {
    public void onrecycleItemClick(View view,int position);
}
