/*
 * Gson model of a single image URL plus height. GifRow and ImageZoomRow reuse it.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** An image or image_raw row. */
public class ImageRow {
    @SerializedName("url")
    private String url;
    @SerializedName("height")
    private int height;

    public String getUrl() {
        return url;
    }

    /**
     * The height is 0 when the JSON leaves it out.
     */
    public int getHeight() {
        return height;
    }
}
