/*
 * Stand-in for the SiliCompressor library, which no registry here serves: the two members that
 * the app calls. compress decodes the image, scales it down when it is large, writes it as a JPEG
 * into the destination folder under a new name and returns that file's path.
 */
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SiliCompressor {

    private static final int MAX_SIDE = 1280;

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compress(String imagePath, File destination) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            throw new IllegalArgumentException("Not an image: " + imagePath);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side,
                    bitmap.getHeight() * MAX_SIDE / side, true);
        }
        destination.mkdirs();
        File out = new File(destination, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + out, e);
        }
        return out.getAbsolutePath();
    }
}
