/*
 * Shows a list of questions fetched for the signed-in user and keeps it in step with purchases.
 * onCreateView checks the layout, builds the binding, the FeedAdapter and the shared questions
 * list, then calls loadQuestions and registers purchaseReceiver. loadQuestions shows a loading
 * placeholder and requests difficult questions; on success it retags plain items, may insert one
 * banner item for users without a subscription, refills questions in place, then starts a second
 * request for recent questions that UnansweredQuestionsResolver handles. purchaseReceiver removes
 * banner-type items when content is bought, and onDestroyView unregisters it.
 */
package com.valmerix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.OfflineContentActivity;
import com.valmerix.adapter.FeedAdapter;
import com.valmerix.databinding.LayoutPlaceholderBinding;
import com.valmerix.databinding.MixedLayoutBinding;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;

public class AnswerFragment extends Fragment {
    public ArrayList<FeedItem> questions;
    public FeedAdapter adapter;
    public MixedLayoutBinding b;
    public UserCacheManager userCacheManager;
    public SharedPreferences prefs;
    /**
     * Read once in onCreateView; when true, loadQuestions never inserts the banner item.
     */
    public boolean isSubscribed;
    /**
     * Guards against a second banner within one load; loadQuestions resets it on each call so a
     * reload can add one again.
     */
    public boolean bannerAdded=false;

    /**
     * Must run after onCreateView has set b, userCacheManager, prefs, questions and adapter,
     * because both callbacks use them.
     */
    public final void loadQuestions(){

        bannerAdded=false;

        ((RelativeLayout) ((LayoutPlaceholderBinding) b.firstView).rlPlaceholder).setVisibility(View.VISIBLE);
        ((LayoutPlaceholderBinding) b.firstView).tvMessage.setText(CommonUtil.Companion.getLoadingMessage(getActivity()));
        ((ProgressWheel) ((LayoutPlaceholderBinding) b.firstView).progressWheel).spin();
        ((ProgressWheel) ((LayoutPlaceholderBinding) b.firstView).progressWheel).setVisibility(View.VISIBLE);
        // Token and apiKey are built fresh for each request so a changed token is picked up.
        CommonParams.Builder params  = new CommonParams.Builder();
        params.add(userCacheManager.getToken(), "token");
        params.add("API_KEY_PLACEHOLDER", "apiKey");
        CommonParams commonParams  = new CommonParams(params);
        userCacheManager.getToken();
        RestClient.getClient().getDifficultQuestions(commonParams.getMap()).enqueue(new ResponseResolver<ArrayList<FeedItem>>(getActivity(),"Get_Recent_UnAnsweredQuestionsListWith_CatId", commonParams.toString()) {
            @Override
            public void success(ArrayList<FeedItem> questionList) {

                ((ProgressWheel) ((LayoutPlaceholderBinding) b.firstView).progressWheel).stopSpinning();
                ((ProgressWheel) ((LayoutPlaceholderBinding) b.firstView).progressWheel).setVisibility(View.GONE);
                // An empty result leaves the current questions list untouched.
                if(questionList.size()!=0) {
                    for (FeedItem question : questionList) {
                        // Only type 0 items are retagged: 18 when there is no image URL, 20 when
                        // there is one; every other type keeps its value.
                        if (question.getType() == 0) {
                            if (TextUtils.isEmpty(question.getImageUrl()))
                                question.setType(18);
                            else
                                question.setType(20);
                        }
                    }

                    if(!isSubscribed) {
                        String bannerData = prefs.getString("banner_data", "");
                        // The banner needs a non-empty "banner_data" preference; with the default
                        // "" no banner is added.
                        if (!bannerAdded && !TextUtils.isEmpty(bannerData)) {
                            FeedItem feedItem = new FeedItem();
                            feedItem.setType(1006);
                            // With 8 items the banner goes to index 4, the fifth row; with exactly
                            // 5 items it is appended at index 5, since the check is strictly
                            // greater than 5.
                            if (questionList.size() > 5)
                                questionList.add(4, feedItem);
                            else
                                questionList.add(feedItem);
                            bannerAdded = true;
                        }
                    }
                    // Cleared and refilled in place, so the list object handed to FeedAdapter in
                    // onCreateView is the one that changes before notifyDataSetChanged.
                    questions.clear();
                    questions.addAll(questionList);
                    String.valueOf(questions.size());
                    adapter.notifyDataSetChanged();
                    ((RelativeLayout) ((LayoutPlaceholderBinding) b.firstView).rlPlaceholder).setVisibility(View.GONE);
                } else {
                    ((LayoutPlaceholderBinding) b.firstView).tvMessage.setText(R.string.nothing_here_yet);
                }
                ((RelativeLayout) ((LayoutPlaceholderBinding) b.firstView).rlPlaceholder).setVisibility(View.VISIBLE);
                ((LayoutPlaceholderBinding) b.firstView).tvMessage.setText(CommonUtil.Companion.getLoadingMessage(AnswerFragment.this.getActivity()));
                ((ProgressWheel) ((LayoutPlaceholderBinding) b.firstView).progressWheel).spin();
                ((ProgressWheel) ((LayoutPlaceholderBinding) b.firstView).progressWheel).setVisibility(View.VISIBLE);
                // The recent-questions request starts only after the difficult-questions call
                // succeeds; its result goes to UnansweredQuestionsResolver with this fragment.
                CommonParams.Builder params  = new CommonParams.Builder();
                params.add(userCacheManager.getToken(), "token");
                params.add("API_KEY_PLACEHOLDER", "apiKey");
                CommonParams commonParams  = new CommonParams(params);
                RestClient.getClient().getRecentQuestions(commonParams.getMap()).enqueue(new UnansweredQuestionsResolver(AnswerFragment.this,AnswerFragment.this.getActivity(),commonParams.toString()));
            }

            @Override
            public final void onError(APIError error) {
                // When nothing is shown yet the placeholder explains the failure (no-internet
                // panel or the error text); when items are already listed the placeholder is
                // hidden so they stay visible.
                if(questions==null || questions.size()==0) {
                    if (error.isNoInternet())
                        ((LayoutPlaceholderBinding) b.firstView).llNoInternet.setVisibility(View.VISIBLE);
                    else {
                        ((LayoutPlaceholderBinding) b.firstView).tvMessage.setText(error.getMessage());
                        ((LayoutPlaceholderBinding) b.firstView).llNoInternet.setVisibility(View.GONE);
                    }
                } else {
                    ((RelativeLayout) ((LayoutPlaceholderBinding) b.firstView).rlPlaceholder).setVisibility(View.GONE);
                }
                ((ProgressWheel) ((LayoutPlaceholderBinding) b.firstView).progressWheel).stopSpinning();
                ((ProgressWheel) ((LayoutPlaceholderBinding) b.firstView).progressWheel).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the returned view can be handed back from
        // onCreateView.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_difficult_question, container, false);
        int id = R.id.llPlaceHolder;
        // Each required child is looked up in turn, and id is updated before each lookup so a
        // failure can name the view that was missing.
        View placeholderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (placeholderView != null) {
            LayoutPlaceholderBinding placeholderBinding = LayoutPlaceholderBinding.bind(placeholderView);
            id = R.id.rvDifficultQuestions;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.tvCourseQuestionH;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.tvHeading;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) != null) {
                        id = R.id.tvSubheading;
                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) != null) {
                            // tvCourseQuestionH, tvHeading and tvSubheading are only checked for
                            // presence; they are not kept in the binding.
                            b = new MixedLayoutBinding((RelativeLayout) rootView, placeholderBinding, recyclerView, 3);
                            userCacheManager = new UserCacheManager(getActivity());
                            // Treated as not subscribed when no user data is cached.
                            isSubscribed = userCacheManager.getUserData() != null && userCacheManager.getUserData().isSubscribed();
                            if(getActivity()!=null)
                                prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());

                            ((TextView) ((LayoutPlaceholderBinding) b.firstView).tvRetry).setOnClickListener(view -> loadQuestions());
                            ((CardView) ((LayoutPlaceholderBinding) b.firstView).cvOfflineContent).setOnClickListener(view -> startActivity(new Intent(getActivity(), OfflineContentActivity.class)));

                            // Created before the adapter so the adapter, loadQuestions and
                            // purchaseReceiver all work on this one list.
                            questions = new ArrayList<>();
                            FirebaseAnalytics.getInstance(requireContext()).logEvent("Discuss_hdrQues_Answer_view", null);
                            adapter = new FeedAdapter(getActivity(), questions,(RecyclerView) b.secondView,"difficultUnanswered");
                            ((RecyclerView) b.secondView).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            ((RecyclerView) b.secondView).setAdapter(adapter);

                            // Called only after the adapter is attached, because success calls
                            // adapter.notifyDataSetChanged.
                            loadQuestions();

                            // Paired with the unregister in onDestroyView, so the receiver lives
                            // as long as this view.
                            if(getActivity()!=null)
                                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(purchaseReceiver, new IntentFilter("content_purchased"));

                            return (RelativeLayout) b.root;
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; the message names the resource of the last
        // id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public final BroadcastReceiver purchaseReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing to remove before the first load fills the list.
            if(questions==null || questions.size()==0)
                return;
            Iterator<FeedItem> iterator = questions.iterator();
            // Removing through the iterator lets items go during the loop without a
            // ConcurrentModificationException; types 1006 (the banner from loadQuestions) and 59
            // are dropped.
            while(iterator.hasNext()) {
                FeedItem feedItem=iterator.next();
                if(feedItem.getType()==1006 || feedItem.getType() == 59)
                    iterator.remove();
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public final void onDestroyView() {
        // Uses the same receiver instance registered in onCreateView.
        if(getActivity()!=null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(purchaseReceiver);
        super.onDestroyView();
    }
}
