package com.najva.sdk;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    /** Reads a JSON array of posts; throws JsonParseException on bad input. */
    public static List<Post> listFromJson(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Post>>() {}.getType());
    }
}
