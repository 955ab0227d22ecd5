package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.raltavex.rtsm.server.MasterApiServer;
import com.raltavex.rtsm.ui.RTSMLoginActivity;
import com.raltavex.rtsm.ui.RegisterActivityActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Runs the app's screens under Robolectric against the server stand-in, which listens where the
 * base_url setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected MasterApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test has new app folders, so FileProvider's roots of an earlier one are dropped.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = new MasterApiServer(Uri.parse(app.getString(R.string.base_url)).getPort());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the steps while a server in the stand-in's place answers every request with this status. */
    protected void whileFailing(int status, Runnable steps) throws IOException {
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Uri.parse(app.getString(R.string.base_url)).getPort()), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        failing.start();
        try {
            steps.run();
        } finally {
            failing.stop(0);
            server.start();
        }
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return screen.cast(open(new Intent(app, screen)));
    }

    /** Starts the app as the launcher does. */
    protected Activity startApp() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Opens the screen that the intent names. Its first layout comes before the server answers,
     * as it does with a remote server: the stand-in handles no request while its lock is held.
     */
    private Activity open(Intent intent) {
        synchronized (server) {
            try {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(screen, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next intent that the app started with this action, or for one of its screens (null). */
    protected Intent started(String action) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("nothing was started for " + action, intent);
        } while (action == null ? intent.getComponent() == null : !action.equals(intent.getAction()));
        return intent;
    }

    /** Opens the screen that the app started next, as the system would. */
    protected Activity next() {
        return open(started(null));
    }

    /** Lets the main thread run, as it does between a user's steps, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void settle() {
        waitFor("the main thread", () -> true);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the entry with this label once the spinner's list holds it. */
    protected static void choose(Activity screen, int spinnerId, String label) {
        Spinner spinner = screen.findViewById(spinnerId);
        waitFor(label + " in its list", () -> position(spinner, label) >= 0);
        spinner.setSelection(position(spinner, label));
        settle();
    }

    private static int position(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (label.equals(spinner.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the app to start a screen, then opens it. */
    protected Activity opened() {
        waitFor("a new screen", () -> {
            Intent intent;
            while ((intent = shadowOf(app).peekNextStartedActivity()) != null && intent.getComponent() == null) {
                shadowOf(app).getNextStartedActivity();
            }
            return intent != null;
        });
        return next();
    }

    /** A small real PNG file, as a camera or gallery gives. */
    protected static void writeImage(File file) throws IOException {
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(100, 100, 800, 600);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    /** Taps the photo control, chooses the gallery and picks an image there. */
    protected void pickFromGallery(Activity screen, int photoControl) throws IOException {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(screen, photoControl);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = started(Intent.ACTION_PICK);
        File image = new File(screen.getCacheDir(), "gallery/photo.png");
        writeImage(image);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
    }

    /** Makes a camera app that takes ACTION_IMAGE_CAPTURE, as a device has. */
    protected void installCamera() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
    }

    /** Taps the photo control, chooses the camera (0) or the gallery (1) and comes back with nothing. */
    protected void cancelPhoto(Activity screen, int photoControl, int choice) throws Exception {
        installCamera();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(screen, photoControl);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        Intent request = started(choice == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK);
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null);
        settle();
    }

    /** Registers a guardian through the member registration screen. */
    protected void registerGuardian(String name, String mobile, String password) {
        Activity form = guardianForm(name, mobile, password);
        ShadowToast.reset();
        tap(form, R.id.loginlayout);
        waitFor("the registration", () -> "Registration successful".equals(toast()));
        shadowOf(app).clearNextStartedActivities();
    }

    /** The member registration screen filled in, for Madhya Pradesh, Indore. */
    protected Activity guardianForm(String name, String mobile, String password) {
        Activity form = launch(RegisterActivityActivity.class);
        type(form, R.id.name, name);
        type(form, R.id.guardian_name, "Ramesh " + name);
        type(form, R.id.mobile, mobile);
        type(form, R.id.password, password);
        type(form, R.id.occupation, "Teacher");
        type(form, R.id.education, "Graduate");
        type(form, R.id.age, "34");
        type(form, R.id.compnay, "City School");
        type(form, R.id.job_location, "Indore");
        type(form, R.id.designation, "Senior teacher");
        type(form, R.id.vsabha, "Indore-1");
        type(form, R.id.address, "12 MG Road");
        type(form, R.id.dob, "5/3/1990");
        tap(form, R.id.male);
        tap(form, R.id.married);
        choose(form, R.id.state, "Madhya Pradesh");
        choose(form, R.id.city, "Indore");
        return form;
    }

    /** Logs in through the login screen and returns the screen that opens. */
    protected Activity login(String mobile, String password) {
        tryLogin(mobile, password);
        return opened();
    }

    /** Fills in the login screen and taps its login control. */
    protected void tryLogin(String mobile, String password) {
        Activity screen = launch(RTSMLoginActivity.class);
        type(screen, R.id.mobile, mobile);
        type(screen, R.id.password, password);
        tap(screen, R.id.loginlayout);
    }

    /**
     * Fills the matrimonial form on this screen for Madhya Pradesh, Indore; the photo is left out,
     * and so is the gender when it is 0.
     */
    protected static void fillProfile(Activity form, String name, int gender) {
        fillDetails(form, name, gender);
        choose(form, R.id.state, "Madhya Pradesh");
        choose(form, R.id.city, "Indore");
    }

    /** Fills the matrimonial form but its state and city. */
    protected static void fillDetails(Activity form, String name, int gender) {
        choose(form, R.id.cret_for, "Son");
        type(form, R.id.child_name, name);
        type(form, R.id.mobile, "9100000000");
        type(form, R.id.email, name.toLowerCase() + "@mail.example");
        type(form, R.id.password, "pass");
        if (gender != 0) {
            tap(form, gender);
        }
        type(form, R.id.dob, "5/3/1995");
        choose(form, R.id.education, "Graduate");
        choose(form, R.id.occupation, "Service");
        type(form, R.id.job_location, "Indore");
        choose(form, R.id.income, "5-10 Lakh");
        choose(form, R.id.marital_status, "Never Married");
        choose(form, R.id.Manglik, "Non manglik");
        choose(form, R.id.complexion, "Fair");
        choose(form, R.id.height, "5ft 8in");
        type(form, R.id.about_me, "Likes music");
        type(form, R.id.about_family, "Family of four");
        type(form, R.id.address, "7 Lake Road");
    }

    /** Registers a matrimonial profile with a gallery photo from this screen. */
    protected void registerProfile(Activity form, String name, int gender) throws IOException {
        fillProfile(form, name, gender);
        pickFromGallery(form, R.id.camera);
        ShadowToast.reset();
        tap(form, R.id.loginlayout);
        waitFor("the registration", () -> "Profile registered".equals(toast()));
    }

    /**
     * On a matrimonial form filled but for its gender: the missing gender, a cancelled gallery pick
     * and a cancelled shot are refused; then a gallery photo is sent while the server is down,
     * which says so and closes the wait dialog.
     */
    protected void refusesGapsThenFailsOffline(Activity form) throws Exception {
        tap(form, R.id.loginlayout);
        assertEquals("Please select the gender", toast());
        tap(form, R.id.female);
        for (int choice = 1; choice >= 0; choice--) {
            cancelPhoto(form, R.id.camera, choice);
            ShadowToast.reset();
            tap(form, R.id.loginlayout);
            assertEquals("Please add photo", toast());
        }
        pickFromGallery(form, R.id.camera);
        server.stop();
        tap(form, R.id.loginlayout);
        waitFor("the failure", () -> "Registration failed, please try again".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.start();
    }

    protected static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    protected static int rows(Activity screen) {
        RecyclerView list = list(screen);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static View row(Activity screen, int position) {
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
