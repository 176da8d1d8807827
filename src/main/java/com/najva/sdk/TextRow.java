/*
 * Gson model for a text row; text holds the row's HTML from the "text" key and is null when the
 * key is missing.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A text row (HTML). */
public class TextRow {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
