package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A text row (HTML). */
public class sv5 {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
