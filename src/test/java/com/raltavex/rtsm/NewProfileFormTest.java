package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.raltavex.rtsm.ui.NewRegisterForm;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Map;

public class NewProfileFormTest extends ScreenTest {

    @Test
    public void nameIsRequiredThenTheFormAndPhotoAreSent() throws Exception {
        Activity form = launch(NewRegisterForm.class);
        tap(form, R.id.submit);
        assertEquals("Please enter the name", toast());

        type(form, R.id.txtname, "Anita");
        type(form, R.id.father_name, "Mohan");
        type(form, R.id.txtnumber, "9200000000");
        pickFromGallery(form, R.id.profile_image);
        tap(form, R.id.submit);

        waitFor("the answer", () -> "Your profile has been submitted".equals(toast()));
        Map<String, String> profile = server.newProfiles.get(0);
        assertEquals("Anita", profile.get("name"));
        assertEquals("Mohan", profile.get("fathar_name"));
        assertEquals("9200000000", profile.get("phone_number"));
        assertTrue(server.uploads.get(profile.get("photo")).length > 0);
    }

    @Test
    public void cameraShotIsCompressedShownAndSent() throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity form = launch(NewRegisterForm.class);
        type(form, R.id.txtname, "Anita");

        tap(form, R.id.profile_image);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = started(MediaStore.ACTION_IMAGE_CAPTURE);
        ImageView photo = form.findViewById(R.id.profile_image);
        Drawable placeholder = photo.getDrawable();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);

        waitFor("the compressed shot", () -> photo.getDrawable() != placeholder);
        File[] compressed = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Silicompressor/images").listFiles();
        assertEquals(1, compressed.length);
        assertEquals(1280, BitmapFactory.decodeFile(compressed[0].getPath()).getWidth());
        tap(form, R.id.submit);

        waitFor("the answer", () -> "Your profile has been submitted".equals(toast()));
        byte[] sent = server.uploads.get(server.newProfiles.get(0).get("photo"));
        assertEquals((byte) 0xFF, sent[0]);
        assertEquals((byte) 0xD8, sent[1]);
    }
}
