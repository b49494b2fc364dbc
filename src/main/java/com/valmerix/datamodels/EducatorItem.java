package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class EducatorItem {
    public String name;
    public String experience;
    public String image;
    public String userId;

    public String getName() {
        return name;
    }

    public String getExperience() {
        return experience;
    }

    public String getImage() {
        return image;
    }

}
