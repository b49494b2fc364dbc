package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class CategoryResponse {
    public ArrayList<CategoryGroup> groups;
    public String countryCode;

    public ArrayList<CategoryGroup> getGroups() {
        return groups;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

}
