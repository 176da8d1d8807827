/*
 * Gson model of a form: its id, its title and the list of field strings, mapped by SerializedName.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only title and fields have getters, so callers cannot read the id.
 */
public class Form {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("fields")
    private List<String> fields;

    public String getTitle() {
        return title;
    }

    public List<String> getFields() {
        return fields;
    }
}
