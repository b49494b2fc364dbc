/*
 * Verifies a Google ID token on a worker thread and, if it is valid, signs the user in with the
 * token's identity details. A loading dialog is shown before the work and dismissed afterwards;
 * the result either feeds CommonUtil's social sign-in or produces an error toast. The activity is
 * held weakly, so each step checks it is still alive and skips its UI work when it is not.
 */
package com.valmerix.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valmerix.Course.SubCourseActivity;
import com.valmerix.StringRes;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.SocialLoginData;
import com.valmerix.util.CommonUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.Collections;

public final class GoogleTokenTask extends AsyncTask<Void, Void, SocialLoginData> {
    /**
     * The JSON factory and HTTP transport are static, so every task instance shares them when
     * building verifiers.
     */
    public static final com.google.api.client.json.gson.GsonFactory jsonFactory = com.google.api.client.json.gson.GsonFactory.getDefaultInstance();
    public static final com.google.api.client.http.javanet.NetHttpTransport httpTransport = new com.google.api.client.http.javanet.NetHttpTransport();
    public final WeakReference<Activity> activityRef;
    /**
     * This string is the value verified as the ID token and later passed on as the sign-in token.
     */
    public final String accountName;

    public GoogleTokenTask(SubCourseActivity activity, String accountName) {
        this.activityRef = new WeakReference<>(activity);
        this.accountName = accountName;
    }

    @Override
    public final SocialLoginData doInBackground(Void[] voids) {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null && weakReference.get() != null) {
            com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier.Builder builder = new com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier.Builder(httpTransport, jsonFactory);
            // The token is accepted only if its audience matches the app's default web client id
            // string resource.
            builder.setAudience(Collections.singletonList(weakReference.get().getString(StringRes.default_web_client_id)));
            com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier verifier = builder.build();
            try {
                // verify returns null for a token that fails checks such as signature, audience or
                // expiry; that case falls through to return null.
                com.google.api.client.googleapis.auth.oauth2.GoogleIdToken idToken = verifier.verify(this.accountName);
                if (idToken != null) {
                    com.google.api.client.googleapis.auth.oauth2.GoogleIdToken.Payload payload = idToken.getPayload();
                    // The given and family names are read as raw payload claims and are null when
                    // the token lacks them.
                    return new SocialLoginData(this.accountName, payload.getSubject(), (String) payload.get("given_name"),
                            (String) payload.get("family_name"), payload.getEmail());
                }
            } catch (GeneralSecurityException | IOException e) {
                e.getLocalizedMessage();
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(SocialLoginData result) {
        super.onPostExecute(result);
        // Called before the activity check, so it runs whether or not the activity is still alive.
        LoadingDialog.dismiss();
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null && weakReference.get() != null) {
            if (result != null) {
                Activity activity = weakReference.get();
                String token = result.getToken();
                String userId = result.getUserId();
                String firstName = result.getFirstName();
                String lastName = result.getLastName();
                String email = result.getEmail();
                CommonUtil.Companion.socialSignIn(activity, token, userId, firstName, lastName, email, true);
                return;
            }
            // A null result, from an invalid token or a caught exception, shows a generic error
            // toast.
            Toast.makeText(weakReference.get(), StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null && weakReference.get() != null) {
            LoadingDialog.show(weakReference.get());
        }
    }
}
