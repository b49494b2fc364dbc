/*
 * Shows a course screen: it inflates the course layout by hand, checks that each required view
 * exists, wraps them in a binding and fills the header from the launching intent's extras. A
 * moment later it places a CourseSubFragment into the placeholder container. Course details come
 * from a CourseDetailsViewModel observed as LiveData: the first load only toggles the offline
 * panel, while a new intent fetches again and hands the details to the fragment. Three local
 * broadcasts are registered in onCreate and unregistered in onDestroy; they let purchase and test
 * events hide the purchase views and make the fragment reload or refresh.
 */
package com.valmerix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivityCourseBinding;
import com.valmerix.databinding.SimpleLayoutBinding;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.fragment.CourseSubFragment;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.CourseDetailsViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseActivity_Depricated extends BaseInjectActivity {
  private DecimalFormat format = new DecimalFormat("#.#");
  private DecimalFormat formatter = new DecimalFormat("##,##,###");
  public ActivityCourseBinding binding;
  /**
   * Shared by onCreate, onNewIntent and the purchase receivers. It is "0" when the extras lack the
   * key, and stays null if onCreate finds no extras at all.
   */
  String courseId;
  private boolean isCoursePurchased;
  private List<Object> chapterContentList = new ArrayList<>();
  private List<Object> quizList = new ArrayList<>();
  private List<Object> bestTabResults = new ArrayList<>();
  private boolean isFromLeaveActivity = false;
  private long viewedContentId;
  /**
   * Set only by the onNewIntent observer, so it is null until a new intent delivers details with a
   * course; testAttemptedReceiver checks for that.
   */
  private CourseDetailsObject courseDetails;
  /**
   * Bound to the main looper, so the posted fragment transaction runs on the UI thread after
   * onCreate has returned.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Created with the activity and reused across new intents, so it is never null; the receivers
   * and observers call it directly.
   */
  private final CourseSubFragment courseSubFragment = new CourseSubFragment();
  protected Bundle mSentBundle = new Bundle();
  protected Bundle mReceivedBundle = new Bundle();

  final com.payu.payuui.Widget.a mPayUWidget = new com.payu.payuui.Widget.a();
  private UserCacheManager userCacheManager;

  // Finds a required child view or fails with the missing view's resource name.
  @SuppressWarnings("unchecked")
  private static <T extends View> T requireView(View parent, int id) {
    // Searches the whole subtree under parent. When the id is absent, getResourceName yields a
    // "package:id/clPay" style name, so the exception message names the exact missing view.
    View view = androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
    if (view == null) {
      String resourceName = parent.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return (T) view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    CommonUtil.Companion.setStatusBarStyle(this);
    // Inflated with no parent because setContentView attaches the root below.
    View rootView = getLayoutInflater().inflate(LayoutRes.activity_course, null, false);
    // Views whose results are discarded still must exist: a layout missing any checked id throws
    // here, before setContentView.
    requireView(rootView, IdRes.barrier);
    requireView(rootView, IdRes.clBottomlayout);
    ConstraintLayout clPay = requireView(rootView, IdRes.clPay);
    CardView cvAddToMyCourse = requireView(rootView, IdRes.cvAddToMyCourse);
    CardView cvBuyNow = requireView(rootView, IdRes.cvBuyNow);
    CardView cvEnrollNow = requireView(rootView, IdRes.cvEnrollNow);
    CardView cvUpgrade = requireView(rootView, IdRes.cvUpgrade);
    CardView cvViewPlans1 = requireView(rootView, IdRes.cvViewPlans1);
    requireView(rootView, IdRes.flPayement);
    RoundedImageView ivCourseImage = requireView(rootView, IdRes.ivCourseImage);
    RoundedImageView ivFeatureImage = requireView(rootView, IdRes.ivFeatureImage);
    ImageView ivWhiteLight = requireView(rootView, IdRes.ivWhiteLight);
    CardView llBuyNow = requireView(rootView, IdRes.llBuyNow);
    requireView(rootView, IdRes.llRoot);
    NestedScrollView mScroll = requireView(rootView, IdRes.mScroll);
    View noInternet = requireView(rootView, IdRes.noInternet);
    // These ids are looked up inside the included offline layout, separately from the same ids in
    // the main layout; ivCourseImage, llRoot and others appear in both.
    requireView(noInternet, IdRes.ivCourseImage);
    requireView(noInternet, IdRes.llRoot);
    requireView(noInternet, IdRes.llShimmer);
    requireView(noInternet, IdRes.llTOP);
    requireView(noInternet, IdRes.tvCourseTitle);
    requireView(noInternet, IdRes.tvCourseTypeTag2);
    requireView(noInternet, IdRes.tvEnrolledUsers);
    // Casts assume the included root is a LinearLayout and the inflated root a RelativeLayout; any
    // other type throws ClassCastException.
    SimpleLayoutBinding noInternetBinding = new SimpleLayoutBinding((LinearLayout) noInternet);
    TextView text1 = requireView(rootView, IdRes.text1);
    requireView(rootView, IdRes.text2);
    TextView tvAddToMyCourse = requireView(rootView, IdRes.tvAddToMyCourse);
    requireView(rootView, IdRes.tvBuyNow);
    TextView tvCourseTitle = requireView(rootView, IdRes.tvCourseTitle);
    TextView tvCourseTypeTag = requireView(rootView, IdRes.tvCourseTypeTag);
    TextView tvCourseTypeTag2 = requireView(rootView, IdRes.tvCourseTypeTag2);
    requireView(rootView, IdRes.tvEnrollNow);
    TextView tvEnrolledUsers = requireView(rootView, IdRes.tvEnrolledUsers);
    TextView tvPayNow = requireView(rootView, IdRes.tvPayNow);
    TextView tvPayNowText = requireView(rootView, IdRes.tvPayNowText);
    requireView(rootView, IdRes.tvProceedToPayment);
    TextView tvTitle = requireView(rootView, IdRes.tvTitle);
    requireView(rootView, IdRes.tvViewPlans1);
    View viewBlured = requireView(rootView, IdRes.viewBlured);
    requireView(rootView, IdRes.your_placeholder);
    RelativeLayout root = (RelativeLayout) rootView;
    binding =
        new ActivityCourseBinding(
            root,
            clPay,
            cvAddToMyCourse,
            cvBuyNow,
            cvEnrollNow,
            cvUpgrade,
            cvViewPlans1,
            ivCourseImage,
            ivFeatureImage,
            ivWhiteLight,
            llBuyNow,
            mScroll,
            noInternetBinding,
            text1,
            tvAddToMyCourse,
            tvCourseTitle,
            tvCourseTypeTag,
            tvCourseTypeTag2,
            tvEnrolledUsers,
            tvPayNow,
            tvPayNowText,
            tvTitle,
            viewBlured);
    setContentView(root);

    androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

    userCacheManager = new UserCacheManager(this);

    // Without extras, courseId stays null and the header keeps its layout defaults.
    if (getIntent().getExtras() != null) {
      getIntent().getExtras().getString("sourceUrl", "");
      courseId = getIntent().getExtras().getString("courseId", "0");
      // getBoolean returns false when the key is absent, so such launches take the partner-course
      // branch.
      boolean isInfinityCourse = getIntent().getExtras().getBoolean("COURSETYPE");
      // The tag is hidden whatever the type; only its text and colour are prepared.
      binding.tvCourseTypeTag2.setVisibility(View.GONE);
      if (isInfinityCourse) {
        binding.tvCourseTypeTag2.setText(StringRes.infinity_course);
        binding.tvCourseTypeTag2.setTextColor(
            ContextCompat.getColor(
                CourseActivity_Depricated.this, ColorRes.golden_banner));
      } else {
        binding.tvCourseTypeTag2.setTextColor(
            ContextCompat.getColor(
                CourseActivity_Depricated.this, ColorRes.colorPrimaryOnly));
        binding.tvCourseTypeTag2.setText(StringRes.partner_course);
      }
      binding.tvCourseTitle.setText(getIntent().getExtras().getString("TITLE"));
      // The image load is skipped for a null or empty URL and once the activity is finishing or
      // destroyed.
      if (!TextUtils.isEmpty(getIntent().getExtras().getString("IMAGE"))
          && !isFinishing()
          && !isDestroyed()) {
        com.squareup.picasso.RequestCreator picassoRequest =
            com.squareup.picasso.Picasso.get().load(getIntent().getExtras().getString("IMAGE"));
        // fit waits until the view is measured and sizes the image to it; Picasso requires fit or
        // resize before centerCrop.
        picassoRequest.fit();
        picassoRequest.centerCrop();
        picassoRequest.into(binding.ivCourseImage, null);
      }
    }

    if (getIntent().getExtras() != null) {
      // Static fields, so the values outlive this activity and are overwritten by each launch that
      // carries extras; missing keys store null.
      AppConstants.courseImage = getIntent().getExtras().getString("IMAGE");
      AppConstants.courseTitle = getIntent().getExtras().getString("TITLE");
    }

    // The observer only switches the offline panel. It stores nothing and does not feed the
    // fragment; that happens in onNewIntent.
    new CourseDetailsViewModel(this, courseId)
        .courseDetails
        .observe(
            this,
            courseDetailsObject -> {
              // Null details show the offline panel. Details without a course return early and
              // leave the panel's visibility unchanged.
              if (courseDetailsObject == null) {
                binding.noInternetBinding.getRoot().setVisibility(View.VISIBLE);
                return;
              }
              if (courseDetailsObject.getCourse() == null) return;
              if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                binding.noInternetBinding.getRoot().setVisibility(View.VISIBLE);
              } else {
                binding.noInternetBinding.getRoot().setVisibility(View.GONE);
              }
            });

    final Runnable runnable =
        () -> {
          // Each link of the chain is null-checked before toString, and the source is compared
          // ignoring case, so "infinity in-app notifications" also matches.
          if ((getIntent() != null)
              && (getIntent().getExtras() != null)
              && (getIntent().getExtras().get("source") != null)
              && getIntent()
                  .getExtras()
                  .get("source")
                  .toString()
                  .equalsIgnoreCase("Infinity In-App Notifications")) {
            String notiTitle = getIntent().getExtras().getString("notiTitle");
            String notiDes = getIntent().getExtras().getString("notiDes");
            String notificationType = getIntent().getExtras().getString("notificationType");
            String notificationTypeName = getIntent().getExtras().getString("notificationTypeName");

            CommonUtil.Companion.saveNotificationClick2(
                CourseActivity_Depricated.this,
                notiTitle,
                notiDes,
                notificationType,
                notificationTypeName);
          }
          try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replaces whatever fragment is in the placeholder with the single courseSubFragment
            // instance.
            transaction.replace(IdRes.your_placeholder, courseSubFragment, null);
            // Allowing state loss avoids the IllegalStateException that a plain commit throws if
            // the state was already saved before the delayed runnable runs; any other failure is
            // printed and the screen stays without the fragment.
            transaction.commitAllowingStateLoss();
          } catch (Exception e) {
            e.printStackTrace();
          }
        };
    // The 1 ms delay posts the transaction to run after onCreate, once the content view is set.
    handler.postDelayed(runnable, 1);
    if (courseSubFragment != null) {
      // The receiver fields are initialized during construction, before onCreate, even though they
      // are declared below, so they are non-null here.
      LocalBroadcastManager.getInstance(this)
          .registerReceiver(testAttemptedReceiver, new IntentFilter("test_attempted"));
      LocalBroadcastManager.getInstance(this)
          .registerReceiver(contentPurchasedReceiver, new IntentFilter("content_purchased"));
      LocalBroadcastManager.getInstance(this)
          .registerReceiver(
              partnerCoursePurchasedReceiver, new IntentFilter("partner_course_purchased"));
    }
  }

  /**
   * Rechecks ownership from the user cache rather than from the broadcast's extras, hides the buy
   * bar, blur, overlay and footer, then asks the fragment to reload with true. It uses
   * courseSubFragment.binding, which exists only after the fragment's view has been created by the
   * posted transaction.
   */
  private final BroadcastReceiver contentPurchasedReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {

          isCoursePurchased =
              CommonUtil.Companion.hasCourseByName(userCacheManager, courseId);
          binding.llBuyNow.setVisibility(View.GONE);
          // The purchase layout is hidden only when the cache confirms ownership; the overlay and
          // footer are hidden in every case.
          if (isCoursePurchased) {
            courseSubFragment.binding.purchaseLayout.rootView.setVisibility(View.GONE);
          }
          binding.viewBlured.setVisibility(View.GONE);
          courseSubFragment.binding.purchaseOverlay.setVisibility(View.GONE);
          courseSubFragment.binding.purchaseFooter.setVisibility(View.GONE);

          // The dialog is made cancelable before dismissal and is skipped while the activity is
          // finishing.
          if (courseSubFragment.dialog != null && !isFinishing()) {
            courseSubFragment.dialog.setCancelable(true);
            courseSubFragment.dialog.dismiss();
          }
          courseSubFragment.loadCourse(true);
        }
      };

  /**
   * Repeats the content-purchase steps for partner-course purchases, so both events leave the
   * screen in the same state.
   */
  private final BroadcastReceiver partnerCoursePurchasedReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {

          if (courseSubFragment != null) {
            isCoursePurchased =
                CommonUtil.Companion.hasCourseByName(userCacheManager, courseId);
            binding.llBuyNow.setVisibility(View.GONE);
            if (isCoursePurchased) {
              courseSubFragment.binding.purchaseLayout.rootView.setVisibility(View.GONE);
            }
            binding.viewBlured.setVisibility(View.GONE);
            courseSubFragment.binding.purchaseOverlay.setVisibility(View.GONE);
            courseSubFragment.binding.purchaseFooter.setVisibility(View.GONE);

            if (courseSubFragment.dialog != null && !isFinishing()) {
              courseSubFragment.dialog.setCancelable(true);
              courseSubFragment.dialog.dismiss();
            }
            courseSubFragment.loadCourse(true);
          }
        }
      };

  private final BroadcastReceiver testAttemptedReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
          // Defaults to -1 when the broadcast carries no ViewedContentID.
          viewedContentId =
              intent.getLongExtra("ViewedContentID", -1);
          if (intent.getStringExtra("AttemptedTestID") != null) {
            intent.getStringExtra("AttemptedTestID");
          }
          // Only details stored by onNewIntent are touched; before that the refresh runs without
          // this reset.
          if (courseDetails != null) courseDetails.setLastUpdated("");

          // The fragment refreshes its contents in place rather than doing a full course reload.
          courseSubFragment.refreshContents();
        }
      };

  @Override
  public void onDestroy() {
    // All three receivers are removed before super.onDestroy so that no later broadcast reaches a
    // destroyed activity.
    LocalBroadcastManager.getInstance(this)
        .unregisterReceiver((contentPurchasedReceiver));
    LocalBroadcastManager.getInstance(this).unregisterReceiver(testAttemptedReceiver);
    LocalBroadcastManager.getInstance(this)
        .unregisterReceiver((partnerCoursePurchasedReceiver));
    // Dismisses the shared loading dialog so it does not outlive this screen.
    LoadingDialog.dismissDialog();
    super.onDestroy();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // With extras, courseId defaults to "0" and isFromLeaveActivity to false. Without extras,
    // courseId becomes "0" while isFromLeaveActivity keeps its earlier value.
    if (intent.getExtras() != null) {
      courseId = intent.getExtras().getString("courseId", "0");
      isFromLeaveActivity = intent.getExtras().getBoolean("isFromLeaveActivity", false);
    } else {
      courseId = "0";
    }
    // Scrolls back to the top, because the same activity instance now shows a possibly different
    // course.
    binding.mScroll.scrollTo(0, 0);
    CourseDetailsViewModel courseDetailsViewModel =
        new CourseDetailsViewModel(CourseActivity_Depricated.this, courseId);
    LiveData<CourseDetailsObject> courseDetailsObject =
        courseDetailsViewModel.courseDetails;

    // For null details, the cached copy is cleared and the fragment reloads with true. For details
    // with a course, the fragment receives them and then either reloads with false when coming
    // from the leave screen or shows them directly. Details without a course change nothing.
    courseDetailsObject.observe(
        this,
        courseDetails1 -> {
          {
            if (courseDetails1 == null) {
              courseDetails = null;
              courseSubFragment.loadCourse(true);
            } else {
              if (courseDetails1.getCourse() != null) {
                courseDetails = courseDetails1;
                courseSubFragment.setCourseDetails(courseDetails);
                if (isFromLeaveActivity) {
                  courseSubFragment.loadCourse(false);
                } else {
                  courseSubFragment.showCourseDetails(courseDetails);
                }
              }
            }
          }
        });
  }
}
