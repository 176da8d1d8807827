package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Password submit: the right password (kept when "remember" is checked) lets the access checks go on. */
public class fb5 implements View.OnClickListener {
    public final PostActivity a;

    public fb5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        String password = a.binding.passwordLayoutPasswordEt.getText().toString().trim();
        if (!password.equals(a.post.getPassword().trim())) {
            aq5.W(a.theme, a.activity, a.binding.root, a.strings.getWrongPasswordText());
            return;
        }
        a.prefs.b(hq.P("post_password").append(a.post.getId()).toString(), a.binding.passwordLayoutRememberCheckbox.isChecked() ? password : "");
        a.binding.passwordView.setVisibility(View.GONE);
        if (a.post.getLoginRequired() == 1 && !a.userManager.q()) {
            new fq5(a.userManager, a.appSettings, a.binding.root, a.activity).a(a.strings.getSignInRequired(), true);
        } else {
            a.checkSubscriptionAccess();
        }
    }
}
