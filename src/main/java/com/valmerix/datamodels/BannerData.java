package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class BannerData {
    public String adText;
    public String link;
    public String inviteCode;
    public String text;
    public String imageUrl;
    public String type;
    /** BannerPagerAdapter: the page title and the plain banner's image URL. */
    public String title;
    public String image;
    /** When the banner's offer ends (AppConstants.dateFormatUsTime), or empty. */
    public String expiryDate;
    /** How many times the Learn tab shows this banner type (LearnTaskRunnable). */
    public int showLimit;

    public String getAdText() {
        return adText;
    }

    public String getLink() {
        return link;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

}
