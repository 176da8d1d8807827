package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** The signed-in user's own data (part of the app config), kept by xk5. */
public class UserData {
    @SerializedName("user_id") private String a; public String a() { return a; }
    /** 1 for an admin, who may see posts under construction. */
    @SerializedName("is_admin") private int f; public int f() { return f; }
}
