package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class FlashCardSlidesRecord {
    public String optionC;
    public String optionA;
    public String optionB;
    public String optionE;
    public String answer;
    public String explanation;
    public String optionD;
    public String correctAnswer;
    public String solution;
    public String question;
    /** The slide's review state from the server; 3 sorts it after the others. */
    public int status;

    public String getOptionC() {
        return optionC;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionE() {
        return optionE;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getSolution() {
        return solution;
    }

}
