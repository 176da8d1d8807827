/*
 * Gson model of one payment gateway as the server lists it. code is the value the checkout screen
 * compares against and stores as the chosen gateway.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A payment gateway. */
public class GatewayItem {
    @SerializedName("code") private String code; public String getCode() { return code; }
    @SerializedName("description") private String description; public String getDescription() { return description; }
    @SerializedName("icon") private String icon; public String getIcon() { return icon; }
    /**
     * iconColor is kept as the raw string from the server.
     */
    @SerializedName("icon_color") private String iconColor; public String getIconColor() { return iconColor; }
    /**
     * The numeric id is separate from the text code used to choose the gateway.
     */
    @SerializedName("id") private int id; public int getId() { return id; }
    @SerializedName("logo") private String logo; public String getLogo() { return logo; }
    @SerializedName("title") private String title; public String getTitle() { return title; }
}
