/*
 * Keeps quiz questions across configuration changes in two insertion-ordered maps.
 */
package com.valmerix.testModule.adapters;

import androidx.lifecycle.ViewModel;

import com.valmerix.datamodels.Question;

import java.util.LinkedHashMap;

public final class QuestionSelectionViewModel extends ViewModel {
    /**
     * Keyed by getId; the first question stored for an id stays, and later ones with the same id
     * are ignored.
     */
    public final LinkedHashMap<String, Question> questionMap = new LinkedHashMap<>();

    /** Questions answered wrongly, keyed by question id; a correct answer on review removes one. */
    public final LinkedHashMap<String, Question> incorrectQuestions = new LinkedHashMap<>();

    public final void addIncorrectQuestion(Question question) {
        // Keyed by getQuestionId, not getId, and a repeated id replaces the earlier entry.
        this.incorrectQuestions.put(question.getQuestionId(), question);
    }

    public final void addQuestion(Question question) {
        if (!this.questionMap.containsKey(question.getId()))
            this.questionMap.put(question.getId(), question);
    }

    public final void addQuestionPrepared(Question question) {
        if (!this.questionMap.containsKey(question.getId())){
            // prepare runs only for a new id, so a question already in the map is not prepared
            // again.
            question.prepare();
            this.questionMap.put(question.getId(), question);
        }
    }
}
