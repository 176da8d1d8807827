/*
 * Gson model for a title row; text comes from the "text" key and is null when the key is missing.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A title row. */
public class TitleRow {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
