package com.valmerix.datamodels;

/** One row of getAllTestRanksList: a rank with its marks, or a graph point (label, number of students). */
public class RankItem {
    private String rank;
    private String marks;
    private String label;
    private String studentCount;

    public String getRank() {
        return rank;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getLabel() {
        return label;
    }

    public String getStudentCount() {
        return studentCount;
    }
}
