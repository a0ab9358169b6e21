/*
 * Empty class declaring no fields or methods, so it adds no behaviour.
 */
package app.pic.editphoto.editor.util;

public class EditingImage {
}
