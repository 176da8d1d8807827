package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The app config the server sends: settings, texts, shop items, gateways and the signed-in user's data. */
public class AppConfig {
    @SerializedName("settings") private AppSettings b; public AppSettings b() { return b; }
    @SerializedName("texts") private AppTexts c; public AppTexts c() { return c; }
    @SerializedName("donate_items") private List<et5> h; public List<et5> h() { return h; }
    @SerializedName("gateways") private List<gt5> j; public List<gt5> j() { return j; }
    @SerializedName("gateways_map") private List<ht5> k; public List<ht5> k() { return k; }
    @SerializedName("purchased_items") private String p; public String p() { return p; }
    @SerializedName("subscription_plans") private List<ju5> r; public List<ju5> r() { return r; }
    /** The signed-in user's data, null unless the config was asked for a known user; s() reads the user's rights from it. */
    @SerializedName("user") private UserData t; public UserData s() { return t; } public UserData t() { return t; }
    @SerializedName("wallet_items") private List<ru5> v; public List<ru5> v() { return v; }
}
