package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

public class Form {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
}
