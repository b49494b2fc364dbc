package androidx.media3.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.activity.ImageViewerActivity;
import com.valmerix.ui.activities.NewCompProfileActivity;

import java.util.ArrayList;

/**
 * The app's click listeners that the shrinker merged under this name (not a media3 class): {@code id}
 * picks the screen's action, {@code host} is the screen it acts on. The cases are taken from the callers.
 * 12: the other user's profile photo opens full screen (the URL the profile loaded, as the image viewer's one page).
 * 1: the AI tools' back-press sheet's "go back".
 */
public final class h implements View.OnClickListener {
    public final Object host;
    public final int id;

    public h(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 12) {
            NewCompProfileActivity activity = (NewCompProfileActivity) host;
            if (TextUtils.isEmpty(activity.getProfileImageUrl())) return;
            ArrayList<String> images = new ArrayList<>();
            images.add(activity.getProfileImageUrl().replace(" ", "+"));
            activity.startActivity(new Intent(activity, ImageViewerActivity.class).putStringArrayListExtra("image_list", images));
        } else if (id == 1) {
            // The AI tools' leave-while-generating sheet: "go back" closes it and the waiting dialog
            // and leaves the screen ("wait" only closes the sheet).
            com.valmerix.Course.fragments.AskAiFragment fragment = (com.valmerix.Course.fragments.AskAiFragment) host;
            fragment.getBottomSheetDialog().dismiss();
            fragment.dismissProgressDialog();
            fragment.requireActivity().finish();
        }
    }
}
