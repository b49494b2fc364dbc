/*
 * Create-button handler for the new class group sheet. It logs an analytics event, reads the typed
 * class name and, when it is not empty, sends a createClassGroup request with the user's token,
 * the api key parameter and the name, hands the reply to CreateClassResponseResolver and dismisses
 * the sheet. An empty name shows a toast and leaves the sheet open so the user can type one.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.databinding.FeedbackBinding;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CreateClassGroupClickListener implements View.OnClickListener {
    public final DiscussFeedFragment fragment;
    public final FeedbackBinding dialogBinding;
    public final BottomSheetDialog dialog;

    public CreateClassGroupClickListener(DiscussFeedFragment fragment, FeedbackBinding dialogBinding, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialogBinding = dialogBinding;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.firebaseAnalytics.logEvent("gp_create_popup_create", null);
        String className = dialogBinding.input.getText().toString();
        
        // Only an empty string is rejected; a name made of spaces passes through unchanged.
        if (!className.isEmpty()) {
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(fragment.userCacheManager.getToken(), "token"); builder.put("API_KEY_PLACEHOLDER", "apiKey");
            builder.put(className, "className");
            CommonParams params = new com.valmerix.retrofit2.CommonParams(builder);
            RestClient.getApiInterface().createClassGroup(params.getParamsMap())
                    .enqueue(new CreateClassResponseResolver(fragment, fragment.getActivity(), params.toString(), className));
            dialog.dismiss();
        } else {
            Toast.makeText(fragment.getActivity(), StringRes.enter_class_name_error_text, Toast.LENGTH_SHORT).show();
        }
    }
}
