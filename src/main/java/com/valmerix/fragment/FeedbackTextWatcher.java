/*
 * Watches the feedback comment field. After each edit, the submit button is enabled when the
 * trimmed comment is non-empty or a rating button is checked.
 */
package com.valmerix.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RadioGroup;

import com.valmerix.databinding.DialogFeedbackBinding;

/** The submit button of the unenrol feedback sheet is on once there is a rating or a comment. */
public final class FeedbackTextWatcher implements TextWatcher {
    public final CourseSubFragment fragment;
    public final DialogFeedbackBinding binding;

    public FeedbackTextWatcher(CourseSubFragment fragment, DialogFeedbackBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace alone does not count: "  " trims to empty, so with no rating the button stays
        // off. This runs only on text edits, so picking a rating alone does not re-evaluate the
        // button here.
        binding.tvSubmit.setEnabled(s.toString().trim().length() > 0
                || ((RadioGroup) binding.rgRating).getCheckedRadioButtonId() != -1);
    }
}
