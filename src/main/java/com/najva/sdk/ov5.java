package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** An image_zoom row. */
public class ov5 {
    @SerializedName("url")
    private String url;
    @SerializedName("height")
    private int height;

    public String a() {
        return url;
    }

    public int b() {
        return height;
    }
}
