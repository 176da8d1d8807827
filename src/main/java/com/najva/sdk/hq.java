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
    public static void B0(Post post, AppSettings theme, TextView view) {
        view.setText(aq5.X(theme, post.getLikes()));
    }

    public static vm5 j(Activity activity, Activity context) {
        return new vm5(context);
    }

    /** Stores whether the dark theme follows the device, and tells whether the device is in night mode. */
    public static boolean F0(vm5 prefs, boolean followDevice, Activity activity, int nightModeRes, String night) {
        prefs.l(followDevice);
        return E0(activity, nightModeRes, night);
    }

    /** The device is in night mode: values-night gives the string its night value. */
    public static boolean E0(Activity activity, int nightModeRes, String night) {
        return activity.getString(nightModeRes).equals(night);
    }

    public static void m0(AppSettings theme, Window window) {
        window.setStatusBarColor(aq5.m(theme, window.getContext(), true, theme.getPrimaryColor(), 5));
    }

    public static void o0(AppSettings theme, Window window) {
        window.setStatusBarColor(aq5.k(theme.getPrimaryColor()));
    }

    public static void d0(View decorView, int flags, AppSettings theme, Window window) {
        decorView.setSystemUiVisibility(flags);
        m0(theme, window);
    }

    public static void l0(AppSettings theme, Window window) {
        window.setNavigationBarColor(aq5.m(theme, window.getContext(), true, theme.getPrimaryColor(), 5));
    }

    public static void n0(AppSettings theme, Window window) {
        window.setNavigationBarColor(aq5.k(theme.getPrimaryColor()));
    }

    public static void c0(View decorView, int flags, AppSettings theme, Window window) {
        decorView.setSystemUiVisibility(flags);
        l0(theme, window);
    }

    /** The theme asks that the screen be kept out of screenshots. */
    public static boolean H0(AppSettings theme, String on) {
        return theme.getSecureScreen().equals(on);
    }

    public static void f0(Activity activity, int layoutDirection) {
        activity.getWindow().getDecorView().setLayoutDirection(layoutDirection);
    }

    public static void C0(String prefix, String message, Context context) {
        Toast.makeText(context, prefix + message, Toast.LENGTH_LONG).show();
    }

    public static StringBuilder R(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder P(String text) {
        return new StringBuilder(text);
    }

    /** Main text colour. */
    public static void h0(AppSettings theme, Context context, boolean night, int level, TextView view) {
        view.setTextColor(aq5.n(context, night, theme.getTextColor(), level));
    }

    /** Secondary text colour. */
    public static void i0(AppSettings theme, Context context, boolean night, int level, TextView view) {
        view.setTextColor(aq5.n(context, night, theme.getSecondaryTextColor(), level));
    }

    /** Text on the primary colour. */
    public static void r0(AppSettings theme, TextView view) {
        view.setTextColor(aq5.k(theme.getTextOnPrimaryColor()));
    }

    public static void w0(AppSettings theme, AVLoadingIndicatorView view) {
        view.setIndicatorColor(aq5.k(theme.getLoadingColor()));
    }

    public static void y0(AppSettings theme, hr5 fonts, boolean bold, TextView view) {
        view.setTypeface(fonts.a(theme.getMainFont(), bold));
    }

    public static void x0(AppSettings theme, hr5 fonts, boolean bold, EditText view) {
        view.setTypeface(fonts.a(theme.getMainFont(), bold));
    }

    public static float T(AppSettings theme) {
        return aq5.t0(aq5.H(theme.getCornerRadius()));
    }

    public static void k0(AppSettings theme, GradientDrawable drawable) {
        drawable.setColor(aq5.k(theme.getPrimaryColor()));
    }

    /** The border of an input field. */
    public static void z0(AppSettings theme, AppSettings colors, Context context, boolean night, int level, GradientDrawable drawable) {
        drawable.setStroke(aq5.t0(2), aq5.m(theme, context, night, colors.getCouponFieldBorderColor(), level));
    }

    public static float I(CardView card, float radius, AppSettings theme) {
        card.setRadius(radius);
        return radius;
    }

    public static void Y(Dialog dialog, int layoutDirection) {
        dialog.getWindow().getDecorView().setLayoutDirection(layoutDirection);
    }
}
