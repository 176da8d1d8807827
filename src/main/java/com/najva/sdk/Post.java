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
    @SerializedName("image") private String b = ""; public String b() { return b; }
    public String b0() { return title; }
    @SerializedName("color") private String c = ""; public String c() { return c; }
    @SerializedName("type") private String c0 = ""; public String c0() { return c0; }
    @SerializedName("hide_actionbar_icon") private int s; public int s() { return s; }
    @SerializedName("find_in_page") private int X; public int X() { return X; }
    @SerializedName("hide_stats") private int r; public int r() { return r; }
    @SerializedName("likes") private int B; public int B() { return B; }
    @SerializedName("views") private int e0; public int e0() { return e0; }
    @SerializedName("date") private String n = ""; public String n() { return n; }
    @SerializedName("last_update") private String o = ""; public String o() { return o; }
    @SerializedName("under_construction") private int z; public int z() { return z; }
    @SerializedName("password") private String F = ""; public String F() { return F; }
    public int t() { return id; }
    @SerializedName("login_required") private int C; public int C() { return C; }
    /** The ids of the subscriptions that open the post, such as ["1","2"]; empty when none is needed. */
    @SerializedName("subscriptions") private String Z = ""; public String Z() { return Z; }
    @SerializedName("rewarded_ad") private int E; public int E() { return E; }
    /** The rows, a JSON array (only the preview while the post is locked for the user). */
    @SerializedName("content") private String m = ""; public String m() { return m; }
    @SerializedName("single_sale") private int Y; public int Y() { return Y; }
    @SerializedName("depended_quiz") private int p; public int p() { return p; }
    @SerializedName("depended_quiz_state") private String y = ""; public String y() { return y; }
    @SerializedName("depended_quiz_info") private DependedQuiz q; public DependedQuiz q() { return q; }
    @SerializedName("interstitial_ad") private int D; public int D() { return D; }
    @SerializedName("comments_enabled") private int j; public int j() { return j; }
    @SerializedName("comments_count") private int k; public int k() { return k; }
    @SerializedName("price") private int T; public int T() { return T; }
    @SerializedName("price_off") private int U; public int U() { return U; }

    /** Reads a JSON array of posts; throws JsonParseException on bad input. */
    public static List<Post> listFromJson(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Post>>() {}.getType());
    }
}
