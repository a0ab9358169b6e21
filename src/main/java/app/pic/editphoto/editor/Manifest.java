/*
 * Holds one permission name as a string constant inside a nested permission class.
 */
package app.pic.editphoto.editor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="editphoto.editor.permission.C2D_MESSAGE";
    }
}
