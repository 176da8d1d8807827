package com.najva.sdk;

import android.content.Context;

/**
 * In-app billing helper of the store gateways (cafebazaar, myket): it holds the store's public
 * key and launches purchases through the connection to the store app.
 */
public class sw5 {

    public String a;
    public StoreConnection b;
    public boolean c = false;
    public Context d;

    public sw5(Context context, String publicKey) {
        this.a = publicKey;
        this.d = context;
        this.b = new StoreConnection();
    }

    public void a() {
        if (c) {
            throw new IllegalStateException("Billing helper was disposed of.");
        }
    }

    public void b(String operation) {
        if (b == null) {
            throw new IllegalStateException("Billing helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Told when a store purchase flow ends: whether it was paid, its token and the store's message.
     */
    public interface d {
        void a(boolean purchased, String purchaseToken, String message);
    }
}
