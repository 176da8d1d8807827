/*
 * Gson model of one subscription plan; each private field is read from the JSON key named in its
 * annotation.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A subscription plan. */
public class SubscribeItem {
    @SerializedName("icon") private String icon; public String getIcon() { return icon; }
    @SerializedName("icon_color") private String iconColor; public String getIconColor() { return iconColor; }
    @SerializedName("id") private int id; public int getId() { return id; }
    @SerializedName("title") private String title; public String getTitle() { return title; }
    @SerializedName("price") private int price; public int getPrice() { return price; }
    /**
     * When a key is absent, Gson leaves the int fields price_off, price and id at 0 and the
     * strings null.
     */
    @SerializedName("price_off") private int priceOff; public int getPriceOff() { return priceOff; }
}
