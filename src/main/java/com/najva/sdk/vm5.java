package com.najva.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences. Flags are stored as "1"/"0". */
public class vm5 {
    public SharedPreferences a;

    public vm5(Context context) {
        a = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String a(String key) { return a.getString(key, ""); }
    public void b(String key, String value) { a.edit().putString(key, value).apply(); }

    /** Dark theme on. */
    public boolean g() { return a.getString("DarkTheme", "0").equals("1"); }
    /** Dark theme follows the device's night mode. */
    public boolean h() { return a.getString("DarkThemeFollowDevice", "1").equals("1"); }
    /** Keep the screen on. */
    public boolean i() { return a.getString("KeepScreenOn", "0").equals("1"); }
    public void k(boolean on) { b("DarkTheme", on ? "1" : "0"); }
    public void l(boolean on) { b("DarkThemeFollowDevice", on ? "1" : "0"); }
}
