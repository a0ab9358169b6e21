/*
 * Builds a horizontal strip of filter previews for the image whose file path arrives in the
 * fragment arguments, and forwards user choices to the host activity. onCreateView decodes the
 * file, shrinks it to a 100x100 thumbnail and runs it once through each case of updateFilter,
 * pairing each result with the label at the same index. A tap on a preview sends that index to the
 * activity's FilterClikListener, and releasing either seek bar sends the bar and its progress to
 * the TransparencyListener. Both listeners are taken from the activity in onAttach, so the host
 * must implement both interfaces.
 */
package app.pic.editphoto.editor.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.pic.editphoto.editor.R;
import app.pic.editphoto.editor.adapter.FilterAdapter;
import app.pic.editphoto.editor.bin.DownloadedImage;
import app.pic.editphoto.editor.interfaces.FilterClikListener;
import app.pic.editphoto.editor.interfaces.ItemclickListener;
import app.pic.editphoto.editor.interfaces.TransparencyListener;

import java.util.ArrayList;

import net.alhazmy13.imagefilter.ImageFilter;

public class FilterFragemnt extends Fragment implements ItemclickListener, SeekBar.OnSeekBarChangeListener {
    RecyclerView recyclerView;
    FilterAdapter filterAdapter;
    AppCompatSeekBar sb_brightness, sb_contrast;
    /**
     * Host activity cast in onAttach; receives the index of the tapped preview.
     */
    FilterClikListener filterClikListener;
    /**
     * Host activity cast in onAttach; receives seek bar releases from both bars.
     */
    TransparencyListener transparencyListener;
    ArrayList<DownloadedImage> arrayList;
    String[] filterName;
    /**
     * File path from the "path" argument; updateFilter case 0 decodes it again, so it must be set
     * before any preview is built.
     */
    String path;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mfilter_layout, null, false);
        arrayList = new ArrayList<>();
        // Label i captions the preview made by updateFilter case i, so the order here must match
        // the switch order; the text comes from localized string resources.
        filterName = new String[]{getActivity().getResources().getString(R.string.original), getActivity().getResources().getString(R.string.gray), getActivity().getResources().getString(R.string.releif), getActivity().getResources().getString(R.string.average_blur), getActivity().getResources().getString(R.string.neon), getActivity().getResources().getString(R.string.pixlete), getActivity().getResources().getString(R.string.tv), getActivity().getResources().getString(R.string.invert), getActivity().getResources().getString(R.string.block),
                getActivity().getResources().getString(R.string.old), getActivity().getResources().getString(R.string.sharpen), getActivity().getResources().getString(R.string.light), getActivity().getResources().getString(R.string.lomo), getActivity().getResources().getString(R.string.hdr), getActivity().getResources().getString(R.string.gaussian_blur), getActivity().getResources().getString(R.string.soft_glow), getActivity().getResources().getString(R.string.sketch), getActivity().getResources().getString(R.string.motion_blur), getActivity().getResources().getString(R.string.gothom)};
        recyclerView = view.findViewById(R.id.recyclerView);
        filterAdapter = new FilterAdapter(arrayList);
        // Assigned before the preview loop because updateFilter(…, 0) reads this field.
        path = getArguments().getString("path");
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Every preview starts from this 100x100 copy, so the filters run on a small bitmap rather
        // than the full image.
        bitmap = scaleBitmap(bitmap, 100, 100);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(filterAdapter);
        // The last index of filterName is also the last switch case, so adding a filter means
        // changing both.
        for (int i = 0; i < filterName.length; i++) {
            DownloadedImage downloadedImage = new DownloadedImage();
            downloadedImage.setBitmap(updateFilter(bitmap, i));
            downloadedImage.setName(filterName[i]);
            arrayList.add(downloadedImage);
        }
        sb_brightness = view.findViewById(R.id.sb_brightness);
        sb_brightness.setOnSeekBarChangeListener(this);
        sb_contrast = view.findViewById(R.id.sb_contrast);
        sb_contrast.setOnSeekBarChangeListener(this);
        // The list was filled after the adapter was attached, so the adapter is told to rebind all
        // rows.
        filterAdapter.notifyDataSetChanged();
        filterAdapter.setItemclickListener(this);
        return view;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: a 400x200 source gives ratioX
     * 0.25 and ratioY 0.5, and both fill the full 100x100 target.
     */
    public Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        float ratioX = newWidth / (float) bitmapToScale.getWidth();
        float ratioY = newHeight / (float) bitmapToScale.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, 0 , 0);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG turns on bilinear filtering so the downscaled pixels are smoothed
        // rather than simply sampled.
        canvas.drawBitmap(bitmapToScale, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    /**
     * Returns the input passed through the ImageFilter library preset selected by filterType; an
     * index outside 0 to 18 matches no case and returns the input unchanged.
     */
    public Bitmap updateFilter(Bitmap bitmap, int filterType) {
        switch (filterType) {
            case 0:
                // Case 0 ignores the argument and returns a fresh decode of the file at path, at
                // its stored size.
                bitmap = BitmapFactory.decodeFile(path);
                break;
            case 1:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.GRAY);
                break;
            case 2:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.RELIEF);
                break;
            case 3:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.AVERAGE_BLUR, 9);
                break;
            case 4:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.NEON, 200, 50, 100);
                break;
            case 5:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.PIXELATE, 9);
                break;
            case 6:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.TV);
                break;
            case 7:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.INVERT);
                break;
            case 8:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.BLOCK);
                break;
            case 9:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.OLD);
                break;
            case 10:

                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SHARPEN);

                break;
            case 11:
                // The light is centered on the image, with a radius of half the shorter side:
                // 100x100 gives x = 50, y = 50, radius = 50.
                int x = bitmap.getWidth() / 2;
                int y = bitmap.getHeight() / 2;
                int radius = Math.min(x, y);
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.LIGHT, x, y, radius);
                break;
            case 12:
                // Integer arithmetic runs before the widening to double: width 100 gives 100 / 2 =
                // 50, 50 * 95 = 4750, 4750 / 100 = 47, so 47.0.
                double radiusLomo = bitmap.getWidth() / 2 * 95 / 100;
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.LOMO, radiusLomo);
                break;
            case 13:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.HDR);
                break;
            case 14:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.GAUSSIAN_BLUR, 1.2);
                break;
            case 15:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SOFT_GLOW, 0.6);
                break;
            case 16:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SKETCH);
                break;
            case 17:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.MOTION_BLUR, 5, 1);
                break;
            case 18:
                bitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.GOTHAM);
                break;
        }
        return bitmap;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            filterClikListener = (FilterClikListener) activity;
            transparencyListener = (TransparencyListener) activity;

        } catch (ClassCastException e) {
            // Re-thrown with the activity's name so the crash shows which host lacks
            // FilterClikListener or TransparencyListener.
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onrecycleItemClick(View v, int pos) {
        // pos equals the filter index because the list was built in the same order as the switch
        // cases.
        filterClikListener.onFilterItemClick(pos);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Both bars share this callback, so the receiver tells brightness from contrast by the SeekBar
     * it is given; values are reported only on release, not while dragging.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (transparencyListener != null) {
            transparencyListener.onTransparencyBarClicked(seekBar, seekBar.getProgress());
        }
    }
}
