/*
 * Builds the themed dialog from R.layout.dialog_simple, as a bottom sheet or a full-width dialog
 * according to the theme's dialog type, with an icon, title, message, close icon and three button
 * cards. Colours come from the theme by day and from the AppUtils night greys otherwise. Each
 * button dismisses the dialog first and then runs its callback. showSignInPrompt is a fixed use of
 * showDialog.
 */
package com.najva.sdk;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.wkdars.R;

/** Shows the app's dialogs in the theme: a message with up to three buttons. */
public class DialogHelper {
    public AppCompatActivity activity;
    public UserManager userManager;
    public boolean isNightMode;
    public View parent;
    public AppConfig appConfig;
    public TypefaceHelper typefaceHelper;

    /** The buttons: onPositiveClick() the ok button, onNeutralClick() the neutral one, onNegativeClick() the cancel one. */
    public interface ButtonCallback {
        void onPositiveClick();

        void onNeutralClick();

        void onNegativeClick();
    }

    public DialogHelper(UserManager userManager, AppConfig config, View parent, AppCompatActivity activity) {
        this.activity = activity;
        this.userManager = userManager;
        // Night mode here reads only the DarkTheme flag, not the follow-device setting.
        isNightMode = new AppPreferences(activity).isDarkTheme();
        this.parent = parent;
        appConfig = config;
        typefaceHelper = new TypefaceHelper(activity);
    }

    /** The sign-in prompt; with closeScreen, leaving it closes the screen too. */
    public void showSignInPrompt(String message, final boolean closeScreen) {
        AppTexts strings = appConfig.getTexts();
        // Argument order matters: the sign-in text lands on the neutral button and the cancel text
        // on the ok button. So onPositiveClick handles cancel and onNeutralClick runs action 105.
        // The empty negative text hides that button, and cancelable false hides the close icon and
        // blocks back.
        showDialog(false, strings.getErrorTitle(), message, strings.getSignIn(), strings.getCancel(), "", new ButtonCallback() {
            @Override
            public void onPositiveClick() {
                if (closeScreen) {
                    // Only the cancel-labelled button closes the screen, and only when closeScreen
                    // is set.
                    activity.finish();
                }
            }

            @Override
            public void onNeutralClick() {
                new ActionHandler(appConfig, userManager, activity, parent).handleAction("105", "");
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    /**
     * Shows a dialog; a cancelable one also closes by back, outside touch or its close icon. A button
     * whose text is empty is hidden; each button closes the dialog and then calls its callback.
     */
    public void showDialog(boolean cancelable, String title, String message, String neutralText, String positiveText, String negativeText, final ButtonCallback callbacks) {
        AppSettings theme = appConfig.getSettings();
        String type = theme.getDialogType();
        View view = View.inflate(activity, R.layout.dialog_simple, null);
        // A BottomSheetDialog for "bottom"; any other type builds a plain Dialog with the matching
        // style.
        final Dialog dialog = type.equals("bottom") ? new BottomSheetDialog(activity, AppUtils.getDialogStyle(type, isNightMode)) : new Dialog(activity, AppUtils.getDialogStyle(type, isNightMode));
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // Keeps the keyboard hidden when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!type.equals("bottom")) {
            // A plain dialog is stretched to full width and wraps its height; the bottom sheet
            // keeps its own layout.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        LinearLayout background = view.findViewById(R.id.dialog_background);
        IconicsImageView icon = view.findViewById(R.id.icon);
        IconicsImageView close = view.findViewById(R.id.close);
        TextView titleText = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.desc);
        background.setBackground(AppUtils.createDialogBackground(activity, isNightMode, theme));
        icon.setIcon(AppUtils.createIcon(theme.getDialogIcon()));
        icon.setColorFilter(AppUtils.parseColor(theme.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
        close.setIcon(AppUtils.createIcon("close"));
        close.setColorFilter(AppUtils.resolveTextColor(activity, isNightMode, theme.getDialogTitleColor(), 5), PorterDuff.Mode.SRC_IN);
        // Shown only for cancelable dialogs; a tap on it dismisses without calling any button
        // callback.
        close.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> dialog.dismiss());
        ScreenUtils.applyMainFont(theme, typefaceHelper, true, titleText);
        ScreenUtils.applyMainFont(theme, typefaceHelper, false, desc);
        titleText.setTextColor(AppUtils.resolveTextColor(activity, isNightMode, theme.getDialogTitleColor(), 5));
        desc.setTextColor(AppUtils.resolveTextColor(activity, isNightMode, theme.getDialogDescriptionColor(), 4));
        titleText.setText(title);
        // An empty title hides the title view; the message view always shows.
        titleText.setVisibility(title.equals("") ? View.GONE : View.VISIBLE);
        desc.setText(message);

        // One corner radius, the theme's dp value converted to pixels, is shared by all three
        // buttons.
        float radius = AppUtils.dpToPx(AppUtils.parseInt(theme.getCornerRadius()));
        setUpButton(view, R.id.ok_btn, R.id.ok_btn_text, positiveText, theme.getDialogOkButtonColor(), radius, dialog, callbacks::onPositiveClick);
        setUpButton(view, R.id.neutral_btn, R.id.neutral_btn_text, neutralText, theme.getDialogNeutralButtonColor(), radius, dialog, callbacks::onNeutralClick);
        setUpButton(view, R.id.cancel_btn, R.id.cancel_btn_text, negativeText, theme.getDialogCancelButtonColor(), radius, dialog, callbacks::onNegativeClick);

        // Only "rtl" mirrors the dialog; every other value lays it out left to right.
        ScreenUtils.setLayoutDirection(dialog, theme.getLayoutDirection().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        dialog.show();
    }

    /**
     * A card is hidden when its text is empty, but it is still styled and its click is still
     * wired.
     */
    private void setUpButton(View view, int cardId, int textId, String text, String color, float radius, final Dialog dialog, final Runnable callback) {
        CardView card = view.findViewById(cardId);
        TextView label = view.findViewById(textId);
        card.setVisibility(text.equals("") ? View.GONE : View.VISIBLE);
        // The card takes the theme's button colour in day and night alike, and the label always
        // uses text-on-primary.
        card.setCardBackgroundColor(AppUtils.parseColor(color));
        card.setRadius(radius);
        ScreenUtils.applyMainFont(appConfig.getSettings(), typefaceHelper, false, label);
        label.setTextColor(AppUtils.parseColor(appConfig.getSettings().getTextOnPrimaryColor()));
        label.setText(text);
        // The click is bound to the label view, and the dialog is dismissed before the callback
        // runs.
        label.setOnClickListener(v -> {
            dialog.dismiss();
            callback.run();
        });
    }
}
