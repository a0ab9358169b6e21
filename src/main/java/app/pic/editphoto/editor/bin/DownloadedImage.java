package app.pic.editphoto.editor.bin;

import android.graphics.Bitmap;

/**
 * A preview bitmap and the name shown under it.
 */
public class DownloadedImage {
    Bitmap bitmap;
    String name;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
