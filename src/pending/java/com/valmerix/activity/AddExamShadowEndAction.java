package com.valmerix.activity;

/** Hides the add-exam card's shadow once it has slid out. */
public final class AddExamShadowEndAction implements Runnable {
    public final CategoryCourseActivity activity;

    public AddExamShadowEndAction(CategoryCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addExamShadowView.setVisibility(android.view.View.GONE);
    }
}
