/*
 * Refreshes the cached user profile when its broadcast arrives. onReceive starts a background task
 * that requests user info from the server with the cached token and user id. The task saves the
 * returned profile to the user cache only when the call succeeds with a body.
 */
package com.valmerix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.lifecycle.LifecycleObserver;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;
import com.valmerix.util.UserCacheManager.UserCacheManagerFactory;

import java.lang.ref.WeakReference;

import retrofit2.Response;

public class PurchasedThroughCRMLinkReceiver extends BroadcastReceiver implements LifecycleObserver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The task does its work off the main thread, so onReceive returns at once.
        new UserInfoFetchTask(context).execute(new Void[0]);
    }

    public static final class UserInfoFetchTask extends AsyncTask {
        /**
         * A weak reference keeps the task from holding the Context alive while the request runs.
         */
        public final WeakReference<Context> contextRef;

        public UserInfoFetchTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            Context context = contextRef.get();
            UserCacheManagerFactory factory = UserCacheManager.factory;
            factory.getInstance(context).getToken();
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(factory.getInstance(contextRef.get()).getToken(), "token");
            builder.put("YOUR_API_KEY", "apiKey");
            builder.put(factory.getInstance(contextRef.get()).getUserId(), "userid");
            CommonParams commonParams = new CommonParams(builder);
            try {
                // A blocking execute() is acceptable here because doInBackground runs on a worker
                // thread.
                Response<UserData> execute = RestClient.getApiService().getUserInfo(commonParams.getMap()).execute();
                // An HTTP failure, an empty body or an exception leaves the cache unchanged.
                if (execute.isSuccessful() && execute.body() != null) {
                    UserData userData = execute.body();
                    factory.getInstance(contextRef.get()).saveUser(userData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
