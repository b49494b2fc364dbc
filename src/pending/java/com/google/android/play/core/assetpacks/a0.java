package com.google.android.play.core.assetpacks;

import com.valmerix.callback.ChapterCallback;

/**
 * The app's own chapters-menu callback that the shrinker merged under this name (not a Play asset
 * delivery class): the documents screen hosts the unattempted-tests list without a chapters menu,
 * so opening, closing or hiding it changes nothing.
 */
public final class a0 implements ChapterCallback {
    @Override
    public void toggleChapters() {
    }

    @Override
    public void hideChapters() {
    }
}
