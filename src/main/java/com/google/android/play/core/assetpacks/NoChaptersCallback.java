package com.google.android.play.core.assetpacks;

import com.valmerix.callback.ChapterCallback;

/**
 * The app's chapter callback (an app class the shrinker put in this package, not a Play asset delivery class):
 * the document screen's, set on UnAttemptedTestFragment.chapterCallback by RecommendedDocActivity. It holds
 * no state and that screen has no chapters menu, so it does nothing.
 */
public final class NoChaptersCallback implements ChapterCallback {
    @Override
    public void toggleChapters() {
    }

    @Override
    public void hideChapters() {
    }
}
