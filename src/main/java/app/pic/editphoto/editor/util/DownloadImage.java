/*
 * Saves the file at a URL into the app's external pictures folder through loopj's AsyncHttpClient,
 * so the caller isn't blocked, and reports the result with a toast.
 */
package app.pic.editphoto.editor.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * Fetches an image and saves it in the app's pictures folder, then toasts where it went.
 */
public class DownloadImage {

    public void getImage(final Context context, String url) {
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                name != null ? name : System.currentTimeMillis() + ".jpg");
        new AsyncHttpClient().get(url, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                Toast.makeText(context, "Saved to " + response.getPath(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
                Toast.makeText(context, "wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
