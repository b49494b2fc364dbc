/*
 * Shows one course page. onViewCreated reads the course, category and plan from the host
 * activity's intent extras, creates the helpers and wires the enrol and unenrol buttons.
 * fetchCourseDetails sends the token and course id to the server, and CourseDetailsCallback
 * handles the answer. showCourseDetails stores the details, copies the contents into two lists and
 * switches between the enrolled and not-enrolled views. Several fields are the same object under
 * two names, assigned together in onViewCreated. updateCourse saves the details as JSON in the
 * local course table, and generateShareLink asks the server for a link that shareTo sends out.
 */
package com.valmerix.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.razorpay.Razorpay;
import com.valmerix.Course.fragments.DialogKeyListener;
import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.ContentItem2;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.datamodels.CourseSummary;
import com.valmerix.databinding.FragmentCourseSubBinding;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.CourseContract;
import com.valmerix.util.UserCacheManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The course page that CourseActivity_Depricated shows: course details from the server, enrol and
 * unenrol, continue learning, the paywall for locked contents and sharing. Its helper classes in
 * this package and the merged dispatchers read the fields below by these names.
 */
public class CourseSubFragment extends HiltFragmentBase {

    /** What the content viewer gets with a clicked content: the next contents and the plan. */
    public static final class ContentSelection {
        public boolean isInfinity;
        public int bundleId;
        /**
         * The setter stores the given list reference as it is.
         */
        public List<ContentItem2> nextContentList;

        public void setInfinity(boolean infinity) { isInfinity = infinity; }

        public void setBundleId(int bundleId) { this.bundleId = bundleId; }

        public void setNextContentList(List<ContentItem2> list) { nextContentList = list; }
    }

    /** A row whose action button acts on the course page. */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row keeps its fragment, so its button can call the page's methods.
         */
        public final CourseSubFragment outer;

        public ViewHolder(CourseSubFragment outer, View itemView) {
            super(itemView);
            this.outer = outer;
        }
    }

    /** A content click that the page handles itself. */
    public static final class ContentClickListener {
        public final CourseSubFragment this$0;

        public ContentClickListener(CourseSubFragment fragment) {
            this.this$0 = fragment;
        }
    }

    /**
     * This is null until onCreateView runs; showCourseDetails checks it before touching any view.
     */
    public FragmentCourseSubBinding binding;
    public FirebaseAnalytics firebaseAnalytics;
    /** Second name of firebaseAnalytics that the payment callback reads. */
    public FirebaseAnalytics analytics;
    public SharedPreferences preferences;
    /** Second name of preferences that the payment callback reads. */
    public SharedPreferences sharedPrefs;
    public UserCacheManager userCacheManager;
    /** Second name of userCacheManager that the payment callback reads. */
    public UserCacheManager viewModel;
    /**
     * Used by updateCourse to turn the whole details object into the stored JSON.
     */
    public final Gson gson = new Gson();
    public final NumberFormat numberFormat = NumberFormat.getInstance();
    public CommonDialog dialogHelper;
    public Dialog dialog;
    public BottomSheetDialog shareDialog;
    public Razorpay razorpay;
    public final com.payu.payuui.Widget.a datePickerDialog = new com.payu.payuui.Widget.a();
    public DatePickerDialog.OnDateSetListener dateListener;

    /**
     * Starts as an empty string, so requests carry "" rather than null when the intent has no
     * extras.
     */
    public String courseId = "";
    public String catId = "";
    public String catName = "";
    /** Second name of catName that the payment callback reads. */
    public String categoryName = "";
    public String courseName = "";
    public String orderId;
    public String deepLink = "";
    public int shareType;
    public int bundleId;
    public int retryCount;
    public boolean isInfinity;
    public boolean isSubscribed;
    public boolean isEnrolled;
    public boolean oneTimeAttempt;
    public Bundle purchaseParams = new Bundle();

    /**
     * showCourseDetails sets this and currentData to the same object, while setCourseDetails sets
     * only this one.
     */
    public CourseDetailsObject courseDetails;
    public CourseDetailsObject currentData;
    public Course courseInfo;
    /**
     * contentList and docsVideosList receive the same items and are cleared and refilled on each
     * render.
     */
    public final List<ContentItem2> contentList = new ArrayList<>();
    public final List<ContentItem2> docsVideosList = new ArrayList<>();
    public final List<ContentItem2> nextContentList = new ArrayList<>();
    public ContentSelection contentSelection = new ContentSelection();
    public List<String> courseIdList;
    public final List<Object> recentlyViewedList = new ArrayList<>();
    public final ArrayList<CourseSummary> continueLearningList = new ArrayList<>();
    public RecyclerView.Adapter<?> continueLearningAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here; the fragment manager adds it to the container.
        binding = FragmentCourseSubBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The chained assignment makes both names refer to one instance. Assigning only one of
        // them later would split them.
        firebaseAnalytics = analytics = FirebaseAnalytics.getInstance(requireActivity());
        preferences = sharedPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity());
        userCacheManager = viewModel = UserCacheManager.getInstance(requireActivity());
        dialogHelper = new CommonDialog(requireActivity());
        // The values come from the host activity's intent, not from fragment arguments, so this
        // page depends on how its activity was started.
        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras != null) {
            // Missing keys fall back to "" for strings, 0 for the plan and false for the flag.
            courseId = extras.getString("courseId", "");
            catId = extras.getString("catId", "");
            catName = categoryName = extras.getString("catName", "");
            bundleId = extras.getInt("bundleId", 0);
            isInfinity = extras.getBoolean("isInfinity", false);
        }
        // Read from the default preferences, and false when the key is absent.
        isSubscribed = preferences.getBoolean("isSubscribed", false);
        binding.enrollButton.setOnClickListener(v -> onActionClick());
        // Unenrolling asks for confirmation first, and UnenrollDialogListener acts on the answer.
        binding.unenrollButton.setOnClickListener(v -> new CommonDialog2(requireActivity()).showConfirmDialog(
                "Unenroll", "Remove this course from your courses?", "Yes", "No", true, new UnenrollDialogListener(this)));
    }

    /**
     * Stores the details without drawing them; refreshCourseView draws them later.
     */
    public void setCourseDetails(CourseDetailsObject details) {
        courseDetails = details;
    }

    /** Fetches the details again; refresh asks the server for a new copy. */
    public void loadCourse(boolean refresh) {
        fetchCourseDetails(refresh);
    }

    public void refreshContents() {
        // Always asks for a new copy, unlike loadCourse, whose caller chooses.
        fetchCourseDetails(true);
    }

    public void fetchCourseDetails(boolean refresh) {
        // Returns early when the fragment is detached, since requireActivity below would throw.
        if (!isAdded()) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        // put takes the value first and the parameter name second.
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(userCacheManager.getToken(), "token");
        builder.put(courseId, "courseId");
        // The refresh choice reaches the server as the "userTriggered" parameter.
        builder.put(refresh, "userTriggered");
        CommonParams params = new CommonParams(builder);
        // CourseDetailsCallback gets the parameters as text for its own use, along with the
        // refresh flag.
        RestClient.getApiService().getAllCourseDetails(params.toMap())
                .enqueue(new CourseDetailsCallback(this, requireActivity(), params.toString(), refresh));
    }

    public void update(CourseDetailsObject data) {
        showCourseDetails(data);
    }

    public void refreshCourseView() {
        // Draws the stored details again; it does nothing while courseDetails is still null.
        showCourseDetails(courseDetails);
    }

    /** Shows the course card: title, rating, and whether the user is enrolled. */
    public void showCourseDetails(CourseDetailsObject details) {
        // Null details, or no view yet, leave the page and all stored state unchanged.
        if (details == null || binding == null) return;
        courseDetails = currentData = details;
        Course course = details.getCourse();
        // A missing course keeps the earlier courseInfo, name and enrolled flag.
        if (course != null) {
            courseInfo = course;
            courseName = course.getTitle();
            isEnrolled = course.isEnrolled();
        }
        // A missing content list keeps the lists from the last render.
        if (details.getContentList() != null) {
            contentList.clear();
            contentList.addAll(details.getContentList());
            docsVideosList.clear();
            docsVideosList.addAll(details.getContentList());
        }
        // These two lines make exactly one of the enrolled and enrol views visible.
        binding.enrolledView.setVisibility(isEnrolled ? View.VISIBLE : View.GONE);
        binding.enrollView.setVisibility(isEnrolled ? View.GONE : View.VISIBLE);
        // A positive rating is shown followed by "/5"; zero or less shows empty text.
        binding.ratingText.setText(details.getRating() > 0 ? details.getRating() + "/5" : "");
    }

    /** Stores the changed course in the local course table. */
    public void updateCourse(Course course) {
        // Expects courseDetails to be set already, by showCourseDetails or setCourseDetails.
        courseDetails.course = course;
        // The row's URI is the table URI with the course id appended.
        Uri uri = Uri.withAppendedPath(CourseContract.Courses.contentUri, courseId);
        ContentValues values = new ContentValues();
        values.put("course_id", courseId);
        // The whole details object is stored, not just the course.
        values.put("course_string", gson.toJson(courseDetails));
        // The query only checks whether a row for this course exists, to choose between update and
        // insert.
        Cursor cursor = requireActivity().getContentResolver().query(uri, new String[]{"course_id"}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            requireActivity().getContentResolver().update(uri, values, null, null);
        } else {
            // A new row is inserted through the table URI, not the row URI.
            requireActivity().getContentResolver().insert(CourseContract.Courses.contentUri, values);
        }
        // The cursor is closed in both branches once it has been used.
        if (cursor != null) cursor.close();
    }

    /** The enrol button: Course_Enroll, answered by CourseEnrollResolver. */
    public void onActionClick() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(userCacheManager.getToken(), "token");
        builder.put(courseId, "courseId");
        CommonParams params = new CommonParams(builder);
        // Sends the same token and course id as the details request, without userTriggered;
        // CourseEnrollResolver handles the answer.
        RestClient.getApiService().enrollCourse(params.toMap())
                .enqueue(new CourseEnrollResolver(this, requireActivity(), params.toString()));
    }

    public void handleAction() {
        // Reloads with refresh set, so the page shows the server's latest state after an action.
        loadCourse(true);
    }

    public void updateContentSelection(ContentSelection selection) {
        contentSelection = selection;
    }

    /** The paywall (PaymentBaseActivity) with the given extras. */
    public void openInfinityPurchase(Bundle bundle) {
        Intent intent = new Intent(requireActivity(), PaymentBaseActivity.class);
        intent.putExtras(bundle);
        // The paywall's result comes back under request code 200.
        startActivityForResult(intent, 200);
    }

    /** After several paywall visits a locked content shows the locked sheet instead. */
    public void handleRepeatedLockedClick(int itemType, String contentType) {
        BottomSheetDialog sheet = new BottomSheetDialog(requireActivity());
        sheet.setContentView(getLayoutInflater().inflate(R.layout.dialog_locked_course_bottom, null));
        // The sheet cannot be cancelled, so only DialogKeyListener, given the item type, handles
        // the back key.
        sheet.setCancelable(false);
        sheet.setOnKeyListener(new DialogKeyListener(this, itemType));
        // Kept in dialog so other code can reach and close the open sheet.
        dialog = sheet;
        sheet.show();
    }

    public void onShareOptionSelected(int type) {
        // Only stored here; the share itself is started by generateShareLink.
        shareType = type;
    }

    /** Asks the server for the course's share link, then shares it. */
    public void generateShareLink(int target, int linkType, boolean showLoading) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(userCacheManager.getToken(), "token");
        // This request names the course "id" and passes the link kind as "type".
        builder.put(courseId, "id");
        builder.put(linkType, "type");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().createWebUrl(params.toMap()).enqueue(new ResponseResolver<FeedbackResponse>(requireActivity(), showLoading, "createWebUrl", params.toString()) {
            @Override
            public void success(FeedbackResponse response) {
                // The answer may arrive after the fragment has detached. An empty URL also means
                // nothing is shared.
                if (isAdded() && !TextUtils.isEmpty(response.getWebUrl())) shareTo(target, response.getWebUrl());
            }

            @Override
            public void onError(APIError apiError) {
            }
        });
    }

    /** Shares the link: target 1 to WhatsApp, anything else through the system chooser. */
    public void shareTo(int target, String link) {
        // The last shared link is kept in deepLink.
        deepLink = link;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is the course name, a newline and then the link. With no course name, it is the
        // link alone.
        intent.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(courseName) ? "" : courseName + "\n") + link);
        if (target == 1) {
            // Limits the intent to the WhatsApp package.
            intent.setPackage("com.whatsapp");
        }
        try {
            // Target 1 starts the WhatsApp intent directly; every other target goes through the
            // system chooser.
            startActivity(target == 1 ? intent : Intent.createChooser(intent, "Share via"));
        } catch (android.content.ActivityNotFoundException e) {
            startActivity(Intent.createChooser(intent, "Share via"));
        }
    }
}
