package com.najva.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.wang.avi.AVLoadingIndicatorView;

/** Statement sequences the screens share. */
public class hq {
    /** The post's likes, as the theme writes numbers. */
    public static void showLikeCount(Post post, AppSettings theme, TextView view) {
        view.setText(aq5.formatAmount(theme, post.getLikes()));
    }

    public static vm5 createPreferences(Activity activity, Activity context) {
        return new vm5(context);
    }

    /** Stores whether the dark theme follows the device, and tells whether the device is in night mode. */
    public static boolean saveFollowDeviceAndCheckNightMode(vm5 prefs, boolean followDevice, Activity activity, int nightModeRes, String night) {
        prefs.setDarkThemeFollowingDevice(followDevice);
        return isDeviceNightMode(activity, nightModeRes, night);
    }

    /** The device is in night mode: values-night gives the string its night value. */
    public static boolean isDeviceNightMode(Activity activity, int nightModeRes, String night) {
        return activity.getString(nightModeRes).equals(night);
    }

    public static void setNightStatusBarColor(AppSettings theme, Window window) {
        window.setStatusBarColor(aq5.resolveBackgroundColor(theme, window.getContext(), true, theme.getPrimaryColor(), 5));
    }

    public static void setPrimaryStatusBarColor(AppSettings theme, Window window) {
        window.setStatusBarColor(aq5.parseColor(theme.getPrimaryColor()));
    }

    public static void setUiFlagsAndNightStatusBarColor(View decorView, int flags, AppSettings theme, Window window) {
        decorView.setSystemUiVisibility(flags);
        setNightStatusBarColor(theme, window);
    }

    public static void setNightNavigationBarColor(AppSettings theme, Window window) {
        window.setNavigationBarColor(aq5.resolveBackgroundColor(theme, window.getContext(), true, theme.getPrimaryColor(), 5));
    }

    public static void setPrimaryNavigationBarColor(AppSettings theme, Window window) {
        window.setNavigationBarColor(aq5.parseColor(theme.getPrimaryColor()));
    }

    public static void setUiFlagsAndNightNavigationBarColor(View decorView, int flags, AppSettings theme, Window window) {
        decorView.setSystemUiVisibility(flags);
        setNightNavigationBarColor(theme, window);
    }

    /** The theme asks that the screen be kept out of screenshots. */
    public static boolean isSecureScreen(AppSettings theme, String on) {
        return theme.getSecureScreen().equals(on);
    }

    public static void setLayoutDirection(Activity activity, int layoutDirection) {
        activity.getWindow().getDecorView().setLayoutDirection(layoutDirection);
    }

    public static void showLongToast(String prefix, String message, Context context) {
        Toast.makeText(context, prefix + message, Toast.LENGTH_LONG).show();
    }

    public static StringBuilder newStringBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Main text colour. */
    public static void applyTextColor(AppSettings theme, Context context, boolean night, int level, TextView view) {
        view.setTextColor(aq5.resolveTextColor(context, night, theme.getTextColor(), level));
    }

    /** Secondary text colour. */
    public static void applySecondaryTextColor(AppSettings theme, Context context, boolean night, int level, TextView view) {
        view.setTextColor(aq5.resolveTextColor(context, night, theme.getSecondaryTextColor(), level));
    }

    /** Text on the primary colour. */
    public static void applyTextOnPrimaryColor(AppSettings theme, TextView view) {
        view.setTextColor(aq5.parseColor(theme.getTextOnPrimaryColor()));
    }

    public static void applyLoadingColor(AppSettings theme, AVLoadingIndicatorView view) {
        view.setIndicatorColor(aq5.parseColor(theme.getLoadingColor()));
    }

    public static void applyMainFont(AppSettings theme, hr5 fonts, boolean bold, TextView view) {
        view.setTypeface(fonts.getMainTypeface(theme.getMainFont(), bold));
    }

    public static void applyMainFont(AppSettings theme, hr5 fonts, boolean bold, EditText view) {
        view.setTypeface(fonts.getMainTypeface(theme.getMainFont(), bold));
    }

    public static float getCornerRadiusPx(AppSettings theme) {
        return aq5.dpToPx(aq5.parseInt(theme.getCornerRadius()));
    }

    public static void applyPrimaryColor(AppSettings theme, GradientDrawable drawable) {
        drawable.setColor(aq5.parseColor(theme.getPrimaryColor()));
    }

    /** The border of an input field. */
    public static void applyInputBorder(AppSettings theme, AppSettings colors, Context context, boolean night, int level, GradientDrawable drawable) {
        drawable.setStroke(aq5.dpToPx(2), aq5.resolveBackgroundColor(theme, context, night, colors.getCouponFieldBorderColor(), level));
    }

    public static float setCardRadius(CardView card, float radius, AppSettings theme) {
        card.setRadius(radius);
        return radius;
    }

    public static void setLayoutDirection(Dialog dialog, int layoutDirection) {
        dialog.getWindow().getDecorView().setLayoutDirection(layoutDirection);
    }
}
