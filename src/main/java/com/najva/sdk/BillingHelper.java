/*
 * Holds the store's public key, the context, a StoreConnection made in the constructor and a
 * disposed flag. The two check methods guard operations by throwing IllegalStateException.
 * Purchase results come back through PurchaseFinishedListener.
 */
package com.najva.sdk;

import android.content.Context;

/**
 * In-app billing helper of the store gateways (cafebazaar, myket): it holds the store's public
 * key and launches purchases through the connection to the store app.
 */
public class BillingHelper {

    public String publicKey;
    public StoreConnection storeConnection;
    public boolean disposed = false;
    public Context context;

    public BillingHelper(Context context, String publicKey) {
        this.publicKey = publicKey;
        this.context = context;
        this.storeConnection = new StoreConnection();
    }

    public void checkNotDisposed() {
        // The flag starts false and nothing in this class sets it, so this throws only once
        // outside code marks the helper disposed.
        if (disposed) {
            throw new IllegalStateException("Billing helper was disposed of.");
        }
    }

    public void checkSetupDone(String operation) {
        // Only a null connection fails here. The constructor always creates one, so this check
        // passes unless the field is later cleared. The operation argument only names the call in
        // the message.
        if (storeConnection == null) {
            throw new IllegalStateException("Billing helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Told when a store purchase flow ends: whether it was paid, its token and the store's message.
     */
    public interface PurchaseFinishedListener {
        void onPurchaseFinished(boolean purchased, String purchaseToken, String message);
    }
}
