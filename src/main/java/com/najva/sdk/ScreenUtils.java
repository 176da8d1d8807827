/*
 * Static helpers that apply the AppSettings theme to windows, text views, drawables and
 * indicators, plus small wrappers for toasts, string builders and preferences. Theme colours are
 * strings: AppUtils.parseColor turns them into ints, and AppUtils.resolveBackgroundColor and
 * resolveTextColor adjust them for night mode and a level. Each helper makes one or two calls, so
 * one call replaces a statement pair that screens would otherwise repeat. The class holds no
 * state.
 */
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
public class ScreenUtils {
    /** The post's likes, as the theme writes numbers. */
    public static void showLikeCount(Post post, AppSettings theme, TextView view) {
        view.setText(AppUtils.formatAmount(theme, post.getLikes()));
    }

    /**
     * Returns a new AppPreferences on every call; nothing is cached.
     */
    public static AppPreferences createPreferences(Activity activity, Activity context) {
        return new AppPreferences(context);
    }

    /** Stores whether the dark theme follows the device, and tells whether the device is in night mode. */
    public static boolean saveFollowDeviceAndCheckNightMode(AppPreferences prefs, boolean followDevice, Activity activity, int nightModeRes, String night) {
        // The setting is saved before the check, so it is written whether or not the device is in
        // night mode.
        prefs.setDarkThemeFollowingDevice(followDevice);
        return isDeviceNightMode(activity, nightModeRes, night);
    }

    /** The device is in night mode: values-night gives the string its night value. */
    public static boolean isDeviceNightMode(Activity activity, int nightModeRes, String night) {
        // Compares the resolved resource text with night. Any other value, including the
        // default-configuration one, counts as day mode.
        return activity.getString(nightModeRes).equals(night);
    }

    public static void setNightStatusBarColor(AppSettings theme, Window window) {
        // Night mode is passed as true, so the bar gets the primary colour as adjusted by
        // resolveBackgroundColor, not the raw primary colour that setPrimaryStatusBarColor uses.
        window.setStatusBarColor(AppUtils.resolveBackgroundColor(theme, window.getContext(), true, theme.getPrimaryColor(), 5));
    }

    public static void setPrimaryStatusBarColor(AppSettings theme, Window window) {
        window.setStatusBarColor(AppUtils.parseColor(theme.getPrimaryColor()));
    }

    public static void setUiFlagsAndNightStatusBarColor(View decorView, int flags, AppSettings theme, Window window) {
        // setSystemUiVisibility replaces all earlier flags on the decor view, so flags must carry
        // every bit the caller wants kept.
        decorView.setSystemUiVisibility(flags);
        setNightStatusBarColor(theme, window);
    }

    public static void setNightNavigationBarColor(AppSettings theme, Window window) {
        // Same night-adjusted primary colour as the status bar, applied to the navigation bar.
        window.setNavigationBarColor(AppUtils.resolveBackgroundColor(theme, window.getContext(), true, theme.getPrimaryColor(), 5));
    }

    public static void setPrimaryNavigationBarColor(AppSettings theme, Window window) {
        window.setNavigationBarColor(AppUtils.parseColor(theme.getPrimaryColor()));
    }

    public static void setUiFlagsAndNightNavigationBarColor(View decorView, int flags, AppSettings theme, Window window) {
        decorView.setSystemUiVisibility(flags);
        setNightNavigationBarColor(theme, window);
    }

    /** The theme asks that the screen be kept out of screenshots. */
    public static boolean isSecureScreen(AppSettings theme, String on) {
        // on is the theme value that means enabled. equals is called on the theme's value, so a
        // null secure-screen setting throws.
        return theme.getSecureScreen().equals(on);
    }

    public static void setLayoutDirection(Activity activity, int layoutDirection) {
        // The direction is set on the window's decor view, so it reaches the whole activity
        // content, not a single view.
        activity.getWindow().getDecorView().setLayoutDirection(layoutDirection);
    }

    public static void showLongToast(String prefix, String message, Context context) {
        // Prefix and message are joined with no separator, so callers supply any spacing.
        Toast.makeText(context, prefix + message, Toast.LENGTH_LONG).show();
    }

    public static StringBuilder newStringBuilder(String first, String second) {
        // The builder starts with both texts in order, so callers can keep appending.
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Main text colour. */
    public static void applyTextColor(AppSettings theme, Context context, boolean night, int level, TextView view) {
        // resolveTextColor derives the colour for the given night flag and level from the theme's
        // main text colour.
        view.setTextColor(AppUtils.resolveTextColor(context, night, theme.getTextColor(), level));
    }

    /** Secondary text colour. */
    public static void applySecondaryTextColor(AppSettings theme, Context context, boolean night, int level, TextView view) {
        view.setTextColor(AppUtils.resolveTextColor(context, night, theme.getSecondaryTextColor(), level));
    }

    /** Text on the primary colour. */
    public static void applyTextOnPrimaryColor(AppSettings theme, TextView view) {
        view.setTextColor(AppUtils.parseColor(theme.getTextOnPrimaryColor()));
    }

    public static void applyLoadingColor(AppSettings theme, AVLoadingIndicatorView view) {
        view.setIndicatorColor(AppUtils.parseColor(theme.getLoadingColor()));
    }

    public static void applyMainFont(AppSettings theme, TypefaceHelper fonts, boolean bold, TextView view) {
        // With bold set, TypefaceHelper loads a separate _bold font file rather than applying a
        // synthetic style.
        view.setTypeface(fonts.getMainTypeface(theme.getMainFont(), bold));
    }

    public static void applyMainFont(AppSettings theme, TypefaceHelper fonts, boolean bold, EditText view) {
        // Same as the TextView version, for input fields.
        view.setTypeface(fonts.getMainTypeface(theme.getMainFont(), bold));
    }

    public static float getCornerRadiusPx(AppSettings theme) {
        // The theme stores the radius as dp in text: parseInt reads it and dpToPx converts it, so
        // "8" becomes 8 dp in pixels on the current screen.
        return AppUtils.dpToPx(AppUtils.parseInt(theme.getCornerRadius()));
    }

    public static void applyPrimaryColor(AppSettings theme, GradientDrawable drawable) {
        drawable.setColor(AppUtils.parseColor(theme.getPrimaryColor()));
    }

    /** The border of an input field. */
    public static void applyInputBorder(AppSettings theme, AppSettings colors, Context context, boolean night, int level, GradientDrawable drawable) {
        // The stroke is 2 dp wide. Its colour is the coupon field border setting of colors, passed
        // through resolveBackgroundColor for night mode and level.
        drawable.setStroke(AppUtils.dpToPx(2), AppUtils.resolveBackgroundColor(theme, context, night, colors.getCouponFieldBorderColor(), level));
    }

    public static float setCardRadius(CardView card, float radius, AppSettings theme) {
        // Returns the radius it set, so the caller can use the value in the same expression.
        card.setRadius(radius);
        return radius;
    }

    public static void setLayoutDirection(Dialog dialog, int layoutDirection) {
        // Dialog variant: the direction goes on the decor view of the dialog's own window.
        dialog.getWindow().getDecorView().setLayoutDirection(layoutDirection);
    }
}
