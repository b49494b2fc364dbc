package com.valmerix.callback;

/** Marks the home screen that the shared screens call back into. */
public interface ActivityCallback {
    /** The exam or class category the user chose. */
    void onCategoryChanged(String categoryName);
}
