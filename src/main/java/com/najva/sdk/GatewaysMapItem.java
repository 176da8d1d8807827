/*
 * Gson model that links a purchase type in a market to the gateway ids offered there. All three
 * values are kept as raw strings from the server.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** A gateway map entry: the gateway ids (comma separated) offered for a purchase type in a market. */
public class GatewaysMapItem {
    @SerializedName("gateway_ids") private String gatewayIds; public String getGatewayIds() { return gatewayIds; }
    @SerializedName("market") private String market; public String getMarket() { return market; }
    @SerializedName("purchase_type") private String purchaseType; public String getPurchaseType() { return purchaseType; }
}
