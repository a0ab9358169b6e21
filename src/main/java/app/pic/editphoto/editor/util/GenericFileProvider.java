/*
 * Subclass of the support FileProvider that adds nothing, so it behaves exactly as FileProvider.
 */
package app.pic.editphoto.editor.util;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
