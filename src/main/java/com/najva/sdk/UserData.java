/*
 * Gson model with private fields read from "user_id" and "is_admin"; a missing is_admin reads as
 * 0.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** The signed-in user's own data (part of the app config), kept by UserManager. */
public class UserData {
    @SerializedName("user_id") private String userId; public String getUserId() { return userId; }
    /** 1 for an admin, who may see posts under construction. */
    @SerializedName("is_admin") private int isAdmin; public int getIsAdmin() { return isAdmin; }
}
