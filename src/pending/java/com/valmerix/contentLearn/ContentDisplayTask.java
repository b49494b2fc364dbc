package com.valmerix.contentLearn;

/**
 * One runnable with two jobs chosen by mode. timeOrId is a time in mode 0 and a callback id in
 * mode 1.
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

    /**
     * The boolean is never read. This constructor always sets mode 1.
     */
    public ContentDisplayTask(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.k target, long id, boolean dummy) {
        this.mode = 1;
        this.target = target;
        this.timeOrId = id;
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
            case 1:
                // Remove the pending player callback registered under this id and run it
                com.pierfrancescosoffritti.androidyoutubeplayer.core.player.a callback =
                        (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.a) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.k) target).b.remove(Long.valueOf(timeOrId));
                // Removing first means the callback runs at most once per id. An id that is no
                // longer present does nothing.
                if (callback != null) {
                    callback.a();
                }
                break;
        }
    }
}
