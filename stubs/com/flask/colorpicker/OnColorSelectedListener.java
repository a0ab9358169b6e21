package com.flask.colorpicker;

/**
 * Stand-in for the flask colour picker library: told of each colour the user taps.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
