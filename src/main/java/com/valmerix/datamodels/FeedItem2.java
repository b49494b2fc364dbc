/*
 * Describes a feed entry in two layers. The top level holds who posted it, its type and its dates;
 * details holds the question, answer, content, course or test data, whichever the entry has. date
 * is text and dateTime is a long, and neither is derived from the other here. The saved flag, and
 * the upvote fields inside details, can be changed after parsing.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class FeedItem2 {
    public String text;
    public String attachment;
    /**
     * Null until set, so code that reads getDetails() needs a null check before reaching into the
     * nested fields.
     */
    public FeedItemDetails details;
    public String userImage;
    public String message;
    public String date;
    public String userName;
    /**
     * An int kind marker, unlike the text contentType inside details.
     */
    public int type;
    public boolean isSaved;
    /**
     * Stays 0 when unset, while date stays null.
     */
    public long dateTime;

    public String getText() {
        return text;
    }

    public String getAttachment() {
        return attachment;
    }

    public FeedItemDetails getDetails() {
        return details;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public long getDateTime() {
        return dateTime;
    }

    /**
     * One-way like FeedItem.markAsSaved: nothing here sets isSaved back to false.
     */
    public void markSaved() {
        isSaved = true;
    }

    /**
     * One flat holder shared by every entry kind; fields that a kind doesn't use stay null, 0 or
     * false.
     */
    public static class FeedItemDetails {
        /**
         * The count is text with its own setter. It is not derived from upvoted or isUpvoted, so
         * an upvote toggle updates each one separately.
         */
        public String upvoteCount;
        public String upvoted;
        public String answerId;
        public String sourceId;
        public String subtitle;
        public String question;
        public String questionId;
        public String answer;
        public boolean isUpvoted;
        public String answerUserId;
        public String answerUserName;
        public String answerDate;
        public String answerUserImage;
        /**
         * A number here, while most ids in details are text, so it compares with
         * FeedItem.contentId without parsing.
         */
        public long contentId;
        public String contentType;
        public String testId;
        public String courseId;
        public String contentImage;
        public String contentLink;
        public String contentTitle;
        public String courseImage;
        public String courseTitle;
        /**
         * The doc, test and video counts are ints and read 0 when unset, while testDuration and
         * testQuestionCount are text and read null.
         */
        public int docCount;
        public int testCount;
        public String testDuration;
        public String testQuestionCount;
        public String testTitle;
        public int videoCount;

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
         * Writes the text field upvoted. The boolean overload below writes isUpvoted instead, and
         * nothing here keeps the two in step.
         */
        public void setUpvoted(String upvoted) {
            this.upvoted = upvoted;
        }

        public String getAnswerId() {
            return answerId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getAnswer() {
            return answer;
        }

        public boolean isUpvoted() {
            return isUpvoted;
        }

        public void setUpvoted(boolean upvoted) { this.isUpvoted = upvoted; }

        public String getAnswerUserId() {
            return answerUserId;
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

        public long getContentId() {
            return contentId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getTestId() {
            return testId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getContentImage() {
            return contentImage;
        }

        public String getContentLink() {
            return contentLink;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getCourseImage() {
            return courseImage;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public int getDocCount() {
            return docCount;
        }

        public int getTestCount() {
            return testCount;
        }

        public String getTestDuration() {
            return testDuration;
        }

        public String getTestQuestionCount() {
            return testQuestionCount;
        }

        public String getTestTitle() {
            return testTitle;
        }

        public int getVideoCount() {
            return videoCount;
        }

    }

}
