package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The app config the server sends: settings, texts, shop items, gateways and the signed-in user's data. */
public class AppConfig {
    @SerializedName("settings") private AppSettings settings; public AppSettings getSettings() { return settings; }
    @SerializedName("texts") private AppTexts texts; public AppTexts getTexts() { return texts; }
    @SerializedName("donate_items") private List<et5> donateItems; public List<et5> getDonateItems() { return donateItems; }
    @SerializedName("gateways") private List<gt5> gateways; public List<gt5> getGateways() { return gateways; }
    @SerializedName("gateways_map") private List<ht5> gatewaysMap; public List<ht5> getGatewaysMap() { return gatewaysMap; }
    @SerializedName("purchased_items") private String purchasedItems; public String getPurchasedItems() { return purchasedItems; }
    @SerializedName("subscription_plans") private List<ju5> subscriptionPlans; public List<ju5> getSubscriptionPlans() { return subscriptionPlans; }
    /** The signed-in user's data, null unless the config was asked for a known user. */
    @SerializedName("user") private UserData user; public UserData getUser() { return user; }
    @SerializedName("wallet_items") private List<ru5> walletItems; public List<ru5> getWalletItems() { return walletItems; }
}
