/*
 * Tests the new profile form. A name is required, and the typed fields and a gallery photo are
 * posted. A camera shot is written where the app asked, compressed, shown in place of the
 * placeholder and uploaded. A submit made while the shot is still compressing goes without a
 * photo, and a send with the server stopped reports failure and closes the wait dialog.
 */
package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.raltavex.rtsm.ui.NewRegisterForm;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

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
        type(form, R.id.education, "Graduate");
        type(form, R.id.month_income_title, "Rs 20000 ");
        type(form, R.id.address_pin, "452001");
        pickFromGallery(form, R.id.profile_image);
        tap(form, R.id.submit);

        waitFor("the answer", () -> "Your profile has been submitted".equals(toast()));
        Map<String, String> profile = server.newProfiles.get(0);
        assertEquals("Anita", profile.get("name"));
        // The father's name is posted under the key fathar_name.
        assertEquals("Mohan", profile.get("fathar_name"));
        assertEquals("9200000000", profile.get("phone_number"));
        assertEquals("Graduate", profile.get("education"));
        // rasiname joins the income text, which keeps its trailing space, with the pin: "Rs 20000
        // " + "452001" gives "Rs 20000 452001".
        assertEquals("Rs 20000 452001", profile.get("rasiname"));
        assertTrue(server.uploads.get(profile.get("photo")).length > 0);
    }

    /** Opens the form with a name and takes a camera shot for it, which it then compresses. */
    private Activity formWithShot() throws Exception {
        // A camera app must be installed for the capture intent to resolve, and storage is granted
        // so no permission prompt interrupts.
        installCamera();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity form = launch(NewRegisterForm.class);
        type(form, R.id.txtname, "Anita");
        tap(form, R.id.profile_image);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = started(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shot is written into the app's external Pictures folder under the last path segment
        // of the EXTRA_OUTPUT uri, before the result is delivered.
        writeImage(new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // The OK result carries no data intent, so the app has only the file it named.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        return form;
    }

    @Test
    public void cameraShotIsCompressedShownAndSent() throws Exception {
        Activity form = formWithShot();
        ImageView photo = form.findViewById(R.id.profile_image);
        Drawable placeholder = photo.getDrawable();

        // The photo view leaves its placeholder only once compression has finished, so this waits
        // for that.
        waitFor("the compressed shot", () -> photo.getDrawable() != placeholder);
        File[] compressed = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Silicompressor/images").listFiles();
        assertEquals(1, compressed.length);
        // The 1600 by 1200 image from writeImage comes out 1280 wide.
        assertEquals(1280, BitmapFactory.decodeFile(compressed[0].getPath()).getWidth());
        tap(form, R.id.submit);

        waitFor("the answer", () -> "Your profile has been submitted".equals(toast()));
        byte[] sent = server.uploads.get(server.newProfiles.get(0).get("photo"));
        // The first two bytes of the upload are checked to show the re-encoded file was sent, not
        // the PNG that was written.
        assertEquals((byte) 0xFF, sent[0]);
        assertEquals((byte) 0xD8, sent[1]);
    }

    @Test
    public void aShotStillCompressingIsLeftOutAndAFailedSendSaysSo() throws Exception {
        Activity form = formWithShot();
        // performClick without settle submits before compression can finish, so the form posts no
        // photo.
        form.findViewById(R.id.submit).performClick();

        waitFor("the answer", () -> "Your profile has been submitted".equals(toast()));
        assertNull(server.newProfiles.get(0).get("photo"));
        server.stop();
        tap(form, R.id.submit);
        waitFor("the failure", () -> "Registration failed, please try again".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server is started again so the rest of the run and the teardown find it running.
        server.start();
    }
}
