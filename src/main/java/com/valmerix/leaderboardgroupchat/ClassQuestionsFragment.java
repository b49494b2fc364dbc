/*
 * Lists the questions returned by the class questions request. onCreate reads classId first;
 * onCreateView then binds the layout and builds an AnswerAdapter over the questions list with that
 * classId. It then calls loadQuestions, and a swipe-to-refresh gesture calls loadQuestions again.
 * Each successful reply replaces the whole list and stamps every post with the cached user's name
 * and identifier. An empty reply shows the no-questions text in the placeholder.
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

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.AnswerAdapter;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.TruecallerErrorDialogBinding;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

public class ClassQuestionsFragment extends Fragment {
    /**
     * Its fields are used through casts: errorImage as the SwipeRefreshLayout, retryNumberText as
     * the RecyclerView and loginWithOtpText as the placeholder binding.
     */
    public TruecallerErrorDialogBinding binding;
    public ArrayList<ForumPost> questions;
    public AnswerAdapter adapter;
    public UserCacheManager userCacheManager;
    /**
     * Read in onCreate, so it is set before onCreateView hands it to AnswerAdapter; 0 when the key
     * is absent.
     */
    public int classId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            classId = getArguments().getInt("classId");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(LayoutRes.fragment_class_question, null, false);

        // Bind the layout's views; fails on the first required view that is missing
        int missingId = IdRes.mSwipeRefreshLayout;
        // missingId is set before every lookup so the exception names the view that was absent.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(missingId);
        if (swipeRefreshLayout != null) {
            missingId = IdRes.placeholder;
            View placeholderView = view.findViewById(missingId);
            if (placeholderView != null) {
                PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholderView);
                missingId = IdRes.rvQuestions;
                RecyclerView rvQuestions = (RecyclerView) view.findViewById(missingId);
                if (rvQuestions != null) {
                    binding = new TruecallerErrorDialogBinding((RelativeLayout) view, swipeRefreshLayout, placeholderBinding, rvQuestions, 2);
                    questions = new ArrayList<>();
                    userCacheManager = new UserCacheManager(getActivity());
                    // questions is passed to the adapter's constructor and afterwards only cleared
                    // and refilled in place, with the adapter notified each time.
                    adapter = new AnswerAdapter(getActivity(), questions, classId, false);
                    ((RecyclerView) binding.retryNumberText).setLayoutManager(new LinearLayoutManager(getActivity()));
                    ((RecyclerView) binding.retryNumberText).setAdapter(adapter);
                    ((SwipeRefreshLayout) binding.errorImage).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public final void onRefresh() {
                            // A pull reloads the whole list; both callbacks stop the refresh
                            // spinner.
                            loadQuestions();
                        }
                    });

                    // Runs with questions empty, so the placeholder and its wheel show until the
                    // first reply.
                    loadQuestions();

                    return (RelativeLayout) binding.rootView;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Sends the token and apiKey as parameters. The placeholder covers the list only when nothing
     * is shown yet; refreshing a filled list shows just the swipe spinner.
     */
    public final void loadQuestions() {
        if (questions.size() == 0) {
            ((RelativeLayout) ((PlaceholderBinding) binding.loginWithOtpText).contentLayout).setVisibility(View.VISIBLE);
            ((PlaceholderBinding) binding.loginWithOtpText).placeholderText.setText(CommonUtil.Companion.getNextQuote(getActivity()));
            ((ProgressWheel) ((PlaceholderBinding) binding.loginWithOtpText).progressBar).spin();
            ((ProgressWheel) ((PlaceholderBinding) binding.loginWithOtpText).progressBar).setVisibility(View.VISIBLE);
            ((PlaceholderBinding) binding.loginWithOtpText).noInternetLayout.setVisibility(View.GONE);
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams commonParams = new CommonParams(builder);
        // Queued asynchronously; the callbacks update the list and placeholder when the reply
        // arrives.
        RestClient.getApiService().getClassQuestionsAsked(commonParams.toMap()).enqueue(new ResponseResolver<ArrayList<ForumPost>>(getActivity(), "Class_QuestionsAnswered", commonParams.toString()) {
            @Override
            public final void onError(APIError error) {
                ((SwipeRefreshLayout) binding.errorImage).setRefreshing(false);
                // onError leaves contentLayout's visibility unchanged, so the error text or
                // no-internet layout is seen only if the placeholder was already showing, as on a
                // first load; current questions stay in place.
                if (error.isNetworkError()) {
                    ((PlaceholderBinding) binding.loginWithOtpText).noInternetLayout.setVisibility(View.VISIBLE);
                } else {
                    ((PlaceholderBinding) binding.loginWithOtpText).placeholderText.setText(error.getMessage());
                    ((PlaceholderBinding) binding.loginWithOtpText).noInternetLayout.setVisibility(View.GONE);
                }
                ((ProgressWheel) ((PlaceholderBinding) binding.loginWithOtpText).progressBar).stopSpinning();
                ((ProgressWheel) ((PlaceholderBinding) binding.loginWithOtpText).progressBar).setVisibility(View.GONE);
            }

            @Override
            public void success(ArrayList<ForumPost> resp) {
                ((PlaceholderBinding) binding.loginWithOtpText).noInternetLayout.setVisibility(View.GONE);
                ((SwipeRefreshLayout) binding.errorImage).setRefreshing(false);
                ((ProgressWheel) ((PlaceholderBinding) binding.loginWithOtpText).progressBar).stopSpinning();
                ((ProgressWheel) ((PlaceholderBinding) binding.loginWithOtpText).progressBar).setVisibility(View.GONE);
                if (resp.size() != 0) {
                    for (ForumPost formItem : resp) {
                        // Every post is given post type 1 and the cached user's full name and
                        // identifier before display.
                        formItem.setPostType(1);
                        formItem.setUserName(userCacheManager.getUserData().getFullName());
                        formItem.setUserIdentifier(userCacheManager.getUserIdentifier());
                    }
                    // Clearing first makes the reply replace the list rather than add to earlier
                    // results.
                    questions.clear();
                    questions.addAll(resp);
                    adapter.notifyDataSetChanged();
                    ((RelativeLayout) ((PlaceholderBinding) binding.loginWithOtpText).contentLayout).setVisibility(View.GONE);
                } else {
                    // An empty reply empties the list and shows the no_questions_found text in the
                    // placeholder instead.
                    questions.clear();
                    adapter.notifyDataSetChanged();
                    ((PlaceholderBinding) binding.loginWithOtpText).placeholderText.setText(StringRes.no_questions_found);
                    ((RelativeLayout) ((PlaceholderBinding) binding.loginWithOtpText).contentLayout).setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
