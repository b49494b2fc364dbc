package com.valmerix.activity;

/** Hides the add-exam card once it has slid out. */
public final class AddExamCardEndAction implements Runnable {
    public final CategoryCourseActivity activity;

    public AddExamCardEndAction(CategoryCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addExamCard.setVisibility(android.view.View.GONE);
    }
}
