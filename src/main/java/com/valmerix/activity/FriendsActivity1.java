/*
 * Starts a Facebook login asking for the user_friends permission as soon as the screen opens, by
 * clicking its own Facebook button at the end of onCreate. The click handler logs out any current
 * session, starts the login and registers a callback with this activity's CallbackManager.
 * onActivityResult forwards each result to that manager so the callback can run. uploadContacts
 * sends a contacts string to the server with FacebookContactsResolver handling the response.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.FacebookLoginHolder;
import com.valmerix.util.UserCacheManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;

import java.util.Collections;

public class FriendsActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate before the automatic click, because both onClick and onActivityResult
     * use it.
     */
    public CallbackManager callbackManager;
    public UserCacheManager userCacheManager;
    public TextView facebookButton;
    public String pendingTag;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        setContentView(LayoutRes.activity_friends1);

        ((TextView) findViewById(IdRes.tvTitle)).setText(StringRes.find_frnds);
        ImageView back = findViewById(IdRes.ivBackButton);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        userCacheManager = new UserCacheManager(this);
        // Facebook Login
        callbackManager = CallbackManager.Factory.create();
        facebookButton = findViewById(IdRes.tvFacebookButton);
        facebookButton.setOnClickListener(this);
        // performClick calls onClick synchronously, so the login starts during onCreate without
        // any user tap.
        facebookButton.performClick();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.tvFacebookButton) {
            // The activity is stored in a static holder before the readiness check; when isReady
            // returns false nothing else happens and no message is shown.
            FacebookLoginHolder.activity = this;
            if (FacebookLoginHolder.companion.isReady()) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    // An existing token is logged out first, so the login always starts with no
                    // active session.
                    LoginManager.getInstance().logOut();
                }
                try {
                    LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("user_friends"));
                    // Registering after starting the login still catches the result, because it
                    // only arrives later through onActivityResult.
                    LoginManager loginManager = LoginManager.getInstance();
                    CallbackManager manager = callbackManager;
                    androidx.compose.animation.core.ScreenCallbacks loginCallback = new androidx.compose.animation.core.ScreenCallbacks(this, 4);
                    // The login result reaches loginCallback through the callback manager.
                    loginManager.registerCallback(manager, loginCallback);
                    return;
                } catch (Exception e) {
                    // Any exception while starting the login is printed and reported to the user
                    // with a short toast.
                    e.printStackTrace();
                    Toast.makeText(this, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the registered login callback would never receive the result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static and given the activity explicitly; it reads activity.userCacheManager, so it must run
     * after onCreate, and sends strContacts as "contacts" together with the token.
     */
    public static void uploadContacts(final FriendsActivity1 activity, final String strContacts) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(activity.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");

        builder.put(strContacts, "contacts");
        final CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
        RestClient.getClient().saveFacebookContacts(commonParams.toMap()).enqueue(
                new FacebookContactsResolver(activity, activity, commonParams.toString()));
    }
}
