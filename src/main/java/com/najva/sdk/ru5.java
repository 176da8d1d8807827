package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A wallet top-up item. */
public class ru5 {
    @SerializedName("id") private int a; public int a() { return a; }
    @SerializedName("price") private String b; public String b() { return b; }
    @SerializedName("title") private String c; public String c() { return c; }
}
