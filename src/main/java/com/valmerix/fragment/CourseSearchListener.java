package com.valmerix.fragment;

import com.valmerix.callback.ItemClickCallback;

/** A tap on one course of the search screen's related-courses list: its position and view. */
public interface CourseSearchListener extends ItemClickCallback {
}
