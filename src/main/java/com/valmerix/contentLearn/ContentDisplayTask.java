package com.valmerix.contentLearn;

/**
 * Saves the content page's time spent again (the retry of ContentDisplay_old.apiCallToSaveTimeSpent).
 * Its other case ran only the YouTube player library's internal pending-callback map, a class the
 * served library (12.1.0) does not have, and nothing constructs it; that case was dropped.
 */
public final class ContentDisplayTask implements Runnable {
    public final int mode;
    public final Object target;
    public final long timeOrId;

    public ContentDisplayTask(ContentDisplay_old target, long time) {
        this.mode = 0;
        this.target = target;
        this.timeOrId = time;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ContentDisplay_old contentDisplay = (ContentDisplay_old) target;
                // The call count goes up before the save, so it also counts saves that fail.
                contentDisplay.setTimeCallCount(contentDisplay.getTimeCallCount() + 1);
                contentDisplay.apiCallToSaveTimeSpent(timeOrId);
                break;
        }
    }
}
