/*
 * Re-authenticates the user with the stored token: on a worker thread it builds the request
 * parameters and enqueues the tokenLogin call, whose response TokenLoginResolver handles. Nothing
 * happens without network or once the activity is gone.
 */
package com.valmerix.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;


import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public final class TokenLoginTask extends AsyncTask<Void, Void, Void> {
    /**
     * A strong reference is kept alongside the weak one; the network check and the resolver both
     * use it.
     */
    public final Activity activity;
    public final WeakReference<Activity> activityRef;

    public TokenLoginTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.activity = activity;
    }

    @Override
    public final Void doInBackground(Void[] voidArr) {
        Activity activity = this.activity;
        if (CommonUtil.Companion.isNetworkAvailable(activity)) {
            WeakReference<Activity> weakReference = this.activityRef;
            if (weakReference != null && weakReference.get() != null) {
                Context context = weakReference.get();
                UserCacheManager userCacheManager = new UserCacheManager(context);
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                // put returns the builder, so the version parameter is added in the same
                // expression that creates the params.
                CommonParams params = new CommonParams(builder.put(557, "AppVersion"));
                Call<UserData> tokenLogin = RestClient.getService().tokenLogin(params.getMap());
                String paramString = params.toString();
                // enqueue returns at once and Retrofit delivers the response to the resolver
                // later, so doInBackground finishes before the login completes.
                tokenLogin.enqueue(new TokenLoginResolver(this, this.activity, paramString, userCacheManager));
            }
        }
        return null;
    }
}
