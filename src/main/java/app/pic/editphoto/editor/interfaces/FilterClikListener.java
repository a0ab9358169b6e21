/*
 * Callback reporting which filter item was tapped, identified by its list position.
 */
package app.pic.editphoto.editor.interfaces;

public interface FilterClikListener {
    public void onFilterItemClick(int position);
}
