/*
 * Receives the practice-chapters response for the unattempted tests screen and fills that
 * activity's shared collections and expandable list. Each test is numbered by its place in the
 * response, and the full list replaces activity.tests. Tests with a chapter name are grouped by
 * that name in testsByTitle, and the first test seen for a name also appends the name to
 * chapterNames. A new ChapterTestAdapter is then installed and every group is expanded. A null or
 * empty response shows the no-more-tests placeholder instead.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmerix.adapter.ChapterTestAdapter;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.PracticeChaptersResponse;
import com.valmerix.datamodels.Test;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;

public class UnAttemptedTestObserver implements Observer {
    public final com.valmerix.activity.UnAttemptedTestActivity activity;
    public final String testId;

    public UnAttemptedTestObserver(com.valmerix.activity.UnAttemptedTestActivity unAttemptedTestActivity, String testId) {
        activity = unAttemptedTestActivity;
        this.testId = testId;
    }

    @Override
    public void onError(Throwable th) {
        new CommonDialog2(activity).show(activity.getString(com.valmerix.StringRes.error), th.getMessage(),
                activity.getString(com.valmerix.StringRes.okay), activity.getString(com.valmerix.StringRes.cancel), false, new CommonDialog2.DialogCallback() {
                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onPositiveClick() {
                        // The positive button retries by fetching the tests again for the same
                        // test id. The negative button only closes the dialog.
                        com.valmerix.activity.UnAttemptedTestActivity.fetchUnAttemptedTests(activity, testId);
                    }
                });
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object obj) {
        // A null response leaves the list empty and leads to the placeholder path below.
        PracticeChaptersResponse practiceChaptersResponse = (PracticeChaptersResponse) obj;
        ArrayList<Test> list = new ArrayList<>();
        if (practiceChaptersResponse != null) {
            list.addAll(practiceChaptersResponse.getTests());
        }
        if (list.size() != 0) {
            activity.testsListView.setVisibility(View.VISIBLE);
            activity.placeholderLayout.setVisibility(View.GONE);
            // Positions are 0-based and follow response order, set before any grouping.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setPosition(i);
            }
            // Both collections are cleared so that a repeated response does not double their
            // entries.
            activity.testsByTitle.clear();
            activity.tests.clear();
            activity.tests.addAll(list);
            Iterator<Test> it = list.iterator();
            while (it.hasNext()) {
                Test primaryCourse = it.next();
                // A test with an empty chapter name stays in tests but joins no group.
                if (!TextUtils.isEmpty(primaryCourse.getChapterName())) {
                    String idNumber = primaryCourse.getChapterName();
                    // Within this response, the first test of a chapter starts a new group and
                    // adds the name once, so chapterNames follows first-seen order.
                    if (!activity.testsByTitle.containsKey(idNumber)) {
                        ArrayList<Test> courses2 = new ArrayList<>();
                        courses2.add(primaryCourse);
                        activity.testsByTitle.put(idNumber, courses2);
                        activity.chapterNames.add(primaryCourse.getChapterName());
                    } else {
                        // A later test copies the existing group into a new list, adds itself and
                        // puts the list back. For chapters A, B, A, the groups end as A with two
                        // tests and B with one.
                        ArrayList<Test> list3 = activity.testsByTitle.get(idNumber);
                        ArrayList<Test> courses3 = new ArrayList<>();
                        if (list3 != null)
                            courses3.addAll(list3);
                        courses3.add(primaryCourse);
                        activity.testsByTitle.put(idNumber, courses3);
                    }
                }
            }
            activity.chapterAdapter = new ChapterTestAdapter(activity, activity.testsByTitle, activity.tests, practiceChaptersResponse.getChapterDetails());
            activity.testsListView.setOnGroupClickListener(new NoExpandGroupClickListener());
            activity.testsListView.setAdapter(activity.chapterAdapter);
            // The group count comes from the adapter's own chapterNames, and every group is
            // expanded so all tests show at once.
            int count = activity.chapterAdapter.chapterNames.size();
            for (int i = 0; i < count; i++) {
                activity.testsListView.expandGroup(i);
            }
            activity.placeholderLayout.setVisibility(View.GONE);
            return;
        }
        // Empty path: the list and progress wheel are hidden, and the placeholder shows the
        // no-more-tests text.
        activity.testsListView.setVisibility(View.GONE);
        activity.placeholderLayout.setVisibility(View.VISIBLE);
        activity.progressWheel.setVisibility(View.GONE);
        activity.placeholderLayout.setVisibility(View.VISIBLE);
        activity.placeholderText.setText(activity.getString(com.valmerix.StringRes.no_more_tests));
    }

    @Override
    public void onComplete() {
    }
}
