/*
 * Request body that Gson writes out as a JSON object with the keys key, controller, action and
 * params. The fields have no getters, and params is stored by reference, so later changes to the
 * map appear when it is serialized.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ApiRequest {
    @SerializedName("key")
    private final String key;
    @SerializedName("controller")
    private final String controller;
    @SerializedName("action")
    private final String action;
    @SerializedName("params")
    private final HashMap<String, String> params;

    public ApiRequest(String key, String controller, String action, HashMap<String, String> params) {
        this.key = key;
        this.controller = controller;
        this.action = action;
        this.params = params;
    }
}
