/*
 * Kinds of view an editor can add: brush drawing, text, image and emoji.
 */
package app.prisavo.photoeditorsdk;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
