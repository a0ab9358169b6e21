package com.flask.colorpicker;

/**
 * Stand-in for the flask colour picker library's view: only its wheel types are used here.
 */
public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER }
}
