package com.valmerix.model;

/** Gson model of one saved doubt in the savedListDoubt answer: fields as the app reads them. */
public class SaveDoubtList implements java.io.Serializable {
    public long doubtId;
    public String question;
    public String subjectNames;
    public String createdDate;

    public long getDoubtId() {
        return doubtId;
    }

    public String getQuestion() {
        return question;
    }

    public String getSubjectNames() {
        return subjectNames;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
