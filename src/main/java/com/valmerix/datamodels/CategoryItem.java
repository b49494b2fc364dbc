package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CategoryItem {
    public String name;
    public String groupName;
    public int activeCount;
    public String auId;
    public String auName;
    public String auProfile;
    public int bundleId;
    public String groupId;
    public String id;
    public String othersJoined;

    /** The feed's group card shows the user of its first group from the feed (type 59). */
    public void setUserName(String value) { auName = value; }
    public void setUserId(String value) { auId = value; }
    public void setUserImage(String value) { auProfile = value; }
    public void setJoinedCount(String value) { othersJoined = value; }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public String getAuId() {
        return auId;
    }

    public String getAuName() {
        return auName;
    }

    public String getAuProfile() {
        return auProfile;
    }

    public int getBundleId() {
        return bundleId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getOthersJoined() {
        return othersJoined;
    }

}
