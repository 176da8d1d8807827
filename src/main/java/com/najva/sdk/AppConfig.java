/*
 * Gson model of the server's config reply: each field is filled from the JSON key in its
 * annotation and stays null when the reply lacks that key. Purchases arrive as one string rather
 * than a list. AppUtils.getPurchasedItems turns that string into items.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The app config the server sends: settings, texts, shop items, gateways and the signed-in user's data. */
public class AppConfig {
    @SerializedName("settings") private AppSettings settings; public AppSettings getSettings() { return settings; }
    @SerializedName("texts") private AppTexts texts; public AppTexts getTexts() { return texts; }
    @SerializedName("donate_items") private List<DonateItem> donateItems; public List<DonateItem> getDonateItems() { return donateItems; }
    @SerializedName("gateways") private List<GatewayItem> gateways; public List<GatewayItem> getGateways() { return gateways; }
    @SerializedName("gateways_map") private List<GatewaysMapItem> gatewaysMap; public List<GatewaysMapItem> getGatewaysMap() { return gatewaysMap; }
    /**
     * Kept as text, not a list: AppUtils.getPurchasedItems passes it through the parser before
     * reading it as JSON.
     */
    @SerializedName("purchased_items") private String purchasedItems; public String getPurchasedItems() { return purchasedItems; }
    @SerializedName("subscription_plans") private List<SubscribeItem> subscriptionPlans; public List<SubscribeItem> getSubscriptionPlans() { return subscriptionPlans; }
    /** The signed-in user's data, null unless the config was asked for a known user. */
    @SerializedName("user") private UserData user; public UserData getUser() { return user; }
    @SerializedName("wallet_items") private List<WalletItem> walletItems; public List<WalletItem> getWalletItems() { return walletItems; }
}
