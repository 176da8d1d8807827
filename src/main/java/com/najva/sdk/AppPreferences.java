/*
 * Wraps the private "app_prefs" SharedPreferences. Every value is a string, and the theme flags
 * compare against "1", so any other stored text reads as off. A missing key reads as "" from
 * getString, while each flag falls back to its own default: dark theme off, following the device
 * on, keep screen on off.
 */
package com.najva.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences. Flags are stored as "1"/"0". */
public class AppPreferences {
    public SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key) { return sharedPreferences.getString(key, ""); }
    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    public void putString(String key, String value) { sharedPreferences.edit().putString(key, value).apply(); }

    /** Dark theme on. */
    public boolean isDarkTheme() { return sharedPreferences.getString("DarkTheme", "0").equals("1"); }
    /** Dark theme follows the device's night mode. */
    public boolean isDarkThemeFollowingDevice() { return sharedPreferences.getString("DarkThemeFollowDevice", "1").equals("1"); }
    /** Keep the screen on. */
    public boolean isKeepScreenOn() { return sharedPreferences.getString("KeepScreenOn", "0").equals("1"); }
    public void setDarkTheme(boolean on) { putString("DarkTheme", on ? "1" : "0"); }
    public void setDarkThemeFollowingDevice(boolean on) { putString("DarkThemeFollowDevice", on ? "1" : "0"); }
}
