package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A title row. */
public class tv5 {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
