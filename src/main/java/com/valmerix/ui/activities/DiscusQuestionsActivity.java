/*
 * Hosts a navigation-graph screen for discussion questions. onCreate checks that each required
 * view is in the inflated layout, wraps them in the binding and shows that layout. It then copies
 * launch extras into public fields, wires the back control and finds the NavController in the
 * fragment container. A destination listener retitles the header: a fixed title on the discussion
 * home node, and the stored course's name and image on the chapter-wise tests node.
 * setCourseHeader stores that course for the listener, and back presses pop the navigation stack
 * before finishing the activity.
 */
package com.valmerix.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.fragment.NavHostFragment;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.activity.BaseActivity;
import com.valmerix.databinding.TruecallerErrorDialogBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

public class DiscusQuestionsActivity extends BaseActivity {

    public androidx.navigation.NavController navController;
    public DiscusQuestionsActivity activityRef;
    public TruecallerErrorDialogBinding binding;
    /**
     * Starts as an empty string, so it stays non-null when the activity is launched without
     * extras.
     */
    public String answerFilter="";
    public boolean openTest;
    public String chatCatName;
    /**
     * Stays null until setCourseHeader receives a non-null course, and the destination listener
     * skips the course header while it is null.
     */
    public Course course;
    public boolean openQuestion;
    public int groupBundleId;
    public UserCacheManager userCacheManager;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CommonUtil.Companion.setStatusBarStyle(this);
        activityRef=this;
        View view = getLayoutInflater().inflate(LayoutRes.activity_discuss_question, null, false);
        // Bind the required views; the first one that is missing is reported by its id
        TruecallerErrorDialogBinding inflated = null;
        // missingId is set before each lookup, so on failure it holds the first absent view; for
        // example, if only the toolbar is absent, the exception names the toolbar's resource.
        int missingId = IdRes.fcvContainer;
        // The container and toolbar are only checked for presence and are not passed to the
        // binding.
        if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = IdRes.ivBackButton;
            ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (backButton != null) {
                missingId = IdRes.ivCourseImage;
                ImageView courseImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (courseImage != null) {
                    missingId = IdRes.toolbar;
                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
                        missingId = IdRes.tvTitle;
                        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                        if (title != null) {
                            inflated = new TruecallerErrorDialogBinding((CoordinatorLayout) view, backButton, courseImage, title, 0);
                        }
                    }
                }
            }
        }
        // A null binding here means one of the chained lookups failed, and startup stops with the
        // name of that view.
        if (inflated == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        // The layout must be the content view before the fragment manager can find the
        // NavHostFragment inside it below.
        setContentView((CoordinatorLayout) view);

        userCacheManager = new UserCacheManager(this);

        // The back control is shown only when cached user data exists and allows going back; with
        // no cached user it is hidden.
        if (userCacheManager.getUserData() != null && userCacheManager.getUserData().canGoBack()) {
            ((ImageView) binding.errorImage).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) binding.errorImage).setVisibility(View.GONE);
        }

        ((TextView) binding.retryNumberText).setText(StringRes.discuss_question);
        // Without extras, every field keeps its default: an empty string, false, or 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            answerFilter = getIntent().getExtras().getString("IS_ANSER_FILTER", "");
            openTest = getIntent().getExtras().getBoolean("OpenTestQ", false);
            // The value read here is not stored.
            getIntent().getExtras().getBoolean("isNonInfinityAccount", false);
            chatCatName = getIntent().getExtras().getString("chat_cat_name", "");
            groupBundleId = getIntent().getExtras().getInt("group_bundle_id", 0);
            openQuestion = getIntent().getExtras().getBoolean("IsOpenQuestion", false);
            Log.d("TAG", "onCreate: -------"+answerFilter);


        }
        ((ImageView) binding.errorImage).setOnClickListener(view1 -> {
            onBackPressed();
        });
        // The container id was confirmed in the layout above, but the fragment lookup can still
        // return null, which leaves navController unset.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(IdRes.fcvContainer);
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
        }
        // The listener runs on every destination change, so the header follows the current screen,
        // including screens reached by popping back.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public final void onDestinationChanged(NavController navController, NavDestination navDestination, android.os.Bundle arguments) {

                // Nodes are looked up by route string on each change; if the graph has no such
                // route, the lookup gives null and that branch is skipped.
                NavDestination screenNavDestination = navController.getGraph().findNode("discussQuestionHomeFragment");
                NavDestination testSeriesNavDestination = navController.getGraph().findNode("chapterWiseTestsFragment");
                if (screenNavDestination != null && navDestination.getId() == screenNavDestination.getId()) {
                    ((TextView) binding.retryNumberText).setText("Discuss Questions");
                } else {
                    if (testSeriesNavDestination != null && navDestination.getId() == testSeriesNavDestination.getId()) {
                        // If no course has been stored yet, the header keeps whatever title it
                        // already shows.
                        if(course!=null){
                            ((TextView) binding.retryNumberText).setText(course.getCourseName());
                            CommonUtil.Companion.loadImage(activityRef,
                                    (ImageView) binding.loginWithOtpText,course.getImage(),course.getImage(),"c",true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Callers pass the course and a title; a null course keeps any course stored earlier instead
     * of clearing it.
     */
    public final void setCourseHeader(Course course1,String name){
        if(course1!=null){
            course=course1;
        }
        ((ImageView) binding.loginWithOtpText).setVisibility(View.GONE);
        androidx.compose.animation.a.k(name, "",
                ((TextView) binding.retryNumberText));
    }

    @Override
    public final void onBackPressed() {
        // popBackStack returns false when there is no entry to pop, and only then is the activity
        // finished.
        if (!navController.popBackStack()) finish();

    }
}
