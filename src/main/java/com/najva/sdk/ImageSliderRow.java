/*
 * Gson model of a slider row: its image URLs in order and one height for the slider.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An image_slider row. */
public class ImageSliderRow {
    @SerializedName("urls")
    private List<String> urls;
    @SerializedName("height")
    private int height;

    /**
     * The list is whatever Gson built, and it is null when urls is missing.
     */
    public List<String> getUrls() {
        return urls;
    }

    public int getHeight() {
        return height;
    }
}
