/*
 * Gson model of one audio row as the server sends it: a source URL, a caption and its card
 * styling. Keys missing from the reply leave the strings null and radius 0.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** An audio row. */
public class AudioRow {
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

    public String getUrl() {
        return url;
    }

    public String getCardColor() {
        return cardColor;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public int getRadius() {
        return radius;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getCaption() {
        return caption;
    }
}
