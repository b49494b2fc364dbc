/*
 * Holds one course as Gson fills it from the server's reply: image, title, price, id and counts of
 * docs, tests, videos and live content, each read back through a plain getter.
 */
package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class AllCourse {
    public String image;
    public String title;
    public double price;
    public int docCount;
    public int testCount;
    public int videoCount;
    public int liveCount;
    public String id;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

}
