/*
 * Gson model of one button; its text, action and data are strings kept exactly as the server sent
 * them, and each is null when absent.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A button row: its text and the action (an ActionHandler code) with its data. */
public class ButtonRow {
    @SerializedName("text")
    private String text;
    @SerializedName("action")
    private String action;
    @SerializedName("data")
    private String data;

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }
}
