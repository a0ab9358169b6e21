/*
 * Every method here ignores its Context, which EasyFonts uses to load bundled font files from
 * assets. Instead, each returns Typeface.create for a system family name and style, so the faces
 * depend on the families the device provides.
 */
package com.vstechlab.easyfonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Stand-in for the EasyFonts library: each font is a typeface family the device already has, so
 * no font files are shipped.
 */
public final class EasyFonts {

    private static Typeface font(String family, int style) {
        return Typeface.create(family, style);
    }

    public static Typeface robotoBlack(Context context) {
        return font("sans-serif-black", Typeface.NORMAL);
    }

    public static Typeface robotoBlackItalic(Context context) {
        return font("sans-serif-black", Typeface.ITALIC);
    }

    public static Typeface robotoBold(Context context) {
        return font("sans-serif", Typeface.BOLD);
    }

    public static Typeface robotoBoldItalic(Context context) {
        return font("sans-serif", Typeface.BOLD_ITALIC);
    }

    public static Typeface robotoItalic(Context context) {
        return font("sans-serif", Typeface.ITALIC);
    }

    public static Typeface robotoLight(Context context) {
        return font("sans-serif-light", Typeface.NORMAL);
    }

    public static Typeface robotoLightItalic(Context context) {
        return font("sans-serif-light", Typeface.ITALIC);
    }

    public static Typeface robotoMedium(Context context) {
        return font("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface robotoMediumItalic(Context context) {
        return font("sans-serif-medium", Typeface.ITALIC);
    }

    public static Typeface robotoRegular(Context context) {
        return font("sans-serif", Typeface.NORMAL);
    }

    public static Typeface robotoThin(Context context) {
        return font("sans-serif-thin", Typeface.NORMAL);
    }

    public static Typeface robotoThinItalic(Context context) {
        return font("sans-serif-thin", Typeface.ITALIC);
    }

    public static Typeface androidNation(Context context) {
        return font("sans-serif-condensed", Typeface.NORMAL);
    }

    public static Typeface androidNationBold(Context context) {
        return font("sans-serif-condensed", Typeface.BOLD);
    }

    public static Typeface androidNationItalic(Context context) {
        return font("sans-serif-condensed", Typeface.ITALIC);
    }

    public static Typeface droidRobot(Context context) {
        return font("monospace", Typeface.NORMAL);
    }

    public static Typeface droidSerifBold(Context context) {
        return font("serif", Typeface.BOLD);
    }

    public static Typeface droidSerifBoldItalic(Context context) {
        return font("serif", Typeface.BOLD_ITALIC);
    }

    public static Typeface droidSerifRegular(Context context) {
        return font("serif", Typeface.NORMAL);
    }

    public static Typeface freedom(Context context) {
        return font("casual", Typeface.NORMAL);
    }

    public static Typeface funRaiser(Context context) {
        return font("cursive", Typeface.NORMAL);
    }

    public static Typeface greenAvocado(Context context) {
        return font("sans-serif-smallcaps", Typeface.NORMAL);
    }

    public static Typeface recognition(Context context) {
        return font("serif-monospace", Typeface.NORMAL);
    }
}
