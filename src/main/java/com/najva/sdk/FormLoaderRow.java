/*
 * Gson model holding the form id that a formloader row points at.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A formloader row: the form's id. */
public class FormLoaderRow {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
