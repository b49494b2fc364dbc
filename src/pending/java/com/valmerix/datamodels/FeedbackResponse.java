package com.valmerix.datamodels;

import com.google.gson.annotations.SerializedName;


/** Gson model of the server's answer: fields as the app reads them. */
public class FeedbackResponse {
    public int status;
    public String message;
    public int statusCode;
    public String url;
    public String id;
    @SerializedName("error")
    public boolean isError;
    public String imageUrl;
    public String webUrl;
    public long count;
    public String data;
    public int emoney;
    public String title;
    public String details;
    public boolean isShowMessage;
    public boolean isBlocked;
    public String postId;
    public boolean isAlreadyExist;
    @SerializedName("success")
    public boolean isSuccess;
    public String securityCode;
    public String couponCode;
    public String link;
    public String content;
    public String longUrl;
    public String referrer;
    public String forumId;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public boolean isError() {
        return isError;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public long getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public int getEmoney() {
        return emoney;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public boolean isShowMessage() {
        return isShowMessage;
    }

    public String getPostId() {
        return postId;
    }

    public boolean isAlreadyExist() {
        return isAlreadyExist;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getLongUrl() {
        return longUrl;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getForumId() {
        return forumId;
    }

    public boolean hasMessage() {
        return message != null && !message.isEmpty();
    }

    /** The referrer code of an invite-link answer. */
    public String e() {
        return referrer;
    }

}
