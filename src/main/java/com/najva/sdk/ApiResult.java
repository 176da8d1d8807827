/*
 * Turns a server reply string into an object with a numeric code, a message and details. It
 * rejects anything that is not a JSON object carrying a code; afterwards the three values are only
 * read through getters.
 */
package com.najva.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

public class ApiResult {
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("details")
    private String details;

    /** Reads a server answer; throws JsonParseException unless it is a JSON object with a code. */
    public static ApiResult fromJson(String json) {
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonObject()) throw new JsonParseException("Not an ApiResult: " + json);
        ApiResult result = new Gson().fromJson(element, ApiResult.class);
        // code is an Integer, so an absent key stays null and is caught here. message and details
        // may still be null.
        if (result.code == null) throw new JsonParseException("ApiResult without code");
        return result;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
