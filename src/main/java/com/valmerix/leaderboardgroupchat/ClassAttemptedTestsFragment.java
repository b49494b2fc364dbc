/*
 * Lists the tests the current user has attempted, in a pull-to-refresh list that reloads when the
 * view is created and on every swipe. onCreate reads classId. onCreateView resolves the swipe
 * layout, placeholder and RecyclerView, builds the binding, attaches a TestListAdapter over
 * attemptedTests and starts loading. loadAttemptedTests sends the cached token and user id
 * asynchronously. Its callbacks rewrite attemptedTests in place and switch the placeholder between
 * spinner, message and no-internet states.
 */
package com.valmerix.leaderboardgroupchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.adapter.TestListAdapter;
import com.valmerix.databinding.DrawerBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

public class ClassAttemptedTestsFragment extends Fragment {

    /**
     * Read from the "classId" argument, 0 when absent; it is only passed to the adapter.
     */
    public int classId;
    public DrawerBinding binding;
    /**
     * List handed to the adapter; the success callback clears and refills this instance rather
     * than assigning a new one.
     */
    public ArrayList<Test> attemptedTests;
    public TestListAdapter adapter;

    /**
     * Supplies the token and UserId for each request, so it must be set before the first
     * loadAttemptedTests call.
     */
    public UserCacheManager userCacheManager;

    /**
     * Empty public constructor; input arrives through the arguments read in onCreate.
     */
    public ClassAttemptedTestsFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments classId stays 0.
        if (getArguments() != null) {
            classId = getArguments().getInt("classId");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_class_attempted_test, null, false);
        // Each lookup first stores its id in i, so a null result falls through to the throw naming
        // that id. For example, a layout lacking rvAttemptedTest is reported under that name.
        int i = R.id.mSwipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (swipeRefreshLayout != null) {
            i = R.id.placeholder;
            View placeholder = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (placeholder != null) {
                PlaceholderBinding binding2 = PlaceholderBinding.bind(placeholder);
                i = R.id.rvAttemptedTest;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (recyclerView != null) {
                    // The root of fragment_class_attempted_test must be a RelativeLayout for this
                    // cast.
                    RelativeLayout rootView = (RelativeLayout) inflate;
                    // Later code casts drawer to the swipe layout, navigationMenu to the
                    // placeholder, mainLayout to the RecyclerView and rootView to the root.
                    // These depend on this argument order.
                    binding = new DrawerBinding(rootView, swipeRefreshLayout, binding2, recyclerView, 1);

                    // Created before the first load, which reads attemptedTests.size() and, in its
                    // callback, uses adapter.
                    attemptedTests = new ArrayList<>();

                    userCacheManager = new UserCacheManager(getActivity());

                    // Built with true as the last argument, where the enrolled-tests fragment
                    // passes false.
                    adapter = new TestListAdapter(getActivity(), attemptedTests, classId, true);
                    ((RecyclerView) binding.mainLayout).setLayoutManager(new LinearLayoutManager(getActivity()));
                    ((RecyclerView) binding.mainLayout).setAdapter(adapter);

                    ((SwipeRefreshLayout) binding.drawer).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public final void onRefresh() {
                            // A swipe reruns the same loader; the placeholder spinner reappears
                            // only if the list is empty.
                            loadAttemptedTests();
                        }
                    });

                    // First load starts right after setup while the list is empty, so the spinner
                    // and a quote are shown.
                    loadAttemptedTests();

                    return (RelativeLayout) binding.rootView;
                }
            }
        }
        // Reached only if one of the three lookups failed; getResourceName turns the id in i into
        // a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Sends the request and returns; onError or success later stops both the swipe indicator and
     * the placeholder spinner.
     */
    public final void loadAttemptedTests() {

        // The full loading placeholder appears only when nothing is listed; existing rows stay
        // visible during a refresh.
        if (attemptedTests.size() == 0) {
            ((RelativeLayout) ((PlaceholderBinding) binding.navigationMenu).contentLayout).setVisibility(View.VISIBLE);
            ((PlaceholderBinding) binding.navigationMenu).placeholderText.setText(CommonUtil.Companion.getNextQuote(getActivity()));
            ((ProgressWheel) ((PlaceholderBinding) binding.navigationMenu).progressBar).startSpinning();
            ((ProgressWheel) ((PlaceholderBinding) binding.navigationMenu).progressBar).setVisibility(View.VISIBLE);
            ((PlaceholderBinding) binding.navigationMenu).noInternetLayout.setVisibility(View.GONE);
        }
        // Parameters are the cached user name under "token", the "apiKey" entry, and the cached
        // user id under "UserId".
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(userCacheManager.getUserId(), "UserId");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().getAttemptedTests(params.getHashMap())
                .enqueue(new ResponseResolver<ArrayList<Test>>(getActivity(), "Class_EnrolledTest", params.toString()) {
                    @Override
                    public final void onError(APIError aPIError) {
                        ((SwipeRefreshLayout) binding.drawer).setRefreshing(false);

                        // A network error shows the no-internet panel over the quote. Any other
                        // error shows the error message and hides that panel. Existing rows are
                        // kept in both cases.
                        if (aPIError.isNetworkError()) {
                            ((PlaceholderBinding) binding.navigationMenu).noInternetLayout.setVisibility(View.VISIBLE);
                        } else {
                            ((PlaceholderBinding) binding.navigationMenu).placeholderText.setText(aPIError.getMessage());
                            ((PlaceholderBinding) binding.navigationMenu).noInternetLayout.setVisibility(View.GONE);
                        }
                        ((ProgressWheel) ((PlaceholderBinding) binding.navigationMenu).progressBar).stopSpinning();
                        ((ProgressWheel) ((PlaceholderBinding) binding.navigationMenu).progressBar).setVisibility(View.GONE);
                    }

                    @Override
                    public void success(ArrayList<Test> categoryList) {
                        ((PlaceholderBinding) binding.navigationMenu).noInternetLayout.setVisibility(View.GONE);
                        ((SwipeRefreshLayout) binding.drawer).setRefreshing(false);
                        ((ProgressWheel) ((PlaceholderBinding) binding.navigationMenu).progressBar).stopSpinning();
                        ((ProgressWheel) ((PlaceholderBinding) binding.navigationMenu).progressBar).setVisibility(View.GONE);
                        // An empty reply clears the earlier rows and shows the "no tests
                        // attempted" text.
                        if (categoryList.size() != 0) {
                            // Rows are replaced in place and redrawn with notifyDataSetChanged, so
                            // the placeholder can be hidden over the list.
                            attemptedTests.clear();
                            attemptedTests.addAll(categoryList);
                            adapter.notifyDataSetChanged();
                            ((RelativeLayout) ((PlaceholderBinding) binding.navigationMenu).contentLayout).setVisibility(View.GONE);
                        } else {
                            attemptedTests.clear();
                            adapter.notifyDataSetChanged();
                            ((PlaceholderBinding) binding.navigationMenu).placeholderText.setText(R.string.no_tests_attempted);
                            ((RelativeLayout) ((PlaceholderBinding) binding.navigationMenu).contentLayout).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
