package com.raltavex.rtsm;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.raltavex.rtsm.Utility.AppController;

/**
 * The host's part under Robolectric: a device always signs the app and runs Retrofit's callbacks
 * on the main thread, so the signature is set before AppController reads it, and Retrofit is told
 * that it runs on Android.
 */
public class TestApp extends AppController {

    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
        super.onCreate();
    }
}
