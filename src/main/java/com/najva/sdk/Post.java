/*
 * Gson model of one post, read from the server or the local cache; listFromJson reads a whole
 * array. Gson builds it with the implicit no-argument constructor, so the initializers run. A key
 * missing from the JSON leaves a string at "" and an int at 0, while an explicit JSON null still
 * sets a string field to null.
 */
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
    @SerializedName("image") private String image = ""; public String getImage() { return image; }
    public String getTitle() { return title; }
    @SerializedName("color") private String color = ""; public String getColor() { return color; }
    @SerializedName("type") private String type = ""; public String getType() { return type; }
    /**
     * These int fields are flags. The readers in this code compare them with 1, so 0 or any other
     * value means off. PostLoadCallback sets the bar icon and find in page from these two.
     */
    @SerializedName("hide_actionbar_icon") private int hideActionbarIcon; public int getHideActionbarIcon() { return hideActionbarIcon; }
    @SerializedName("find_in_page") private int findInPage; public int getFindInPage() { return findInPage; }
    @SerializedName("hide_stats") private int hideStats; public int getHideStats() { return hideStats; }
    @SerializedName("likes") private int likes; public int getLikes() { return likes; }
    @SerializedName("views") private int views; public int getViews() { return views; }
    @SerializedName("date") private String date = ""; public String getDate() { return date; }
    @SerializedName("last_update") private String lastUpdate = ""; public String getLastUpdate() { return lastUpdate; }
    @SerializedName("under_construction") private int underConstruction; public int getUnderConstruction() { return underConstruction; }
    /**
     * PasswordSubmitClickListener compares this, trimmed, with the user's trimmed input.
     */
    @SerializedName("password") private String password = ""; public String getPassword() { return password; }
    public int getId() { return id; }
    /**
     * A value of 1 makes PasswordSubmitClickListener ask a signed-out user to sign in before the
     * subscription check.
     */
    @SerializedName("login_required") private int loginRequired; public int getLoginRequired() { return loginRequired; }
    /** The ids of the subscriptions that open the post, such as ["1","2"]; empty when none is needed. */
    @SerializedName("subscriptions") private String subscriptions = ""; public String getSubscriptions() { return subscriptions; }
    @SerializedName("rewarded_ad") private int rewardedAd; public int getRewardedAd() { return rewardedAd; }
    /** The rows, a JSON array (only the preview while the post is locked for the user). */
    @SerializedName("content") private String content = ""; public String getContent() { return content; }
    @SerializedName("single_sale") private int singleSale; public int getSingleSale() { return singleSale; }
    @SerializedName("depended_quiz") private int dependedQuiz; public int getDependedQuiz() { return dependedQuiz; }
    @SerializedName("depended_quiz_state") private String dependedQuizState = ""; public String getDependedQuizState() { return dependedQuizState; }
    /**
     * This field has no initializer, so it stays null when the JSON lacks the key.
     */
    @SerializedName("depended_quiz_info") private DependedQuiz dependedQuizInfo; public DependedQuiz getDependedQuizInfo() { return dependedQuizInfo; }
    @SerializedName("interstitial_ad") private int interstitialAd; public int getInterstitialAd() { return interstitialAd; }
    @SerializedName("comments_enabled") private int commentsEnabled; public int getCommentsEnabled() { return commentsEnabled; }
    @SerializedName("comments_count") private int commentsCount; public int getCommentsCount() { return commentsCount; }
    @SerializedName("price") private int price; public int getPrice() { return price; }
    @SerializedName("price_off") private int priceOff; public int getPriceOff() { return priceOff; }

    /** Reads a JSON array of posts; throws JsonParseException on bad input. */
    public static List<Post> listFromJson(String json) {
        // The anonymous TypeToken subclass keeps the List<Post> element type that erasure would
        // drop, so Gson builds Post objects rather than maps. An input of "[]" gives an empty
        // list.
        return new Gson().fromJson(json, new TypeToken<List<Post>>() {}.getType());
    }
}
