/*
 * Shape toolbar for the photo editor, with four shape buttons, a color button and a transparency
 * bar, each reporting to the host activity's LayerClicklistener through LayerItemClick(view, code,
 * value). Shape buttons pass -1 and 0, the bar passes 0 with its progress, and the color dialog
 * passes the picked color. The color path and changeColor read static state on EditingActvity, its
 * stickerView and bitmap, so they depend on that activity having set them. changeColor draws a
 * filled, outlined circle on a canvas slightly larger than that bitmap and installs it as the
 * drawable of the currently selected sticker.
 */
package app.pic.editphoto.editor.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import app.pic.editphoto.editor.R;
import app.pic.editphoto.editor.interfaces.LayerClicklistener;
import app.pic.editphoto.editor.picsedit.EditingActvity;

import at.markushi.ui.CircleButton;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public class LayerFragement extends Fragment implements View.OnClickListener {
    CircleButton btnRect, btnRound, btnSquare, btnTriangle, btnColor;
    SeekBar transparency;
    int bordercolor = Color.BLACK;
    int innercolor = Color.WHITE;
    int stroke = 3, id = 0;
    LayerClicklistener layerClicklistener;
    int buttonClickedId;
    /**
     * Only one of these is true after a shape click; each shape branch of onClick sets its own
     * flag and clears the other three.
     */
    boolean triangleClicked = false, circleClicked = false, rectClicked = false, squareClicked = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layer_fragement, null, false);
        btnRect = view.findViewById(R.id.btnRectangle);
        btnRound = view.findViewById(R.id.btnCircle);
        btnSquare = view.findViewById(R.id.btnSquare);
        btnColor = view.findViewById(R.id.btnColor);
        btnTriangle = view.findViewById(R.id.btnTriangle);
        transparency = view.findViewById(R.id.sb_transparency);

        btnSquare.setOnClickListener(this);
        btnTriangle.setOnClickListener(this);
        btnRound.setOnClickListener(this);
        btnColor.setOnClickListener(this);
        btnRect.setOnClickListener(this);
        // Set before the listener is attached, so starting the bar at its maximum sends nothing to
        // the activity.
        transparency.setProgress(transparency.getMax());

        transparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (layerClicklistener != null) {
                    // Sent only when the thumb is released; progress is widened to float to fit
                    // the LayerItemClick signature.
                    layerClicklistener.LayerItemClick(seekBar, 0, seekBar.getProgress());
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRectangle:
                rectClicked = true;
                triangleClicked = false;
                circleClicked = false;
                squareClicked = false;
                if (layerClicklistener != null) {
                    // -1 with 0.0f marks a shape click; the activity tells the shapes apart by the
                    // view's id.
                    layerClicklistener.LayerItemClick(view, -1, 0.0f);
                }
                break;
            case R.id.btnCircle:
                rectClicked = false;
                triangleClicked = false;
                circleClicked = true;
                squareClicked = false;
                buttonClickedId = R.id.btnCircle;
                if (layerClicklistener != null) {
                    layerClicklistener.LayerItemClick(view, -1, 0.0f);
                }

                break;
            case R.id.btnTriangle:
                rectClicked = false;
                triangleClicked = true;
                circleClicked = false;
                squareClicked = false;
                buttonClickedId = R.id.btnTriangle;
                if (layerClicklistener != null) {
                    layerClicklistener.LayerItemClick(view, -1, 0.0f);
                }
                break;
            case R.id.btnSquare:
                rectClicked = false;
                triangleClicked = false;
                circleClicked = false;
                squareClicked = true;
                buttonClickedId = R.id.btnSquare;
                if (layerClicklistener != null) {
                    layerClicklistener.LayerItemClick(view, -1, 0.0f);
                }

                break;
            case R.id.btnColor:
                if (layerClicklistener != null) {
                    // The color picker opens only when a sticker is selected; with nothing
                    // selected a short toast is shown instead.
                    if (EditingActvity.stickerView.getCurrentSticker() != null) {
                        chooseLayer(view);
                    }else
                        Toast.makeText(getActivity(),"please select any shape",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Example: a 200x100 bitmap gives radiusFull = min(50, 100) = 50 and a 208x108 output; the +4
     * offsets center the circle at (104, 54), leaving a 4 px margin on each side for the stroke.
     */
    public void changeColor(int borderColor, int innerColor, int stroke) {
        Bitmap bitmap = EditingActvity.bitmap;
        final float width = bitmap.getWidth();
        final float height = bitmap.getHeight();
        final int radiusFull = (int) Math.min(height / 2, width / 2);
        Bitmap outputBitmap = Bitmap.createBitmap((int) width + 8, (int) height + 8,
                Bitmap.Config.ARGB_8888);
        final Paint paintFull = new Paint();
        paintFull.setAntiAlias(true);
        // Any tint left on the old drawable is removed before the drawable is replaced.
        EditingActvity.stickerView.getCurrentSticker().getDrawable().clearColorFilter();
        final Canvas canvasFull = new Canvas(outputBitmap);
        canvasFull.drawARGB(0, 0, 0, 0);
        final Rect rectFull = new Rect(0, 0, (int) width, (int) height);
        paintFull.setColor(innerColor);
        canvasFull.drawCircle(width / 2 + 4, height / 2 + 4, radiusFull, paintFull);
        paintFull.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasFull.drawBitmap(outputBitmap, rectFull, rectFull, paintFull);
        // The transfer mode is reset so the outline below draws normally over the filled circle.
        paintFull.setXfermode(null);
        paintFull.setStyle(Paint.Style.STROKE);
        paintFull.setColor(borderColor);
        paintFull.setStrokeWidth(stroke);
        // Same center and radius as the fill, drawn as a stroke, so the border straddles the
        // circle's edge by half the stroke width on each side.
        canvasFull.drawCircle(width / 2 + 4, height / 2 + 4, radiusFull, paintFull);
        Drawable drawable = new BitmapDrawable(getResources(), outputBitmap);
        EditingActvity.stickerView.getCurrentSticker().setDrawable(drawable);
        // Forces a redraw so the new drawable shows at once.
        EditingActvity.stickerView.invalidate();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            layerClicklistener = (LayerClicklistener) activity;
        } catch (ClassCastException e) {
            // Re-thrown with the activity's name so the crash shows which host does not implement
            // LayerClicklistener.
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void chooseLayer(final View view) {
        // Live selection while the wheel turns is ignored; only the positive button reports a
        // color.
        OnColorSelectedListener listener = new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
            }
        };
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Choose Layer color")
                .initialColor(getResources().getColor(R.color.colorAccent))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(listener)
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The picked color goes out as the second argument with 0 as the value,
                        // unlike a shape click, which sends -1.
                        layerClicklistener.LayerItemClick(view, selectedColor , 0);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }
}
