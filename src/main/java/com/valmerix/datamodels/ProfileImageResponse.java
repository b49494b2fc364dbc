package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ProfileImageResponse {
    public String imageUrl;
    public String thumbnailUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

}
