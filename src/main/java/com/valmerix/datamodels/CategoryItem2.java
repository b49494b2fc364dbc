package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CategoryItem2 {
    public String classId;
    public String inviteLink;
    public String groupName;
    public String name;
    public int id;

    public String getClassId() {
        return classId;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

}
