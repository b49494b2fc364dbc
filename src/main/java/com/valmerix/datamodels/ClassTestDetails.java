package com.valmerix.datamodels;

import java.util.ArrayList;

/**
 * Gson model of the server's answer: a class test's leaderboards (top scorers, most accurate,
 * low performing) and the students who took it.
 */
public class ClassTestDetails implements android.os.Parcelable {
    /** The leaderboard tabs get the whole answer in their arguments, carried as its JSON. */
    public static final Creator<ClassTestDetails> CREATOR = new Creator<ClassTestDetails>() {
        @Override
        public ClassTestDetails createFromParcel(android.os.Parcel in) {
            return new com.google.gson.Gson().fromJson(in.readString(), ClassTestDetails.class);
        }

        @Override
        public ClassTestDetails[] newArray(int size) {
            return new ClassTestDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    public int statusCode;
    public String message;
    public ArrayList<TopScorerBean> topScorers;
    public ArrayList<MostAcurateBean> mostAccurate;
    public ArrayList<LowPerformingStudentsBean> lowPerforming;
    public ArrayList<Object> students;
    /** The class's averages for the test: accuracy, time ("12m 30s") and its number of questions. */
    public String avgAccuracy;
    public String avgTime;
    public int questionCount;

    public String getAvgAccuracy() {
        return avgAccuracy;
    }

    public String getAvgTime() {
        return avgTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TopScorerBean> getTopScorers() {
        return topScorers;
    }

    public ArrayList<MostAcurateBean> getMostAccurate() {
        return mostAccurate;
    }

    public ArrayList<LowPerformingStudentsBean> getLowPerforming() {
        return lowPerforming;
    }

    public ArrayList<Object> getStudents() {
        return students;
    }

    /** A student's row: name, picture, and the two figures the row shows (marks and accuracy). */
    public static class StudentBean {
        public String name;
        public String imageUrl;
        public String primaryValue;
        public String secondaryValue;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPrimaryValue() {
            return primaryValue;
        }

        public String getSecondaryValue() {
            return secondaryValue;
        }
    }

    public static class TopScorerBean extends StudentBean {
    }

    public static class MostAcurateBean extends StudentBean {
    }

    public static class LowPerformingStudentsBean extends StudentBean {
    }
}
