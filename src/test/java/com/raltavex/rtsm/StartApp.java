package com.raltavex.rtsm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: the app run from its launcher activity under Robolectric, its host here,
 * with the server stand-in running. It prints the screen that the app opens and saves a picture
 * of it as target/start.png. The test command does not run it.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ScreenTest {

    @Test
    public void start() throws Exception {
        Activity splash = startApp();
        waitFor("the splash screen to pass", splash::isFinishing);
        Activity screen = next();
        settle();
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app opened " + screen.getClass().getSimpleName() + "; its screen is in " + png.getAbsolutePath());
    }
}
