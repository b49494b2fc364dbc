/*
 * Holds one leaderboard row: the user's id, name and picture, with score and rank kept as text. It
 * is built and changed through setters, but score and rank have only getters here, and catId and
 * catName have only setters.
 */
package com.valmerix.datamodels;

/** One row of a test's leaderboard (getTestTopScorers). */
public class LeaderboardItem {
    private String userId;
    private String name;
    private String image;
    private String score;
    private String rank;
    /**
     * catId and catName can be written here but never read back through this class, as neither has
     * a getter.
     */
    private String catId;
    private String catName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getScore() {
        return score;
    }

    public String getRank() {
        return rank;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
}
