package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class OtherUserInfoNew {
    public Boolean unblocked;
    public String name;
    public String photoUrl;
    public String bio;
    public Boolean isVerified;
    public Boolean isFollowing;
    public Boolean isFollowed;
    public boolean isFollower;
    public int followersCount;
    public int followingCount;
    /** 1 for a teacher (course creator), 0 for a student. */
    public Integer teacherIndex;

    public Boolean getUnblocked() {
        return unblocked;
    }

    public void setUnblocked(Boolean unblocked) {
        this.unblocked = unblocked;
    }

    public boolean isFollower() {
        return isFollower;
    }

    public void setFollowing(boolean following) {
        this.isFollowing = following;
    }

}
