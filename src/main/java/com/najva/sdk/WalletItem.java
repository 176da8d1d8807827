/*
 * Holds one wallet top-up item as Gson fills it from the JSON fields id, price and title, with
 * read-only getters.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A wallet top-up item. */
public class WalletItem {
    @SerializedName("id") private int id; public int getId() { return id; }
    @SerializedName("price") private String price; public String getPrice() { return price; }
    @SerializedName("title") private String title; public String getTitle() { return title; }
}
