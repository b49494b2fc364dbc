/*
 * Holds a flat class answer: the call's statusCode and message, plus the class's id, code,
 * description, invite link and three separate name fields. Each getter reads only its own field;
 * none falls back to another.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ClassInfo {
    public String name;
    public int classId;
    /**
     * statusCode and status (below) are separate fields, read by separate getters.
     */
    public int statusCode;
    public String message;
    /**
     * name, className and groupName are filled independently, so any of them can be null while
     * another is set.
     */
    public String className;
    public String classCode;
    public int status;
    public String description;
    public String inviteLink;
    public String groupName;

    public int getClassId() {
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

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getClassName() {
        return className;
    }

    public String getClassCode() {
        return classCode;
    }

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

}
