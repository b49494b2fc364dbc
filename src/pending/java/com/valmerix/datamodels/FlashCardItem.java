package com.valmerix.datamodels;

/**
 * One flash card deck of getFlashCardsFromChapterIds: its content id and title.
 */
public class FlashCardItem {
    public long id;
    public String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
