/*
 * Holds three int question counts, for easy, medium and hard, that Gson fills from JSON names
 * matching the field names; a name missing from the JSON leaves its count at 0.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class QuestionCounts {
    @SerializedName("questionCountEasy")
    @Expose
    private int questionCountEasy;

    @SerializedName("questionCountHard")
    @Expose
    private int questionCountHard;

    @SerializedName("questionCountMedium")
    @Expose
    private int questionCountMedium;

    public final int getQuestionCountEasy() {
        return questionCountEasy;
    }

    public final int getQuestionCountHard() {
        return questionCountHard;
    }

    public final int getQuestionCountMedium() {
        return questionCountMedium;
    }
}
