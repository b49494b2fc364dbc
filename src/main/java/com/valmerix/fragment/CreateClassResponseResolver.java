/*
 * Handles the reply to a create-class request made from DiscussFeedFragment. A body status of 400
 * shows the server's message in a non-cancelable dialog built from the feedback layout. Any other
 * status opens InviteLinkActivity with the new class's id, its invite link and the name given at
 * construction, and the result returns to the fragment under request code 55. Failed calls do
 * nothing here.
 */
package com.valmerix.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.StringRes;
import com.valmerix.databinding.FeedbackDialogBinding;
import com.valmerix.datamodels.CreateClassResponse;
import com.valmerix.leaderboardgroupchat.InviteLinkActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class CreateClassResponseResolver extends ResponseResolver<CreateClassResponse> {
    public final DiscussFeedFragment fragment;
    public final String className;

    public CreateClassResponseResolver(DiscussFeedFragment fragment, FragmentActivity activity, String params, String className) {
        // The base resolver receives the activity, the tag Class_CreateClass and the request
        // params text.
        super(activity, "Class_CreateClass", params);
        this.fragment = fragment;
        this.className = className;
    }

    @Override
    public final void onError(APIError error) {
    }

    @Override
    public void success(CreateClassResponse createClassResponse) {
        DiscussFeedFragment discussFeedFragment = this.fragment;
        // The work is skipped once the fragment is no longer attached, since it needs the
        // fragment's activity and layout inflater.
        if (discussFeedFragment.isAdded()) {
            if (createClassResponse.getStatus() == 400) {
                String message = createClassResponse.getMessage();
                Dialog dialog = new Dialog(discussFeedFragment.getActivity());
                // Non-cancelable means back presses and outside taps leave the dialog open; only a
                // click on the tvRating1 view dismisses it.
                dialog.setCancelable(false);
                FeedbackDialogBinding binding = FeedbackDialogBinding.inflate(discussFeedFragment.getLayoutInflater());
                dialog.setContentView((RelativeLayout) binding.rootConstraint);
                ((TextView) binding.btSubmit).setText(StringRes.snap);
                ((TextView) binding.feedbackIcon).setText(message);
                DialogDismissListener dismissListener = new DialogDismissListener(dialog);
                ((TextView) binding.tvRating1).setOnClickListener(dismissListener);
                // A color of 0 is fully transparent, so only the inflated layout is visible around
                // the content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
                return;
            }
            Intent intent = new Intent(discussFeedFragment.getActivity(), (Class<?>) InviteLinkActivity.class);
            intent.putExtra("classId", createClassResponse.getClassId());
            intent.putExtra("classInviteLink", createClassResponse.getInviteLink());
            intent.putExtra("className", this.className);
            discussFeedFragment.startActivityForResult(intent, 55);
        }
    }
}
