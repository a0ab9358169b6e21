package at.markushi.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the markushi CircleButton library: a round button that carries the word given by
 * its layout, light grey when idle and darker while pressed.
 */
public class CircleButton extends Button {

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, oval(Color.GRAY));
        background.addState(new int[0], oval(Color.LTGRAY));
        setBackground(background);
        setTextColor(Color.BLACK);
        setAllCaps(false);
    }

    private static ShapeDrawable oval(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
