/*
 * Gson model of a donation option; price is kept as the server's text, not as a number.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A donate item. */
public class DonateItem {
    @SerializedName("id") private int id; public int getId() { return id; }
    @SerializedName("title") private String title; public String getTitle() { return title; }
    @SerializedName("price") private String price; public String getPrice() { return price; }
}
