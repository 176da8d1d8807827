package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A gateway map entry: the gateway ids (comma separated) offered for a purchase type in a market. */
public class ht5 {
    @SerializedName("gateway_ids") private String a; public String a() { return a; }
    @SerializedName("market") private String b; public String b() { return b; }
    @SerializedName("purchase_type") private String c; public String c() { return c; }
}
