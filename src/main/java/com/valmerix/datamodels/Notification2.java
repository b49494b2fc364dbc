package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class Notification2 {
    public String title;
    public int type;
    public String contentId;
    public String redirectUrl;
    public String inviteCode;
    public String link;
    public String date;
    public String userNames;
    public String contentType;
    public String description;
    /** "" until the server gives one: the list rewrites it before loading, local entries have none. */
    public String imageUrl = "";
    public int imageType;

    public Notification2() {
    }

    /** A local entry of the notifications screen: its title, text, the link it opens and its icon. */
    public Notification2(String title, String description, String link, int imageType) {
        this.title = title;
        this.description = description;
        this.link = link;
        this.imageType = imageType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }

    public String getUserNames() {
        return userNames;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageType() {
        return imageType;
    }

}
