package com.valmerix.fragment;

/** "My Questions" on the my-activity screen: the user's forum timeline of the questions they asked (type 18). */
public class MyQuestionsFragment extends MyAnswersFragment {
    public MyQuestionsFragment() {
        timelineType = 18;
        cacheName = "asked_question_data";
    }
}
