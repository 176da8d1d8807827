package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** An audio row. */
public class dv5 {
    @SerializedName("url")
    private String url;
    @SerializedName("card_color")
    private String cardColor;
    @SerializedName("accent_color")
    private String accentColor;
    @SerializedName("radius")
    private int radius;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("caption")
    private String caption;

    public String a() {
        return url;
    }

    public String b() {
        return cardColor;
    }

    public String c() {
        return accentColor;
    }

    public int d() {
        return radius;
    }

    public String e() {
        return textColor;
    }

    public String f() {
        return caption;
    }
}
