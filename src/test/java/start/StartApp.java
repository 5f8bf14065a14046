/*
 * Runs the app once for inspection: it takes its input from system properties and writes the
 * screen texts to standard output and the screen image to a PNG. The stub server is stopped in a
 * finally block, so a failed launch, tap or draw still stops it.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;
import testutil.AppRun;

/**
 * The README's start command: starts the stub server, then the app as Android would (IchApplication,
 * then MainActivity; -Dstart.uri=... hands it a VIEW intent), prints the texts on the screen and in
 * any dialog, taps the views named in -Dstart.taps=A,B,... (by text or id name) one after another,
 * printing the screen after each, and saves target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        try {
            String uri = System.getProperty("start.uri", "");
            // An empty or missing start.uri gives a plain MAIN intent.
            Intent intent = uri.isEmpty() ? new Intent(Intent.ACTION_MAIN)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            Activity activity = AppRun.launch(intent);
            System.out.println("== screen of " + activity.getClass().getSimpleName());
            System.out.print(AppRun.texts(activity));
            // Splitting an empty property yields one empty string; the isEmpty check skips it, as
            // it skips empty items between commas.
            for (String tap : System.getProperty("start.taps", "").split(",")) {
                if (!tap.isEmpty()) {
                    // tap returns false when no shown view matches, and the name is then marked as
                    // not shown; the screen is printed either way.
                    System.out.println("== tap " + tap + (AppRun.tap(activity, tap) ? "" : ": not shown"));
                    System.out.print(AppRun.texts(activity));
                }
            }
            View root = activity.getWindow().getDecorView();
            File file = new File("target/screenshot.png");
            // At least 1 pixel each way, because Bitmap.createBitmap rejects a zero width or
            // height, which a view that was never laid out would have.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            // A white fill first, so transparent parts of the window come out white in the PNG.
            bitmap.eraseColor(Color.WHITE);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file.getAbsolutePath());
        } finally {
            StubServer.stop();
        }
    }
}
