/*
 * Fragment that shows a teacher's content in four lists. There is a vertical created-course list
 * plus three more: a horizontal list over allCoursesList, a vertical list over bundleList and a
 * horizontal list over popularCoursesList. onCreateView checks that the required views exist,
 * builds each RecyclerView with its adapter over the shared list fields, and then calls
 * loadCreatedCourses. That method also runs on swipe-to-refresh and on the try-again button, and
 * it sends the user ID and a token. On success it clears the three lists, refills
 * popularCoursesList from the response courses and shows or hides one section. On failure it shows
 * either the no-internet view or the error message.
 */
package com.valmerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.adapter.AllCourseTeacherAdapter;
import com.valmerix.adapter.CourseAdapter5;
import com.valmerix.adapter.PhotoAdapter;
import com.valmerix.adapter.PopularCourseAdapter;
import com.valmerix.databinding.FragmentCreatedCoursesBinding;
import com.valmerix.datamodels.ContentGroup;
import com.valmerix.datamodels.Course;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

public class TeacherCreatedCoursesFragment extends Fragment {

    /**
     * Backs CourseAdapter5. loadCreatedCourses shows the full placeholder only while this list is
     * empty, so the list must exist before the first load.
     */
    public ArrayList<Course> courses;
    /**
     * onCreateView replaces these initial lists before the adapters are built. The adapters then
     * hold the new lists, so reassigning these fields later would leave the adapters showing lists
     * that are no longer updated.
     */
    public ArrayList allCoursesList = new ArrayList<>(), bundleList = new ArrayList<>(), popularCoursesList = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout placeholderLayout;
    public LinearLayout noInternetLayout;
    public ProgressWheel progressWheel;
    public TextView placeholderText;
    /**
     * Read from the fragment arguments and sent as UserId with every load.
     */
    public String userId;
    public FragmentCreatedCoursesBinding binding;
    public PhotoAdapter popularAdapter;
    public AllCourseTeacherAdapter packageAdapter;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment.
     */
    public TeacherCreatedCoursesFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_created_courses, null, false);

        // Bind the layout's views, failing on the first required one that is missing.
        FragmentCreatedCoursesBinding createdBinding = null;
        int missingId;
        // A break leaves missingId naming the first view not found and createdBinding null.
        // Several of these views are only checked for presence and are not stored in the binding.
        bindViews:
        {
            missingId = R.id.llAllCourses;
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) == null)
                break bindViews;
            missingId = R.id.llBundle;
            LinearLayout bundleLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
            if (bundleLayout == null)
                break bindViews;
            missingId = R.id.llContainer;
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) == null)
                break bindViews;
            missingId = R.id.llPopular;
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) == null)
                break bindViews;
            missingId = R.id.lvCreatedCourses;
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) == null)
                break bindViews;
            missingId = R.id.mSwipeRefreshLayout;
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) == null)
                break bindViews;
            missingId = R.id.rvAllCourses;
            RecyclerView allCoursesView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
            if (allCoursesView == null)
                break bindViews;
            missingId = R.id.rvBundlePackage;
            RecyclerView bundlePackageView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
            if (bundlePackageView == null)
                break bindViews;
            missingId = R.id.rvPopularCourses;
            RecyclerView popularCoursesView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
            if (popularCoursesView == null)
                break bindViews;
            missingId = R.id.tvAllCourse;
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) == null)
                break bindViews;
            missingId = R.id.tvBundleName;
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) == null)
                break bindViews;
            missingId = R.id.tvCreatedCourse;
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) == null)
                break bindViews;
            missingId = R.id.tvPopularCourses;
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) == null)
                break bindViews;
            // Only the bundle layout and three RecyclerViews go into the binding. The
            // created-course list and the swipe layout are looked up again below with
            // findViewById.
            createdBinding = new FragmentCreatedCoursesBinding((RelativeLayout) rootView, bundleLayout,
                    allCoursesView, bundlePackageView, popularCoursesView, 2);
        }
        // Non-null only when every lookup passed, so null here means the block was left by a
        // break.
        if (createdBinding == null)
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));

        binding = createdBinding;
        // With no arguments userId stays null. With arguments that lack the key it becomes an
        // empty string.
        if (getArguments() != null)
            userId = getArguments().getString("userId", "");

        // Created fresh for each view. loadCreatedCourses reads its size, so it must exist before
        // the load at the end of this method.
        courses = new ArrayList<>();
        CourseAdapter5 coursesAdapter = new CourseAdapter5(getActivity(), courses);

        RecyclerView listView = rootView.findViewById(R.id.lvCreatedCourses);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off for this list and for each list below.
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(coursesAdapter);

        swipeRefreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout);
        // Pull-to-refresh reruns the same load. Both the success and error callbacks stop the
        // refresh indicator.
        swipeRefreshLayout.setOnRefreshListener(this::loadCreatedCourses);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.red);

        placeholderLayout = rootView.findViewById(R.id.rlPlaceholder);
        progressWheel = rootView.findViewById(R.id.progress_wheel);
        placeholderText = rootView.findViewById(R.id.tvPlaceholder);
        noInternetLayout = rootView.findViewById(R.id.llNoInternet);
        TextView tryAgain = rootView.findViewById(R.id.tvTryAgain);
        // Tapping try-again on the no-internet view reruns the load.
        tryAgain.setOnClickListener(v -> loadCreatedCourses());

        // These replace the field lists before the adapters are built, so each adapter below holds
        // exactly the list the load callback clears or refills.
        allCoursesList = new ArrayList<>();
        bundleList = new ArrayList<>();
        popularCoursesList = new ArrayList<>();

        // Horizontal list over allCoursesList, attached to binding.tvCancel.
        RecyclerView.LayoutManager layoutManagerPopular = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        ((RecyclerView) binding.tvCancel).setNestedScrollingEnabled(false);
        ((RecyclerView) binding.tvCancel).setLayoutManager(layoutManagerPopular);
        PopularCourseAdapter popularCourseAdapter = new PopularCourseAdapter(allCoursesList,
                new androidx.compose.ui.graphics.colorspace.y(this, 5));
        ((RecyclerView) binding.tvCancel).setAdapter(popularCourseAdapter);

        // Vertical list over bundleList in binding.tvSwitchApp. packageAdapter is kept in a field
        // so the success callback can notify it.
        RecyclerView.LayoutManager layoutManagerBundle = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) binding.tvSwitchApp).setNestedScrollingEnabled(false);
        ((RecyclerView) binding.tvSwitchApp).setLayoutManager(layoutManagerBundle);
        packageAdapter = new AllCourseTeacherAdapter(getActivity(), bundleList,
                new androidx.credentials.playservices.MixedListenerAdapter(this, 7));
        ((RecyclerView) binding.tvSwitchApp).setAdapter(packageAdapter);

        // Horizontal list over popularCoursesList in binding.tvTitle. Successful loads fill this
        // list, and popularAdapter is notified afterwards.
        RecyclerView.LayoutManager layoutManagerPC = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        ((RecyclerView) binding.tvTitle).setNestedScrollingEnabled(false);
        ((RecyclerView) binding.tvTitle).setLayoutManager(layoutManagerPC);
        popularAdapter = new PhotoAdapter(getActivity(), popularCoursesList);
        ((RecyclerView) binding.tvTitle).setAdapter(popularAdapter);

        // Called last because it uses the placeholder views, the progress wheel and the adapters
        // set up above.
        loadCreatedCourses();

        return rootView;
    }

    /**
     * Each call sends a new request. The reply clears the lists before refilling them, so repeated
     * refreshes do not stack duplicate entries.
     */
    public final void loadCreatedCourses() {
        // The full placeholder and spinner appear only while no created courses are held, for
        // example on the first load. Otherwise the current content stays visible during the
        // reload.
        if (courses.size() == 0) {
            placeholderLayout.setVisibility(View.VISIBLE);
            placeholderText.setText(CommonUtil.Companion.getNextQuote(getActivity()));
            progressWheel.startSpinning();
            progressWheel.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
        }

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userId, "UserId");
        // The value sent under the token key comes from the cache manager's getUserName.
        String userToken = UserCacheManager.Companion.getInstance(getActivity()).getUserName();
        builder.add(userToken, "token");
        builder.put("YOUR_API_KEY", "apiKey");
        CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
        // ResponseResolver receives the activity, a tag and the parameters in string form. The
        // callbacks below run when the call finishes and update this fragment's views.
        RestClient.getInstance().getTeacherCreatedCourse(commonParams.toMap()).enqueue(new ResponseResolver<ContentGroup>(getActivity(), "Course_Created_Teacher", commonParams.toString()) {
            // All loading indicators are hidden first, so the spinner stops even when the response
            // holds no courses.
            @Override
            public void success(ContentGroup contentGroups) {
                swipeRefreshLayout.setRefreshing(false);
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
                placeholderLayout.setVisibility(View.GONE);

                // Of the three cleared lists, only popularCoursesList is refilled below.
                allCoursesList.clear();
                bundleList.clear();
                popularCoursesList.clear();

                // A null or empty course list hides the section in binding.tvDescription and
                // leaves popularCoursesList empty. For example, zero courses leaves that section
                // GONE.
                if (contentGroups.getCourses() != null && !contentGroups.getCourses().isEmpty()) {
                    popularCoursesList.addAll(contentGroups.getCourses());
                    ((LinearLayout) binding.tvDescription).setVisibility(View.VISIBLE);
                } else
                    ((LinearLayout) binding.tvDescription).setVisibility(View.GONE);

                // The lists were changed in place, so their adapters must be notified. These are
                // the two adapters kept in fields.
                popularAdapter.notifyDataSetChanged();
                packageAdapter.notifyDataSetChanged();
            }

            // The spinner stops and the placeholder stays visible. What else changes depends on
            // whether the error is a network error.
            @Override
            public final void onError(APIError error) {
                swipeRefreshLayout.setRefreshing(false);
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
                placeholderLayout.setVisibility(View.VISIBLE);

                // Returns early, so a network failure shows the no-internet view and keeps the
                // previous placeholder text. Any other error replaces that text with its message.
                if (error.isNetworkError()) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                placeholderText.setText(error.getMessage());
                noInternetLayout.setVisibility(View.GONE);
            }
        });
    }

}
