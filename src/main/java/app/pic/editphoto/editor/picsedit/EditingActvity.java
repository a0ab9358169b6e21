/*
 * Runs the photo editor: onCreate decodes the file named by the "path" extra into the static
 * bitmap, builds the three panel fragments once and wires four buttons that swap a panel into the
 * container, ask for text or share the result. The panels report back through the four listener
 * interfaces: filter picks re-decode the file and filter it, seek bars change brightness, contrast
 * or alpha, font picks restyle the latest text sticker, and shape buttons add stickers to the
 * StickerView. showPhoto has to run after every change to bitmap, brightness or contrast, because
 * the ImageView holds its own bitmap and colour filter.
 */
package app.pic.editphoto.editor.picsedit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import app.pic.editphoto.editor.R;
import app.pic.editphoto.editor.fragments.AddTextFragment;
import app.pic.editphoto.editor.fragments.FilterFragemnt;
import app.pic.editphoto.editor.fragments.LayerFragement;
import app.pic.editphoto.editor.interfaces.FilterClikListener;
import app.pic.editphoto.editor.interfaces.FontsyleClickListener;
import app.pic.editphoto.editor.interfaces.LayerClicklistener;
import app.pic.editphoto.editor.interfaces.TransparencyListener;
import app.xiaopo.flying.sticker.BitmapStickerIcon;
import app.xiaopo.flying.sticker.DrawableSticker;
import app.xiaopo.flying.sticker.FlipBothDirectionsEvent;
import app.xiaopo.flying.sticker.FlipHorizontallyEvent;
import app.xiaopo.flying.sticker.FlipVerticallyEvent;
import app.xiaopo.flying.sticker.Sticker;
import app.xiaopo.flying.sticker.StickerView;
import app.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The editor: the photo from the "path" extra under its stickers, and the filter, text and shape
 * panels whose choices arrive here through their listeners.
 */
public class EditingActvity extends AppCompatActivity implements View.OnClickListener, FilterClikListener,
        TransparencyListener, FontsyleClickListener, LayerClicklistener {
    /**
     * Static, so one value is shared across instances; onFilterItemClick replaces it and the
     * circle shape reads its pixel size.
     */
    public static Bitmap bitmap;
    public static StickerView stickerView;
    /**
     * The text sticker last made by askText, not necessarily the one selected in stickerView; the
     * font callback and sb_transparency act on it, and it stays null until text is first added.
     */
    public static TextSticker sticker;
    String path;
    ImageView imgPhoto;
    FilterFragemnt filterFragemnt;
    AddTextFragment addTextFragment;
    LayerFragement layerFragement;
    /**
     * Latest brightness and contrast bar values as showPhoto reads them, both starting at the
     * neutral 50.
     */
    int brightness = 50, contrast = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        path = getIntent().getStringExtra("path");
        // Decoded once here; each filter pick later starts again from the file rather than from
        // this bitmap.
        bitmap = BitmapFactory.decodeFile(path);
        imgPhoto = findViewById(R.id.imgPhoto);
        stickerView = findViewById(R.id.stickerView);
        // Each icon sits on one corner of the selected sticker and flips it its own way when
        // touched; the left-bottom corner has no icon.
        stickerView.setIcons(Arrays.asList(
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_flip_horizontal), BitmapStickerIcon.LEFT_TOP, new FlipHorizontallyEvent()),
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_flip_vertical), BitmapStickerIcon.RIGHT_TOP, new FlipVerticallyEvent()),
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_flip_both), BitmapStickerIcon.RIGHT_BOTTOM, new FlipBothDirectionsEvent())));
        findViewById(R.id.btnFilter).setOnClickListener(this);
        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnShape).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        filterFragemnt = new FilterFragemnt();
        Bundle arguments = new Bundle();
        arguments.putString("path", path);
        // Only the filter panel gets the photo's path, under the same "path" key.
        filterFragemnt.setArguments(arguments);
        addTextFragment = new AddTextFragment();
        layerFragement = new LayerFragement();
        // Puts the decoded photo on screen under the neutral 50/50 colour matrix.
        showPhoto();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFilter:
                showPanel(filterFragemnt);
                break;
            case R.id.btnText:
                askText();
                break;
            case R.id.btnShape:
                showPanel(layerFragement);
                break;
            case R.id.btnShare:
                share();
                break;
        }
    }

    void showPanel(Fragment fragment) {
        // replace drops whichever panel was in the container, so one panel shows at a time;
        // nothing goes on the back stack, so Back doesn't bring the previous panel back.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Shows the photo with the brightness and contrast bars applied; 50 on both leaves it as is.
     */
    void showPhoto() {
        // Contrast scales each colour channel around mid-grey 128 and brightness shifts it by up
        // to 127.5 either way: contrast 100 gives scale 2 and shift -128, so 128 stays 128 and 64
        // becomes 0; contrast 0 gives scale 0 and shift 128, making every pixel flat grey.
        float scale = contrast / 50f;
        float shift = (brightness - 50) * 2.55f + 128 * (1 - scale);
        imgPhoto.setImageBitmap(bitmap);
        // Rows are red, green, blue and alpha: each colour becomes scale times itself plus shift
        // and alpha passes through; the filter acts at draw time, so bitmap keeps its pixels.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift, 0, scale, 0, 0, shift, 0, 0, scale, 0, shift, 0, 0, 0, 1, 0})));
    }

    void askText() {
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.text)
                .setView(editText)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty entry closes the dialog without adding a sticker or opening the
                        // text panel.
                        if (editText.length() > 0) {
                            sticker = new TextSticker(EditingActvity.this).setText(editText.getText().toString());
                            // addSticker centres the new sticker and selects it, so its flip icons
                            // appear at once.
                            stickerView.addSticker(sticker);
                            // The text panel opens only once sticker refers to the new text, which
                            // onFontsylechange then restyles.
                            showPanel(addTextFragment);
                        }
                    }
                })
                .setNegativeButton("cancel", null)
                .show();
    }

    /**
     * Writes the photo with its stickers under the app's files and offers it to other apps.
     */
    void share() {
        // One fixed name, so each share overwrites the previous file.
        File file = new File(getFilesDir(), "edited.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // createBitmap renders at the view's size without the corner icons; PNG is lossless,
            // so the quality value of 100 has no effect.
            stickerView.createBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority must match a FileProvider declared as the package name plus ".provider"
        // whose paths cover the files directory, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void onFilterItemClick(int position) {
        // Each pick starts from a fresh decode of the file, so an earlier filter's output is never
        // the input; showPhoto then lays brightness and contrast on top.
        bitmap = filterFragemnt.updateFilter(BitmapFactory.decodeFile(path), position);
        showPhoto();
    }

    @Override
    public void onTransparencyBarClicked(SeekBar seekBar, int progress) {
        switch (seekBar.getId()) {
            case R.id.sb_brightness:
                brightness = progress;
                showPhoto();
                break;
            case R.id.sb_contrast:
                contrast = progress;
                showPhoto();
                break;
            case R.id.sb_transparency:
                // Scales progress to 0-255 with integer division: 50 on a bar of max 100 gives
                // 127; only the latest text sticker changes.
                sticker.setAlpha(progress * 255 / seekBar.getMax());
                stickerView.invalidate();
                break;
        }
    }

    @Override
    public void onFontsylechange(Typeface font, int color) {
        sticker.setTypeface(font);
        // A color of 0 keeps the current text colour, so Color.TRANSPARENT, which is 0, can't be
        // chosen here; the typeface is applied every time.
        if (color != 0) {
            sticker.setTextColor(color);
        }
        stickerView.invalidate();
    }

    @Override
    public void LayerItemClick(View v, int color, float progress) {
        // Read before any new sticker is added; null while no sticker is selected.
        Sticker current = stickerView.getCurrentSticker();
        switch (v.getId()) {
            case R.id.btnRectangle:
                // shape() sets the intrinsic size that DrawableSticker reports as its size: 300 by
                // 180 pixels here, 200 by 200 for the square and triangle.
                stickerView.addSticker(new DrawableSticker(shape(new RectShape(), 300, 180)));
                break;
            case R.id.btnSquare:
                stickerView.addSticker(new DrawableSticker(shape(new RectShape(), 200, 200)));
                break;
            case R.id.btnTriangle:
                Path triangle = new Path();
                // Points lie in a 1 by 1 box and PathShape(triangle, 1, 1) scales that box to the
                // drawable's bounds, giving an apex at top centre and a base along the bottom.
                triangle.moveTo(0.5f, 0);
                triangle.lineTo(1, 1);
                triangle.lineTo(0, 1);
                triangle.close();
                stickerView.addSticker(new DrawableSticker(shape(new PathShape(triangle, 1, 1), 200, 200)));
                break;
            case R.id.btnCircle:
                // Sized from the photo's pixels plus 8 on each axis, not from the view.
                stickerView.addSticker(new DrawableSticker(shape(new OvalShape(), bitmap.getWidth() + 8, bitmap.getHeight() + 8)));
                layerFragement.changeColor(Color.BLACK, Color.WHITE, 3);
                break;
            case R.id.btnColor:
                // SRC_IN keeps the drawable's shape and alpha but paints it wholly in the chosen
                // color.
                current.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                stickerView.invalidate();
                break;
            case R.id.sb_transparency:
                if (current != null) {
                    // The cast binds to progress before the multiply and drops its fraction: 40.7
                    // on a bar of max 100 gives 40 * 255 / 100 = 102.
                    current.setAlpha((int) progress * 255 / ((SeekBar) v).getMax());
                    stickerView.invalidate();
                }
                break;
        }
    }

    /**
     * The intrinsic size is what DrawableSticker uses as width and height, and so for centring,
     * corners and hit tests.
     */
    static ShapeDrawable shape(Shape shape, int width, int height) {
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        return drawable;
    }
}
