package com.najva.sdk;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Answer of the sign-in prompt of the checkout screen: sign in through the app's action, or
 * leave the screen, since paying needs a signed-in user.
 */
public class v85 implements fq5.j {

    public final GatewayActivity a;

    public v85(GatewayActivity activity) {
        this.a = activity;
    }

    @Override
    public void a() {
        a.finish();
    }

    @Override
    public void b() {
        new or5(a.appConfig, a.userManager, a, a.views.root).a("105", "");
    }

    @Override
    public void c() {
    }
}
