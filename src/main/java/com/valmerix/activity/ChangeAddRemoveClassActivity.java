/*
 * Screen for adding, changing or removing the exam categories the user follows. onCreate binds the
 * views and labels the three options from the stored "catName" preference. It wires the options to
 * LeaveCategoryActivity or JoinNewCourseActivity, requests the user's enrolled courses and sets up
 * a tutorial-video bottom sheet. CategoryAdapter lists entries of the shared categories list but
 * shows only the first itemLimit of them, and the view-more toggle switches that limit between
 * three and all. Toolbar back and system back both run submitChanges, which either finishes at
 * once or, when hasChanges is set, first sends the removed category ids to the server.
 */
package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.text.font.H;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.Drawables;
import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.RelativeTextBinding2;
import com.valmerix.databinding.SectionBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ChangeAddRemoveClassActivity extends BaseActivity {

    public SectionBinding binding;
    public CategoryAdapter adapter;
    /**
     * When this is zero at the moment the add option is tapped, the join screen gets
     * removed_all_courses=true.
     */
    public int removedCount;
    public SharedPreferences prefs;
    /**
     * Removed category ids. They are forwarded to JoinNewCourseActivity as categoriesRemovedList
     * and sent as removecatid by submitChanges. Starts empty.
     */
    public String removedCategoryIds = "";
    /**
     * Backing list for CategoryAdapter. Its size bounds itemLimit and drives the view-more label.
     */
    public ArrayList<CourseDictionary.UserCategoriesOfInterest> categories;
    public FirebaseAnalytics analytics;
    /**
     * Read from the "catName" preference, with "0" as the default when the key is absent.
     */
    public String categoryName;
    public UserCacheManager userCacheManager;
    /**
     * Gates submitChanges: false means leaving simply finishes the screen, true sends the update
     * request first.
     */
    public boolean hasChanges;

    @SuppressLint("CommitPrefEdits")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        // Bind the layout's views; a missing view is reported by its resource name
        View rootView = getLayoutInflater().inflate(LayoutRes.activity_change_add_remove_class, null, false);
        SectionBinding sectionBinding = null;
        // missingId is moved to each ID just before that ID is looked up. When a lookup returns
        // null the nesting stops, and missingId still names that view for the exception below.
        int missingId = IdRes.cvAddClass;
        if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) != null) {
            missingId = IdRes.cvChangeClass;
            CardView cvChangeClass = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
            if (cvChangeClass != null) {
                missingId = IdRes.cvExploreCourse;
                CardView cvExploreCourse = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                if (cvExploreCourse != null) {
                    missingId = IdRes.cvRemoveClass;
                    CardView cvRemoveClass = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                    if (cvRemoveClass != null) {
                        missingId = IdRes.llRandom;
                        if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) != null) {
                            missingId = IdRes.mScroll;
                            if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) != null) {
                                missingId = IdRes.rvEnrolled;
                                RecyclerView rvEnrolled = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                                if (rvEnrolled != null) {
                                    missingId = IdRes.toolbar;
                                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                                    if (toolbarView != null) {
                                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                        missingId = IdRes.tvAddClass;
                                        TextView tvAddClass = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                                        if (tvAddClass != null) {
                                            missingId = IdRes.tvChangeClass;
                                            TextView tvChangeClass = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                                            if (tvChangeClass != null) {
                                                missingId = IdRes.tvEnroll;
                                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) != null) {
                                                    missingId = IdRes.tvExplorecourse;
                                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) != null) {
                                                        missingId = IdRes.tvRemoveClass;
                                                        TextView tvRemoveClass = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                                                        if (tvRemoveClass != null) {
                                                            missingId = IdRes.tvViewMoreExam;
                                                            TextView tvViewMoreExam = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                                                            if (tvViewMoreExam != null) {
                                                                missingId = IdRes.video_tab;
                                                                CardView videoTab = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                                                                if (videoTab != null) {
                                                                    // Reached only when every lookup above found its
                                                                    // view. cvAddClass, llRandom, mScroll, tvEnroll and
                                                                    // tvExplorecourse are checked for presence but not
                                                                    // handed to the binding.
                                                                    sectionBinding = new SectionBinding((RelativeLayout) rootView,
                                                                            cvChangeClass, cvExploreCourse, cvRemoveClass, rvEnrolled,
                                                                            toolbarBinding, tvAddClass, tvChangeClass, tvRemoveClass,
                                                                            tvViewMoreExam, videoTab);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding means one lookup failed. Failing here with the resource name points
        // straight at the missing view instead of a later null dereference.
        if (sectionBinding == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = sectionBinding;
        setContentView(rootView);
        analytics = FirebaseAnalytics.getInstance(ChangeAddRemoveClassActivity.this);
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        categories = new ArrayList<>();
        userCacheManager = new UserCacheManager(this);
        // The default "0" is not empty, so a missing preference falls through to the exam wording,
        // not the combined class/exam wording.
        categoryName = prefs.getString("catName", "0");
        if (TextUtils.isEmpty(categoryName)) {
            binding.toolbar.titleText.setText(getString(StringRes.my_exams));
            binding.secondText.setText(getString(StringRes.change_class_exam));
            binding.thirdText.setText(getString(StringRes.remove_class_exam));
            binding.firstText.setText(getString(StringRes.add_class_exam));
        } else {
            // Only "Class" and "class" match. For example, "Class 10" gets the class strings,
            // while "CLASS 10" or "JEE" gets the exam strings.
            if (categoryName.contains("Class") || categoryName.contains("class")) {
                binding.toolbar.titleText.setText(getString(StringRes.my_exams));
                binding.secondText.setText(getString(StringRes.change_class));
                binding.thirdText.setText(getString(StringRes.remove_class));
                binding.firstText.setText(getString(StringRes.add_class));
            } else {
                binding.toolbar.titleText.setText(getString(StringRes.my_exams));
                binding.secondText.setText(getString(StringRes.change_exam));
                binding.thirdText.setText(getString(StringRes.remove_exam));
                binding.firstText.setText(getString(StringRes.add_exam));
            }
        }
        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        // Change option: opens LeaveCategoryActivity titled with secondText's current label, so
        // the title follows the wording chosen above.
        binding.rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logEvent("ChooseCat_ChangeExam_click", null);
                Intent intent = new Intent(ChangeAddRemoveClassActivity.this, LeaveCategoryActivity.class);
                intent.putExtra("leaveCategoryActivityTitle", binding.secondText.getText().toString());
                startActivity(intent);
            }
        });

        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logEvent("ChooseCat_AddExam_click", null);
                // Cached preferences are cleared before the join screen opens. The join screen is
                // opened in its from-leave mode with the all-courses, default-selection and
                // notification flags off.
                CommonUtil.Companion.clearCachedPreferences(prefs, getContentResolver());
                Intent intent = new Intent(ChangeAddRemoveClassActivity.this, JoinNewCourseActivity.class);
                intent.putExtra("isFromLeaveActivity", true);
                intent.putExtra("show_all_courses", false);
                intent.putExtra("default_selection", false);
                intent.putExtra("category_notification", false);
                intent.putExtra("categoriesRemovedList", removedCategoryIds);
                // The extra is added only when removedCount is zero; otherwise it is absent rather
                // than false.
                if (removedCount == 0) {
                    intent.putExtra("removed_all_courses", true);
                }
                startActivity(intent);
            }
        });

        // Remove option: reuses LeaveCategoryActivity, titled with thirdText's label, so one
        // screen serves both change and remove.
        binding.cvRemoveClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logEvent("ChooseCat_RemoveExam_click", null);
                Intent intent = new Intent(ChangeAddRemoveClassActivity.this, LeaveCategoryActivity.class);
                intent.putExtra("leaveCategoryActivityTitle", binding.thirdText.getText().toString());
                startActivity(intent);
            }
        });

        binding.secondContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logEvent("ExploreCourses_view", null);
                // Explore: opens the join screen listing all courses grouped by category, with no
                // default selection.
                Bundle bundle=new Bundle();
                bundle.putBoolean("default_selection",false);
                bundle.putBoolean("show_all_courses",true);
                bundle.putBoolean("show_category_courses",true);
                startActivity(new Intent(ChangeAddRemoveClassActivity.this, JoinNewCourseActivity.class).putExtras(bundle));
            }
        });

        // Nested scrolling is off so the list moves with the enclosing scroll view. Orientation 1
        // is vertical, not reversed.
        binding.extraView.setNestedScrollingEnabled(false);
        binding.extraView.setLayoutManager(new LinearLayoutManager(binding.extraView.getContext(), 1, false));
        // A new adapter has itemLimit 0, so getItemCount returns 0 and no rows show until
        // itemLimit is set.
        adapter=new CategoryAdapter();
        binding.extraView.setAdapter(adapter);
        // Enrolled-courses request: API key, the cached user id, and ShowCourseProgress set to 0.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(userCacheManager.getUserId(), "UserId");//user id
        builder.add(0, "ShowCourseProgress");
        CommonParams commonParams = H.i(userCacheManager, builder, "token", builder);
        // The reply is handled asynchronously by ClassEnrollmentResolver, which receives this
        // activity twice plus the request parameters as text.
        RestClient.getService().getEnrolledCourses(commonParams.getParams())
                .enqueue(new ClassEnrollmentResolver(this, this, commonParams.toString()));
        // Both toolbar back and system back go through submitChanges, so pending removals are sent
        // before the screen closes.
        binding.toolbar.backButton.setOnClickListener(view -> submitChanges());
        userCacheManager = new UserCacheManager(this);
        String examVisitsKey = AppConstants.CHANGE_EXAM_VISIT_COUNT;
        // Count of earlier visits to this screen, kept across launches in the default preferences.
        int visits = prefs.getInt(examVisitsKey, 0);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, StyleRes.AppBottomSheetDialogTheme3);
        // This content is replaced with dialogView once all of the sheet's views are found.
        dialog.setContentView(LayoutRes.activity_video_watch_dialog);
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.bottom_sheet_watch_video, null, false);
        // Same pattern as above: missingDialogId names the view being looked up, so a failed
        // lookup can be reported by name.
        int missingDialogId = IdRes.cancel_button;
        TextView cancelButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, missingDialogId);
        if (cancelButton != null) {
            missingDialogId = IdRes.textView20;
            TextView tutorialText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, missingDialogId);
            if (tutorialText != null) {
                missingDialogId = IdRes.textView7;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, missingDialogId) != null) {
                    missingDialogId = IdRes.textView8;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, missingDialogId) != null) {
                        missingDialogId = IdRes.watch_video;
                        TextView watchVideo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, missingDialogId);
                        if (watchVideo != null) {
                            RelativeTextBinding2 dialogBinding = new RelativeTextBinding2((RelativeLayout) dialogView,
                                    cancelButton, tutorialText, watchVideo);
                            // FROM_HTML_MODE_LEGACY needs API 24 (N). Older devices use the
                            // single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tutorialText.setText(Html.fromHtml("tutorial on <b>How to Change exam?</b>", Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                tutorialText.setText(Html.fromHtml("tutorial on <b>How to Change exam?</b>"));
                            }
                            // Watching from the sheet logs its own event, plays the tutorial video
                            // and closes the sheet.
                            watchVideo.setOnClickListener(view -> {
                                analytics.logEvent("ChangeExam_dialogvid_tutorial_click", null);
                                CommonUtil.Companion.playYoutubeVideo(this, "-0Z9rSrIJlA");
                                dialog.dismiss();
                            });
                            dialog.setContentView(dialogView);

                            // Replaced right away by the tutorial listener below
                            binding.lastCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            // The card plays the same tutorial video directly, without opening the
                            // sheet, and logs a separate event.
                            binding.lastCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    analytics.logEvent("ChangeExam_vid_tutorial_click", null);
                                    CommonUtil.Companion.playYoutubeVideo(ChangeAddRemoveClassActivity.this, "-0Z9rSrIJlA");
                                }
                            });
                            binding.lastCard.setVisibility(View.VISIBLE);
                            // The help button appears from the second visit on. For example, on a
                            // first open visits is 0, the button stays hidden and 1 is stored; on
                            // the next open it shows and 2 is stored.
                            if (visits != 0) {
                                binding.toolbar.searchButton.setVisibility(View.VISIBLE);
                                binding.toolbar.searchButton.setImageResource(DrawableIds.ic_ques_mark);
                            }
                            visits = visits + 1;
                            prefs.edit().putInt(examVisitsKey, visits).apply();
                            Log.d("visits", "onCreate: the number of visists" + visits);
                            // The help button opens the tutorial sheet. The listener also binds
                            // the sheet's cancel button each time it runs.
                            binding.toolbar.searchButton.setOnClickListener(new ShowVideoDialogListener(dialog, dialogBinding));
                            binding.fourthText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggle: a label equal to view_less (ignoring case) means the
                                    // list is expanded, so it collapses; any other label expands
                                    // it.
                                    if (binding.fourthText.getText().toString().equalsIgnoreCase(getString(StringRes.view_less))) {
                                        // Collapse to at most three rows. For example, 5
                                        // categories give limit 3 and 2 give limit 2.
                                        if (categories.size() > 3)
                                            adapter.itemLimit = 3;
                                        else
                                            adapter.itemLimit = categories.size();
                                        // Singular only when exactly one extra category remains.
                                        // For example, 4 categories read "View 1 more exam" and 5
                                        // read "View 2 more exams".
                                        if (categories.size() - 3 == 1) {
                                            binding.fourthText.setText("View " + (categories.size() - 3) + " more exam");
                                        } else {
                                            binding.fourthText.setText("View " + (categories.size() - 3) + " more exams");
                                        }

                                    } else {
                                        // Expand: every category is shown and the label switches
                                        // to view_less.
                                        adapter.itemLimit = categories.size();
                                        binding.fourthText.setText(getString(StringRes.view_less));
                                    }
                                    // Forces the RecyclerView to re-query getItemCount and rebind
                                    // with the new limit.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            // Normal exit. It skips the missing-view exception below.
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a tutorial sheet view lookup returned null.
        String resourceName = dialogView.getResources().getResourceName(missingDialogId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the static dialog and binding references held in CommonUtil once this screen is
        // destroyed.
        CommonUtil.dialog = null;
        CommonUtil.binding = null;
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so back never closes the screen directly. submitChanges decides
        // whether to finish now or send the update first.
        submitChanges();
    }

    /**
     * Yes/No bottom sheet built from bottom_sheet_join_exam. The same missing-view check applies,
     * and a missing view throws with its resource name.
     */
    public final void showConfirmDialog() {
        View sheetView = getLayoutInflater().inflate(LayoutRes.bottom_sheet_join_exam, null, false);
        int missingId = IdRes.tvJoinExamTitle;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, missingId) != null) {
            missingId = IdRes.tvNo;
            TextView tvNo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, missingId);
            if (tvNo != null) {
                missingId = IdRes.tvRemoveMessage;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, missingId) != null) {
                    missingId = IdRes.tvYes;
                    TextView tvYes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, missingId);
                    if (tvYes != null) {
                        ConstraintLayout sheetRoot = (ConstraintLayout) sheetView;
                        BottomSheetDialog dialog = new BottomSheetDialog(this);
                        dialog.setContentView(sheetRoot);
                        dialog.setCancelable(true);

                        // Yes reuses the add option's click handler, so it gets the same analytics
                        // event, cache clearing and extras, then closes the sheet.
                        tvYes.setOnClickListener(v -> {
                            binding.firstText.performClick();
                            dialog.dismiss();
                        });

                        tvNo.setOnClickListener(v -> dialog.dismiss());

                        // Showing a dialog on a finishing or destroyed activity can fail with a
                        // window token error, so the show is skipped then.
                        if (!isDestroyed() && !isFinishing()) {
                            dialog.show();
                        }
                        return;
                    }
                }
            }
        }
        String resourceName = sheetView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the first itemLimit entries of the activity's categories list. Each row's name opens
     * removal handling through RemoveCategoryClickListener.
     */
    public final class CategoryAdapter extends RecyclerView.Adapter {
        public final ChangeAddRemoveClassActivity activity = ChangeAddRemoveClassActivity.this;

        /**
         * Rows to display. It must stay within 0..categories.size(), because onBindViewHolder
         * reads categories at every position below it.
         */
        public int itemLimit;

        @Override
        public final int getItemCount() {
            // The count comes from itemLimit, not from categories.size(), so the list can show
            // fewer rows than there are categories.
            return itemLimit;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder holder1 = (CategoryViewHolder) holder;
            // With an empty list nothing is bound and the row keeps whatever content it last had.
            if (categories.size() > 0) {
                CourseDictionary.UserCategoriesOfInterest category = categories.get(position);
                holder1.nameText.setText(category.getName());
                // Picasso scales the image to the view's size, shows the placeholder while
                // loading, and is given no completion callback.
                RequestCreator requestCreator = Picasso.get().load(category.getImageUrl());
                requestCreator.fit();
                requestCreator.placeholder(Drawables.user_icon_placeholder);
                requestCreator.into(holder1.iconImage, null);
                // Each bind resets the row container to full width and content height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder1.layoutContainer.setLayoutParams(params);
                // The listener gets this adapter, the category and its position, so a click can
                // act on that specific entry.
                RemoveCategoryClickListener listener = new RemoveCategoryClickListener(this, category, position);
                holder1.nameText.setOnClickListener(listener);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // The parent is passed for layout params only; false leaves attaching to RecyclerView.
            View view = LayoutInflater.from(ChangeAddRemoveClassActivity.this).inflate(LayoutRes.item_remove_category, parent, false);
            CategoryViewHolder holder = new CategoryViewHolder(view);
            // Holder fields are filled after construction, since CategoryViewHolder's constructor
            // only stores the item view.
            holder.layoutContainer = view.findViewById(IdRes.llSubCategoryName);
            RelativeLayout rlParentLayout = view.findViewById(IdRes.rlParent);
            holder.nameText = view.findViewById(IdRes.cbCategory);
            holder.iconImage = view.findViewById(IdRes.ivPackageImg);
            return holder;
        }

        public final class CategoryViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout layoutContainer;
            public TextView nameText;
            public ImageView iconImage;

            public CategoryViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Called on toolbar back and system back. When hasChanges is false it just finishes; otherwise
     * it sends removedCategoryIds and leaves the screen open behind a loading dialog.
     */
    public final void submitChanges() {
        if (hasChanges) {
            // Both flags are reset to false so that state tied to the old category list is rebuilt
            // after the change.
            prefs.edit().putBoolean("removeCategoryBannerShown", false).apply();
            prefs.edit().putBoolean("ISEXPLORE_API_CALL", false).apply();
            String removeList = removedCategoryIds;
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            // Nothing is added and removeall is 0, so the request only removes the ids in
            // removeList.
            builder.add("", "addcatid");
            builder.add(removeList, "removecatid");
            builder.add(0, "removeall");
            CommonParams commonParams = new CommonParams(builder);
            // The loading dialog appears before the request is queued, so the user sees it while
            // the call is in flight.
            LoadingDialog.show(this, "Updating your account...");
            RestClient.getService().changeAddRemoveCategory(commonParams.getParams())
                    .enqueue(new ChangeExamCategoryResolver(this, this, commonParams.toString()));
            // Cached preferences are cleared right after queuing, not when the reply arrives.
            CommonUtil.Companion.clearCachedPreferences(prefs, getContentResolver());
        } else {
            finish();
        }
    }
}
