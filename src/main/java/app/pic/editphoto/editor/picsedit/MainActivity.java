/*
 * Starts the app: one button asks the system for any image through ACTION_GET_CONTENT, the other
 * opens BroweImageActivity. A returned image is copied into a cache file whose path goes to
 * EditingActvity in the "path" extra.
 */
package app.pic.editphoto.editor.picsedit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import app.pic.editphoto.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The start: picks a photo to edit, or opens the download screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that ties the picker's reply to this screen in onActivityResult.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnPick).setOnClickListener(this);
        findViewById(R.id.btnDownload).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPick:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.btnDownload:
                startActivity(new Intent(this, BroweImageActivity.class));
                break;
        }
    }

    /**
     * Copies the picked image into the cache, so the editor gets a file path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and replies without a uri stop here with nothing
        // opened.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // One fixed name, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "picked_image");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end; try-with-resources closes
            // both streams even when copying fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On any read or write error the editor is not opened.
            Toast.makeText(this, "wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, EditingActvity.class).putExtra("path", file.getPath()));
    }
}
