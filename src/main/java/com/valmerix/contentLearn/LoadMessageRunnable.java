/*
 * Sets the loader's message text to the entry at a fixed index of the view model's document
 * load-message list when run.
 */
package com.valmerix.contentLearn;

public final class LoadMessageRunnable implements Runnable {
    public final DocViewerActivity activity;
    public final int index;

    public LoadMessageRunnable(DocViewerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        int i = DocViewerActivity.DEFAULT_INDEX;
        // index must lie within the list, or get() throws when the runnable executes. It updates a
        // view, so it has to run on the main thread.
        this.activity.getBinding().loaderLayout.tvLoadingMessage.setText((CharSequence) this.activity.getMContVModel().getDocLoadmsgList().get(this.index));
    }
}
