package com.example.user.alatiffy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (not a test): launches SplashScreen as the launcher does, against the replacement
 * server, waits out the splash, prints the screen it opened and saves a PNG of it under target/.
 * Run it with the command in README.md.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends ServerTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.example.user.alatiffy", SplashScreen.class.getName());
        // setup() runs create, start and resume. The next screen is built from the intent
        // SplashScreen itself started, so it gets the same extras the real launch would pass.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        Intent next = nextStarted(splash);
        // asSubclass throws ClassCastException if the started component is not an Activity.
        // visible() attaches and lays out the decor view; without it the width and height are 0
        // and createBitmap throws.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().visible().get();
        waitFor(() -> true);
        View root = screen.getWindow().getDecorView();
        // The qualifiers give 360dp x 640dp at xhdpi (2x), so the bitmap is 720 x 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist or
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Opened " + screen.getClass().getSimpleName() + ", screenshot: " + png.getPath());
    }
}
