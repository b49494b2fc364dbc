/*
 * Holds one content item of a course (a document, video or test row) as Gson fills it from the
 * server's answer, plus a few flags the app sets on it. Several getters are second names for one
 * field, so callers reading either name see the same value: getConId and getContentId read
 * contentId, getQues and getQuesCount read questionCount, getItemType and getCategory read type,
 * and getTestDuration reads timeLimit. getContentType falls back to difficulty, and isLocked and
 * isUnlocked are derived from the text lockStatus. markViewed, setSelected, setRandom and
 * setAvailable change state after loading.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ContentItem2 {
    public String quizId;
    public String quizGuid;
    public String sortOrder;
    public String quizName;
    public String thumbnail;
    public String videoId;
    public int type;
    public String contentType;
    public String title;
    public String questionCount;
    public String scheduledDate;
    public boolean isAttempted;
    public boolean isLowScore;
    /**
     * Starts as "0", so an answer with no scorepercentage key leaves a row that reads "0" rather
     * than null.
     */
    public String scorepercentage = "0";
    public String duration;
    public String price;
    public String shareStatus;
    public boolean isUnlimitedTime;
    public String timeLimit;
    public String imageUrl;
    public boolean isMockTest;
    public String viewed;
    public boolean isCompleted;
    public String lockStatus;
    public String liveDate;
    public String endDate;
    public boolean isNoTimeLimit;
    public String testTime;
    public long contentId;
    public String name;
    public boolean isPracticeTest;
    public boolean isOneTime;
    public String id;
    public String guid;
    public String completedStatus;
    public boolean isViewed;

    public String getQuizId() {
        return quizId;
    }

    public String getQuizGuid() {
        return quizGuid;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getQuizName() {
        return quizName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getType() {
        return type;
    }

    /** A level test (SubCourseQuestionsCountResolver) names its level in difficulty. */
    public String getContentType() {
        // Any non-null contentType wins, even an empty one; difficulty is returned only when
        // contentType is null, and it may be null too.
        return contentType != null ? contentType : difficulty;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public boolean isAttempted() {
        return isAttempted;
    }

    public boolean isLowScore() {
        return isLowScore;
    }

    public String getScorepercentage() {
        return scorepercentage;
    }

    public String getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public boolean isUnlimitedTime() {
        return isUnlimitedTime;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isMockTest() {
        return isMockTest;
    }

    /**
     * Returns the server's text viewed, which is a separate field from the boolean isViewed.
     */
    public String getViewed() {
        return viewed;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isNoTimeLimit() {
        return isNoTimeLimit;
    }

    public String getTestTime() {
        return testTime;
    }

    public long getContentId() {
        return contentId;
    }

    public String getName() {
        return name;
    }

    public boolean isPracticeTest() {
        return isPracticeTest;
    }

    public boolean isOneTime() {
        return isOneTime;
    }

    public String getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public String getCompletedStatus() {
        return completedStatus;
    }

    public boolean isViewed() {
        return isViewed;
    }

    /** The content's unique id across courses (the doc viewer matches its read status on it). */
    public String contentUniqueId;

    /**
     * Sets only the boolean isViewed, so getViewed and getIsViewed still return the server's text
     * afterwards.
     */
    public void markViewed() {
        isViewed = true;
    }


    // What the sub-course screen reads of a chapter's content item (its one content model).
    public String startDate;
    public String attemptDate;
    public String videoUrl;
    public String contentUrl;
    public String difficulty;
    public boolean isSelected;
    public boolean isRandom;
    public boolean isAvailable;

    public long getConId() { return contentId; }
    public String getStartDate() { return startDate; }
    public String getQues() { return questionCount; }
    /**
     * Reads timeLimit, not duration or testTime.
     */
    public String getTestDuration() { return timeLimit; }
    public String getAttemptDate() { return attemptDate; }
    public String getVideoUrl() { return videoUrl; }
    public String getContentUrl() { return contentUrl; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }
    /**
     * setRandom and setAvailable can only turn their flag on; clearing it means assigning the
     * public field.
     */
    public void setRandom() { isRandom = true; }
    public void setAvailable() { isAvailable = true; }
    public String redirectUrl;
    public String validity;

    public int getItemType() { return type; }
    /** The row's kind (1 a document or video, 2 a test), under the name the AI helper's tab reads; contentType holds its letter. */
    public int getCategory() { return type; }
    public String getQuesCount() { return questionCount; }
    /**
     * Only "1" or "true" in any letter case count as locked. For example "TRUE" is locked, while
     * "0", "false", " 1" with a space, or a null lockStatus are all unlocked.
     */
    public boolean isLocked() { return "1".equals(lockStatus) || "true".equalsIgnoreCase(lockStatus); }
    public boolean purchasedThis;

    /**
     * The exact negation of isLocked, so a null or unknown lockStatus counts as unlocked.
     */
    public boolean isUnlocked() { return !isLocked(); }
    public boolean getPurchasedThis() { return purchasedThis; }
    /**
     * Despite its name, returns the text viewed and not the boolean isViewed that markViewed sets.
     */
    public String getIsViewed() { return viewed; }
    public String status;
    public String score;
    public boolean isFlagged;
    public String viewStatus;
}
