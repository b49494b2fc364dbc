/*
 * Holds a forum post, reply or answer: who wrote it, its texts, its upvote state, counts and
 * category. Its replies are ForumPosts themselves, so a thread can be walked recursively through
 * getReplies(). Counts and most ids are text. Some fields, among them the kind markers, two of the
 * texts and the upvote state, have setters so that screens can change a post in place.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class ForumPost {
    /**
     * postType, type and itemType are three independent kind markers, each with its own getter and
     * setter.
     */
    public int postType;
    public String userName;
    public String userIdentifier;
    /**
     * Text even when set from a number: setItemType(3) stores "3", so comparisons against it must
     * use strings.
     */
    public String itemType;
    public int type;
    public String displayName;
    public String postId;
    public String shareText;
    public boolean isUpvoted;
    /**
     * upvoteCount and upvotes are separate texts with their own setters, so changing one does not
     * change the other.
     */
    public String upvoteCount;
    /**
     * Text form of the upvote state, kept apart from the boolean isUpvoted. The String and boolean
     * overloads of setUpvoted each write only their own field.
     */
    public String upvoted;
    public String forumPostId;
    public String rootPostId;
    public String userImage;
    public String message;
    public String userId;
    public String replyCount;
    /**
     * Each reply may hold replies of its own. getReplies() hands out this list itself, or null
     * when none was set.
     */
    public ArrayList<ForumPost> replies;
    public String date;
    public boolean isFollowing;
    public String details;
    public String content;
    public String postText;
    public String text;
    public String answerCount;
    public String questionText;
    public String category;
    public boolean isAiAnswer;
    public boolean isanswervarified;
    public String upvotes;
    public String link;
    public String question;
    public String answerId;
    /**
     * Text here, while FeedItem keeps contentId as a long, so moving the value between the two
     * needs a conversion.
     */
    public String contentId;
    /**
     * An int, so an absent value reads 0.
     */
    public int savedStatus;
    public String topicId;
    public String catId;
    public String catName;
    public String catImage;

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getItemType() {
        return itemType;
    }

    /** The attach-search list marks its rows with a number. */
    public void setItemType(int itemType) { this.itemType = String.valueOf(itemType); }

    /**
     * Stores the text unchanged, including null.
     */
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * postId can be set here, while forumPostId and rootPostId have only getters.
     */
    public void setPostId(String postId) { this.postId = postId; }

    public int getSavedStatus() { return savedStatus; }

    public String getTopicId() { return topicId; }

    public String getCatId() { return catId; }

    public String getCatName() { return catName; }

    public String getCatImage() { return catImage; }

    public String getPostId() {
        return postId;
    }

    public String getShareText() {
        return shareText;
    }

    public boolean isUpvoted() {
        return isUpvoted;
    }

    public String getUpvoteCount() {
        return upvoteCount;
    }

    public void setUpvoteCount(String upvoteCount) {
        this.upvoteCount = upvoteCount;
    }

    public String getUpvoted() {
        return upvoted;
    }

    /**
     * Chosen when the argument is a String; a boolean argument picks the next overload instead.
     */
    public void setUpvoted(String upvoted) {
        this.upvoted = upvoted;
    }

    /** The reply and answer screens' upvote toggles set the flag that isUpvoted() reads. */
    public void setUpvoted(boolean upvoted) {
        this.isUpvoted = upvoted;
    }

    public String getForumPostId() {
        return forumPostId;
    }

    public String getRootPostId() {
        return rootPostId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public ArrayList<ForumPost> getReplies() {
        return replies;
    }

    public String getDate() {
        return date;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public String getDetails() {
        return details;
    }

    /**
     * details, content, postText, text, message and questionText are separate fields, and only
     * details and content can be set here.
     */
    public void setDetails(String details) {
        this.details = details;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostText() {
        return postText;
    }

    public String getText() {
        return text;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getCategory() {
        return category;
    }

    public boolean isAiAnswer() {
        return isAiAnswer;
    }

    public boolean getIsanswervarified() {
        return isanswervarified;
    }

    public String getUpvotes() {
        return upvotes;
    }

    public void setUpvotes(String upvotes) {
        this.upvotes = upvotes;
    }

    public String getLink() {
        return link;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getContentId() {
        return contentId;
    }

}
