/*
 * Gson model of a poll fetched for a poll row. The row shows getTitle as its heading and each
 * entry of getOptions as a text line.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Poll {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("options")
    private List<String> options;

    public String getTitle() {
        return title;
    }

    public List<String> getOptions() {
        return options;
    }
}
