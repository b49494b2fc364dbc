package com.valmerix.callback;

/** The chapters menu of a test list's host: open or close it, or hide it for good. */
public interface ChapterCallback {
    void toggleChapters();

    void hideChapters();
}
