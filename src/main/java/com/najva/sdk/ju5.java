package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A subscription plan. */
public class ju5 {
    @SerializedName("icon") private String d; public String d() { return d; }
    @SerializedName("icon_color") private String e; public String e() { return e; }
    @SerializedName("id") private int f; public int f() { return f; }
    @SerializedName("title") private String j; public String j() { return j; }
    @SerializedName("price") private int k; public int k() { return k; }
    @SerializedName("price_off") private int l; public int l() { return l; }
}
