/*
 * Carries one in-app purchase record (order id, package, product, time, state, payload, token and
 * item type) that can move between Android components as a Parcelable. writeToParcel and the
 * package-private Parcel constructor handle the same eight values in the same order; any mismatch
 * shifts values into the wrong fields. getOrderId falls back to a prefix of the purchase token,
 * and because that derived value is what gets parcelled, a rebuilt copy holds it as its order id.
 */
package com.obrovex.vpn.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PurchaseData implements Parcelable {
    private String orderId;
    private String packageName;
    private String productId;
    private long purchaseTime;
    private int purchaseState;
    private String developerPayload;
    private String purchaseToken;
    String itemType;

    public String getOrderId() {
        // With a null or empty orderId, the first 50 characters of purchaseToken stand in; for a
        // 120-character token, that is characters 0 through 49.
        return TextUtils.isEmpty(orderId) ? purchaseToken.substring(0, 50) : orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String toString() {
        return "PurchaseData{" +
                "orderId='" + orderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", purchaseState=" + purchaseState +
                ", developerPayload='" + developerPayload + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<PurchaseData> CREATOR = new Creator<PurchaseData>() {
        @Override
        public PurchaseData createFromParcel(Parcel source) {
            return new PurchaseData(source);
        }

        @Override
        public PurchaseData[] newArray(int size) {
            return new PurchaseData[size];
        }
    };

    public PurchaseData() {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes getOrderId rather than the raw field, so the token-derived fallback is what
        // travels.
        dest.writeString(getOrderId());
        dest.writeString(packageName);
        dest.writeString(productId);
        dest.writeLong(purchaseTime);
        dest.writeInt(purchaseState);
        dest.writeString(developerPayload);
        dest.writeString(purchaseToken);
        dest.writeString(itemType);
    }

    /**
     * Must read in exactly the order writeToParcel writes: order id, package, product, time,
     * state, payload, token, then item type.
     */
    PurchaseData(Parcel source) {
        orderId = source.readString();
        packageName = source.readString();
        productId = source.readString();
        purchaseTime = source.readLong();
        purchaseState = source.readInt();
        developerPayload = source.readString();
        purchaseToken = source.readString();
        itemType = source.readString();
    }
}
