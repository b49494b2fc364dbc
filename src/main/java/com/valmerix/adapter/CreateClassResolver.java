/*
 * Handles the server's reply to a create-class request for a GroupListAdapter2, passing
 * "Class_CreateClass" and the request info to ResponseResolver. A status code of 400 shows a
 * dialog that cannot be cancelled and carries the server's message. Any other status opens
 * InviteLinkActivity with the new class id, the invite link and the class name given at
 * construction. The adapter's activity is the context for both paths.
 */
package com.valmerix.adapter;

import android.app.Dialog;
import com.valmerix.activity.DismissDialogListener;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.valmerix.StringRes;
import com.valmerix.databinding.FeedbackDialogBinding;
import com.valmerix.datamodels.CreateClassResponse;
import com.valmerix.leaderboardgroupchat.InviteLinkActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class CreateClassResolver extends ResponseResolver<CreateClassResponse> {
    public final GroupListAdapter2 adapter;
    public final String className;

    public CreateClassResolver(GroupListAdapter2 adapter, FragmentActivity fragmentActivity, String requestInfo, String className) {
        super(fragmentActivity, "Class_CreateClass", requestInfo);
        this.adapter = adapter;
        this.className = className;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(CreateClassResponse createClassResponse) {
        int statusCode = createClassResponse.getStatusCode();
        ComponentActivity activity = this.adapter.activity;
        // Only 400 is treated as a failure here. Every other code, including other 4xx values,
        // goes on to the invite screen.
        if (statusCode == 400) {
            String message = createClassResponse.getMessage();
            int initialPosition = GroupListAdapter2.INITIAL_POSITION;
            Dialog dialog = new Dialog(activity);
            // setCancelable(false) stops a back press or an outside touch from closing the dialog,
            // which leaves the click listener attached to faqText.
            dialog.setCancelable(false);
            FeedbackDialogBinding binding = FeedbackDialogBinding.inflateErrorDialog(LayoutInflater.from(activity));
            dialog.setContentView((RelativeLayout) binding.root);
            ((TextView) binding.submitText).setText(StringRes.snap);
            ((TextView) binding.feedbackIcon).setText(message);
            DismissDialogListener clickListener = new DismissDialogListener(dialog, 1);
            ((TextView) binding.faqText).setOnClickListener(clickListener);
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
            // background shows around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            return;
        }
        Intent intent = new Intent(activity, InviteLinkActivity.class);
        intent.putExtra("classId", createClassResponse.getClassId());
        intent.putExtra("classInviteLink", createClassResponse.getInviteLink());
        intent.putExtra("className", this.className);
        // Request code 55 lets the activity's onActivityResult recognise the result coming back
        // from this screen.
        activity.startActivityForResult(intent, 55);
    }
}
