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
import com.facebook.FacebookException;

import java.util.Collections;

/**
 * Screen that starts Facebook login for the user_friends permission as soon as it opens.
 */
public class FriendsActivity1 extends BaseActivity implements View.OnClickListener {

    public com.facebook.internal.d callbackManager;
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
        callbackManager = new com.facebook.internal.d();
        facebookButton = findViewById(IdRes.tvFacebookButton);
        facebookButton.setOnClickListener(this);
        // performClick runs onClick at once, so login starts without the user tapping the button.
        facebookButton.performClick();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.tvFacebookButton) {
            // The static holder is pointed at this activity before login starts.
            FacebookLoginHolder.activity = this;
            // If the holder is not ready, the click does nothing.
            if (FacebookLoginHolder.companion.isReady()) {
                if (AccessToken.b.b() != null) {
                    com.facebook.login.r.i_3.a().e();
                }
                try {
                    com.facebook.login.r.b loginCompanion = com.facebook.login.r.i_3;
                    // Only the user_friends permission is requested.
                    loginCompanion.a().d(this, Collections.singletonList("user_friends"));
                    com.facebook.login.r loginManager = loginCompanion.a();
                    com.facebook.internal.d manager = callbackManager;
                    androidx.compose.animation.core.o0 loginCallback = new androidx.compose.animation.core.o0(this, 4);
                    // A FacebookException thrown here is caught below and ends in the "something
                    // went wrong" toast.
                    if (!androidx.compose.animation.a.l(manager)) {
                        throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
                    }
                    int requestCode = com.facebook.internal.d.c.Login.toRequestCode();
                    com.facebook.login.p resultCallback = new com.facebook.login.p(loginManager, loginCallback);
                    // resultCallback is stored in the callback manager's map under the Login
                    // request code.
                    manager.a.put(requestCode, resultCallback);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sends strContacts unchanged under the "contacts" key, together with the token and apiKey.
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
