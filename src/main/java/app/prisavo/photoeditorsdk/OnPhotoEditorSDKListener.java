/*
 * Callbacks through which an editor reports text edits and views being added, removed or changed,
 * along with counts of added views.
 */
package app.prisavo.photoeditorsdk;

public interface OnPhotoEditorSDKListener {

    void onEditTextChangeListener(String text, int colorCode);
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);
    void onRemoveViewListener(int numberOfAddedViews);
    void onStartViewChangeListener(ViewType viewType);
    void onStopViewChangeListener(ViewType viewType);
}
