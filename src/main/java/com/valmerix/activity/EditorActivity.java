/*
 * Runs the upload editor. onCreate reads the launch extras into fields and shows either the
 * write-up panel or the video panel according to type. It then wires the image picker, the
 * video-link button and the submit button, and requests the user's categories. The static helpers
 * take the activity and read its public fields, so what a submit sends depends on what those
 * fields hold at that moment. submitVideo needs videoId to be set, and selectedCategoryId uses
 * subCategories and selectedSubIndex, falling back to catId.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.valmerix.R;
import com.valmerix.datamodels.Category;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.ImageCompressor;
import com.valmerix.util.UriPathResolver;
import com.valmerix.util.UserCacheManager;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

/**
 * The upload editor opened from UploadActivity (extras courseId, forumId, catId, catName,
 * attach_to_answer, type "writeup" or "video", classId): a write-up in the rich editor with
 * images, or a YouTube video link with its title and thumbnail, filed under a category. Rebuilt
 * from its resolvers and listeners: UserCategoryListResolver / GetAllCategoriesResolver fill the
 * category spinners, UploadTextResolver / UploadVideoResolver handle the upload, SaveClassResolver
 * the class message, EditorDialogShowListener the video link dialog, ImageUploadCallback the
 * editor's images.
 */
public class EditorActivity extends BaseActivity {

    public UserCacheManager userCache;
    public ScrollView scrollView;
    public EditText titleEditText;
    public RichEditor editor;
    public Spinner categorySpinner;
    public Spinner subCategorySpinner;
    public EditText videoTitleEditText;
    public ImageView videoPreview;
    /**
     * Holds the most recent video-link dialog. Each showVideoLinkDialog call replaces it.
     */
    public AlertDialog dialog;
    public AppCompatDialog writeUpDialog;
    public File cacheDir;

    public final ArrayList<Category> categories = new ArrayList<>();
    /**
     * Not final, so it can be replaced as a whole. selectedCategoryId treats a null list, or an
     * index past its end, as no sub-category choice.
     */
    public ArrayList<Category> subCategories = new ArrayList<>();
    /**
     * Index into subCategories, starting at 0. Once subCategories has an entry, the first one is
     * used unless this index is changed.
     */
    public int selectedSubIndex;
    /**
     * These initial values match the defaults used when reading the extras. A launch without
     * extras therefore uploads as a write-up with empty ids.
     */
    public String catId = "";
    public String catName = "";
    public String courseId = "";
    public String forumId = "";
    public String type = "writeup";
    public boolean attachToAnswer;
    /**
     * 0 when the extra is absent. postClassMessage sends it as ClassId.
     */
    public int classId;
    /**
     * Both stay empty until a link is read. submitVideo treats an empty videoId as having no link
     * yet and reopens the dialog.
     */
    public String videoLink = "";
    public String videoId = "";
    /**
     * Registered in onCreate, because activity-result launchers have to be registered before the
     * activity is started.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> imagePicker;

    /** Scrolls the editor's page when a field gains focus: to the top for the title, else down. */
    public static final class ScrollTask implements View.OnFocusChangeListener {
        public final EditorActivity editorActivity;
        public final boolean toTop;

        public ScrollTask(EditorActivity editorActivity, boolean toTop) {
            this.editorActivity = editorActivity;
            this.toTop = toTop;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) return;
            // The scroll runs 200 ms later on the scroll view's queue, not immediately. Each
            // runnable is given this listener so it can reach the activity.
            editorActivity.scrollView.postDelayed(toTop ? new ScrollToTopRunnable(this) : new EditorScrollRunnable(this), 200L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        userCache = new UserCacheManager(this);
        // Without extras every field keeps its initial value. With extras, any missing key falls
        // back to the same default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            courseId = extras.getString("courseId", "");
            forumId = extras.getString("forumId", "");
            catId = extras.getString("catId", "");
            catName = extras.getString("catName", "");
            attachToAnswer = extras.getBoolean("attach_to_answer", false);
            type = extras.getString("type", "writeup");
            classId = extras.getInt("classId", 0);
        }
        scrollView = findViewById(R.id.editorScrollView);
        titleEditText = findViewById(R.id.etEditorTitle);
        editor = findViewById(R.id.richEditor);
        categorySpinner = findViewById(R.id.categorySpinner);
        subCategorySpinner = findViewById(R.id.subCategorySpinner);
        videoTitleEditText = findViewById(R.id.etVideoTitle);
        videoPreview = findViewById(R.id.ivVideoPreview);
        // Only the exact string "video" selects the video panel. Any other type, including an
        // unknown one, shows the write-up panel.
        boolean video = "video".equals(type);
        findViewById(R.id.llWriteUp).setVisibility(video ? View.GONE : View.VISIBLE);
        findViewById(R.id.llVideo).setVisibility(video ? View.VISIBLE : View.GONE);
        titleEditText.setOnFocusChangeListener(new ScrollTask(this, true));
        editor.setOnFocusChangeListener(new ScrollTask(this, false));
        editor.setPlaceholder("Write here...");

        // The picker's callback receives null when the user backs out. An image whose file path
        // cannot be resolved is skipped without any message.
        imagePicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri == null) return;
            String path = UriPathResolver.INSTANCE.getPath(this, uri);
            if (path != null) compressAndUpload(new File(path));
        });
        findViewById(R.id.tvAddImage).setOnClickListener(v -> imagePicker.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()));
        findViewById(R.id.tvAddVideoLink).setOnClickListener(v -> showVideoLinkDialog(this));
        // type is read again at each click rather than reusing the video flag computed above.
        findViewById(R.id.tvSubmit).setOnClickListener(v -> {
            if ("video".equals(type)) submitVideo(this);
            else submitWriteUp(this);
        });

        // Loading starts with the user's own category list. loadCategories, which fetches the full
        // hierarchy, is a separate call that onCreate does not make.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCache.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().getUserCategoryList(params.toMap())
                .enqueue(new UserCategoryListResolver(this, this, params.toString()));
        // In video mode the link dialog opens straight away, after the category request has
        // already been sent.
        if (video) showVideoLinkDialog(this);
    }

    /** The image is compressed, then ImageUploadCallback uploads it and inserts it in the editor. */
    public void compressAndUpload(File file) {
        // Quality 65 is set before the task starts. The file is both added to the compressor's
        // files list and passed to execute.
        ImageCompressor compressor = new ImageCompressor(this);
        compressor.quality = 65;
        compressor.files.add(file);
        compressor.listener = new ImageUploadCallback(this);
        // compressor.new CompressTask() creates an inner-class task bound to this compressor, so
        // it sees the quality, files and listener set just above.
        compressor.new CompressTask().execute(file);
    }

    /** Asks for the YouTube link; EditorDialogShowListener reads its title and thumbnail. */
    public static void showVideoLinkDialog(EditorActivity activity) {
        // Every call builds a new field and a new dialog.
        EditText linkField = new EditText(activity);
        linkField.setHint("Paste the YouTube link");
        // The positive button is created with no click listener. The link field is passed to the
        // show listener set below.
        activity.dialog = new AlertDialog.Builder(activity)
                .setTitle("Add video")
                .setView(linkField)
                .setPositiveButton("OK", null)
                .setNegativeButton("Cancel", new EditorDismissClickListener(activity))
                .create();
        activity.dialog.setOnShowListener(new EditorDialogShowListener(activity, linkField));
        // Skipped once the activity is finishing, because adding a window for a finishing activity
        // can throw.
        if (!activity.isFinishing()) activity.dialog.show();
    }

    /** Loads every category (the "other" choice and retries). */
    public static void loadCategories(EditorActivity activity) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(activity.userCache.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().getAllCategoriesHierarchy(params.toMap())
                .enqueue(new GetAllCategoriesResolver(activity, activity, params.toString()));
    }

    /** The category id sent with an upload: the chosen sub-category, else the screen's catId. */
    public static String selectedCategoryId(EditorActivity activity) {
        // Example: with three sub-categories and selectedSubIndex 1, the second one's id is sent.
        // With a null list or an empty one (size 0), catId is sent.
        if (activity.subCategories != null && activity.selectedSubIndex < activity.subCategories.size()) {
            return String.valueOf(activity.subCategories.get(activity.selectedSubIndex).getId());
        }
        return activity.catId;
    }

    /** Uploads the write-up: title and the editor's HTML. Both are required. */
    public static void submitWriteUp(EditorActivity activity) {
        // Only the title is trimmed. The HTML is checked only for being empty, not for containing
        // visible text.
        String title = activity.titleEditText.getText().toString().trim();
        String html = activity.editor.getHtml();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(html)) {
            Toast.makeText(activity, "Please add a title and some text", Toast.LENGTH_SHORT).show();
            return;
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(activity.userCache.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(title, "Title");
        builder.put(html, "Content");
        // Category, course and forum ids are sent even when they are empty strings, as happens
        // when the screen received no extras.
        builder.put(selectedCategoryId(activity), "CatId");
        builder.put(activity.courseId, "CourseId");
        builder.put(activity.forumId, "ForumId");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().uploadTextDocument(params.toMap())
                .enqueue(new UploadTextResolver(activity, activity, params.toString()));
    }

    /** Uploads the video link read by the link dialog, with its title. */
    public static void submitVideo(EditorActivity activity) {
        // With no videoId yet, a submit reopens the link dialog instead of uploading.
        if (TextUtils.isEmpty(activity.videoId)) {
            showVideoLinkDialog(activity);
            return;
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(activity.userCache.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(activity.videoId, "VideoId");
        builder.put(activity.videoLink, "VideoLink");
        // The title is sent trimmed and may be empty; this path makes no title check.
        builder.put(activity.videoTitleEditText.getText().toString().trim(), "Title");
        builder.put(selectedCategoryId(activity), "CatId");
        builder.put(activity.courseId, "CourseId");
        builder.put(activity.forumId, "ForumId");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().uploadYouTubeVideo(params.toMap())
                .enqueue(new UploadVideoResolver(activity, activity, params.toString()));
    }

    /** Posts the uploaded content to the class chat the editor was opened from. */
    public static void postClassMessage(EditorActivity activity, String contentId) {
        // Called with the uploaded content's id. Type is the launch type, which is "writeup" when
        // no type extra was given.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(activity.userCache.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(activity.classId, "ClassId");
        builder.put(contentId, "ContentId");
        builder.put(activity.type, "Type");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().saveClassMessage(params.toMap())
                .enqueue(new SaveClassResolver(activity, activity, params.toString()));
    }
}
