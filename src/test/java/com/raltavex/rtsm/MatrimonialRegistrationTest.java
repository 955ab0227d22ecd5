package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Spinner;

import com.raltavex.rtsm.ui.MatrimonialRegisterActivity;
import com.raltavex.rtsm.ui.RTSMLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

public class MatrimonialRegistrationTest extends ScreenTest {

    @Test
    public void registrationWithGalleryPhotoIsStoredWithThePickedCityAndEducation() throws Exception {
        Activity form = launch(MatrimonialRegisterActivity.class);
        fillProfile(form, "Priya", R.id.female);
        // R.id.camera is the form's photo control; pickFromGallery grants storage first, so no
        // permission prompt appears.
        pickFromGallery(form, R.id.camera);
        tap(form, R.id.loginlayout);

        assertEquals(RTSMLoginActivity.class, opened().getClass());
        Map<String, String> child = server.children.get(0);
        assertEquals("Priya", child.get("child_name"));
        assertEquals("Female", child.get("gender"));
        // the spinners' first entry is a hint: the picked entries are the ones sent
        assertEquals("5", child.get("city_id"));
        assertEquals("Graduate", child.get("education"));
        assertEquals("2", child.get("state_id"));
        assertEquals("5-10 Lakh", child.get("income"));
        assertEquals("Son", child.get("created_for"));
        // The upload is looked up by the image_path the profile carries, which shows the photo
        // bytes reached the server.
        assertTrue(server.uploads.get(child.get("image_path")).length > 0);
    }

    @Test
    public void emptyFieldsAndAMissingPhotoAreRefused() {
        Activity form = launch(MatrimonialRegisterActivity.class);
        tap(form, R.id.loginlayout);
        assertEquals("Please enter the child name", toast());
        fillProfile(form, "Priya", R.id.female);
        tap(form, R.id.loginlayout);
        assertEquals("Please add photo", toast());
        assertTrue(server.children.isEmpty());
    }

    @Test
    public void theGalleryOpensOnceStorageIsGranted() {
        Activity form = launch(MatrimonialRegisterActivity.class);
        waitFor("the first state's cities", () -> ((Spinner) form.findViewById(R.id.city)).getCount() > 1);
        tap(form, R.id.camera);
        // Unlike pickFromGallery, this test does not grant storage, so choosing the gallery (item
        // 1) asks for the permission with request code 123 instead of starting the pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        assertEquals(123, request.requestCode);

        form.onRequestPermissionsResult(123, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("image/*", started(Intent.ACTION_PICK).getType());
    }

    @Test
    public void aMissingGenderOrPhotoIsRefusedAndAFailedSendSaysSo() throws Exception {
        Activity form = launch(MatrimonialRegisterActivity.class);
        // A gender of 0 leaves both gender buttons untapped, which is the state
        // refusesGapsThenFailsOffline expects.
        fillProfile(form, "Priya", 0);
        refusesGapsThenFailsOffline(form);
        // Nothing is stored because the only complete send happened while the server was stopped.
        assertTrue(server.children.isEmpty());
    }
}
