/*
 * Gson model of a row with two image URLs and a shared height. GifDualRow reuses these fields.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** An image_dual row. */
public class ImageDualRow {
    @SerializedName("url1")
    private String url1;
    @SerializedName("url2")
    private String url2;
    @SerializedName("height")
    private int height;

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    /**
     * The height is filled from JSON and is 0 when the key is absent.
     */
    public int getHeight() {
        return height;
    }
}
