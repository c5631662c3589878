package com.lanlevio.jadkart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.jadkart.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import android.content.Intent;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import shopserver.ShopServer;

/**
 * The start command (see README): starts the stand-in server and the launcher activity, waits for
 * the Home tab to fill, saves the screen as target/start-screen.png and prints the texts shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ShopTestBase {

    @Test
    public void start() throws Exception {
        // Starts the server; ShopTestBase itself only resets it before each test.
        ShopServer.start();
        MainActivity activity = open(MainActivity.class, new Intent(context, MainActivity.class));
        RecyclerView grid = activity.findViewById(R.id.relative_product_list);
        // A child count above zero means at least one product row has been laid out.
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);

        // Lets posted work and timed callbacks that fall due within a second run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // View animations start at a first drawing and advance only with the window's own frames,
        // which a drawing into a bitmap lacks, so they are ended before the second one: the
        // picture shows the screen as it settles.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        endAnimations(screen);
        // Clears to transparent, so pixels from the first drawing do not show through the second.
        bitmap.eraseColor(0);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or this
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start-screen.png; texts shown:");
        for (String text : texts(activity)) {
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
    }

    private static void endAnimations(View view) {
        // Recurses through every child, so animations at any depth end, not only the top view's.
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
