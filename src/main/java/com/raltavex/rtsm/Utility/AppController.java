/*
 * Acts as the application object, which the rest of the code reaches through a static singleton.
 * It offers a lazily built Volley request queue, string and boolean storage in SharedPreferences
 * named after the package, and registration of a connectivity listener. onCreate sets both the
 * singleton and the context that every preference method uses. So getInstance and those methods
 * only work after the platform has created the application. At start-up it also logs a Base64 SHA
 * hash of each signing certificate.
 */
package com.raltavex.rtsm.Utility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    /**
     * Created on first use by getRequestQueue, then shared by both addToRequestQueue overloads.
     */
    private RequestQueue mRequestQueue;

    private static AppController mInstance;

    private Context mContext;


    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before any other component calls getInstance, which returns null until then.
        mInstance = this;

        mContext = getApplicationContext();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is made per signature, so each certificate's bytes are hashed on
                // their own.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // digest() resets the digest, so compute the hash once
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("YourKeyHash :", keyHash);
                System.out.println("YourKeyHash: " + keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the extra dex files are loaded before any class in them is
        // needed.
        MultiDex.install(this);
    }

    public void saveKeyBoolean(String key, boolean val) {
        SharedPreferences sp = mContext.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(key, val);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        e.commit();
    }

    public void saveKeyString(String key, String val) {
        SharedPreferences sp = mContext.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        sp.edit().putString(key, val).commit();
    }

    public boolean getKeyBoolean(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // A key that was never saved reads as false.
        return sp.getBoolean(key, false);
    }

    public String getKeyString(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Returns null when the key was never saved.
        return sp.getString(key, null);
    }


    public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener) {
        // Sets a static field on ConnectivityReceiver, so one listener is kept for the whole app
        // and a later call replaces the earlier one.
        ConnectivityReceiver.connectivityListener = listener;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
    public static String getColoredSpanned(String text, String color) {
        // For example, text "Hi" with color "#FF0000" gives <font color=#FF0000>Hi</font>, ready
        // for an HTML-aware text view.
        return "<font color=" + color + ">" + text + "</font>";
    }
}
