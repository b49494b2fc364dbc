/*
 * Shows a paged list of recommended courses for one exam category, along with a horizontal
 * category picker, a filter sheet that switches the list type, promotional banners, and a "view
 * plans" bar that slides in on scroll. onCreateView binds the layout and wires the listeners. It
 * then takes the starting category from the host activity's userCategories, or from saved
 * preferences, and calls selectCategory(0). selectCategory resets paging, shows courses read from
 * a cache on a worker thread, then asks for page 0 through loadCourses, or through
 * loadPartnerCourses when listType is 2. Scrolling to the bottom raises the matching page counter
 * and calls the same loader, gated by isLoading and hasMorePages. Each response is appended to
 * courseList, which backs the card adapter, and a page-0 response replaces what was there.
 */
package com.valmerix.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.activity.RecommendedCourseActivity;
import com.valmerix.activity.SwitchClickListener2;
import com.valmerix.adapter.CourseCardAdapter;
import com.valmerix.adapter.CourseCategoryAdapter2;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.BannerAdBinding;
import com.valmerix.databinding.BottomSheetViewBinding;
import com.valmerix.databinding.InfinityBannerBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.CourseResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

/**
 * The fields are public and mutable, and the helper listeners built below receive this fragment,
 * so they can reach the same state.
 */
@SuppressLint("NotifyDataSetChanged")
public class RecommendedCourseFragment extends Fragment implements View.OnClickListener {
  /**
   * isLoading blocks further scroll-triggered page requests until a response is handled, and
   * hasMorePages holds the last response's hasMore(). While hasSubscription is true, the "view
   * plans" bar is never shown or hidden by scrolling.
   */
  public boolean isLoading = false, hasMorePages = true, hasSubscription = false;
  public CourseCardAdapter courseAdapter;
  /**
   * courseList is the list handed to the card adapter, and each change to it is followed by
   * notifyDataSetChanged. allCourseList also gathers the loadCourses results, but not the partner
   * results.
   */
  public ArrayList<Course> courseList, allCourseList;
  public ArrayList<CourseDictionary.UserCategoriesOfInterest> categories;
  public UserCacheManager userCacheManager;
  public BottomSheetDialog bottomSheet;
  public FirebaseAnalytics analytics;
  public PlaceholderBinding binding;
  /**
   * listType 0, 1 and 2 match the all, infinity and partner radio buttons in the filter sheet, and
   * only 2 switches to the partner loader. Both page counters start at 0 and are kept apart, so
   * each list pages on its own. selectedIndex starts at -1, and the first selectCategory(0) does
   * not set it, so a first tap on position 0 still loads again.
   */
  public int listType = 0, selectedIndex = -1, pageNumber = 0, partnerPageNumber = 0;
  /**
   * The saved values come from the "catId" and "catName" preferences, whose default is "0" and not
   * empty.
   */
  public String categoryName, bannerUrl, categoryIds, savedCategoryId = "", savedCategoryName = "";
  public CourseCategoryAdapter2 categoryAdapter;
  /**
   * Holds the time of the last filter sheet that opened, used for a 1000 ms debounce.
   */
  public long lastFilterClickTime = 0L;
  public SharedPreferences prefs;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated without a parent and is not attached, and its root must be a
    // RelativeLayout because of the cast when the binding is built.
    View view = getLayoutInflater().inflate(LayoutRes.fragment_recommended_course, null, false);
    // Each required child view is looked up in turn; the first missing one is reported after this block.
    int missingId = IdRes.cvAddExam;
    // Any break jumps to the throw after this block, with missingId naming the view that was not
    // found. A full success returns from inside the block, so that throw runs only on a break.
    bindViews:
    {
      CardView cvAddExam = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (cvAddExam == null) break bindViews;
      // cvFilterByCourseN, llFilt and llFilter are only checked for presence, and none is passed
      // to the binding.
      missingId = IdRes.cvFilterByCourseN;
      if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
      missingId = IdRes.infinityOld;
      View infinityOld = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (infinityOld == null) break bindViews;
      InfinityBannerBinding infinityOldBinding = InfinityBannerBinding.bind(infinityOld);
      missingId = IdRes.ivAddExam;
      ImageView ivAddExam = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (ivAddExam == null) break bindViews;
      missingId = IdRes.llFilt;
      if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
      missingId = IdRes.llFilter;
      if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
      missingId = IdRes.llInfinityBanner;
      View llInfinityBanner = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (llInfinityBanner == null) break bindViews;
      BannerAdBinding infinityBannerBinding = BannerAdBinding.bind(llInfinityBanner);
      missingId = IdRes.llShimmer;
      LinearLayout llShimmer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (llShimmer == null) break bindViews;
      missingId = IdRes.mscroll;
      NestedScrollView mscroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (mscroll == null) break bindViews;
      missingId = IdRes.placeholder;
      View placeholder = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (placeholder == null) break bindViews;
      PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholder);
      missingId = IdRes.progressbarsmallnew;
      ProgressBar progressbarsmallnew = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (progressbarsmallnew == null) break bindViews;
      missingId = IdRes.rvCategoryCourses;
      RecyclerView rvCategoryCourses = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (rvCategoryCourses == null) break bindViews;
      missingId = IdRes.rvCourseCategories;
      RecyclerView rvCourseCategories = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (rvCourseCategories == null) break bindViews;
      missingId = IdRes.tvAddExam;
      TextView tvAddExam = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (tvAddExam == null) break bindViews;
      missingId = IdRes.tvAddExamTitle;
      TextView tvAddExamTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (tvAddExamTitle == null) break bindViews;
      missingId = IdRes.tvAllCourses;
      TextView tvAllCourses = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (tvAllCourses == null) break bindViews;
      missingId = IdRes.view2;
      View view2 = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (view2 == null) break bindViews;

      binding = new PlaceholderBinding((RelativeLayout) view, cvAddExam, infinityOldBinding, ivAddExam,
          infinityBannerBinding, llShimmer, mscroll, placeholderBinding, progressbarsmallnew,
          rvCategoryCourses, rvCourseCategories, tvAddExam, tvAddExamTitle, tvAllCourses, view2);

      courseList = new ArrayList<>();
      allCourseList = new ArrayList<>();
      // analytics is set only when an activity is attached, and the logEvent calls below use it
      // with no null check, so they depend on that.
      userCacheManager = new UserCacheManager(getActivity());
      prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
      if (getActivity() != null) analytics = FirebaseAnalytics.getInstance(getActivity());

      courseAdapter = new CourseCardAdapter(getActivity(), new androidx.work.impl.RecommendedListClickCallback(this, 1), courseList);
      final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      ((RecyclerView) binding.smallProgressWheel).setLayoutManager(layoutManager);
      ((RecyclerView) binding.smallProgressWheel).setAdapter(courseAdapter);
      ((RecyclerView) binding.smallProgressWheel).setNestedScrollingEnabled(false);

      // A one-element array lets the lambda change the flag: 0 means the plans bar is hidden and 1
      // means it is shown.
      final int[] isBottomSheetVisible = {0};
      ((NestedScrollView) binding.circleView).setOnScrollChangeListener(
          (NestedScrollView.OnScrollChangeListener)
              (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The last child of the scroll view is taken as its content, and its height sets
                // how far the view can scroll.
                View contentView = scrollView.getChildAt(scrollView.getChildCount() - 1);
                if (contentView != null && scrollY > oldScrollY) {
                  int contentHeight = scrollView.getChildAt(scrollView.getChildCount() - 1).getMeasuredHeight();
                  int scrollHeight = scrollView.getMeasuredHeight();
                  // For example, content 3000 px tall in an 1800 px viewport gives maxScroll 1200,
                  // so a downward scroll to scrollY 1200 or more asks for the next page.
                  int maxScroll = contentHeight - scrollHeight;
                  if (scrollY >= maxScroll && !isLoading && hasMorePages) {
                    // isLoading is set before the request, so later scroll events in the same
                    // burst send nothing more until a handler clears it.
                    isLoading = true;
                    ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
                    // Only the counter for the current list type is raised, so the all-courses and
                    // partner lists keep separate page positions.
                    if (listType == 2) {
                      partnerPageNumber++;
                      loadPartnerCourses();
                    } else {
                      pageNumber++;
                      loadCourses();
                    }
                  }
                }
                if (!hasSubscription) {
                  // The bar appears only when one scroll event moves down by more than 10 px while
                  // the bar is hidden. For example, oldScrollY 400 to scrollY 415 shows it, but
                  // 400 to 405 does not.
                  if (scrollY > oldScrollY && (scrollY - oldScrollY) > 10 && isBottomSheetVisible[0] == 0) {
                    isBottomSheetVisible[0] = 1;
                    // Context.getColor(int) exists from API 23 on, so older devices keep the
                    // card's current background colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        binding.retryCard.setCardBackgroundColor(
                        getActivity().getColor(ColorRes.course_card));

                    binding.downloadText.setPadding(50, 20, 50, 20);
                    binding.downloadText.setText(getString(StringRes.view_plans));
                    binding.retryCard.setVisibility(View.VISIBLE);
                    binding.retryCard.setCardElevation(0f);
                    binding.retryCard.setTranslationZ(1000f);
                    // The card starts pushed down by its own height and animates to 0 in 300 ms,
                    // so it slides up into place.
                    binding.retryCard.setTranslationY(binding.retryCard.getHeight());
                    binding.retryCard.animate().translationZ(100f).translationY(0f).setDuration(300L).start();

                    // In the "dark_mode_yes" and "dark_mode_system" settings the shadow view
                    // placeholderText is hidden. Any other value gives it the add_exam_shadow
                    // background.
                    String darkMode = CommonUtil.Companion.getDarkMode(getActivity());
                    if (darkMode.equalsIgnoreCase("dark_mode_yes") ||
                        darkMode.equalsIgnoreCase("dark_mode_system"))
                        binding.placeholderText.setVisibility(View.GONE);
                    else {
                      // Below API 24, AppCompatResources loads the same drawable.
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                          binding.placeholderText.setBackground(
                          getActivity().getDrawable(DrawableIds.add_exam_shadow));
                      else
                          binding.placeholderText.setBackground(
                          AppCompatResources.getDrawable(getActivity(), DrawableIds.add_exam_shadow));
                      binding.placeholderText.setVisibility(View.VISIBLE);
                    }
                    binding.placeholderText.animate().translationZ(100f).translationY(0f).setDuration(300L).start();
                  } else if (scrollY < oldScrollY && (oldScrollY - scrollY) > 10 && isBottomSheetVisible[0] == 1) {
                        // The bar hides only on an upward move of more than 10 px while it is
                        // shown. It slides down by its height over 400 ms and is set to GONE only
                        // when the animation ends, so the slide stays visible.
                        isBottomSheetVisible[0] = 0;
                        binding.retryCard
                            .animate()
                            .translationY(binding.retryCard.getHeight())
                            .setDuration(400)
                            .withEndAction(
                                new Runnable() {
                                  @Override
                                  public void run() {
                                    binding.retryCard.setVisibility(View.GONE);
                                  }
                                })
                            .start();
                        // The shadow moves by retryCard's height, not its own, so both views
                        // travel the same distance.
                        binding.placeholderText
                            .animate()
                            .translationY(binding.retryCard.getHeight())
                            .setDuration(400)
                            .withEndAction(
                                new Runnable() {
                                  @Override
                                  public void run() {
                                    binding.placeholderText.setVisibility(View.GONE);
                                  }
                                })
                            .start();
                      }
                }
              });

      // Because the defaults are "0", the isEmpty checks below fail only when an empty string was
      // actually stored.
      savedCategoryId = prefs.getString("catId", "0");
      savedCategoryName = prefs.getString("catName", "0");
      // Banners show only when cached user data exists and isLoggedIn() is false. In every other
      // case both banner roots are hidden.
      if (!TextUtils.isEmpty(savedCategoryId)
          && !TextUtils.isEmpty(savedCategoryName)
          && userCacheManager.getUserData() != null
          && !userCacheManager.getUserData().isLoggedIn()) {
        if (!TextUtils.isEmpty(savedCategoryName)) {
          // A message_index of 2 or 5 picks the infinity banner. Any other value, including the
          // default 0, picks the banner ad, and each choice logs its own event name.
          int index = prefs.getInt("message_index", 0);
          if (index != 2 && index != 5) {
            ((InfinityBannerBinding) binding.infinityBanner).rootCard.setVisibility(View.GONE);
            ((BannerAdBinding) binding.okButton).rootView.setVisibility(View.VISIBLE);
            // The event logs adMainText after bindRotatingAd has filled it, so it records the text
            // that is actually shown.
            CommonUtil.Companion.bindRotatingAd(
                getActivity(),
                ((BannerAdBinding) binding.okButton).bannerCard,
                ((BannerAdBinding) binding.okButton).adMainText,
                ((BannerAdBinding) binding.okButton).adSubText,
                ((BannerAdBinding) binding.okButton).adSubText2,
                ((BannerAdBinding) binding.okButton).logoImage,
                ((BannerAdBinding) binding.okButton).bannerImage,
                ((BannerAdBinding) binding.okButton).priceText,
                savedCategoryName);

            Bundle params = new Bundle();
            params.putString("Ad_Text", ((BannerAdBinding) binding.okButton).adMainText.getText().toString());
            analytics.logEvent("LearnScr_headerCourseScr_Infinity_Ad_v", params);
          } else {
            ((BannerAdBinding) binding.okButton).rootView.setVisibility(View.GONE);
            CommonUtil.Companion.bindRotatingAd(getActivity(),
                ((InfinityBannerBinding) binding.infinityBanner).rootCardAlias,
                ((InfinityBannerBinding) binding.infinityBanner).adMainText,
                ((InfinityBannerBinding) binding.infinityBanner).adSubText,
                ((InfinityBannerBinding) binding.infinityBanner).adSubText2,
                ((InfinityBannerBinding) binding.infinityBanner).logoImage,
                ((InfinityBannerBinding) binding.infinityBanner).bannerImage,
                ((InfinityBannerBinding) binding.infinityBanner).startText,
                savedCategoryName);

            Bundle params = new Bundle();
            params.putString("Ad_Text_old", ((InfinityBannerBinding) binding.infinityBanner).adMainText.getText().toString());
            analytics.logEvent("LearnScr_headerCourseScr_Infinity_Ad_v_o", params);
          }
        } else {
          ((BannerAdBinding) binding.okButton).adMainText.setText(StringRes.all_that_you_need_to_study);
          ((BannerAdBinding) binding.okButton).adSubText.setText(StringRes.all_tests_all_videos_all_notes);
        }
        ((BannerAdBinding) binding.okButton).bannerCard.setOnClickListener(new androidx.pdf.view.SharedClickListener(this, 8));

        ((InfinityBannerBinding) binding.infinityBanner).rootCardAlias.setOnClickListener(
            new SwitchClickListener2(this, 7));
      } else {
        ((BannerAdBinding) binding.okButton).rootView.setVisibility(View.GONE);
        ((InfinityBannerBinding) binding.infinityBanner).rootCard.setVisibility(View.GONE);
      }

      binding.retryText.setSelected(true);
      binding.retryText.setOnClickListener(
  new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Taps within 1000 ms of the last sheet that opened are ignored. For example, with the
            // last open at 5000 ms, a tap at 5800 ms is dropped and a tap at 6100 ms opens the
            // sheet.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastFilterClickTime > 1000) {
              // A new dialog is created for each accepted tap and replaces the one held in
              // bottomSheet.
              bottomSheet = new BottomSheetDialog(requireActivity());
              View sheetView = LayoutInflater.from(requireContext())
                  .inflate(LayoutRes.filter_all_courses_bottom_sheet, null, false);

              // Uses the same labelled-block check as onCreateView: the first missing view breaks
              // out to the throw below.
              int missingSheetId = IdRes.hadingBottom;
              bindSheet:
              {
                if (androidx.viewbinding.ViewBindings.findChildViewById(sheetView, missingSheetId) == null) break bindSheet;
                missingSheetId = IdRes.radio_all_courses;
                RadioButton radioAllCourses = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, missingSheetId);
                if (radioAllCourses == null) break bindSheet;
                missingSheetId = IdRes.radioGroup;
                if (androidx.viewbinding.ViewBindings.findChildViewById(sheetView, missingSheetId) == null) break bindSheet;
                missingSheetId = IdRes.radio_infinity_courses;
                RadioButton radioInfinityCourses = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, missingSheetId);
                if (radioInfinityCourses == null) break bindSheet;
                missingSheetId = IdRes.radio_partner_courses;
                RadioButton radioPartnerCourses = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, missingSheetId);
                if (radioPartnerCourses == null) break bindSheet;

                ConstraintLayout sheetRoot = (ConstraintLayout) sheetView;
                BottomSheetViewBinding bindingOBJ =
                    new BottomSheetViewBinding(sheetRoot, radioAllCourses, radioInfinityCourses, radioPartnerCourses, 1);

                bottomSheet.setContentView(sheetRoot);
                Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/lato_bold.ttf");
                // The radio button for the current listType starts checked and gets the bold Lato
                // font. For a listType other than 0, 1 or 2, no button is checked.
                if (listType == 1) {
                  radioPartnerCourses.setChecked(false);
                  radioInfinityCourses.setChecked(true);
                  radioAllCourses.setChecked(false);
                  radioInfinityCourses.setTypeface(face);
                } else {
                  if (listType == 0) {
                    radioPartnerCourses.setChecked(false);
                    radioInfinityCourses.setChecked(false);
                    radioAllCourses.setChecked(true);
                    radioAllCourses.setTypeface(face);
                  } else if (listType == 2) {
                    radioPartnerCourses.setChecked(true);
                    radioInfinityCourses.setChecked(false);
                    radioAllCourses.setChecked(false);
                    radioPartnerCourses.setTypeface(face);
                  }
                }
                // Each tab listener gets this fragment and the sheet binding, which gives it
                // access to the fragment's fields and the three radio buttons.
                radioAllCourses.setOnClickListener(new AllCourseTabListener(RecommendedCourseFragment.this, bindingOBJ));
                radioPartnerCourses.setOnClickListener(new PartnerCourseTabListener(RecommendedCourseFragment.this, bindingOBJ));
                radioInfinityCourses.setOnClickListener(new InfinityCourseTabListener(RecommendedCourseFragment.this, bindingOBJ));
                bottomSheet.show();
                // The debounce time is recorded only once the sheet has actually been shown.
                lastFilterClickTime = currentTime;
                return;
              }
              // Reached only when one of the sheet's required views is missing, and it names that
              // view's resource.
              throw new NullPointerException("Missing required view with ID: "
                  .concat(sheetView.getResources().getResourceName(missingSheetId)));
            }
          }
        });

      binding.downloadText.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The event is logged and the loading dialog is shown before the request is queued.
              // The result goes to SubscriptionDetailsCallback.
              analytics.logEvent("LearnScr_headerDocVid_ftr_viewPlan_click", null);
              // catname takes savedCategoryName, while catid takes categoryIds, the current
              // selection, so the two can refer to different categories.
              String catName = savedCategoryName;
              String catId = categoryIds;
              LoadingDialog.show(requireActivity(), "Loading");
            CommonParams.Builder param = new CommonParams.Builder();
              param.put(userCacheManager.getToken(), "token"); param.put("YOUR_API_KEY", "apiKey");
              param.add(catName, "catname");
              param.add("", "bundleid");
              param.add("", "course");
              param.add(catId, "catid");
              CommonParams loadcourses = new CommonParams(param);
              // The callback receives the request's string form along with the id and name sent,
              // so it can work with the same values.
              RestClient.getPaymentApi()
                  .getSubscriptionDetails(loadcourses.getParams())
                  .enqueue(
                  new SubscriptionDetailsCallback(RecommendedCourseFragment.this, requireActivity(), loadcourses.toString(), catId, catName));
              }
          });

      // The fragment must be hosted by RecommendedCourseActivity, otherwise this cast throws
      // ClassCastException.
      categories = ((RecommendedCourseActivity) requireActivity()).userCategories;
      // With no categories from the activity, the saved id and name are used and bannerUrl keeps
      // its earlier value, which is null on first creation, so no banner image loads.
      if (categories == null || categories.size() == 0) {
        categoryIds = savedCategoryId;
        categoryName = savedCategoryName;
      } else {
        categoryName = categories.get(0).getCategoryName() + "";
        categoryIds = categories.get(0).getCategoryId() + "";
        bannerUrl = categories.get(0).getImageUrl();
      }
      // Spaces in the URL are replaced with '+' before Picasso loads it.
      if (bannerUrl != null && !bannerUrl.isEmpty())
        Picasso.get().load(bannerUrl.replace(" ", "+")).into(binding.bannerImage, null);

      // The subscription flag is worked out per category id, and selectCategory works it out again
      // each time the category changes.
      hasSubscription = CommonUtil.Companion.isCourseActive(userCacheManager, categoryIds);
      binding.tvAddExamTitle.setText(categoryName + " package");
      ArrayList<CourseDictionary.UserCategoriesOfInterest> cartegoryList = categories;
      ItemClickCallback categoryItemClickListener =
          new ItemClickCallback() {
            @Override
            public void onItemClick(int position, View view) {
              // A tap on the category that is already selected is ignored, so the list is not
              // reloaded for nothing.
              if (position != selectedIndex) {
                selectedIndex = position;
                analytics.logEvent("LearnScr_headercoursescr_exam_fltr_click", null);
                selectCategory(position);
              }
            }
          };
      categoryAdapter = new CourseCategoryAdapter2(cartegoryList, 0, categoryItemClickListener);
      ((RecyclerView) binding.rvCourseCategories).setLayoutManager(
          new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
      ((RecyclerView) binding.rvCourseCategories).setAdapter(categoryAdapter);
      // The picker row is hidden when there are zero or one categories, since there is nothing to
      // switch between.
      if (categories == null || categories.size() <= 1) ((RecyclerView) binding.rvCourseCategories).setVisibility(View.GONE);
      else ((RecyclerView) binding.rvCourseCategories).setVisibility(View.VISIBLE);

      // Loads the first category. selectCategory repeats the category, banner and subscription
      // setup done above and then starts the fetch.
      selectCategory(0);
      return binding.rootLayout;
    }
    // Reached only through a break in bindViews, and it names the resource of the first missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  /**
   * Clears the shown list and resets both page counters before any fetch, so every category starts
   * again from page 0. pos must be a valid index into categories when the list is not empty.
   */
  public final void selectCategory(int pos) {
    courseList.clear();
    pageNumber = 0;
    partnerPageNumber = 0;
    // When categories is null, categoryIds and categoryName keep their current values. When it is
    // empty, the saved preference values are used.
    if (categories != null) {
      if (categories.size() == 0) {
        categoryIds = savedCategoryId;
        categoryName = savedCategoryName;
      } else {
        categoryIds = categories.get(pos).getCategoryId() + "";
        categoryName = categories.get(pos).getCategoryName() + "";
        bannerUrl = categories.get(pos).getImageUrl();
      }
    }

    if (bannerUrl != null && !bannerUrl.isEmpty())
      Picasso.get().load(bannerUrl.replace(" ", "+")).into(binding.bannerImage, null);
    hasSubscription = CommonUtil.Companion.isCourseActive(userCacheManager, categoryIds);
    binding.tvAddExamTitle.setText(categoryName + " package");

    // noInternetLayout is shown while a request is pending and hidden once a response is handled.
    if (listType == 2) {
      binding.noInternetLayout.setVisibility(View.VISIBLE);
      loadPartnerCourses();
    } else {
      // The one-element array is an out-parameter filled by CachedCoursesRunnable. join() blocks
      // the main thread until the read ends, so the result can be checked right after.
      final CourseResponse[] responseObject = new CourseResponse[1];
      Thread cacheThread = new Thread(new CachedCoursesRunnable(this, responseObject));
      cacheThread.start();
      try {
        cacheThread.join();
      } catch (InterruptedException e) {
        // Restores the interrupt flag. responseObject[0] may still be null here, and in that case
        // no cached list is bound.
        Thread.currentThread().interrupt();
      }
      // Cached courses are shown first. Since pageNumber is 0, the network page 0 from loadCourses
      // then clears and replaces them.
      if (responseObject[0] != null) {
        binding.noInternetLayout.setVisibility(View.GONE);
        bindCourses(responseObject[0]);
      }
      loadCourses();
    }

    // A fragment's context is its host activity, so this cast relies on the same
    // RecommendedCourseActivity host. The first tab shows the category name, a space, then the
    // "courses" string.
    RecommendedCourseActivity navbarActivity = (RecommendedCourseActivity) requireContext();
    navbarActivity.catName = categoryName;
    navbarActivity.binding.tabLayout
        .getTabAt(0)
        .setText(navbarActivity.catName + " " + navbarActivity.getString(StringRes.courses));
  }

  /**
   * With no network, the request is dropped and the page increment is undone, so the next scroll
   * asks for the same page again. For example, pageNumber 3 goes back to 2 and the next scroll
   * asks for 3 once more, while a pageNumber of 0 stays 0.
   */
  public final void loadCourses() {
    if (!CommonUtil.Companion.isNetworkAvailable(requireContext())) {
      isLoading = false;
      if (pageNumber > 0) pageNumber--;
      ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
      return;
    }
    binding.noInternetLayout.setVisibility(View.VISIBLE);
    CommonParams.Builder builder = new CommonParams.Builder();
    builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
    // The request carries the token, apiKey, CategoryIds and the zero-based pageNumber.
    builder.add(categoryIds, "CategoryIds");
    CommonParams params = new CommonParams(builder.put(pageNumber, "pageNumber"));
    params.getParams().toString();
    // The call runs on the IO scheduler and delivers on the main thread. An error is logged, then
    // passed to the ServerCallErrorFallback instead of reaching onError.
    RestClient.getApi()
        .getCategoriesCoursesList_Pagination(params.getParams())
        .doOnError(throwable -> analytics.logEvent("Er_atmptTest", null))
        .onErrorResumeNext(new android.support.v4.media.ServerCallErrorFallback(12))
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<CourseResponse>() {
              @Override
              public void onSubscribe(Disposable d) {
              }

              @Override
              public void onNext(CourseResponse cardResponse) {
                // The response is also handed to a separate worker thread started before
                // bindCourses runs on the main thread.
                new Thread(new androidx.credentials.playservices.controllers.BeginSignIn.ResultDispatchRunnable(8, RecommendedCourseFragment.this, cardResponse)).start();
                bindCourses(cardResponse);
              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onComplete() {}
            }
        );
  }

  /**
   * Handles both cached and network responses. It clears isLoading and takes hasMorePages from the
   * response, and on page 0 it empties both lists first, so a cached page followed by network page
   * 0 does not duplicate entries. An empty page appends nothing and the adapter is not notified.
   */
  public final void bindCourses(final CourseResponse cardResponse) {
    isLoading = false;
    binding.noInternetLayout.setVisibility(View.GONE);
    hasMorePages = cardResponse.hasMore();
    if (pageNumber == 0) {
      courseList.clear();
      allCourseList.clear();
    }
    ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
    ((RelativeLayout) ((PlaceholderBinding) binding.viewDownloadsCard).infinityBanner).setVisibility(View.GONE);
    if (cardResponse.getCourses().size() != 0) {
      ArrayList<Course> filteredList = new ArrayList<>();
      courseList.addAll(cardResponse.getCourses());
      allCourseList.addAll(cardResponse.getCourses());
      courseList.size();
      courseAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Mirrors loadCourses for partner courses, using partnerPageNumber as the page sent to the
   * server.
   */
  public final void loadPartnerCourses() {
   CommonParams.Builder pc = new CommonParams.Builder();
    pc.put(userCacheManager.getToken(), "token"); pc.put("YOUR_API_KEY", "apiKey");
    pc.add(categoryIds, "CategoryIds");
    CommonParams params = new CommonParams(pc.put(partnerPageNumber, "pageNumber"));
    params.getParams().toString();
    RestClient.getApi().getRecommendedPartnerCoursesList(params.getParams())
        .doOnError(throwable -> analytics.logEvent("Er_atmptTest", null))
        .onErrorResumeNext(new android.support.v4.media.ServerCallErrorFallback(15))
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CourseResponse>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(CourseResponse courseResponse) {
            // A response that arrives after the fragment is detached is ignored.
            if (isAdded()) {
              courseResponse.getCourses().size();
              binding.noInternetLayout.setVisibility(View.GONE);
              // Only courseList is reset on partner page 0, so allCourseList keeps whatever the
              // last loadCourses results put in it.
              if (partnerPageNumber == 0) {
                courseList.clear();
              }
              hasMorePages = courseResponse.hasMore();
              courseList.addAll(courseResponse.getCourses());
              ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
              ((RelativeLayout) ((PlaceholderBinding) binding.viewDownloadsCard).infinityBanner).setVisibility(View.GONE);
              // A non-empty page clears isLoading and refreshes the list. An empty page sets
              // hasMorePages to false, which stops further scroll requests, and leaves isLoading
              // as it was.
              if (courseResponse.getCourses().size() != 0) {
                isLoading = false;
                courseList.size();
                courseList.size();
                courseAdapter.notifyDataSetChanged();
                updateEmptyState();
              } else {
                hasMorePages = false;
                // Only an empty first page shows the "No Courses Found" placeholder and hides the
                // list. An empty later page keeps the rows already loaded.
                if (partnerPageNumber == 0) {
                  ((PlaceholderBinding) binding.viewDownloadsCard).rootLayout.setVisibility(View.VISIBLE);
                  ((PlaceholderBinding) binding.viewDownloadsCard).tvAddExamTitle.setText("No Courses Found");
                  ((PlaceholderBinding) binding.viewDownloadsCard).tvAddExamTitle.setVisibility(View.VISIBLE);
                  ((RecyclerView) binding.smallProgressWheel).setVisibility(View.GONE);
                }
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            e.getMessage();
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * Hides the loading view, then shows the no_courses_available placeholder for an empty list.
   * Otherwise it makes the recycler visible again, undoing the hide done by the "No Courses Found"
   * path, and hides the placeholder.
   */
  public final void updateEmptyState() {
    binding.noInternetLayout.setVisibility(View.GONE);
    if (courseList.size() == 0) {
      ((PlaceholderBinding) binding.viewDownloadsCard).rootLayout.setVisibility(View.VISIBLE);
      ((PlaceholderBinding) binding.viewDownloadsCard).tvAddExamTitle.setText(getString(StringRes.no_courses_available));
    } else {

      ((RecyclerView) binding.smallProgressWheel).setVisibility(View.VISIBLE);
      ((PlaceholderBinding) binding.viewDownloadsCard).rootLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Only logs the filter-click event, and only while the fragment is attached to an activity.
   */
  @Override
  public final void onClick(final View pView) {
    if (isAdded() && getActivity() != null) FirebaseAnalytics.getInstance(getActivity()).logEvent("LearnScr_headerCourseScr_filter_click", null);
  }
}
