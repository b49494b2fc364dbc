/*
 * Carries the result of a transaction check as public fields, one per value in the server's
 * answer. Each accessor returns its field unchanged, and nothing is computed or validated. A field
 * the answer leaves out keeps its Java default: null for strings and the nested UserData, false
 * for flags. Flags with near-alike names, such as isGift and isGifted, isSuccess and isSuccessful,
 * or isTrial and isFreeTrial, are separate fields, so reading one tells nothing about the other.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class TransactionDetails {
    public String url;
    public String status;
    public String giftName;
    public String bundleIcon;
    /**
     * Independent of isGift below; isGifted() returns this field only.
     */
    public boolean isGifted;
    /**
     * Separate from isSuccess; the two accessors read different fields and can disagree.
     */
    public boolean isSuccessful;
    /** The server's words on the check ("Payment received"...). */
    public String message;
    public String recipientName;
    public String email;
    public String phone;
    public String giftCode;
    public String shareLink;
    /**
     * Nested user record from the same answer. It stays null when the answer has none, so check it
     * before calling its getters.
     */
    public UserData userData;
    public String link;
    public boolean isGift;
    public String name;
    public String giftingCode;
    public String validity;
    /**
     * Separate from isTrial; isFreeTrial() and isTrial() read different fields.
     */
    public boolean isFreeTrial;
    public boolean isTrial;
    public String bundleTitle;
    public boolean isSuccess;
    public boolean isSubscription;
    /**
     * Holds a true or false flag, which getSubscriptionData() returns unchanged.
     */
    public boolean subscriptionData;
    public String recipientEmail;
    public String recipientPhone;
    public String appLink;
    public String bundleName;
    public String bundleImage;
    public boolean isPending;
    public String userId;
    public String token;
    public String title;
    public String icon;
    public boolean isHandled;
    public boolean isStream;
    public boolean isPlaylist;
    /**
     * Each of these two flags has two readers, getForceRefresh and shouldForceRefresh, and
     * getFetchFromCache and shouldFetchFromCache. Both readers return the same field, so they
     * always agree.
     */
    public boolean forceRefresh;
    public boolean fetchFromCache;

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getBundleIcon() {
        return bundleIcon;
    }

    public boolean isGifted() {
        return isGifted;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getShareLink() {
        return shareLink;
    }

    public UserData getUserData() {
        return userData;
    }

    public String getLink() {
        return link;
    }

    public boolean isGift() {
        return isGift;
    }

    public String getName() {
        return name;
    }

    public String getGiftingCode() {
        return giftingCode;
    }

    public String getValidity() {
        return validity;
    }

    public boolean isFreeTrial() {
        return isFreeTrial;
    }

    public boolean isTrial() {
        return isTrial;
    }

    public String getBundleTitle() {
        return bundleTitle;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isSubscription() {
        return isSubscription;
    }

    public boolean getSubscriptionData() {
        return subscriptionData;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getBundleImage() {
        return bundleImage;
    }

    public boolean isPending() {
        return isPending;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isHandled() {
        return isHandled;
    }

    public boolean isStream() {
        return isStream;
    }

    public boolean isPlaylist() {
        return isPlaylist;
    }

    public boolean getForceRefresh() {
        return forceRefresh;
    }

    public boolean getFetchFromCache() {
        return fetchFromCache;
    }

    /**
     * Same value as getForceRefresh(); either name may be used.
     */
    public boolean shouldForceRefresh() {
        return forceRefresh;
    }

    public boolean shouldFetchFromCache() {
        return fetchFromCache;
    }

}
