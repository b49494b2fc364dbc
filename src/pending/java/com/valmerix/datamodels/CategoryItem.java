package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CategoryItem {
    public String name;
    public String groupName;
    public int activeCount;

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getActiveCount() {
        return activeCount;
    }

}
