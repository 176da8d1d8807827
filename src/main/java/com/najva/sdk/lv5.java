package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** An image_dual row. */
public class lv5 {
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
