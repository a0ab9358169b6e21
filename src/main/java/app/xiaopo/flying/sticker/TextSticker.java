/*
 * Draws its text with one TextPaint, black at 24 sp by default, inset by PADDING on every side.
 * Width and height are measured from the current text and font on every call, so setText,
 * setTypeface and underline changes take effect at the next draw or hit test. Alpha is kept apart
 * from the text colour and multiplied in when drawing.
 */
package app.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;

/**
 * A line of text over a background drawable, sized to the text.
 */
public class TextSticker extends Sticker {
    /**
     * Pixels of space on each side of the text.
     */
    private static final int PADDING = 8;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = Color.BLACK;
    /**
     * Independent of the text colour's own alpha; drawContent multiplies the two.
     */
    private int alpha = 255;

    public TextSticker(Context context) {
        // A transparent background, so Sticker.draw paints nothing before drawContent adds the
        // text.
        super(new ColorDrawable(Color.TRANSPARENT));
        // Converts 24 sp to pixels: a scaledDensity of 2 gives 48 pixels.
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public TextSticker setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public boolean isUnderlined() {
        return paint.isUnderlineText();
    }

    public void setTextUnderline() {
        paint.setUnderlineText(true);
    }

    public void removeUnderline() {
        paint.setUnderlineText(false);
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public int getWidth() {
        // Rounds the measured width up and adds both paddings: text measuring 100.3 pixels gives
        // 101 + 16 = 117.
        return (int) Math.ceil(paint.measureText(text)) + 2 * PADDING;
    }

    @Override
    public int getHeight() {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // ascent is negative, so descent - ascent is the full line height.
        return metrics.descent - metrics.ascent + 2 * PADDING;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        paint.setColor(textColor);
        // setColor also sets the paint's alpha, so alpha is set after it: colour alpha 128 with
        // sticker alpha 128 gives 128 * 128 / 255 = 64.
        paint.setAlpha(Color.alpha(textColor) * alpha / 255);
        // A baseline of PADDING - ascent puts the top of the tallest glyphs PADDING pixels below
        // the sticker's top.
        canvas.drawText(text, PADDING, PADDING - paint.getFontMetricsInt().ascent, paint);
    }
}
