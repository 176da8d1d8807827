package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A formloader row: the form's id. */
public class gv5 {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
