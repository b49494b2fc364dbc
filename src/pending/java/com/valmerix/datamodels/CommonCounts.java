package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CommonCounts {
    public Counts userCounts;
    public Counts otherUserCounts;

    public Counts getUserCounts() {
        return userCounts;
    }

    public Counts getOtherUserCounts() {
        return otherUserCounts;
    }

    /** One user's figures, as the comparison screen shows them side by side. */
    public static class Counts {
        public String testAttempted;
        public String level;
        public String documentsRead;
        public String documentsRated;
        public String averageRank;
        public String averagePercentage;
        public String averagePercentile;
        public String averageAccuracy;
        public String correctAnswers;
        public String totalUpvotes;
        public String totalAnswers;

        public String getTestAttempted() { return testAttempted; }
        public String getLevel() { return level; }
        public String getDocumentsRead() { return documentsRead; }
        public String getDocumentsRated() { return documentsRated; }
        public String getAverageRank() { return averageRank; }
        public String getAveragePercentage() { return averagePercentage; }
        public String getAveragePercentile() { return averagePercentile; }
        public String getAverageAccuracy() { return averageAccuracy; }
        public String getCorrectAnswers() { return correctAnswers; }
        public String getTotalUpvotes() { return totalUpvotes; }
        public String getTotalAnswers() { return totalAnswers; }
    }

}
