package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A donate item. */
public class et5 {
    @SerializedName("id") private int a; public int a() { return a; }
    @SerializedName("title") private String b; public String b() { return b; }
    @SerializedName("price") private String c; public String c() { return c; }
}
