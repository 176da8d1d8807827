/*
 * Gson model for a spacer row; height comes from the "height" key and is 0 when the key is
 * missing.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A space row: its height in dp. */
public class SpaceRow {
    @SerializedName("height")
    private int height;

    public int getHeight() {
        return height;
    }
}
