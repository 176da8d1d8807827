/*
 * Static helpers for screens: they turn theme strings into colours, sizes, icons, dialog styles
 * and formatted numbers, and read purchases and quiz scores out of parser-protected JSON. Night
 * mode swaps a theme colour for a fixed grey chosen by level, so callers pass the day colour and a
 * level together. Numbers shown in a right-to-left theme go through localizeDigits.
 */
package com.najva.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonParser;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.wkdars.R;

import com.google.gson.Gson;

import ir.almelix.mpapp.libraries.NativeStringParser;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Colours, numbers, icons, images and messages as the theme shows them. */
public class AppUtils {
    /** The user's bought items, from the config's protected purchased-items text (none when it is empty or no list). */
    public static List<PurchasedItem> getPurchasedItems(String purchases, NativeStringParser parser) {
        // Filled inside the parser's callback; bad JSON, or text that yields no array, throws a
        // RuntimeException that is swallowed, and the list comes back empty.
        List<PurchasedItem> items = new ArrayList<>();
        parser.parse(purchases, text -> {
            try {
                items.addAll(Arrays.asList(new Gson().fromJson(text, PurchasedItem[].class)));
            } catch (RuntimeException e) {
                // no list: nothing bought
            }
        });
        return items;
    }

    /** The score of the answers saved on the device: points for each answer that the protected key holds. */
    public static int scoreAnswers(int points, NativeStringParser parser, String key, List<QuizAnswer> answers) {
        // A one-slot array lets the lambda add to the total, which a plain local variable would
        // not allow.
        int[] score = {0};
        parser.parse(key, text -> {
            // Every saved answer that matches a right entry on both question and answer adds
            // points, so a saved answer repeated twice counts twice; with points 5, two matches
            // give 10.
            for (QuizAnswer right : new Gson().fromJson(text, QuizAnswer[].class)) {
                for (QuizAnswer answer : answers) {
                    if (answer.getQuestion() == right.getQuestion() && answer.getAnswer() == right.getAnswer()) score[0] += points;
                }
            }
        });
        return score[0];
    }

    /** As scoreAnswers, for the answers that the server keeps (a JSON list of answers). */
    public static int scoreAnswersJson(int points, NativeStringParser parser, String key, String answers) {
        // answers must be a JSON array of QuizAnswer objects; it is parsed here and scored against
        // the key as above.
        return scoreAnswers(points, parser, key, Arrays.asList(new Gson().fromJson(answers, QuizAnswer[].class)));
    }

    /** Text colours in night mode, by level: 1 faint to 5 strong. */
    private static final String[] NIGHT_TEXT = {"", "#757575", "#9E9E9E", "#BDBDBD", "#E0E0E0", "#FAFAFA"};
    /** Backgrounds in night mode, by level: 1 lightest to 5 darkest. */
    private static final String[] NIGHT_BACKGROUND = {"", "#424242", "#303030", "#2A2A2A", "#212121", "#1A1A1A"};

    /** A colour written "#RRGGBB" or, with alpha last, "#RRGGBBAA". */
    public static int parseColor(String color) {
        // Alpha moves from the end to the front, the order Color.parseColor reads, so "#11223380"
        // becomes "#80112233"; any other length passes through unchanged.
        if (color.length() == 9) {
            color = "#" + color.substring(7) + color.substring(1, 7);
        }
        return Color.parseColor(color);
    }

    /** A text or icon colour: the theme's in day mode, a light grey of the level at night. */
    public static int resolveTextColor(Context context, boolean night, String color, int level) {
        // In day mode level is ignored; at night color is ignored and only level picks the grey.
        return parseColor(night ? NIGHT_TEXT[level] : color);
    }

    /** A background colour: the theme's in day mode, a dark grey of the level at night. */
    public static int resolveBackgroundColor(AppSettings theme, Context context, boolean night, String color, int level) {
        return parseColor(night ? NIGHT_BACKGROUND[level] : color);
    }

    /** dp to pixels. */
    public static int dpToPx(int dp) {
        // Uses the system display density and rounds, so 8 dp at density 2.75 gives 22 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int parseInt(String number) {
        return parseInt(number, 0);
    }

    public static int parseInt(String number, int fallback) {
        try {
            // Leading and trailing spaces are trimmed; null, empty, non-numeric or out-of-range
            // text returns fallback, so " 42 " gives 42 and "4,200" gives fallback.
            return Integer.parseInt(number.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static boolean isDigitsOnly(String text) {
        // The whole text must be one or more ASCII digits; empty text and localized digits give
        // false.
        return text.matches("\\d+");
    }

    /** A value is set: more than an empty JSON list. */
    public static boolean isNonEmptyList(String value) {
        // Counts characters only and does not parse JSON: "[]" gives false and "[1]" gives true.
        return value.trim().length() > 2;
    }

    /** The number of ids in a JSON list such as ["1","2"]. */
    public static int getJsonArraySize(String ids) {
        // Throws when the text is not valid JSON or is not an array.
        return JsonParser.parseString(ids).getAsJsonArray().size();
    }

    /** The text with its digits in the theme's script: Persian digits for a right-to-left theme. */
    public static String localizeDigits(AppSettings theme, String text) {
        if (!theme.getLayoutDirection().equals("rtl")) {
            return text;
        }
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Each ASCII digit is offset from U+06F0, so '7' becomes U+06F7; every other
            // character, such as a comma, is kept.
            digits.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + c - '0') : c);
        }
        return digits.toString();
    }

    public static String formatNumber(AppSettings theme, int number) {
        return localizeDigits(theme, String.valueOf(number));
    }

    /** An amount with grouped thousands. */
    public static String formatAmount(AppSettings theme, int amount) {
        // Locale.US groups with commas before the digits are localized, so 1234567 gives
        // "1,234,567".
        return localizeDigits(theme, NumberFormat.getIntegerInstance(Locale.US).format(amount));
    }

    public static int parseAmount(AppSettings theme, String amount) {
        // Integer.parseInt accepts localized digits but not the commas that formatAmount adds, so
        // a grouped amount parses to 0.
        return parseInt(amount);
    }

    /** The day of a "yyyy-MM-dd HH:mm:ss" date. */
    public static String formatDate(AppSettings theme, String date) {
        // Keeps the text before the first space after trimming; text with no space is kept whole,
        // then its digits are localized.
        return localizeDigits(theme, date.trim().split(" ")[0]);
    }

    /** The percent that the discounted price takes off the price. */
    public static int getDiscountPercent(int price, int priceOff) {
        // Integer division truncates: 1000 and 750 give 25, while 999 and 750 give 24. price must
        // not be zero.
        return (price - priceOff) * 100 / price;
    }

    /** How often query occurs in text. */
    public static int countOccurrences(String text, String query) {
        int count = 0;
        // Matches never overlap because the search resumes after each one, so "aa" occurs twice in
        // "aaaa"; query must not be empty, since each step advances by its length.
        for (int i = text.indexOf(query); i >= 0; i = text.indexOf(query, i + query.length())) {
            count++;
        }
        return count;
    }

    /** Where the nth (from 1) occurrence of query starts in text. */
    public static int indexOfOccurrence(String text, String query, int nth) {
        int i = text.indexOf(query);
        // An nth of 1 or less returns the first match, and -1 when query is absent; the third "ab"
        // in "abxabyab" starts at 6.
        for (int found = 1; found < nth; found++) {
            i = text.indexOf(query, i + query.length());
        }
        return i;
    }

    public static int getCurrencyIcon(String currency) {
        // Any currency other than exactly "rial" gets the toman icon.
        return currency.equals("rial") ? R.drawable.currency_rial : R.drawable.currency_toman;
    }

    /** An icon of the icon font by name, such as "mdi_cart", "mdi-check-all" or "play". */
    public static IconicsDrawable createIcon(String iconName) {
        // Names starting with "mdi" pass through as they are; any other name gets "mdi-" in front,
        // so "play" becomes "mdi-play".
        return new IconicsDrawable(Iconics.getApplicationContext(), iconName.startsWith("mdi") ? iconName : "mdi-" + iconName);
    }

    public static int getDialogStyle(String dialogType, boolean night) {
        // Only "bottom" picks the bottom-sheet styles; every other type gets the simple ones.
        if (dialogType.equals("bottom")) {
            return night ? R.style.DialogBottomNight : R.style.DialogBottom;
        }
        return night ? R.style.DialogSimpleNight : R.style.DialogSimple;
    }

    /** The rounded background of a dialog. */
    public static Drawable createDialogBackground(Context context, boolean night, AppSettings theme) {
        GradientDrawable background = new GradientDrawable();
        // The theme's radius is dp written as text; unreadable text gives 0, which means square
        // corners.
        background.setCornerRadius(dpToPx(parseInt(theme.getCornerRadius())));
        // White by day, background level 3 at night.
        background.setColor(resolveBackgroundColor(theme, context, night, "#FFFFFF", 3));
        return background;
    }

    public static RequestOptions createPlaceholderOptions(Context context, String placeholderColor) {
        return new RequestOptions().placeholder(new ColorDrawable(parseColor(placeholderColor)));
    }

    public static void loadImage(Context context, String url, ImageView view, AppSettings theme, boolean night) {
        // The placeholder follows the same night rule as dialog backgrounds, at level 3.
        Glide.with(context).load(url).placeholder(new ColorDrawable(resolveBackgroundColor(theme, context, night, theme.getImagePlaceholderColor(), 3))).into(view);
    }

    /** Styles a screen's action bar: background, title and back icon. */
    public static void styleActionBar(Context context, AppSettings theme, TypefaceHelper fonts, boolean night, IconicsImageView back, TextView title, LinearLayout actionbar) {
        // At night the bar takes the darkest grey, level 5; the title and back icon keep the
        // theme's text-on-primary colour in both modes.
        actionbar.setBackgroundColor(resolveBackgroundColor(theme, context, night, theme.getPrimaryColor(), 5));
        title.setTypeface(fonts.getMainTypeface(theme.getMainFont(), true));
        title.setTextColor(parseColor(theme.getTextOnPrimaryColor()));
        back.setIcon(createIcon(theme.getBackIcon()));
        back.setColorFilter(parseColor(theme.getTextOnPrimaryColor()), PorterDuff.Mode.SRC_IN);
    }

    public static void tintSwitch(Context context, SwitchCompat view, boolean checked, String color) {
        // When unchecked, both thumb and track use light grey.
        int tint = checked ? parseColor(color) : Color.LTGRAY;
        view.setThumbTintList(ColorStateList.valueOf(tint));
        view.setTrackTintList(ColorStateList.valueOf(tint));
    }

    /** A bought item's screen answered: the screen starts again with the new config. */
    public static void recreateAfterPurchase(int requestCode, int resultCode, AppPreferences prefs, AppCompatActivity activity) {
        // Only request code 2611 with RESULT_OK recreates the activity; every other result is
        // ignored.
        if (requestCode == 2611 && resultCode == Activity.RESULT_OK) {
            activity.recreate();
        }
    }

    /** The volume keys set the audio rows' volume. */
    public static void setMusicVolumeControl(AppPreferences prefs, AppCompatActivity activity) {
        // While this activity is in front, the volume keys change the music stream.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network counts as not connected.
        return network != null && network.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackbar(AppSettings theme, AppCompatActivity activity, View parent, String message) {
        showSnackbar(Snackbar.LENGTH_LONG, theme, activity, parent, message);
    }

    /** A message at the bottom of the screen in the theme's font, for a Snackbar duration. */
    public static void showSnackbar(int duration, AppSettings theme, AppCompatActivity activity, View parent, String message) {
        Snackbar bar = Snackbar.make(parent, message, duration);
        // The message view is found by Material's snackbar_text id so its font can be set; each
        // call makes a new TypefaceHelper.
        TextView text = bar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        text.setTypeface(new TypefaceHelper(activity).getMainTypeface(theme.getMainFont(), false));
        bar.show();
    }
}
