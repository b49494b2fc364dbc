package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class ClassMemberData {
    public ArrayList<GroupMember> classMember;
    public ArrayList<GroupMember> blockedUsers;
    public ArrayList<GroupMember> members;

    public ArrayList<GroupMember> getClassMember() {
        return classMember;
    }

    public ArrayList<GroupMember> getBlockedUsers() {
        return blockedUsers;
    }

    public ArrayList<GroupMember> getMembers() {
        return members;
    }

    public static class GroupMember {

    }

}
