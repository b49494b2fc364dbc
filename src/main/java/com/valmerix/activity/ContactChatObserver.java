/*
 * Handles the quiz-stats stream for ContactChatActivity. Each stats result is saved to prefs and
 * then decides whether the chat stays locked, offers options or opens directly. An error shows a
 * dialog whose retry button calls fetchStats() on the UI thread.
 */
package com.valmerix.activity;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.QuizStatsModel;
import com.valmerix.datamodels.UserData;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ContactChatObserver implements Observer {
    public final ContactChatActivity activity;

    public ContactChatObserver(ContactChatActivity contactChatActivity) {
        this.activity = contactChatActivity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        ContactChatActivity contactChatActivity = this.activity;
        new CommonDialog2(contactChatActivity).showDialog(contactChatActivity.getString(StringRes.error), "Something went wrong!", contactChatActivity.getString(StringRes.retry), contactChatActivity.getString(StringRes.cancel), true, new CommonDialog2.DialogCallback() {
            @Override
            public final void onNegativeClick() {
            }

            @Override
            public final void onPositiveClick() {
                // The retry runs through runOnUiThread; the negative callback is left empty.
                ContactChatObserver.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ContactChatActivity contactChatActivity = ContactChatObserver.this.activity;
                        int unused = ContactChatActivity.currentMode;
                        contactChatActivity.fetchStats();
                    }
                });
            }
        });
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object obj) {
        QuizStatsModel quizStatsModel = (QuizStatsModel) obj;
        // Each counter is written with its own edit() and apply(), so the three values are
        // committed as separate asynchronous writes.
        this.activity.prefs.edit().putInt("content", quizStatsModel.getContent()).apply();
        this.activity.prefs.edit().putInt("test", quizStatsModel.getTest()).apply();
        this.activity.prefs.edit().putInt("correct_answers", quizStatsModel.getCorrectAnswers()).apply();
        this.activity.contentCount = quizStatsModel.getContent();
        UserData userData = this.activity.userCache.getUserData();
        // Below 8 content items the locked layout is shown whatever the subscription. For example,
        // content 5 locks the chat; with 12, a missing or unsubscribed user gets showChatOptions()
        // and a subscribed one gets openChat(1).
        if (this.activity.contentCount < 8) {
            this.activity.lockedLayout.setVisibility(0);
            // Each locked result attaches a new HomeRedirectClickListener holding this observer,
            // replacing any listener set earlier.
            this.activity.goHomeButton.setOnClickListener(new HomeRedirectClickListener(this));
        } else if (userData == null || !userData.isSubscribed()) {
            this.activity.showChatOptions();
        } else {
            this.activity.openChat(1);
        }
    }
}
