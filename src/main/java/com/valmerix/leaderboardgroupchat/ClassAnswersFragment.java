/*
 * Shows a class's answered questions in a pull-to-refresh list that loads from the server when the
 * view is created and again on every swipe. onCreate reads classId from the arguments.
 * onCreateView finds the three required child views, wraps them in a binding, attaches an
 * AnswerAdapter over the answers list and starts the first load. loadAnswers sends an asynchronous
 * request. Its callbacks refill that same answers list and switch the placeholder between spinner,
 * message and no-internet panel.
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
import com.valmerix.adapter.AnswerAdapter;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.ReportUserDialogBinding;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

public class ClassAnswersFragment extends Fragment {

    /**
     * Read from the "classId" argument, staying 0 when the fragment has no arguments; it is handed
     * to the adapter and is not part of the request.
     */
    public int classId;
    public ReportUserDialogBinding binding;

    /**
     * List handed to the adapter; the success callback clears and refills this same instance and
     * then calls notifyDataSetChanged.
     */
    public ArrayList<ForumPost> answers;
    public AnswerAdapter adapter;

    /**
     * Created in onCreateView before the first load, because loadAnswers reads the token from it
     * and the success callback reads the display name and identifier from it.
     */
    public UserCacheManager userCacheManager;

    /**
     * Empty public constructor; all input arrives through the arguments Bundle read in onCreate.
     */
    public ClassAnswersFragment() {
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
        View view = getLayoutInflater().inflate(R.layout.fragment_class_answer, null, false);
        // i is set to each id before its lookup, so when a lookup returns null the code falls
        // through to the throw with that id still in i. For example, a layout without rvAnswers is
        // reported as rvAnswers.
        int i = R.id.mSwipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (swipeRefreshLayout != null) {
            i = R.id.placeholder;
            View placeholder = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (placeholder != null) {
                PlaceholderBinding binding2 = PlaceholderBinding.bind(placeholder);
                i = R.id.rvAnswers;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    // The root of fragment_class_answer must be a RelativeLayout or this cast
                    // fails.
                    RelativeLayout rootView = (RelativeLayout) view;
                    // The casts below read reportView as the RecyclerView, inputView as the
                    // SwipeRefreshLayout and cancelView as the placeholder. Reordering these constructor arguments breaks every cast.
                    binding = new ReportUserDialogBinding(rootView, swipeRefreshLayout, binding2, recyclerView, 1);

                    // List and adapter must exist before loadAnswers runs, since it reads
                    // answers.size() and the callbacks call adapter.
                    answers = new ArrayList<>();

                    userCacheManager = new UserCacheManager(getActivity());

                    adapter = new AnswerAdapter(getActivity(), answers, classId, false);
                    ((RecyclerView) binding.reportView).setLayoutManager(new LinearLayoutManager(getActivity()));
                    ((RecyclerView) binding.reportView).setAdapter(adapter);

                    ((SwipeRefreshLayout) binding.inputView).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public final void onRefresh() {
                            // A swipe reuses the same loader; with rows already shown, only the
                            // swipe indicator signals loading.
                            loadAnswers();
                        }
                    });

                    // First load runs as soon as the view is built, while answers is still empty,
                    // so the placeholder spinner and quote appear.
                    loadAnswers();

                    return (RelativeLayout) binding.root;
                }
            }
        }
        // Reached only when one of the three lookups failed; getResourceName turns the id left in
        // i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Starts the asynchronous fetch and returns at once. Either onError or success later clears
     * the swipe indicator and stops the placeholder spinner.
     */
    public final void loadAnswers() {

        // The full loading state appears only on an empty list; during a refresh with rows on
        // screen the rows stay visible.
        if (answers.size() == 0) {
            ((RelativeLayout) ((PlaceholderBinding) binding.cancelView).contentLayout).setVisibility(View.VISIBLE);
            ((PlaceholderBinding) binding.cancelView).placeholderText.setText(CommonUtil.Companion.getNextQuote(getActivity()));
            ((ProgressWheel) ((PlaceholderBinding) binding.cancelView).progressBar).startSpinning();
            ((ProgressWheel) ((PlaceholderBinding) binding.cancelView).progressBar).setVisibility(View.VISIBLE);
            ((PlaceholderBinding) binding.cancelView).noInternetLayout.setVisibility(View.GONE);
        }
        // Parameters sent are the cached user name under "token" plus the "apiKey" entry.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().getClassQuestionsAnswered(params.getHashMap())
                .enqueue(new ResponseResolver<ArrayList<ForumPost>>(getActivity(), "Class_QuestionsAnswered", params.toString()) {
                    @Override
                    public final void onError(APIError aPIError) {
                        ((SwipeRefreshLayout) binding.inputView).setRefreshing(false);

                        // A network failure shows the no-internet panel and keeps the quote. Any
                        // other error replaces the text with the error message and hides the
                        // panel. The list is left unchanged either way.
                        if (aPIError.isNetworkError()) {
                            ((PlaceholderBinding) binding.cancelView).noInternetLayout.setVisibility(View.VISIBLE);
                        } else {
                            ((PlaceholderBinding) binding.cancelView).placeholderText.setText(aPIError.getMessage());
                            ((PlaceholderBinding) binding.cancelView).noInternetLayout.setVisibility(View.GONE);
                        }
                        ((ProgressWheel) ((PlaceholderBinding) binding.cancelView).progressBar).stopSpinning();
                        ((ProgressWheel) ((PlaceholderBinding) binding.cancelView).progressBar).setVisibility(View.GONE);
                    }

                    @Override
                    public void success(ArrayList<ForumPost> answers2) {
                        ((PlaceholderBinding) binding.cancelView).noInternetLayout.setVisibility(View.GONE);
                        ((SwipeRefreshLayout) binding.inputView).setRefreshing(false);
                        ((ProgressWheel) ((PlaceholderBinding) binding.cancelView).progressBar).stopSpinning();
                        ((ProgressWheel) ((PlaceholderBinding) binding.cancelView).progressBar).setVisibility(View.GONE);
                        // An empty reply clears the earlier items and shows the "no questions"
                        // placeholder.
                        if (answers2.size() != 0) {
                            // Each returned post is given type 3 and the current user's display
                            // name and identifier before it is shown.
                            for (ForumPost answer : answers2) {
                                answer.setType(3);
                                answer.setDisplayName(userCacheManager.getUserData().getDisplayName());
                                answer.setUserIdentifier(userCacheManager.getUserIdentifier());
                            }

                            // Clearing and then adding replaces the contents in place, and
                            // notifyDataSetChanged redraws every row.
                            answers.clear();
                            answers.addAll(answers2);
                            adapter.notifyDataSetChanged();
                            ((RelativeLayout) ((PlaceholderBinding) binding.cancelView).contentLayout).setVisibility(View.GONE);
                        } else {
                            answers.clear();
                            adapter.notifyDataSetChanged();
                            ((PlaceholderBinding) binding.cancelView).placeholderText.setText(R.string.no_questions_found);
                            ((RelativeLayout) ((PlaceholderBinding) binding.cancelView).contentLayout).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
