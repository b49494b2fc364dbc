/*
 * Drives the editor's video-link dialog. Once the dialog shows, its positive button is rebound so
 * that a tap reads the link, extracts a video id, requests the video title from the server and
 * dismisses the dialog. On the title response, the editor either shows an error dialog that
 * reopens the link dialog, or fills the title field and loads a thumbnail into the preview,
 * resizing the preview once the image arrives. State flows through the editor's videoLink,
 * videoId, videoTitleEditText and videoPreview fields, and each nested class reaches the editor
 * through its chain of outer listeners.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valmerix.Drawables;
import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class EditorDialogShowListener implements DialogInterface.OnShowListener {
    public final EditorActivity editor;
    public final EditText linkField;

    public EditorDialogShowListener(EditorActivity editor, EditText linkField) {
        this.editor = editor;
        this.linkField = linkField;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Button -1 is the positive button. Replacing its click listener in onShow takes over the
        // default handler, so the dialog stays open unless the new handler dismisses it. The
        // button can only be fetched once the dialog has been shown.
        editor.dialog.getButton(-1).setOnClickListener(new LinkSubmitClickListener(this, dialogInterface));
    }

    public static final class LinkSubmitClickListener implements View.OnClickListener {
        public final EditorDialogShowListener showListener;
        public final DialogInterface dialog;

        public LinkSubmitClickListener(EditorDialogShowListener editorDialogShowListener, DialogInterface dialogInterface) {
            this.showListener = editorDialogShowListener;
            this.dialog = dialogInterface;
        }

        @Override
        public final void onClick(View view) {
            EditorDialogShowListener showListener = this.showListener;
            EditorActivity editorActivity = showListener.editor;
            try {
                // An empty trimmed link does nothing and leaves the dialog open. Any exception
                // while parsing or sending shows the invalid-link toast instead of dismissing.
                editorActivity.videoLink = showListener.linkField.getText().toString().trim();
                if (!editorActivity.videoLink.isEmpty()) {
                    Uri parse = Uri.parse(editorActivity.videoLink);
                    // The id comes from the "v" query parameter when present, otherwise from the
                    // last path segment. A link with query v=abc gives "abc", and a link without v
                    // whose path ends in /abc also gives "abc".
                    if (!TextUtils.isEmpty(parse.getQueryParameter("v"))) {
                        editorActivity.videoId = parse.getQueryParameter("v");
                    } else {
                        editorActivity.videoId = parse.getLastPathSegment();
                    }
                    CommonParams.Builder builder = new CommonParams.Builder();
                    // Builder.add takes the value first and the key second.
                    builder.add(editorActivity.userCache.getToken(), "token");
                    builder.add("YOUR_API_KEY", "apiKey");
                    builder.add(editorActivity.videoId, "VideoId");
                    CommonParams commonParams = new CommonParams(builder);
                    // The resolver's request tag is the string form of the same params.
                    RestClient.getApiService().getYouTubeVideoTitle(commonParams.getParams()).enqueue(new YouTubeTitleResolver(this, editorActivity, commonParams.toString()));
                    this.dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(editorActivity, StringRes.please_enter_valid_link, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Handles the title response. Any non-empty message counts as failure, even if data is
         * present.
         */
        public static final class YouTubeTitleResolver extends ResponseResolver<FeedbackResponse> {
            public final LinkSubmitClickListener listener;

            public YouTubeTitleResolver(LinkSubmitClickListener linkSubmitClickListener, Activity activity, String str) {
                super(activity, true, true, "YouTubeVideoTitle", str);
                this.listener = linkSubmitClickListener;
            }

            @Override
            public final void onError(APIError aPIError) {
            }

            @Override
            public void success(FeedbackResponse response) {
                // Only an empty message fills the title field and starts the thumbnail load;
                // otherwise the message is shown in an error dialog.
                boolean isEmpty = TextUtils.isEmpty(response.getMessage());
                LinkSubmitClickListener linkSubmitClickListener = this.listener;
                if (!isEmpty) {
                    EditorActivity editorActivity = linkSubmitClickListener.showListener.editor;
                    new CommonDialog(editorActivity).show("Error", response.getMessage(), "OK", true, new ErrorDialogOkCallback(this));
                    return;
                }
                EditorDialogShowListener showListener = linkSubmitClickListener.showListener;
                showListener.editor.videoTitleEditText.setText(response.getData());
                // The thumbnail address is built from videoId, and the placeholder drawable shows
                // until the image loads or fails.
                RequestCreator creator = Picasso.get().load("http://img.youtube.com/vi/" + showListener.editor.videoId + "/0.jpg");
                creator.placeholder(Drawables.no_image_icon);
                creator.into(showListener.editor.videoPreview, new ThumbnailLoadCallback(this));
            }

            /**
             * OK on the error dialog reopens the link dialog so another link can be entered.
             */
            public static final class ErrorDialogOkCallback implements CommonDialog.CommonDialogCallback {
                public final YouTubeTitleResolver resolver;

                public ErrorDialogOkCallback(YouTubeTitleResolver youTubeTitleResolver) {
                    this.resolver = youTubeTitleResolver;
                }

                @Override
                public final void onButtonClick() {
                    EditorActivity.showVideoLinkDialog(this.resolver.listener.showListener.editor);
                }
            }

            /**
             * Thumbnail load result: a failure shows the invalid-link toast, and a success resizes
             * the preview.
             */
            public static final class ThumbnailLoadCallback implements Callback {
                public final YouTubeTitleResolver resolver;

                public ThumbnailLoadCallback(YouTubeTitleResolver youTubeTitleResolver) {
                    this.resolver = youTubeTitleResolver;
                }

                @Override
                public final void onError(Exception exc) {
                    Toast.makeText(this.resolver.listener.showListener.editor, StringRes.please_enter_valid_link, Toast.LENGTH_SHORT).show();
                }

                @Override
                public final void onSuccess() {
                    YouTubeTitleResolver resolver = this.resolver;
                    Display defaultDisplay = resolver.listener.showListener.editor.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int x = point.x;
                    // The preview height becomes the screen width divided by 1.33, truncated. A
                    // 1080 px wide display gives 1080 / 1.33 ≈ 812.03, which becomes 812. The
                    // existing layout params object is changed in place.
                    resolver.listener.showListener.editor.videoPreview.getLayoutParams().height = (int) (((double) x) / (1.33d));
                }
            }
        }
    }
}
