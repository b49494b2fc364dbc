/*
 * Lists the user's downloaded content and opens an item when it is tapped. onCreate inflates the
 * screen, checks its required views, and gives one shared contents list to both
 * OfflineContentAdapter and an observer of OfflineContentViewModel's offline contents. Each
 * emission rebuilds that list from the stored entries. It keeps "t" entries and those "p" entries
 * whose file is found on disk, then refreshes the adapter and shows a placeholder when nothing is
 * left. The adapter builds a row for each item with its type label, page count and thumbnail.
 * Tapping a row opens a flash card or DocViewerActivity and logs the view.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmerix.DrawableIds;
import com.valmerix.LayoutRes;
import com.valmerix.StringsKt;
import com.valmerix.ViewIds;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.contentLearn.model.ContentDetails;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.Content;
import com.valmerix.util.CommonUtil;
import com.valmerix.utilsk.FlashCardNavKt;
import com.valmerix.viewmodels.OfflineContentViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * All setup happens in onCreate, which throws if the layout lacks a required view.
 */
public class OfflineContentActivity extends BaseActivity {
    /**
     * contents, placeholderLayout, placeholderText and adapter are all set in onCreate and later
     * used by the observer, so they stay null until onCreate reaches them.
     */
    public ArrayList<Content> contents;
    public RelativeLayout placeholderLayout;
    public TextView placeholderText;
    public OfflineContentAdapter adapter;

    /**
     * Works over the same list object the activity fills and keeps no copy of it, so rows follow
     * the activity's changes once notifyDataSetChanged is called.
     */
    public final class OfflineContentAdapter extends BaseAdapter {
        public final OfflineContentActivity activity;
        public final ArrayList<Content> items;

        public OfflineContentAdapter(OfflineContentActivity activity,
                ArrayList<Content> contents) {
            this.activity = activity;
            this.items = contents;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the Content at that position; getItemId uses the position itself as the id.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call and the view argument is not reused, so each
            // row's views start from the layout's defaults.
            View itemView = OfflineContentActivity.this.getLayoutInflater()
                    .inflate(LayoutRes.item_view_offline_document, parent, false);
            // Each required view is checked in turn; the id of the first missing one is reported
            int missingId = ViewIds.ivIconImage;
            RoundedImageView ivIconImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, missingId);
            if (ivIconImage != null) {
                // llContentStats is only checked for presence and is never bound to a variable.
                missingId = ViewIds.llContentStats;
                if (androidx.viewbinding.ViewBindings.findChildViewById(itemView, missingId) != null) {
                    missingId = ViewIds.mCardView;
                    View mCardView = androidx.viewbinding.ViewBindings.findChildViewById(itemView, missingId);
                    if (mCardView != null) {
                        missingId = ViewIds.tvContentType;
                        TextView tvContentType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, missingId);
                        if (tvContentType != null) {
                            missingId = ViewIds.tvTitle;
                            TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, missingId);
                            if (tvTitle != null) {
                                missingId = ViewIds.tvTotalTime;
                                TextView tvTotalTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, missingId);
                                if (tvTotalTime != null) {
                                    // The row's root is cast to LinearLayout, so the item layout
                                    // must keep a LinearLayout at its root.
                                    LinearLayout root = (LinearLayout) itemView;
                                    Content item = items.get(position);
                                    tvTitle.setText(item.getTitle());
                                    String type = item.getType();
                                    // Type letters map to labels case-insensitively. "c" or "v"
                                    // shows the video label, "f" shows the flash card label, and
                                    // any other letter, such as "t" or "p", shows the document
                                    // label.
                                    if (type.equalsIgnoreCase("c") || type.equalsIgnoreCase("v")) {
                                        tvContentType.setText(StringsKt.video);
                                    } else if (type.equalsIgnoreCase("f")) {
                                        tvContentType.setText(StringsKt.flash_Card);
                                    } else {
                                        tvContentType.setText(StringsKt.doc);
                                    }

                                    // The page count text is the stored value followed by Pages,
                                    // so 12 gives "12 Pages". An empty or null value hides the
                                    // view.
                                    if (!TextUtils.isEmpty(item.getPageCount())) {
                                        tvTotalTime.setText(item.getPageCount() + " Pages");
                                        tvTotalTime.setVisibility(View.VISIBLE);
                                    } else {
                                        tvTotalTime.setVisibility(View.GONE);
                                    }

                                    // This switch matches exact lowercase letters and has no
                                    // default case. Any other value loads no thumbnail and leaves
                                    // the layout's image in place.
                                    switch (type) {
                                        case "t":
                                        case "p":
                                            // "t", "p" and "f" pass their own type to
                                            // loadThumbnail, and "v" passes "v". All of them give
                                            // the image URL as both URL arguments.
                                            CommonUtil.Companion.loadThumbnail(OfflineContentActivity.this, ivIconImage, item.getImageUrl(), item.getImageUrl(), type, true);
                                            break;
                                        case "f":
                                            CommonUtil.Companion.loadThumbnail(OfflineContentActivity.this, ivIconImage, item.getImageUrl(), item.getImageUrl(), type, true);
                                            break;
                                        case "v":
                                            CommonUtil.Companion.loadThumbnail(OfflineContentActivity.this, ivIconImage, item.getImageUrl(), item.getImageUrl(), "v", true);
                                            break;
                                        case "c":
                                            // "c" items show a fixed icon instead of loading their
                                            // image URL.
                                            ivIconImage.setImageResource(DrawableIds.icon_vimeo_video);
                                            break;
                                    }
                                    // The listener captures this row's item, so a click acts on
                                    // the content the row was built for.
                                    mCardView.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                boolean isFlashCard = item.getType().equals("f");
                                                // Flash cards open through the flash card
                                                // navigation, with their content and course ids
                                                // passed as strings. Every other type goes to
                                                // DocViewerActivity.
                                                if (isFlashCard) {
                                                    FlashCardNavKt.openFlashCardFromActivity(activity, String.valueOf(item.getContentId()), String.valueOf(item.getCourseId()));
                                                }
                                                else {
                                                    Bundle bundle = new Bundle();
                                                    // The viewer gets the content id as a long under
                                                    // conId, the type under contentType, and My
                                                    // Downloads as both click source values.
                                                    bundle.putLong("conId", item.getContentId());
                                                    bundle.putString("contentType", item.getType());
                                                    bundle.putString("click_src", "My Downloads");
                                                    bundle.putString("click_src_name", "My Downloads");
                                                    Intent intent = new Intent(activity, DocViewerActivity.class);
                                                    intent.putExtras(bundle);
                                                    activity.startActivity(intent);
                                                }
                                                // The view is logged in both branches, after the
                                                // target screen is started, with My Downloads as the
                                                // source.
                                                CommonUtil.Companion.logDocOrVideoView(OfflineContentActivity.this, "My Downloads", item.getType());
                                            }
                                        }
                                    );
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a required view is missing. The message names the first
            // missing id found by the checks above.
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Setup runs in a fixed order. The layout is checked before setContentView, and the list and
     * adapter exist before the observer is attached and starts filling them.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CommonUtil.Companion.setStatusBarStyle(this);
        // Inflated without a parent so its views can be checked before it becomes the content
        // view.
        View view = getLayoutInflater().inflate(LayoutRes.activity_offline_content, null, false);
        // Each required view is checked in turn; the id of the first missing one is reported
        int missingId = ViewIds.lvOfflineContent;
        if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = ViewIds.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (toolbarView != null) {
                // The generated binding checks the toolbar's own required views; its result is not
                // kept.
                ToolbarBinding.bind(toolbarView);
                missingId = ViewIds.tvOfflineStatement;
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
                    setContentView(view);
                    // Created before the adapter so that the adapter and the observer share this
                    // one list.
                    contents = new ArrayList<>();
                    ((TextView) findViewById(ViewIds.tvTitle)).setText(StringsKt.downloads);
                    // The back button starts hidden in the shared toolbar and is made visible
                    // here; tapping it only finishes this screen.
                    ImageView ivBackBtn = findViewById(ViewIds.ivBackButton);
                    ivBackBtn.setVisibility(View.VISIBLE);
                    ivBackBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OfflineContentActivity.this.finish();
                        }
                    });

                    ListView lvOfflineContent = findViewById(ViewIds.lvOfflineContent);
                    // The placeholder views are kept in fields because the observer toggles them
                    // on every emission.
                    placeholderLayout = findViewById(ViewIds.rlPlaceholder);
                    placeholderText = findViewById(ViewIds.tvPlaceholder);
                    adapter = new OfflineContentAdapter(this, contents);
                    lvOfflineContent.setAdapter(adapter);
                    contents.size();

                    // Each emission replaces contents; the list is cleared first.
                    new OfflineContentViewModel(this).offlineContents.observe(this, list -> {
                        // Because the list is cleared, entries removed from storage drop out of
                        // the list on the next emission.
                        contents.clear();
                        if (list != null) {

                            // Reverses the emitted list object itself, so entries stored as A, B,
                            // C are shown as C, B, A.
                            Collections.reverse(list);
                            for (ContentDetails offlineContentEntity : list) {
                                // Only "t" and "p" entries are kept, matched case-insensitively;
                                // null entries, null types and other letters are dropped. A "t"
                                // entry is added without any file check.
                                if (offlineContentEntity != null && offlineContentEntity.getContentType() != null && offlineContentEntity.getContentType().equalsIgnoreCase("t")) {
                                    // An empty conId becomes 0, and an empty duration or course id
                                    // becomes an empty string. A non-numeric conId makes
                                    // Long.parseLong throw NumberFormatException.
                                    Content content = new Content(
                                            offlineContentEntity.getTitle(),
                                            offlineContentEntity.getContentType(),
                                            TextUtils.isEmpty(offlineContentEntity.getConId()) ? 0 : Long.parseLong(offlineContentEntity.getConId()),
                                            offlineContentEntity.getIconLink(),
                                            TextUtils.isEmpty(offlineContentEntity.getDuration()) ? "" : offlineContentEntity.getDuration(),
                                            TextUtils.isEmpty(offlineContentEntity.getCourseId()) ? "" : offlineContentEntity.getCourseId()
                                    );
                                    contents.add(content);
                                } else if (offlineContentEntity != null && offlineContentEntity.getContentType() != null && offlineContentEntity.getContentType().equalsIgnoreCase("p")) {
                                    // A "p" entry is shown only when its file exists. Before
                                    // Android 11 the file is looked for under ValmeRix in external
                                    // storage. From API 30 (R) on, it is looked for under ValmeRix
                                    // in the app's Downloads files directory.
                                    File root = Environment.getExternalStorageDirectory();
                                    File file = new File(root, "/ValmeRix/" + CommonUtil.Companion.lastPathSegment(offlineContentEntity.getContent()));
                                    // On API 30 and above the second path replaces the first, so
                                    // only one location is checked for each entry.
                                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                        file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/ValmeRix/" + CommonUtil.Companion.lastPathSegment(offlineContentEntity.getContent()));
                                    file.exists();
                                    file.getPath();
                                    // A "p" entry whose file is not found is skipped without
                                    // notice, so a deleted download drops off the list.
                                    if (file.exists()) {
                                        Content content = new Content(
                                                offlineContentEntity.getTitle(),
                                                offlineContentEntity.getContentType(),
                                                TextUtils.isEmpty(offlineContentEntity.getConId()) ? 0 : Long.parseLong(offlineContentEntity.getConId()),
                                                offlineContentEntity.getIconLink(),
                                                TextUtils.isEmpty(offlineContentEntity.getDuration()) ? "" : offlineContentEntity.getDuration(),
                                                TextUtils.isEmpty(offlineContentEntity.getCourseId()) ? "" : offlineContentEntity.getCourseId()
                                        );
                                        contents.add(content);
                                    }
                                }
                            }
                        }

                        // An empty result shows the placeholder and its instructions. The adapter
                        // is refreshed in both cases.
                        if (contents.size() != 0) {
                            // Hiding the placeholder here undoes an earlier empty state as soon as
                            // an emission brings any item.
                            placeholderLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            placeholderLayout.setVisibility(View.VISIBLE);
                            placeholderText.setText(StringsKt.offline_instructions);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // Returning here skips the missing-view error below, which runs only when one
                    // of the three checks fails.
                    return;
                }
            }
        }
        // getResourceName turns the missing id into its full resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
