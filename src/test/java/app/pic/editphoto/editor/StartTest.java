/*
 * Robolectric tests of the launcher activity. The pick button must start an image GET_CONTENT
 * request, and a successful result must open the editor on a file copy of the picked content. A
 * cancelled pick opens nothing, and the download button opens the browse screen. Results are
 * injected with ShadowActivity.receiveResult, and picked content is served by a stream registered
 * on the shadow ContentResolver.
 */
package app.pic.editphoto.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.pic.editphoto.editor.picsedit.BroweImageActivity;
import app.pic.editphoto.editor.picsedit.EditingActvity;
import app.pic.editphoto.editor.picsedit.MainActivity;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void pickedPhotoOpensTheEditorOnACopy() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnPick).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File photo = Photos.write();
        Uri uri = Uri.parse("content://gallery/photo");
        // The URI has no backing except this registered stream. A decodable file path in the
        // editor intent therefore shows that the stream was copied to disk.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new FileInputStream(photo));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        Intent edit = shadow.getNextStartedActivity();
        assertEquals(EditingActvity.class.getName(), edit.getComponent().getClassName());
        String path = edit.getStringExtra("path");
        // Width 60 and, below, height 40 match the photo Photos writes, so the copy holds the
        // whole image.
        assertEquals(60, BitmapFactory.decodeFile(path).getWidth());
        Robolectric.buildActivity(EditingActvity.class, edit).setup().get();
        assertEquals(40, EditingActvity.bitmap.getHeight());
    }

    @Test
    public void cancelledPickOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnPick).performClick();
        ShadowActivity shadow = shadowOf(main);
        // The cancelled result carries no data. The pick intent was already taken from the queue,
        // so null here means nothing new was started.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void downloadButtonOpensTheDownloadScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnDownload).performClick();
        assertEquals(BroweImageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
