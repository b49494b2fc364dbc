/*
 * Describes one row of a feed as a single flat record. Every row kind shares this class, and each
 * reader picks the fields its kind fills; the rest stay null, 0 or false. Most counts and ids are
 * kept as text. Several accessors are aliases: getType, getItemType and type() all read type, and
 * the short accessors at the end read the same fields as the long getters, some under other names.
 * The saved, upvote and status values can be changed in place after parsing.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class FeedItem {
    /**
     * A second kind marker, separate from type. Only getActivityType reads it, and no method here
     * writes it.
     */
    public int itemType;
    public String imageUrl;
    /**
     * conId and contentId are distinct numeric fields, and getConId and getContentId each read
     * only their own.
     */
    public long conId;
    public String conType;
    public String iconLink;
    public String link;
    /**
     * The row kind. getType, getItemType and type() read it, and both setType and setItemType
     * write it, so either setter changes what all three getters return.
     */
    public int type;
    public String contentType;
    public String answer;
    public String description;
    public String id;
    public long contentId;
    /** Saved to the user's list on this device (the feed's save button turns into "Saved"). */
    public boolean isSaved;

    public boolean isSaved() {
        return isSaved;
    }

    /**
     * This is one-way: no method clears isSaved, so the flag stays true for this object unless the
     * public field is assigned directly.
     */
    public void markAsSaved() {
        isSaved = true;
    }
    public String typeThreeContentId;
    public String typeTwoContentId;
    /**
     * upvoteCount and upvotes are separate texts with their own setters, so updating one leaves
     * the other as it was.
     */
    public String upvoteCount;
    /**
     * Text form of the upvote state, kept apart from the boolean isUpvoted below.
     * setUpvoted(String) writes this field and setUpvoted(boolean) writes the other.
     */
    public String upvoted;
    public String postId;
    public String title;
    public int count;
    public String thumbUrl;
    public String upvotes;
    public String question;
    public boolean isUpvoted;
    public String userId;
    public String userName;
    public String userImage;
    public String adText;
    public String date;
    public String tag;
    public String userNames;
    public String rating;
    public String testTitle;
    public String answerUserId;
    public String answerId;
    public String questionId;
    public String answerUserName;
    public String answerDate;
    public String answerUserImage;
    public String testDuration;
    public String questionCount;
    public String viewCount;
    public String thumbnailUrl;
    public String contentUrl;
    public String courseImage;
    public String docCount;
    public String videoCount;
    public String testCount;
    public String testId;
    public String courseId;
    public String uploaderId;
    public String feedType;
    public String image;
    public String thumbnail;
    public String name;
    public String views;
    public String pageCount;
    public String countText;
    /** The timeline tag of the item (question, answer, upvoted...), set through setStatus. */
    public String text;

    /** The activity filter the item falls under ("question", "answer", "upvoted"). */
    public String filterType;

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /** The activity an item records is its item type (18 question, 20 answer, 22 upvote). */
    public int getActivityType() {
        // Reads itemType, not type, so neither setItemType nor setType changes its result.
        return itemType;
    }

    /** The row's type as the feed list reads it (type()): recent answers retype 0 here as the Discuss feed does. */
    public int getItemType() {
        return type;
    }

    /**
     * Despite its name this writes type. After setItemType(0), getType() and type() return 0 while
     * getActivityType() still returns the parsed itemType.
     */
    public void setItemType(int itemType) {
        this.type = itemType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getConId() {
        return conId;
    }

    public String getConType() {
        return conType;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public long getContentId() {
        return contentId;
    }

    public String getTypeThreeContentId() {
        return typeThreeContentId;
    }

    public String getTypeTwoContentId() {
        return typeTwoContentId;
    }

    public String getUpvoteCount() {
        return upvoteCount;
    }

    /**
     * Replaces the text count wholesale. Nothing here recomputes it from upvotes or the upvote
     * flags, so callers that toggle an upvote set the count and the flag separately.
     */
    public void setUpvoteCount(String upvoteCount) {
        this.upvoteCount = upvoteCount;
    }

    public String getUpvoted() {
        return upvoted;
    }

    public void setUpvoted(String upvoted) {
        this.upvoted = upvoted;
    }

    public String getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUpvotes() {
        return upvotes;
    }

    public void setUpvotes(String upvotes) {
        this.upvotes = upvotes;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isUpvoted() {
        return isUpvoted;
    }

    /**
     * The overload is chosen by argument type: a boolean lands here in isUpvoted, while a String
     * goes to the setter above and lands in upvoted.
     */
    public void setUpvoted(boolean upvoted) { this.isUpvoted = upvoted; }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getAdText() {
        return adText;
    }

    public String getDate() {
        return date;
    }

    public String getTag() {
        return tag;
    }

    public String getUserNames() {
        return userNames;
    }

    public String getRating() {
        return rating;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public String getAnswerUserImage() {
        return answerUserImage;
    }

    public String getTestDuration() {
        return testDuration;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getDocCount() {
        return docCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public String getTestCount() {
        return testCount;
    }

    public String getTestId() {
        return testId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getUploaderId() {
        return uploaderId;
    }

    public String getFeedType() {
        return feedType;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getViews() {
        return views;
    }

    public String getPageCount() {
        return pageCount;
    }

    public String getText() {
        return text;
    }

    /**
     * The only writer of text, which getText reads back; passing null clears it.
     */
    public void setStatus(String status) {
        this.text = status;
    }

    public String getCountText() {
        return countText;
    }

    // The feed list (FeedAdapter) reads a row through these short accessors.
    public String joinedCount;
    public String uploadedBy;
    public String groupName;
    public String enrolledCount;
    /** Whose profile the row's picture opens; the poster's (userId) when absent. */
    public String profileUserId;

    /**
     * Reads the same field as getType() and getItemType().
     */
    public int type() { return type; }
    public String contentType() { return contentType; }
    /**
     * Reads question, not questionId, so it returns what getQuestion() returns.
     */
    public String questionText() { return question; }
    public String answerText() { return answer; }
    /** How many answered the question (count), as the feed's line prints it. */
    public String answerCount() { return String.valueOf(count); }
    public String joinedCount() { return joinedCount; }
    public String uploadedBy() { return uploadedBy; }
    public String groupName() { return groupName; }
    /** A test row's time limit in minutes. */
    public String duration() { return testDuration; }
    public String enrolledCount() { return enrolledCount; }
    public String profileUserId() { return profileUserId; }
    /**
     * Reads testId, so it matches getTestId().
     */
    public String quizId() { return testId; }
    /**
     * Reads link, the same field that getLink() returns.
     */
    public String videoLink() { return link; }
    /**
     * Reads thumbnail, not thumbnailUrl or thumbUrl, which are separate fields.
     */
    public String videoThumbnail() { return thumbnail; }
    public String rating() { return rating; }
    /**
     * Numeric, so an unset id comes back as 0 rather than null.
     */
    public long contentId() { return contentId; }
    public String courseId() { return courseId; }
    public String courseImage() { return courseImage; }
    public String docCount() { return docCount; }
    public String questionCount() { return questionCount; }
    public String questionId() { return questionId; }
    public String testCount() { return testCount; }
    public String title() { return title; }
    public String userId() { return userId; }
    public String userImage() { return userImage; }
    public String userName() { return userName; }
    public String videoCount() { return videoCount; }
    public String viewCount() { return viewCount; }
}
