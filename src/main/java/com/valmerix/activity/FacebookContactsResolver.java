/*
 * Handles the response to the SaveFacebookContacts request made for FriendsActivity1. On an error
 * it offers a retry dialog that runs the contact upload again with the activity's pending tag. On
 * a 200 status it either reports that no Facebook friends were found or shows a toast and lists
 * the friends in a dialog the user can't cancel. The resolver keeps the activity it reports back
 * to, and the nested static listeners are the dialog callbacks it passes along.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.adapter.PeopleAdapter;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.FacebookFriendsResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class FacebookContactsResolver extends ResponseResolver<FacebookFriendsResponse> {
    public final FriendsActivity1 activity;

    /**
     * The first argument is the activity used for dialogs and retries; the second goes to the base
     * class as its context, with the request name and the request data.
     */
    public FacebookContactsResolver(FriendsActivity1 friendsActivity, FriendsActivity1 context, String requestData) {
        super(context, true, "SaveFacebookContacts", requestData);
        this.activity = friendsActivity;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public final void onError(APIError apiError) {
        final FriendsActivity1 friendsActivity = this.activity;
        // Retry calls the static uploadContacts with the activity's pendingTag as it is at click
        // time, not as it was when the error arrived; cancel does nothing.
        new CommonDialog2(friendsActivity).show(friendsActivity.getString(StringRes.error), apiError.getErrorMessage(), friendsActivity.getString(StringRes.retry), friendsActivity.getString(StringRes.cancel), false, new CommonDialog2.DialogCallback() {
            @Override // com.valmerix.commondialog.CommonDialog2.DialogCallback
            public final void onNegativeClick() {
            }

            @Override // com.valmerix.commondialog.CommonDialog2.DialogCallback
            public final void onPositiveClick() {
                FriendsActivity1 retryActivity = friendsActivity;
                FriendsActivity1.uploadContacts(retryActivity, retryActivity.pendingTag);
            }
        });
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(FacebookFriendsResponse response) {
        FriendsActivity1 friendsActivity = this.activity;
        // A response with any other status code is dropped without any feedback to the user.
        if (response.getStatusCode() == 200) {
            // An empty friend list shows a single-button notice and returns before the toast and
            // the list dialog.
            if (response.getFriends().size() == 0) {
                new CommonDialog(friendsActivity).show(null, "Sorry, you don't have any friends from Facebook on ValmeRix", "OK", false, new NoFriendsDialogCallback());
                return;
            }
            Toast.makeText(friendsActivity, "Great, you are now connected to your friends from Facebook", Toast.LENGTH_SHORT).show();
            Dialog dialog = new AlertDialog.Builder(friendsActivity).setTitle("Your friends from Facebook").setAdapter(new PeopleAdapter(friendsActivity, response.getFriends()), new NoOpClickListener()).setPositiveButton(StringRes.okay_got_it, new DismissClickListener()).setCancelable(false).create();
            // The dialog is shown only while the activity is not finishing, because showing a
            // window for a finishing activity can fail.
            if (!friendsActivity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Closes the friends dialog when its positive button is pressed.
     */
    public static final class DismissClickListener implements DialogInterface.OnClickListener {
        @Override // android.content.DialogInterface.OnClickListener
        public final void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
        }
    }

    /**
     * Used as the list's item listener, so tapping a friend in the dialog does nothing.
     */
    public static final class NoOpClickListener implements DialogInterface.OnClickListener {
        @Override // android.content.DialogInterface.OnClickListener
        public final void onClick(DialogInterface dialogInterface, int which) {
        }
    }

    /**
     * Confirming the no-friends notice triggers no further action.
     */
    public static final class NoFriendsDialogCallback implements CommonDialog.CommonDialogCallback {
        @Override // com.valmerix.commondialog.CommonDialog.CommonDialogCallback
        public final void onAction() {
        }
    }
}
