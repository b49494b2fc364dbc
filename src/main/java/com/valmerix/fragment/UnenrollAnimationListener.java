/*
 * Listens to the course card's fade-out that follows a confirmed unenroll. When the fade starts,
 * it sends the remove-enrollment request for the fragment's course, hides the unenroll button and
 * opens a bottom sheet asking for a course rating. That sheet's rating group, submit button and
 * comment field get listeners that share the fragment, the binding and the dialog. When the fade
 * ends, it hides the card and restores its alpha.
 */
package com.valmerix.fragment;

import android.animation.Animator;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.databinding.DialogFeedbackBinding;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class UnenrollAnimationListener implements Animator.AnimatorListener {
    public final UnenrollDialogListener dialogListener;

    public UnenrollAnimationListener(UnenrollDialogListener listener) {
        dialogListener = listener;
    }

    /**
     * Runs at the start of the fade, so the request and the feedback sheet do not wait for the 500
     * ms animation.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        CourseSubFragment fragment = dialogListener.fragment;
        CommonParams.Builder builder = new CommonParams.Builder();
        // The request carries the user's token, an API key and the course ID.
        builder.put(fragment.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.put(fragment.courseId, "CourseId");
        CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);

        // The reply is handled by RemoveEnrolledCourseResolver, which receives the fragment and
        // its activity.
        RestClient.getInstance().removeEnrolledCourse(commonParams.toMap())
                .enqueue(new RemoveEnrolledCourseResolver(fragment, fragment.requireActivity(), commonParams.toString()));

        // Create the bottom sheet dialog.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireActivity());
        DialogFeedbackBinding dialogFeedbackBinding = DialogFeedbackBinding.inflate(fragment.getLayoutInflater());
        fragment.binding.unenrollButton.setVisibility(View.GONE);
        String feedbackTitle = fragment.getString(R.string.how_much_would_you_rate_this_course);
        ((TextView) dialogFeedbackBinding.tvFeedbackTitle).setText(feedbackTitle);

        ((RadioGroup) dialogFeedbackBinding.rgRating).setOnCheckedChangeListener(new RatingFeedbackListener(fragment, dialogFeedbackBinding, bottomSheetDialog));
        ((TextView) dialogFeedbackBinding.tvSubmit).setOnClickListener(new FeedbackSubmitListener(fragment, dialogFeedbackBinding, bottomSheetDialog));
        ((EditText) dialogFeedbackBinding.etComment).addTextChangedListener(new FeedbackTextWatcher(fragment, dialogFeedbackBinding));

        // All three listeners above received this same binding and dialog, so they act on this one
        // sheet.
        bottomSheetDialog.setContentView((LinearLayout) dialogFeedbackBinding.root);

        // Showing a dialog for a finishing or destroyed activity fails, so both states are checked
        // first and any remaining exception is dropped.
        try {
            if (!fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                bottomSheetDialog.show();
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The card is hidden before its alpha goes back to 1, so it stays invisible yet is fully
        // opaque if it is shown again.
        dialogListener.fragment.binding.courseCard.setVisibility(View.GONE);
        dialogListener.fragment.binding.courseCard.setAlpha(1f);
    }

    /**
     * Nothing is done on cancel. Android still calls onAnimationEnd after a cancel, so the card is
     * hidden either way.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
