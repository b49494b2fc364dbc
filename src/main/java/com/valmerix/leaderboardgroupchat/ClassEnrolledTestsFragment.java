/*
 * Lists the tests from the user's enrolled courses in a pull-to-refresh list that reloads when the
 * view is created and on every swipe. onCreate reads classId. onCreateView looks up the swipe
 * layout, placeholder and RecyclerView, stores them in a binding, attaches a TestListAdapter over
 * enrolledTests and starts the first load. loadEnrolledTests sends the token asynchronously. The
 * callbacks refill enrolledTests in place and toggle the placeholder's spinner, message and
 * no-internet panel.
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
import com.valmerix.databinding.CongratulationsDialogBinding;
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

public class ClassEnrolledTestsFragment extends Fragment {

    /**
     * Read from the "classId" argument, 0 when absent; given to the adapter and not sent with the
     * request.
     */
    public int classId;
    public CongratulationsDialogBinding binding;
    /**
     * List handed to the adapter and refilled in place by the success callback.
     */
    public ArrayList<Test> enrolledTests;
    public TestListAdapter adapter;

    /**
     * Empty public constructor; input comes through the arguments Bundle.
     */
    public ClassEnrolledTestsFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments classId keeps its default of 0.
        if (getArguments() != null) {
            classId = getArguments().getInt("classId");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate;
        int i;
        PlaceholderBinding binding2;

        inflate = inflater.inflate(R.layout.fragment_class_enrolled_test, null, false);
        // i always holds the id of the lookup in progress, so the throw at the end names whichever
        // view came back null, such as rvEnrolledTest.
        i = R.id.mSwipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (swipeRefreshLayout != null) {
            i = R.id.placeholder;
            View placeholder = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (placeholder != null) {
                binding2 = PlaceholderBinding.bind(placeholder);
                i = R.id.rvEnrolledTest;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (recyclerView != null) {
                    // fragment_class_enrolled_test must have a RelativeLayout root for this cast.
                    RelativeLayout rootView = (RelativeLayout) inflate;
                    // In this binding, thirdView is used as the RecyclerView, firstView as the
                    // swipe layout, secondView as the placeholder and rootView as the root. The
                    // argument order must match those casts.
                    binding = new CongratulationsDialogBinding(rootView, swipeRefreshLayout, binding2, recyclerView, 5);

                    // Created before loadEnrolledTests, which reads its size and uses adapter in
                    // the callback.
                    enrolledTests = new ArrayList<>();

                    // Built with false as the last argument, where the attempted-tests fragment
                    // passes true.
                    adapter = new TestListAdapter(getActivity(), enrolledTests, classId, false);
                    ((RecyclerView) binding.thirdView).setLayoutManager(new LinearLayoutManager(getActivity()));
                    ((RecyclerView) binding.thirdView).setAdapter(adapter);

                    ((SwipeRefreshLayout) binding.firstView).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public final void onRefresh() {
                            // A swipe reruns the loader; with rows present only the swipe
                            // indicator shows progress.
                            loadEnrolledTests();
                        }
                    });

                    // The first load runs at once on an empty list, so the spinner and a quote
                    // appear.
                    loadEnrolledTests();

                    return (RelativeLayout) binding.rootView;
                }
            }
            
        }
        // Reached only after a failed lookup; getResourceName gives the readable name of the id
        // held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Sends the request and returns; whichever callback fires clears the swipe indicator and stops
     * the placeholder spinner.
     */
    public final void loadEnrolledTests() {

        // The loading placeholder covers the screen only when nothing is listed yet.
        if (enrolledTests.size() == 0) {
            ((RelativeLayout) ((PlaceholderBinding) binding.secondView).contentLayout).setVisibility(View.VISIBLE);
            ((PlaceholderBinding) binding.secondView).placeholderText.setText(CommonUtil.Companion.getNextQuote(getActivity()));
            ((ProgressWheel) ((PlaceholderBinding) binding.secondView).progressBar).startSpinning();
            ((ProgressWheel) ((PlaceholderBinding) binding.secondView).progressBar).setVisibility(View.VISIBLE);
            ((PlaceholderBinding) binding.secondView).noInternetLayout.setVisibility(View.GONE);
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        // The token comes from the UserCacheManager obtained through factory on each call, since
        // this fragment keeps no manager field.
        builder.add(UserCacheManager.factory.getInstance(getActivity()).getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().getTestFromEnrolledCourses(params.getHashMap())
                .enqueue(new ResponseResolver<ArrayList<Test>>(getActivity(), "Class_EnrolledTest", params.toString()) {
                    @Override
                    public final void onError(APIError aPIError) {
                        ((SwipeRefreshLayout) binding.firstView).setRefreshing(false);

                        // A network error reveals the no-internet panel. Any other error shows its
                        // message and hides the panel. Rows already loaded are kept.
                        if (aPIError.isNetworkError()) {
                            ((PlaceholderBinding) binding.secondView).noInternetLayout.setVisibility(View.VISIBLE);
                        } else {
                            ((PlaceholderBinding) binding.secondView).placeholderText.setText(aPIError.getMessage());
                            ((PlaceholderBinding) binding.secondView).noInternetLayout.setVisibility(View.GONE);
                        }
                        ((ProgressWheel) ((PlaceholderBinding) binding.secondView).progressBar).stopSpinning();
                        ((ProgressWheel) ((PlaceholderBinding) binding.secondView).progressBar).setVisibility(View.GONE);
                    }

                    @Override
                    public void success(ArrayList<Test> categoryList) {
                        ((PlaceholderBinding) binding.secondView).noInternetLayout.setVisibility(View.GONE);
                        ((SwipeRefreshLayout) binding.firstView).setRefreshing(false);
                        ((ProgressWheel) ((PlaceholderBinding) binding.secondView).progressBar).stopSpinning();
                        ((ProgressWheel) ((PlaceholderBinding) binding.secondView).progressBar).setVisibility(View.GONE);
                        // An empty reply clears the previous rows and shows the "no test found"
                        // text.
                        if (categoryList.size() != 0) {
                            // Contents are replaced in place and redrawn before the placeholder is
                            // hidden.
                            enrolledTests.clear();
                            enrolledTests.addAll(categoryList);
                            adapter.notifyDataSetChanged();
                            ((RelativeLayout) ((PlaceholderBinding) binding.secondView).contentLayout).setVisibility(View.GONE);
                        } else {
                            enrolledTests.clear();
                            adapter.notifyDataSetChanged();
                            ((PlaceholderBinding) binding.secondView).placeholderText.setText(R.string.no_test_found);
                            ((RelativeLayout) ((PlaceholderBinding) binding.secondView).contentLayout).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
