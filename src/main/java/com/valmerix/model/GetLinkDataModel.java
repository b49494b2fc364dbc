package com.valmerix.model;

/** Gson model of the getFeedBackLink answer: the link to open. */
public class GetLinkDataModel {
    public String link;

    public String getLink() {
        return link;
    }
}
