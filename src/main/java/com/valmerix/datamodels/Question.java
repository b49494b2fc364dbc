/*
 * Holds one test question in many public fields from several answer shapes, several of which
 * overlap in name. Beyond the plain accessors, it keeps the user's choice in two linked forms:
 * selectedOptions, a list of chosen options without duplicates, and userAnswer, those options
 * joined with no separator. addAnswer and removeAnswer keep the two in step, and clearAnswer and
 * reset empty both. getState and setState share the status field with getStatus and setStatus, and
 * setTestAtmId also sets timeLeft.
 */
package com.valmerix.datamodels;

import android.text.TextUtils;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class Question {
    /**
     * Written by setAnswer, addAnswer and removeAnswer; set to null by clearAnswer and reset.
     */
    public String userAnswer;
    public String type;
    public String answer;
    public String sol;
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int difficulty;
    public int position;
    public String question;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String optionE;
    public String quizName;
    public String selectedAnswer;
    public int answerStatus;
    public String correctAnswer;
    public String questionText;
    public String solution;
    public String quizId;
    public String questionId;
    public String positiveMarks;
    public String negativeMarks;
    public String averageTime;
    public String questionNumber;
    public int difficultyLevel;
    public String timeTaken;
    public int answerState;
    public int retakeState;
    public String markForReview;
    public int questionType;
    public String examTitle;
    public String number;
    public String imageHtml;
    /**
     * Shared by getStatus/setStatus and getState/setState, so writing through one pair changes
     * what the other reads.
     */
    public int status;
    public String questionTime;
    public int marks;
    public String negative;
    public String marked;
    public String ques;
    public double score;
    public String correctText;
    public String id;
    public String marksObtained;
    public String imageUrl;
    /**
     * Null until prepare or the first addSelectedOption; every method below that touches it
     * handles null.
     */
    public ArrayList<String> selectedOptions;
    public String section;
    public String subjectName;
    public String testAtmId;
    public String flag;
    public String timeLeft;

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getType() {
        return type;
    }

    public String getAnswer() {
        return answer;
    }

    /** A typed answer (text, number or range) is the user's; the key stays getAnswer(). */
    public void setAnswer(String answer) {
        // selectedOptions is left alone, so a later addAnswer rebuilds userAnswer from the list
        // and drops this text: setAnswer("12") then addAnswer("A") leaves userAnswer as "A".
        userAnswer = answer;
    }

    public String getSol() {
        return sol;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getPosition() {
        return position;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public String getQuizName() {
        return quizName;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getPositiveMarks() {
        return positiveMarks;
    }

    public void setPositiveMarks(String positiveMarks) {
        this.positiveMarks = positiveMarks;
    }

    public String getNegativeMarks() {
        return negativeMarks;
    }

    public void setNegativeMarks(String negativeMarks) {
        this.negativeMarks = negativeMarks;
    }

    public String getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public int getAnswerState() {
        return answerState;
    }

    public int getRetakeState() {
        return retakeState;
    }

    public String getMarkForReview() {
        return markForReview;
    }

    public void setMarkForReview(String markForReview) {
        this.markForReview = markForReview;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getNumber() {
        return number;
    }

    public String getImageHtml() {
        return imageHtml;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public int getMarks() {
        return marks;
    }

    public String getNegative() {
        return negative;
    }

    public String getMarked() {
        return marked;
    }

    public String getQues() {
        return ques;
    }

    public double getScore() {
        return score;
    }

    /**
     * score is the only double here; every other mark field is text or an int.
     */
    public void setScore(double score) {
        this.score = score;
    }

    public String getCorrectText() {
        return correctText;
    }

    public void setCorrectText(String correctText) {
        this.correctText = correctText;
    }

    public String getId() {
        return id;
    }

    /** The result of the answer checked (5 right, 55 wrong): the status the pages and the solutions read. */
    public int getState() {
        return status;
    }

    public void setState(int state) {
        this.status = state;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<String> getSelectedOptions() {
        return selectedOptions;
    }

    public void clearSelectedOptions() {
        // Empties the same list in place, so anyone holding it sees it empty; a null list stays
        // null.
        if (selectedOptions != null) selectedOptions.clear();
    }

    public void addSelectedOption(String option) {
        // The list is created on the first add, so a question never prepared can still take
        // options.
        if (selectedOptions == null) selectedOptions = new ArrayList<>();
        // Duplicates are ignored by equals, so tapping the same option twice keeps one entry.
        if (!selectedOptions.contains(option)) selectedOptions.add(option);
    }

    public void removeSelectedOption(String option) {
        // The String argument selects remove(Object), which drops the first equal entry; an option
        // that is not in the list changes nothing.
        if (selectedOptions != null) selectedOptions.remove(option);
    }

    public void clearAnswer() {
        // Unlike reset, this leaves selectedAnswer as it was.
        clearSelectedOptions();
        userAnswer = null;
    }

    /** The options chosen, in the order tapped, are the answer the check button grades and the test sends. */
    public void addAnswer(String option) {
        addSelectedOption(option);
        // The order of taps is kept, not sorted: tapping "B" then "A" gives the list [B, A] and
        // userAnswer "BA".
        userAnswer = TextUtils.join("", selectedOptions);
    }

    public void removeAnswer(String option) {
        removeSelectedOption(option);
        // Removing the last option leaves userAnswer as "", not null: [A] minus A gives "". With
        // no list, userAnswer is left unchanged.
        if (selectedOptions != null) userAnswer = TextUtils.join("", selectedOptions);
    }

    /** A question newly added to a test: no option chosen yet. */
    public void prepare() {
        // Replaces any existing list with a new empty one but does not touch userAnswer, so an old
        // joined answer can remain until the next add or remove.
        selectedOptions = new ArrayList<>();
    }

    public void reset() {
        // Clears the list, the selected answer and the user answer together.
        clearSelectedOptions();
        selectedAnswer = null;
        userAnswer = null;
    }

    public String getSection() {
        return section;
    }

    /** The section key TestActivity's sectionOrder holds (the section name). */
    public String getSectionId() {
        // Returns the same field as getSection.
        return section;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /** A practice by level tags each question with its time limit: the question's own clock starts from it. */
    public void setTestAtmId(String testAtmId) {
        this.testAtmId = testAtmId;
        // timeLeft starts from the same value; a later setTimeLeft changes only timeLeft, so
        // testAtmId keeps the starting value.
        this.timeLeft = testAtmId;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTestKey(String testKey) {
        // Another name for setTestAtmId, so it also resets timeLeft.
        setTestAtmId(testKey);
    }

}
