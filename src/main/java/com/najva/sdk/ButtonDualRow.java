/*
 * Gson model pairing two ButtonRow objects; either one is null when its key is missing.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A button_dual row: two buttons side by side. */
public class ButtonDualRow {
    @SerializedName("first")
    private ButtonRow first;
    @SerializedName("second")
    private ButtonRow second;

    public ButtonRow getFirst() {
        return first;
    }

    public ButtonRow getSecond() {
        return second;
    }
}
