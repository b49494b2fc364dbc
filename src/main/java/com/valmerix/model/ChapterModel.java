package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class ChapterModel {
    public String chapterId;
    public String chapterName;
    public Integer questionCount;

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

}
