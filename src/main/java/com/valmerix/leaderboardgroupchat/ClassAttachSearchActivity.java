/*
 * Runs one search and lists its results. onCreate checks each required view, reads query, classId
 * and search type from the intent, and calls performSearch once; each swipe-to-refresh calls it
 * again with the same values. performSearch shows the placeholder with a spinning progress wheel
 * and builds one parameter set, then the search type picks the request: 1 searches content, 3
 * finds similar questions, and 2 searches tests through an RxJava stream whose subscription is
 * kept so onDestroy can dispose it. Each path stops the spinner and refresh indicator, then shows
 * either a count line with a filled list or a message in the placeholder.
 */
package com.valmerix.leaderboardgroupchat;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.AnswerAdapter;
import com.valmerix.adapter.ContentAdapter;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.ActivityClassAttachSearchBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class ClassAttachSearchActivity extends AppCompatActivity {

    /**
     * Its fields are named unlike the views they hold. As used below, closeButton is the
     * swipe-refresh layout, ratingGroup the placeholder binding, notLikelyText the results list,
     * veryLikelyText the toolbar and submitButton the result-count text.
     */
    public ActivityClassAttachSearchBinding binding;

    /**
     * Matches none of the handled types 1, 2 and 3. A launch without a type extra therefore sends
     * no request and leaves the loading placeholder showing.
     */
    public static final int DEFAULT_SEARCH_TYPE = 0;
    public int classId, searchType;
    /**
     * Stays null when the intent has no extras. It is then shown as the toolbar title and sent as
     * the search value unchanged.
     */
    public String query;
    /**
     * Only the type 2 request adds to it, through onSubscribe; the callback-based requests are not
     * tracked here.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(LayoutRes.activity_class_attach_search, null, false);
        // Each required child view is looked up; the id of the first missing one is reported.
        int viewId = IdRes.mSwipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (swipeRefreshLayout != null) {
            viewId = IdRes.placeholder;
            View placeholder = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (placeholder != null) {
                PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholder);
                viewId = IdRes.rvSearchResults;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (recyclerView != null) {
                    viewId = IdRes.toolbar;
                    View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                    if (toolbar != null) {
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
                        viewId = IdRes.tvNumber;
                        TextView numberText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                        if (numberText != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            binding = new ActivityClassAttachSearchBinding(root, swipeRefreshLayout, placeholderBinding,
                                    recyclerView, toolbarBinding, numberText);
                            setContentView(root);

                            // Extras are optional here. Missing keys fall back to an empty query,
                            // class 0 and DEFAULT_SEARCH_TYPE.
                            if (getIntent().getExtras() != null) {
                                query = getIntent().getExtras().getString("query", "");
                                classId = getIntent().getExtras().getInt("classId", 0);
                                searchType = getIntent().getExtras().getInt("type", DEFAULT_SEARCH_TYPE);
                            }

                            binding.veryLikelyText.backButton.setVisibility(View.VISIBLE);
                            binding.veryLikelyText.titleText.setText(query);

                            androidx.activity.SharedCallbacks.setLinearLayoutManager(1, binding.notLikelyText);
                            // A pull to refresh repeats the request with the same query, class and
                            // type. Each response path turns the refresh indicator off.
                            binding.closeButton.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public final void onRefresh() {
                                    performSearch();
                                }
                            });
                            binding.veryLikelyText.backButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    finish();
                                }
                            });
                            // The first search starts as soon as the screen is built.
                            performSearch();
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    protected void onDestroy() {
        // Disposing the tracked subscription before teardown keeps a type 2 result that has not
        // yet arrived from reaching this screen's views after it is destroyed.
        searchDisposables.clear();
        super.onDestroy();
    }

    /**
     * Can be called again while a request is running, for example from refresh. Each call starts a
     * new request, and whichever response is handled last decides what the list and placeholder
     * show.
     */
    public final void performSearch() {
        binding.ratingGroup.contentLayout.setVisibility(View.VISIBLE);
        binding.ratingGroup.placeholderText.setText(CommonUtil.Companion.getNextQuote(this));
        ProgressWheel progressWheel = binding.ratingGroup.progressBar;
        progressWheel.spin();
        binding.ratingGroup.progressBar.setVisibility(View.VISIBLE);
        binding.ratingGroup.noInternetLayout.setVisibility(View.GONE);
        // add takes the value first and the key second. The same query is sent under three keys,
        // and CurrentPostId is sent empty.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(UserCacheManager.Companion.getInstance(this).getUserName(), "token");
        builder.add(query, "query");
        builder.add(query, "searchText");
        builder.add(query, "SearchString");
        builder.add("", "CurrentPostId");
        CommonParams requestParams = new CommonParams(builder);
        // Content search: its results are shown one second after they arrive.
        if (searchType == 1) {
            RestClient.getService().searchContent(requestParams.getMap())
                    .enqueue(new ResponseResolver<ArrayList<Content>>(ClassAttachSearchActivity.this, "Search_Content", requestParams.toString()) {
                        @Override
                        public final void onError(APIError error) {
                            binding.closeButton.setRefreshing(false);
                            binding.ratingGroup.progressBar.stopSpinning();
                            binding.ratingGroup.progressBar.setVisibility(View.GONE);
                            if (error.isNoInternet()) {
                                binding.ratingGroup.noInternetLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.ratingGroup.placeholderText.setText(error.getMessage());
                                binding.ratingGroup.noInternetLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public final void success(ArrayList<Content> arrayList) {
                            binding.ratingGroup.noInternetLayout.setVisibility(View.GONE);
                            // The refresh indicator and spinner keep running until this 1000 ms
                            // delay passes; then the list or the empty message is shown.
                            Handler runnable = new Handler();

                            runnable.postDelayed(new Runnable() {
                                public final void run() {
                                    binding.closeButton.setRefreshing(false);
                                    binding.ratingGroup.progressBar.stopSpinning();
                                    binding.ratingGroup.progressBar.setVisibility(View.GONE);
                                    ArrayList<Content> arrayList1 = arrayList;
                                    // With 4 items the count line reads "Showing 4 docs/videos
                                    // for:" followed by the query in bold, since the text is
                                    // parsed as HTML. The placeholder is then hidden so the list
                                    // shows.
                                    if (arrayList1.size() != 0) {
                                        binding.submitButton.setText(CommonUtil.Companion.fromHtmlCompat("Showing " + arrayList1.size() + " docs/videos for: <b>" + query + "</b>"));
                                        binding.submitButton.setVisibility(View.VISIBLE);
                                        ContentAdapter contentAdapter = new ContentAdapter(ClassAttachSearchActivity.this, arrayList1, classId);
                                        binding.notLikelyText.setAdapter(contentAdapter);
                                        binding.ratingGroup.contentLayout.setVisibility(View.GONE);
                                        return;
                                    }
                                    // An empty list clears any adapter left from an earlier search
                                    // and shows the no-results string in the placeholder.
                                    binding.submitButton.setVisibility(View.GONE);
                                    binding.notLikelyText.setAdapter(null);
                                    binding.ratingGroup.contentLayout.setVisibility(View.VISIBLE);
                                    binding.ratingGroup.placeholderText.setText(StringRes.no_results_found);
                                }
                            }, 1000);
                        }
                    });
        } else if (searchType == 3) {
            // Similar-question search: unlike content search, its results are shown as soon as
            // they arrive.
            RestClient.getService().getSimilarQuestions(requestParams.getMap())
                    .enqueue(new ResponseResolver<ArrayList<ForumPost>>(ClassAttachSearchActivity.this, "SimilarQuestions", requestParams.toString()) {
                        @Override
                        public final void onError(APIError error) {
                            binding.closeButton.setRefreshing(false);
                            binding.ratingGroup.progressBar.stopSpinning();
                            binding.ratingGroup.progressBar.setVisibility(View.GONE);
                            if (error.isNoInternet()) {
                                binding.ratingGroup.noInternetLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.ratingGroup.placeholderText.setText(error.getMessage());
                                binding.ratingGroup.noInternetLayout.setVisibility(View.GONE);
                            }
                        }

                        public void success(ArrayList<ForumPost> arrayList) {
                            binding.ratingGroup.noInternetLayout.setVisibility(View.GONE);
                            binding.closeButton.setRefreshing(false);
                            binding.ratingGroup.progressBar.stopSpinning();
                            binding.ratingGroup.progressBar.setVisibility(View.GONE);
                            // For an empty list the count line and adapter are cleared and the
                            // placeholder shows the no-results text.
                            if (arrayList.size() != 0) {
                                // Every post is given item type 1 before the list reaches
                                // AnswerAdapter.
                                for (ForumPost forumPost : arrayList) {
                                    forumPost.setItemType(1);
                                }
                                int size = arrayList.size();
                                TextView textView = binding.submitButton;
                                textView.setText(CommonUtil.Companion.fromHtmlCompat("Showing " + size + " questions for: <b>" + query + "</b>"));
                                binding.submitButton.setVisibility(View.VISIBLE);
                                binding.ratingGroup.contentLayout.setVisibility(View.GONE);
                                AnswerAdapter ansList = new AnswerAdapter(ClassAttachSearchActivity.this, arrayList, classId, true);
                                binding.notLikelyText.setAdapter(ansList);
                                return;

                            }
                            binding.submitButton.setVisibility(View.GONE);
                            binding.notLikelyText.setAdapter(null);
                            binding.ratingGroup.contentLayout.setVisibility(View.VISIBLE);
                            binding.ratingGroup.placeholderText.setText("No results found for this '" + query + "'. You can try again with a different keyword.");
                        }
                    });
        } else if (searchType == 2) {
            // Test search: the request runs on a new thread, and its callbacks are delivered on
            // the main thread so they can update views directly.
            RestClient.getRxService()
                    .searchTest(requestParams.getMap())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        // Runs without waiting for the 2000 ms delay posted by onNext, so the
                        // spinner can be hidden before the list is filled.
                        public final void onComplete() {
                            binding.closeButton.setRefreshing(false);
                            binding.ratingGroup.progressBar.stopSpinning();
                            binding.ratingGroup.progressBar.setVisibility(View.GONE);
                        }

                        // Unlike the callback paths, there is no no-internet check here; the error
                        // message goes straight into the placeholder text.
                        public final void onError(Throwable th) {
                            binding.closeButton.setRefreshing(false);
                            binding.ratingGroup.placeholderText.setText(th.getMessage());
                            binding.ratingGroup.noInternetLayout.setVisibility(View.GONE);
                            binding.ratingGroup.progressBar.stopSpinning();
                            binding.ratingGroup.progressBar.setVisibility(View.GONE);
                        }

                        // The raw Observer hands over Object, so the result is cast to ArrayList
                        // without a type check. The list and this activity go to
                        // SearchResultsRunnable, which runs on the main thread after 2000 ms
                        // because the Handler is created on that thread.
                        public final void onNext(Object result) {
                            ArrayList arrayList = (ArrayList) result;
                            binding.ratingGroup.noInternetLayout.setVisibility(View.GONE);
                            Handler runnable = new Handler();
                            runnable.postDelayed(new SearchResultsRunnable(ClassAttachSearchActivity.this, arrayList), 2000);
                        }

                        // Recording the subscription lets onDestroy dispose it.
                        public final void onSubscribe(Disposable disposable) {
                            searchDisposables.add(disposable);
                        }
                    });
        } else {
            // Any other type returns without a request, so the placeholder and the spinning wheel
            // set above stay on screen.
            return;
        }
    }
}
