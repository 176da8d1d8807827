/*
 * PostRowFactory trims the id and passes it to OnlineDAO.getPoll.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A pollloader row: the poll's id. */
public class PollLoaderRow {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
