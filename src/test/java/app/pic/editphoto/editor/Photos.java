package app.pic.editphoto.editor;

import android.content.Intent;

import app.pic.editphoto.editor.picsedit.EditingActvity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A real PNG photo on disk, and the editor opened on it as the launcher opens it.
 */
public final class Photos {

    /**
     * 60x40: red on the left third, green in the middle, blue on the right.
     */
    public static File write() throws IOException {
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, x < 20 ? 0xFFFF0000 : x < 40 ? 0xFF00FF00 : 0xFF0000FF);
            }
        }
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    public static EditingActvity openEditor() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditingActvity.class)
                .putExtra("path", write().getPath());
        return Robolectric.buildActivity(EditingActvity.class, intent).setup().get();
    }
}
