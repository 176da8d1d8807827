/*
 * Gson model of a table row. PostRowFactory makes one TableRow per inner list and styles the first
 * as the header.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A table row: its rows of cells, the first one the header. */
public class PostTableRow {
    @SerializedName("rows")
    private List<List<String>> rows;

    public List<List<String>> getRows() {
        return rows;
    }
}
