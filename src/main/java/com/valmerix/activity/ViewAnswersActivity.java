/*
 * Shows a pull-to-refresh list of recently answered questions fetched from the API. onCreate wires
 * the views, binds a FeedAdapter to the recentAnswers list and starts the first load. The
 * try-again text and the swipe gesture both call the same loadRecentAnswers. Each load shows the
 * placeholder with a quote and a spinner, then its callback either refills the list or leaves a
 * message or the no-internet layout showing.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.FeedAdapter;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

public class ViewAnswersActivity extends AppCompatActivity {
    /**
     * Backing list handed to feedAdapter, so any update must change this same instance and then
     * notify the adapter.
     */
    public ArrayList<FeedItem> recentAnswers;
    public FeedAdapter feedAdapter;
    /**
     * Covers the list while a load runs and when there is nothing to show. Its text holds a quote,
     * the empty-list message or an error message.
     */
    public RelativeLayout placeholderLayout;
    public TextView placeholderText;
    public ProgressWheel progressWheel;
    public UserCacheManager userCacheManager;
    public LinearLayout noInternetLayout;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion companion = CommonUtil.Companion;
        companion.setStatusBarStyle(this);
        setContentView(LayoutRes.activity_view_answers);

        ((TextView) findViewById(IdRes.tvTitle)).setText(StringRes.recent_answers);
        ImageView iv_BackButton = (ImageView) findViewById(IdRes.ivBackButton);
        iv_BackButton.setVisibility(View.VISIBLE);
        iv_BackButton.setOnClickListener(new androidx.media3.ui.c(this, 8));

        // This must exist before the first load, because loadRecentAnswers reads the user name
        // from it for the request.
        userCacheManager = new UserCacheManager(this);

        placeholderLayout = (RelativeLayout) findViewById(IdRes.rlPlaceholder);
        placeholderText = (TextView) findViewById(IdRes.tvPlaceholder);
        progressWheel = (ProgressWheel) findViewById(IdRes.progress_wheel);
        noInternetLayout = (LinearLayout) findViewById(IdRes.llNoInternet);

        TextView tvTryAgain = (TextView) findViewById(IdRes.tvTryAgain);
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               loadRecentAnswers();
            }
        });

        refreshLayout = (SwipeRefreshLayout) findViewById(IdRes.mSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecentAnswers();
            }
        });

        RecyclerView rvRecentAnswers = (RecyclerView) findViewById(IdRes.rvRecentAnswers);
        // The list is created before the adapter, so the adapter receives this same instance.
        recentAnswers = new ArrayList<>();
        feedAdapter = new FeedAdapter(this, recentAnswers, rvRecentAnswers, "recentAnswered");
        androidx.activity.SharedCallbacks.setLinearLayoutManager(1, rvRecentAnswers);
        rvRecentAnswers.setAdapter(feedAdapter);

        // The first load runs only after every view and the adapter exist, because both callbacks
        // touch them.
        loadRecentAnswers();
    }

    /**
     * Starts an asynchronous fetch. The placeholder and spinner are shown first and hidden again
     * by whichever callback runs. Refresh indicators are reset in both success and error.
     */
    public final void loadRecentAnswers() {
        placeholderLayout.setVisibility(View.VISIBLE);
        CommonUtil.Companion companion = CommonUtil.Companion;
        placeholderText.setText(companion.getNextQuote(this));
        progressWheel.spin();
        progressWheel.setVisibility(View.VISIBLE);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getApiService().getRecentAnsweredQuestions(commonParams.toMap()).enqueue(new ResponseResolver<ArrayList<FeedItem>>(ViewAnswersActivity.this, "Get_Recent_UnAnsweredQuestionsListWith_CatId", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<FeedItem> _feedItemList) {
                        noInternetLayout.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);

                        // An empty response leaves the placeholder covering the list and swaps the
                        // quote for the nothing-here message. Earlier items stay in recentAnswers
                        // underneath it.
                        if(_feedItemList.size()!=0) {
                            for (FeedItem feedItem : _feedItemList) {
                                // Only items of type 0 are retyped. They become 18 when the image
                                // URL is null or empty and 20 otherwise. For example, type 0 with
                                // imageUrl "" becomes 18.
                                if (feedItem.getItemType() == 0) {
                                    if (TextUtils.isEmpty(feedItem.getImageUrl()))
                                        feedItem.setItemType(18);
                                    else
                                        feedItem.setItemType(20);
                                }
                            }

                            // The contents are replaced rather than the list object, so
                            // feedAdapter keeps reading the same list.
                            recentAnswers.clear();
                            recentAnswers.addAll(_feedItemList);
                            feedAdapter.notifyDataSetChanged();
                            placeholderLayout.setVisibility(View.GONE);
                        } else {
                            placeholderText.setText(StringRes.nothing_here_yet);
                        }
                    }

                    @Override
                    public final void onError(APIError error) {
                        // Errors take over the screen only when nothing has been loaded yet. If
                        // items are already shown, the placeholder is hidden so the old list stays
                        // visible.
                        if (recentAnswers == null || recentAnswers.size() == 0) {
                            // With no internet, the retry layout appears and the placeholder keeps
                            // its quote. Other errors put their message in the placeholder text.
                            if (error.isNoInternet())
                                noInternetLayout.setVisibility(View.VISIBLE);
                            else {
                                placeholderText.setText(error.getMessage());
                                noInternetLayout.setVisibility(View.GONE);
                            }
                        }else{
                            placeholderLayout.setVisibility(View.GONE);
                        }
                        refreshLayout.setRefreshing(false);
                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                    }
                }
        );
    }
}
