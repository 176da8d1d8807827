package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** An item the signed-in user bought (from the config's purchased items). */
public class ut5 {
    @SerializedName("purchase_type") private String e = ""; public String e() { return e; }
    @SerializedName("status") private String f = ""; public String f() { return f; }
    @SerializedName("type_id") private int i; public int i() { return i; }
}
