package com.valmerix.fragment;

/** "My Upvotes" on the my-activity screen: the user's forum timeline of the posts they upvoted (type 22). */
public class MyUpvotesFragment extends MyAnswersFragment {
    public MyUpvotesFragment() {
        timelineType = 22;
        cacheName = "upvoted_question_data";
    }
}
