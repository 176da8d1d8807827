/*
 * Gson model of one purchase. A key missing from the JSON leaves the strings at "" and typeId at
 * 0, because the field initializers run when Gson builds the object.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** An item the signed-in user bought (from the config's purchased items). */
public class PurchasedItem {
    @SerializedName("purchase_type") private String purchaseType = ""; public String getPurchaseType() { return purchaseType; }
    @SerializedName("status") private String status = ""; public String getStatus() { return status; }
    @SerializedName("type_id") private int typeId; public int getTypeId() { return typeId; }
}
