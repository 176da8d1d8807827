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
public class fq5 {
    public AppCompatActivity a;
    public xk5 b;
    public boolean c;
    public View d;
    public AppConfig e;
    public hr5 f;

    /** The buttons: a() the positive one, b() the neutral one, c() the negative one. */
    public interface j {
        void a();

        void b();

        void c();
    }

    public fq5(xk5 userManager, AppConfig config, View parent, AppCompatActivity activity) {
        a = activity;
        b = userManager;
        c = new vm5(activity).g();
        d = parent;
        e = config;
        f = new hr5(activity);
    }

    /** The sign-in prompt; with closeScreen, leaving it closes the screen too. */
    public void a(String message, final boolean closeScreen) {
        AppTexts strings = e.getTexts();
        c(false, strings.getErrorTitle(), message, strings.getSignIn(), strings.getCancel(), "", new j() {
            @Override
            public void a() {
                if (closeScreen) {
                    fq5.this.a.finish();
                }
            }

            @Override
            public void b() {
                new or5(e, b, fq5.this.a, d).a("105", "");
            }

            @Override
            public void c() {
            }
        });
    }

    /**
     * Shows a dialog; a cancelable one also closes by back, outside touch or its close icon. A button
     * whose text is empty is hidden; each button closes the dialog and then calls its callback.
     */
    public void c(boolean cancelable, String title, String message, String neutralText, String positiveText, String negativeText, final j callbacks) {
        AppSettings theme = e.getSettings();
        String type = theme.getDialogType();
        View view = View.inflate(a, R.layout.dialog_simple, null);
        final Dialog dialog = type.equals("bottom") ? new BottomSheetDialog(a, aq5.F0(type, c)) : new Dialog(a, aq5.F0(type, c));
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!type.equals("bottom")) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        LinearLayout background = view.findViewById(R.id.dialog_background);
        IconicsImageView icon = view.findViewById(R.id.icon);
        IconicsImageView close = view.findViewById(R.id.close);
        TextView titleText = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.desc);
        background.setBackground(aq5.G0(a, c, theme));
        icon.setIcon(aq5.G(theme.getDialogIcon()));
        icon.setColorFilter(aq5.k(theme.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
        close.setIcon(aq5.G("close"));
        close.setColorFilter(aq5.n(a, c, theme.getDialogTitleColor(), 5), PorterDuff.Mode.SRC_IN);
        close.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> dialog.dismiss());
        hq.y0(theme, f, true, titleText);
        hq.y0(theme, f, false, desc);
        titleText.setTextColor(aq5.n(a, c, theme.getDialogTitleColor(), 5));
        desc.setTextColor(aq5.n(a, c, theme.getDialogDescriptionColor(), 4));
        titleText.setText(title);
        titleText.setVisibility(title.equals("") ? View.GONE : View.VISIBLE);
        desc.setText(message);

        float radius = aq5.t0(aq5.H(theme.getCornerRadius()));
        button(view, R.id.ok_btn, R.id.ok_btn_text, positiveText, theme.getDialogOkButtonColor(), radius, dialog, callbacks::a);
        button(view, R.id.neutral_btn, R.id.neutral_btn_text, neutralText, theme.getDialogNeutralButtonColor(), radius, dialog, callbacks::b);
        button(view, R.id.cancel_btn, R.id.cancel_btn_text, negativeText, theme.getDialogCancelButtonColor(), radius, dialog, callbacks::c);

        hq.Y(dialog, theme.getLayoutDirection().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        dialog.show();
    }

    private void button(View view, int cardId, int textId, String text, String color, float radius, final Dialog dialog, final Runnable callback) {
        CardView card = view.findViewById(cardId);
        TextView label = view.findViewById(textId);
        card.setVisibility(text.equals("") ? View.GONE : View.VISIBLE);
        card.setCardBackgroundColor(aq5.k(color));
        card.setRadius(radius);
        hq.y0(e.getSettings(), f, false, label);
        label.setTextColor(aq5.k(e.getSettings().getTextOnPrimaryColor()));
        label.setText(text);
        label.setOnClickListener(v -> {
            dialog.dismiss();
            callback.run();
        });
    }
}
