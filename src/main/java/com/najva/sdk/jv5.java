package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A gif_dual row. */
public class jv5 {
    @SerializedName("url1")
    private String url1;
    @SerializedName("url2")
    private String url2;
    @SerializedName("height")
    private int height;

    public String a() {
        return url1;
    }

    public String b() {
        return url2;
    }

    public int c() {
        return height;
    }
}
