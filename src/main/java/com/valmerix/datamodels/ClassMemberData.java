/*
 * Holds three member lists of the same GroupMember type, each filled from its own key. Any of them
 * is null when the answer omits that key.
 */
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
        /**
         * This id is a long, so ids beyond the int range keep their value.
         */
        public long userId;
        public String name;
        public String image;
        public boolean isAdmin;

        public long getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public boolean isAdmin() {
            return isAdmin;
        }

        /**
         * Gson uses this no-argument constructor to build members from JSON. The four-argument one
         * below is for code that builds a member directly.
         */
        public GroupMember() {
        }

        public GroupMember(long userId, String name, String image, boolean isAdmin) {
            this.userId = userId;
            this.name = name;
            this.image = image;
            this.isAdmin = isAdmin;
        }

    }

}
