package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A button_dual row: two buttons side by side. */
public class ev5 {
    @SerializedName("first")
    private fv5 first;
    @SerializedName("second")
    private fv5 second;

    public fv5 getFirst() {
        return first;
    }

    public fv5 getSecond() {
        return second;
    }
}
