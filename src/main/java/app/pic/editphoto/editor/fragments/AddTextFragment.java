/*
 * Shows the text styling panel for the editor: font, color, bold, italic, underline and a
 * transparency bar. The host activity, cast in onAttach to both listener interfaces, receives each
 * style change as a typeface plus a color, and 0 is sent as the color for every change except the
 * color picker's. The fragment keeps the last typeface it sent and the bold and italic flags, so a
 * later style or color change builds on them. Underline goes straight to the static sticker and
 * sticker view of EditingActvity rather than through a listener. Transparency is reported only
 * when the user lets go of the bar.
 */
package app.pic.editphoto.editor.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.pic.editphoto.editor.R;
import app.pic.editphoto.editor.interfaces.FontsyleClickListener;
import app.pic.editphoto.editor.interfaces.TransparencyListener;
import app.pic.editphoto.editor.picsedit.EditingActvity;

import at.markushi.ui.CircleButton;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.vstechlab.easyfonts.EasyFonts;

public class AddTextFragment extends Fragment implements View.OnClickListener {

    /**
     * Circle buttons for font, color, bold, italic and underline; all of them send their clicks to
     * onClick below, which tells them apart by view id.
     */
    CircleButton btnFont, btnColor,btnBold,btnItalic,btnU;
    SeekBar transparency;
    /**
     * Font names read from R.array.font_list; the position of a name in this array is the index
     * that the font dialog switches on.
     */
    String[] items;
    /**
     * Last typeface sent to the style listener; it starts as Typeface.DEFAULT in onCreateView, the
     * bold and italic cases derive their faces from it, and the color picker resends it.
     */
    Typeface typeface;
    /**
     * Both listeners point at the host activity and are set in onAttach.
     */
    TransparencyListener transparencyListener;
    FontsyleClickListener fontsyleClickListener;
    /**
     * Bold and italic flags stay set once clicked, so the stored typeface keeps the style that
     * was last sent.
     */
    boolean typefaceBold=false;
    boolean  typeFaceItalic=false;
    boolean underlined=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent; the returned view becomes the fragment's view.
        View view = inflater.inflate(R.layout.text_style, null, false);
        typeface =Typeface.DEFAULT;
        // Read once per view creation, so the dialog's positions always match the array that is
        // shown.
        items = getActivity().getResources().getStringArray(R.array.font_list);
        btnFont = view.findViewById(R.id.btnFont);
        btnColor = view.findViewById(R.id.btnColor);
        transparency=view.findViewById(R.id.sb_transparency);
        btnItalic = view.findViewById(R.id.btnaitalic);
        btnBold = view.findViewById(R.id.btnBold);
        btnU = view.findViewById(R.id.btnUnderLine);
        btnFont.setOnClickListener(this);
        btnColor.setOnClickListener(this);
        btnBold.setOnClickListener(this);
        btnU.setOnClickListener(this);
        btnItalic.setOnClickListener(this);
        // The bar starts at its maximum, and nothing is reported until the user drags it and lets
        // go.
        transparency.setProgress(transparency.getMax());
        transparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the release reports, passing the bar's final progress, so dragging sends
                // one update instead of one per step; the null check covers a listener that was
                // never set.
                if (transparencyListener != null)
                transparencyListener.onTransparencyBarClicked(seekBar,seekBar.getProgress());
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        // All five buttons share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btnaitalic:
            // If bold is set, the listener gets BOLD_ITALIC and the stored typeface keeps it.
            if (typefaceBold==true){
                fontsyleClickListener.onFontsylechange(Typeface.create(typeface, Typeface.BOLD_ITALIC),0);

            }else if (typefaceBold==false){
                fontsyleClickListener.onFontsylechange(Typeface.create(typeface, Typeface.ITALIC),0);

            }
            // Typeface.create on the stored face keeps its family and changes only the style.
            // Example: bold first stores BOLD and sets typefaceBold; italic next sends and stores
            // BOLD_ITALIC.
            typeface =Typeface.create(typeface, typefaceBold ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
            typeFaceItalic=true;
            break;

            // This mirrors the italic case: with italic set the listener gets BOLD_ITALIC.
            case R.id.btnBold:
                if (typeFaceItalic==true){
                    fontsyleClickListener.onFontsylechange(Typeface.create(typeface, Typeface.BOLD_ITALIC),0);

                }else if (typeFaceItalic==false){
                    fontsyleClickListener.onFontsylechange(Typeface.create(typeface, Typeface.BOLD),0);
                }
                typefaceBold=true;
                // Same rule as the italic case: italic first, then bold, ends with BOLD_ITALIC
                // both sent and stored.
                typeface =Typeface.create(typeface, typeFaceItalic ? Typeface.BOLD_ITALIC : Typeface.BOLD);
                break;

            case R.id.btnFont:
                // The dialog lists the names in items, and tapping one calls the handler below
                // with its position.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Font");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped position in items. Positions 0 to 22 each pick one
                        // EasyFonts face, which is sent to the listener and stored so later style
                        // and color changes build on it; any higher position only closes the
                        // dialog. The bold and italic flags are not reset, so a later bold click
                        // with italic set sends BOLD_ITALIC of the new face.
                        switch (which) {
                            case 0:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoBlack(getActivity()),0);
                                typeface =EasyFonts.robotoBlack(getActivity());

                                break;
                            case 1:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoBlackItalic(getActivity()),0);
                                typeface =EasyFonts.robotoBlackItalic(getActivity());

                                break;

                            case 2:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoBold(getActivity()),0);
                                typeface =EasyFonts.robotoBold(getActivity());

                                break;
                            case 3:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoBoldItalic(getActivity()),0);
                                typeface =EasyFonts.robotoBoldItalic(getActivity());

                                break;
                            case 4:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoItalic(getActivity()),0);
                                typeface =EasyFonts.robotoItalic(getActivity());

                                break;
                            case 5:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoLight(getActivity()),0);
                                typeface =EasyFonts.robotoLight(getActivity());

                                break;
                            case 6:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoLightItalic(getActivity()),0);
                                typeface =EasyFonts.robotoLightItalic(getActivity());

                                break;
                            case 7:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoMedium(getActivity()),0);
                                typeface =EasyFonts.robotoMedium(getActivity());

                                break;
                            case 8:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoMediumItalic(getActivity()),0);
                                typeface =EasyFonts.robotoMediumItalic(getActivity());

                                break;
                            case 9:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoRegular(getActivity()),0);
                                typeface =EasyFonts.robotoRegular(getActivity());

                                break;
                            case 10:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoThin(getActivity()),0);
                                typeface =EasyFonts.robotoThin(getActivity());
                                break;
                            case 11:
                                fontsyleClickListener.onFontsylechange(EasyFonts.robotoThinItalic(getActivity()),0);
                                typeface =EasyFonts.robotoThinItalic(getActivity());

                                break;
                            case 12:
                                fontsyleClickListener.onFontsylechange(EasyFonts.androidNation(getActivity()),0);
                                typeface =EasyFonts.androidNation(getActivity());

                                break;
                            case 13:
                                fontsyleClickListener.onFontsylechange(EasyFonts.androidNationBold(getActivity()),0);
                                typeface =EasyFonts.androidNationBold(getActivity());

                                break;
                            case 14:
                                fontsyleClickListener.onFontsylechange(EasyFonts.androidNationItalic(getActivity()),0);
                                typeface =EasyFonts.androidNationItalic(getActivity());

                                break;
                            case 15:
                                fontsyleClickListener.onFontsylechange(EasyFonts.droidRobot(getActivity()),0);
                                typeface =EasyFonts.droidRobot(getActivity());

                                break;
                            case 16:
                                fontsyleClickListener.onFontsylechange(EasyFonts.droidSerifBold(getActivity()),0);
                                typeface =EasyFonts.droidSerifBold(getActivity());

                                break;
                            case 17:
                                fontsyleClickListener.onFontsylechange(EasyFonts.droidSerifBoldItalic(getActivity()),0);
                                typeface =EasyFonts.droidSerifBoldItalic(getActivity());

                                break;
                            case 18:
                                fontsyleClickListener.onFontsylechange(EasyFonts.droidSerifRegular(getActivity()),0);
                                typeface =EasyFonts.droidSerifRegular(getActivity());

                                break;
                            case 19:
                                fontsyleClickListener.onFontsylechange(EasyFonts.freedom(getActivity()),0);
                                typeface =EasyFonts.freedom(getActivity());

                                break;
                            case 20:
                                fontsyleClickListener.onFontsylechange(EasyFonts.funRaiser(getActivity()),0);
                                typeface =EasyFonts.funRaiser(getActivity());

                                break;
                            case 21:
                                fontsyleClickListener.onFontsylechange(EasyFonts.greenAvocado(getActivity()),0);
                                typeface =EasyFonts.greenAvocado(getActivity());

                                break;
                            case 22:
                                fontsyleClickListener.onFontsylechange(EasyFonts.recognition(getActivity()),0);
                                typeface =EasyFonts.recognition(getActivity());

                                break;

                        }

                        // The dialog is closed after every choice, whether a case matched or not.
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.btnColor:
                // Opens the color picker; the color reaches the listener only from its ok button.
                chaneColor();
                break;
            case R.id.btnUnderLine:
                // underlined records whether underline was last applied, and each click flips it.
                // It is kept per fragment, not read back from the sticker.
                if (underlined==false){
                    // Needs EditingActvity.sticker to be set; invalidate makes the sticker view
                    // redraw with the change.
                    EditingActvity.sticker.setTextUnderline();
                    EditingActvity.stickerView.invalidate();
                    underlined=true;
                }else if (underlined==true){
                    EditingActvity.sticker.removeUnderline();
                    EditingActvity.stickerView.invalidate();
                    underlined=false;
                }
                break;
        }
    }




    /**
     * Opens a flower color wheel starting at the accent color. The live selection callback and the
     * cancel button do nothing, so only ok changes the text color.
     */
    public void chaneColor() {

        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Choose color")
                .initialColor(getActivity().getResources().getColor(R.color.colorAccent))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        // This sends the stored typeface together with the chosen color, so the
                        // chosen font and style stay.
                        fontsyleClickListener.onFontsylechange(typeface, selectedColor);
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

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // Both casts use the same activity, so the host must implement FontsyleClickListener
            // and TransparencyListener; a failed cast is thrown again as a ClassCastException
            // carrying the activity's text.
            fontsyleClickListener = (FontsyleClickListener) context;
            transparencyListener= (TransparencyListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


}
