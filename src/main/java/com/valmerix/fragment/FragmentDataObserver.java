/*
 * Routes LiveData emissions to one of two fragments, picked by the kind passed to the constructor.
 * Kind 0 treats the fragment as a LearnFragment and the value as a list of course IDs. It copies a
 * non-empty list into pendingIds and starts a CourseDetailsViewModel for each of up to three IDs.
 * Any other kind treats them as a QuizScoreFragment and a FlashcardAiResponse: it closes the
 * progress dialog, opens the flashcard screen, the payment screen or a toast, then detaches
 * observers from the flashcard-creation live data. A fragment or value of the other kind's type
 * fails with ClassCastException.
 */
package com.valmerix.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.valmerix.datamodels.FlashcardAiResponse;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.ui.FlashCardActivityNew;
import com.valmerix.viewmodels.CourseDetailsViewModel;

import java.util.ArrayList;

public final class FragmentDataObserver implements Observer {
    /**
     * Branch selector: 0 means the course ID list path, and every other value means the flashcard
     * path.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentDataObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                ArrayList list = (ArrayList) obj;
                // A null or empty list returns at once and keeps whatever IDs pendingIds already
                // holds.
                if (list != null && list.size() != 0) {
                    LearnFragment fragment2 = (LearnFragment) fragment;
                    // Clearing first makes pendingIds hold exactly this emission's IDs, not a mix
                    // with an earlier emission.
                    fragment2.pendingIds.clear();
                    fragment2.pendingIds.addAll(list);
                    fragment2.pendingIds.size();
                    if (fragment2.pendingIds.size() != 0) {
                        // Only the first three IDs each get their own view model, observed on the
                        // fragment's view lifecycle. Any further IDs are ignored.
                        new CourseDetailsViewModel(fragment2.getActivity(), (String) fragment2.pendingIds.get(0)).courseDetails.observe(fragment2.getViewLifecycleOwner(), new FirstCourseObserver(fragment2));
                    }
                    // A list of two IDs starts two view models; a list of five still starts only
                    // three.
                    if (fragment2.pendingIds.size() >= 2) {
                        new CourseDetailsViewModel(fragment2.getActivity(), (String) fragment2.pendingIds.get(1)).courseDetails.observe(fragment2.getViewLifecycleOwner(), new SecondCourseObserver(fragment2, 1));
                    }
                    if (fragment2.pendingIds.size() >= 3) {
                        new CourseDetailsViewModel(fragment2.getActivity(), (String) fragment2.pendingIds.get(2)).courseDetails.observe(fragment2.getViewLifecycleOwner(), new ThirdCourseObserver(fragment2, 1));
                        return;
                    }
                    return;
                }
                return;
            default:
                FlashcardAiResponse flashcardAiResponse = (FlashcardAiResponse) obj;
                QuizScoreFragment quizScoreFragment = (QuizScoreFragment) fragment;
                Dialog dialog = quizScoreFragment.progressDialog;
                // The dialog is dismissed only while showing. A failure inside dismiss is
                // swallowed, and the field is nulled either way, so later emissions skip it.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        quizScoreFragment.progressDialog.dismiss();
                    } catch (Exception e) {
                        e.toString();
                    }
                    quizScoreFragment.progressDialog = null;
                }
                // When content was found, relevantData is assumed to be non-null.
                if (flashcardAiResponse.getFoundContent()) {
                    if (flashcardAiResponse.getRelevantData().isPaid()) {
                        // Paid content opens when the allowed category list is empty or holds this
                        // fragment's catId. For example, catId "12" with list [5, 12] opens
                        // flashcards, while list [5] opens the payment screen. catId must parse as
                        // an int, or parseInt throws NumberFormatException.
                        if (flashcardAiResponse.getRelevantData().getCatIdList().isEmpty() || flashcardAiResponse.getRelevantData().getCatIdList().contains(Integer.parseInt(quizScoreFragment.catId))) {
                            Intent intent = new Intent(quizScoreFragment.getActivity(), FlashCardActivityNew.class);
                            // The content ID is passed as a String, and courseId fills both the
                            // courseId and baseCourseId extras.
                            intent.putExtra("content_ID", String.valueOf(flashcardAiResponse.getRelevantData().getConId()));
                            intent.putExtra("courseId", quizScoreFragment.courseId);
                            intent.putExtra("baseCourseId", quizScoreFragment.courseId);
                            intent.putExtra("SCREENTYPE", 4);
                            intent.putExtra("TITLE", flashcardAiResponse.getRelevantData().getTitle());
                            intent.putExtra("DURATION", "");
                            quizScoreFragment.startActivity(intent);
                        } else {
                            // requireActivity throws IllegalStateException if the fragment is no
                            // longer attached. The bundle carries the category, course and bundle
                            // IDs to the payment screen.
                            Intent intent2 = new Intent(quizScoreFragment.requireActivity(), PaymentBaseActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("catId", quizScoreFragment.catId);
                            bundle.putString("courseId", quizScoreFragment.courseId);
                            bundle.putInt("bundleId", quizScoreFragment.bundleId);
                            bundle.putString("loader", "Locked Flashcard \nPart of StudyHub Infinity Package");
                            intent2.putExtras(bundle);
                            quizScoreFragment.startActivity(intent2);
                        }
                    } else {
                        // Free content skips the category check and opens the flashcard screen
                        // with the same extras as the paid branch.
                        Intent intent3 = new Intent(quizScoreFragment.getActivity(), FlashCardActivityNew.class);
                        intent3.putExtra("content_ID", String.valueOf(flashcardAiResponse.getRelevantData().getConId()));
                        intent3.putExtra("courseId", quizScoreFragment.courseId);
                        intent3.putExtra("baseCourseId", quizScoreFragment.courseId);
                        intent3.putExtra("SCREENTYPE", 4);
                        intent3.putExtra("TITLE", flashcardAiResponse.getRelevantData().getTitle());
                        intent3.putExtra("DURATION", "");
                        quizScoreFragment.startActivity(intent3);
                    }
                } else {
                    Toast.makeText(quizScoreFragment.requireActivity(), "No Data found", Toast.LENGTH_SHORT).show();
                }
                // Runs after every outcome, the toast included, and removes the observers
                // registered with the activity as lifecycle owner, so they get no further results.
                quizScoreFragment.askAiViewModel.getGetFlashCardCreateLiveData().removeObservers(quizScoreFragment.requireActivity());
                return;
        }
    }
}
