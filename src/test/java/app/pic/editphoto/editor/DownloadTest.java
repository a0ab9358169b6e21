/*
 * Runs BroweImageActivity under Robolectric against a local HTTP server on a free port. The server
 * answers /p/abc?__a=1 with JSON whose display_url points at its own /photo.png, answers
 * /photo.png with PNG bytes, and returns 404 for anything else. Each test types an address, clicks
 * a button, checks that a dialog is showing, then polls the main looper until the outcome appears
 * and checks that the dialog has closed.
 */
package app.pic.editphoto.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import app.pic.editphoto.editor.picsedit.BroweImageActivity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest {
    HttpServer server;
    String base;
    byte[] png;
    ActivityController<BroweImageActivity> controller;
    BroweImageActivity screen;
    volatile boolean served;

    @Before
    public void start() throws Exception {
        // Keeps the PNG bytes so the saved file can be compared byte for byte.
        png = Files.readAllBytes(Photos.write().toPath());
        // Port 0 lets the system pick a free port; base is built from the one actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // /p/abc with query __a=1 gets the JSON, /photo.png gets the image, and any other
                // path, such as /p/none, gets null, which becomes a 404.
                byte[] body = path.equals("/photo.png") ? png : path.equals("/p/abc") && "__a=1".equals(exchange.getRequestURI().getQuery())
                        ? ("{\"graphql\":{\"shortcode_media\":{\"display_url\":\"" + base + "/photo.png\"}}}").getBytes() : null;
                // A length of -1 sends the 404 with no body; a 200 declares the exact body length.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
                // Volatile because the server's thread writes it and the test thread polls it.
                served = true;
            }
        });
        server.start();
        // setup takes the activity through create, start and resume, so its views exist.
        controller = Robolectric.buildActivity(BroweImageActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void request(String address, int button) throws Exception {
        ((EditText) screen.findViewById(R.id.edtUrl)).setText(address);
        screen.findViewById(button).performClick();
        // The dialog must be showing right after the click, before any reply arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Polls for up to 400 rounds of 25 ms, about 10 seconds, idling the main looper each round
        // so callbacks posted from the HTTP thread run.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once polling ends, whether or not done became true; each caller then asserts its
        // own outcome.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submitShowsTheImageInThePreview() throws Exception {
        final ImageView preview = (ImageView) screen.findViewById(R.id.imgPreview);
        request(base + "/p/abc", R.id.btnSubmit);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return preview.getDrawable() != null;
            }
        });
        assertNotNull(preview.getDrawable());
    }

    @Test
    public void downloadIconSavesTheImage() throws Exception {
        // The expected name is photo.png, the last path segment of display_url.
        final File saved = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png");
        request(base + "/p/abc", R.id.imgDownload);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast().startsWith("Saved to");
            }
        });
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void failedRequestToastsWrongAndUnblocksTheScreen() throws Exception {
        request(base + "/p/none", R.id.btnSubmit);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "wrong".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyAfterLeavingTheScreenIsDropped() throws Exception {
        request(base + "/p/abc", R.id.btnSubmit);
        // Destroys the screen before the reply, waits up to 10 seconds for the server to answer,
        // then idles the looper 20 times so any late callback runs; the test passes if none of
        // that throws.
        controller.destroy();
        for (int i = 0; i < 400 && !served; i++) {
            Thread.sleep(25);
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void emptyAddressSendsNothing() throws Exception {
        ((EditText) screen.findViewById(R.id.edtUrl)).setText("");
        screen.findViewById(R.id.btnSubmit).performClick();
        // No dialog at all shows that no request was started for an empty address.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
