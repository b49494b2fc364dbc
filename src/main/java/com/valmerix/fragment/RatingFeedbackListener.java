/*
 * Reacts to a rating choice in the feedback sheet's radio group by revealing the comment area and
 * deciding whether submit can be pressed.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valmerix.databinding.DialogFeedbackBinding;

/** Picking a rating in the unenrol feedback sheet opens the comment box and the submit button. */
public final class RatingFeedbackListener implements RadioGroup.OnCheckedChangeListener {
    public final CourseSubFragment fragment;
    public final DialogFeedbackBinding binding;
    public final BottomSheetDialog sheet;

    public RatingFeedbackListener(CourseSubFragment fragment, DialogFeedbackBinding binding, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.binding = binding;
        this.sheet = sheet;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        binding.llComment.setVisibility(View.VISIBLE);
        // checkedId is -1 when the group's check is cleared, so submit is turned off then while
        // the comment area stays shown.
        binding.tvSubmit.setEnabled(checkedId != -1);
    }
}
