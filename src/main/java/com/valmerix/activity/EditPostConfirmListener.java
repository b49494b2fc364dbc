/*
 * Handles the confirm button of the post-edit dialog. It reads the typed text, turns newlines into
 * <br> tags and URL-encodes the result as UTF-8. It then sends that text with the post's root id
 * and own id through updateForumPost. The QuestionActivity supplies the session token and is
 * handed to UpdatePostResolver for the response.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The positive button of the edit-post dialog: sends the edited text as the post's new
 * ForumComment (updateForumPost). Blank input sends nothing.
 */
public final class EditPostConfirmListener implements DialogInterface.OnClickListener {
    public final QuestionActivity activity;
    public final EditText input;
    public final ForumPost post;

    public EditPostConfirmListener(QuestionActivity activity, EditText input, ForumPost post) {
        this.activity = activity;
        this.input = input;
        this.post = post;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = input.getText().toString();
        // A blank or whitespace-only entry returns before any request is built and before the
        // explicit dismiss below.
        if (TextUtils.isEmpty(text.trim())) return;
        // If encoding throws, the raw text is sent with its newlines unconverted. Example: "a\nb"
        // normally becomes "a<br>b" and then "a%3Cbr%3Eb".
        String encoded = text;
        try {
            encoded = URLEncoder.encode(text.replace("\n", "<br>"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(activity.userCacheManager.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        builder.add(encoded, "ForumComment");
        builder.add(post.getRootPostId(), "RootPostId");
        builder.add(post.getPostId(), "PostId");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().updateForumPost(params.toMap())
                .enqueue(new UpdatePostResolver(activity, activity, params.toString()));
        dialog.dismiss();
    }
}
