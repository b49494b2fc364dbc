/*
 * Holds a practice-analysis answer: WeakTopic lists under weakTests, weakTopics, tests and topics,
 * the ids and name of one topic, score, percentile and accuracy as text, and a flag for whether
 * analysis exists. WeakTopic is the one row type for both tests and topics, so a row may leave
 * many fields null or 0. Getters return fields unchanged, and type is the only value with a
 * setter.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class TopicAnalysis {
    public ArrayList<WeakTopic> weakTests;
    /**
     * weakTopics and topics are separate lists with separate getters, so filling one does not fill
     * the other.
     */
    public ArrayList<WeakTopic> weakTopics;
    public String topicId;
    public String baseCourseId;
    public String topicName;
    /** The weak tests of the practice history (the same rows as weakTests, under the key the analysis screen reads). */
    public ArrayList<WeakTopic> tests;
    public ArrayList<WeakTopic> topics;
    public String score;
    public String percentile;
    public String accuracy;
    /**
     * An answer without this flag leaves it false, so isAnalysisAvailable reads false unless the
     * server sends true.
     */
    public boolean analysisAvailable;

    public boolean isAnalysisAvailable() {
        return analysisAvailable;
    }

    public ArrayList<WeakTopic> getWeakTests() {
        return weakTests;
    }

    public ArrayList<WeakTopic> getWeakTopics() {
        return weakTopics;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getBaseCourseId() {
        return baseCourseId;
    }

    public String getTopicName() {
        return topicName;
    }

    public ArrayList<WeakTopic> getTests() {
        return tests;
    }

    public ArrayList<WeakTopic> getTopics() {
        return topics;
    }

    public String getScore() {
        return score;
    }

    public String getPercentile() {
        return percentile;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public static class WeakTopic {
        public String topicId;
        /** The id a practised item is remembered by (PRACTICE_UNIQUE_LIST). */
        public String courseUniqueId;
        public String baseCourseId;
        public String topicName;
        public String type;
        public String name;
        public String contentId;
        public String courseId;
        public String contentName;
        public String subCourseId;
        public String title;
        public int incorrectCount;
        public int unattemptedCount;
        public int practiceCount;
        public int learnCount;
        public String date;
        public int count;
        /** A weak test's difficulty level and its test id (the saved screen's practice list). */
        public int level;
        /**
         * id is a long while contentId, topicId and courseId are text. Each is kept as parsed and
         * never converted into another.
         */
        public long id;

        public String getTopicId() {
            return topicId;
        }

        public String getBaseCourseId() {
            return baseCourseId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getType() {
            return type;
        }

        /**
         * type is the only WeakTopic field with a setter, so a row's kind can be changed after
         * parsing without touching its ids.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getContentId() {
            return contentId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getContentName() {
            return contentName;
        }

        public String getSubCourseId() {
            return subCourseId;
        }

        public String getTitle() {
            return title;
        }

        public int getIncorrectCount() {
            return incorrectCount;
        }

        /**
         * Returns the int field boxed as an Integer. Because the field is primitive, the result is
         * never null, and a missing count reads as 0.
         */
        public Integer getUnattemptedCount() {
            return unattemptedCount;
        }

        public int getPracticeCount() {
            return practiceCount;
        }

        public int getLearnCount() {
            return learnCount;
        }

        public String getDate() {
            return date;
        }

        public int getCount() {
            return count;
        }

    }

}
