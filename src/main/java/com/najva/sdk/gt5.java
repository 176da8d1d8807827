package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A payment gateway. */
public class gt5 {
    @SerializedName("code") private String a; public String a() { return a; }
    @SerializedName("description") private String b; public String b() { return b; }
    @SerializedName("icon") private String c; public String c() { return c; }
    @SerializedName("icon_color") private String d; public String d() { return d; }
    @SerializedName("id") private int e; public int e() { return e; }
    @SerializedName("logo") private String f; public String f() { return f; }
    @SerializedName("title") private String g; public String g() { return g; }
}
