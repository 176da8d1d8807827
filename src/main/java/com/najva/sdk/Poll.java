package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

public class Poll {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
}
