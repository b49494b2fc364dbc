/*
 * Sends the user from ContactChatActivity back to HomeActivity on tab 0 and finishes the chat
 * screen.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmerix.home.HomeActivity;

public final class HomeRedirectClickListener implements View.OnClickListener {
    public final ContactChatObserver parent;

    public HomeRedirectClickListener(ContactChatObserver contactChatObserver) {
        this.parent = contactChatObserver;
    }

    @Override
    public final void onClick(View view) {
        ContactChatObserver contactChatObserver = this.parent;
        Intent intent = new Intent(contactChatObserver.activity, HomeActivity.class);
        intent.putExtra("tab_index", 0);
        // A result of 0 is PackageManager.PERMISSION_GRANTED; only then is REORDER_TO_FRONT set,
        // so an existing HomeActivity is brought forward rather than a new one being stacked.
        if (ContextCompat.checkSelfPermission(contactChatObserver.activity, "android.permission.REORDER_TASKS") == 0) {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        contactChatObserver.activity.startActivity(intent);
        contactChatObserver.activity.finish();
    }
}
