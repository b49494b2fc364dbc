/*
 * Turns a list of FeedItem2 entries into RecyclerView rows: each null entry becomes a progress row
 * and every other entry becomes a chat row. onCreateViewHolder inflates the layout chosen by
 * getItemViewType. onBindViewHolder fills a chat row from one item: an HTML header line naming the
 * poster, then either a content card for a shared course, test, document or video, or a forum card
 * for a question with an optional answer. A question or answer is drawn in a WebView when it
 * carries images, and a question also does so for sub/superscript markup. Save and upvote taps go
 * to listener classes such as SaveClickListener and UnupvoteClickListener, which read and write
 * this adapter's public fields, while share and save requests go to the server through RestClient.
 * onViewRecycled empties both WebViews of a chat row before it is reused.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.Drawables;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.ViewIds;
import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedItem2;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.databinding.ItemViewClassChatBinding;
import com.valmerix.databinding.QuotesBinding;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CircleTransform;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtilsKt;
import com.valmerix.util.NavigationUtil;
import com.valmerix.util.UserCacheManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;

public final class ClassChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final int pageSize = 5;
    public final ArrayList<FeedItem2> items;
    /**
     * Supplies the token and user id for every server request built here and in SaveClickListener.
     * Its user id is also compared with an answer's author to lock the upvote button on the user's
     * own answers.
     */
    public final UserCacheManager userCache;
    /**
     * Holds the catId and catName values sent with share requests; each falls back to the string
     * "0" when the key is absent.
     */
    public final SharedPreferences prefs;
    /**
     * Created once per adapter from the bundled font and reapplied to the upvote label on every
     * bind and by UnupvoteClickListener.
     */
    public final Typeface typeface;
    public final FragmentActivity activity;
    /**
     * Text and background colors as "#"-prefixed strings, built in the constructor from color
     * resources and embedded in the header span and the question WebView's CSS.
     */
    public final String textColorHex;
    public final String backgroundColorHex;
    /**
     * Passed unchanged to handleAppLink for in-app links, and stored as click_src_name when a
     * content item is opened.
     */
    public final String sourceName;
    public com.valmerix.callback.OnLoadMoreListener onLoadMoreListener;
    public int lastPosition;
    public boolean isLoading = false;
    /**
     * One timestamp for the whole adapter, set on ACTION_DOWN and read on ACTION_UP by the touch
     * listeners on both WebViews of every row to decide whether a release counts as a tap.
     */
    public long lastClickTime;
    /**
     * Boxed millisecond time of the last accepted save, read and updated only by
     * SaveClickListener. Because it lives on the adapter, one save blocks saves on every row for
     * the next second, and the starting value 0 lets the first click through.
     */
    public Long lastSaveClickTime = 0L;

    /**
     * Compares only the parsed host, lowercased with Locale.ROOT, so the scheme, path and letter
     * case of the URL do not matter. The host must equal domain or end with "." plus domain: for
     * domain "b.c", host "a.b.c" matches but "ab.c" does not. A URI without a host, such as an
     * opaque "mailto:" URI, returns false.
     */
    private static boolean hostMatches(String url, String domain) {
        String h = Uri.parse(url).getHost();
        if (h == null) return false;
        h = h.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    public ClassChatAdapter(FragmentActivity activity, ArrayList<FeedItem2> items, RecyclerView recyclerView, String sourceName)
    {
        this.activity = activity;
        this.items = items;
        this.sourceName = sourceName;

        userCache = new UserCacheManager(activity);
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_regular.ttf");

        // Masking with 0xffffff drops the alpha byte and keeps the 24-bit RGB value, so an opaque
        // color 0xFF1A2B3C is passed on as 0x1A2B3C; the background color below gets the same
        // treatment.
        int tc = androidx.core.content.ContextCompat.getColor(activity, ColorRes.pure_black);
        StringBuilder colorBuilder = new StringBuilder("#");
        textColorHex = androidx.compose.animation.a.e(tc & 0xffffff, colorBuilder);

        int bg = androidx.core.content.ContextCompat.getColor(activity, ColorRes.screen_bg_white);
        colorBuilder = new StringBuilder("#");
        backgroundColorHex = androidx.compose.animation.a.e(bg & 0xffffff, colorBuilder);

        // The paging scroll listener is attached only when the RecyclerView already has a
        // LinearLayoutManager, so the manager must be set before this constructor runs; otherwise
        // no scroll listener is added.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new PagingScrollListener(this, layoutManager));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading row (type 0) and any other entry a chat row (type 1);
        // onCreateViewHolder gives the progress layout to any type other than 1.
        return items.get(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if(viewType == 1){
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_view_class_chat, parent, false);
            // Looks up every required child view; the first missing one is reported below
            int id;
            // Each failed lookup breaks out of this labelled block while id still holds the id
            // that was not found, so the code after the block can name it; the return inside runs
            // only when every lookup succeeds.
            missingView: {
                id = ViewIds.feed_card;
                LinearLayout feedCard = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (feedCard == null) break missingView;
                id = ViewIds.forum_card;
                LinearLayout forumCard = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (forumCard == null) break missingView;
                id = ViewIds.ivAnswerUserImage;
                RoundedImageView ivAnswerUserImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (ivAnswerUserImage == null) break missingView;
                id = ViewIds.ivCourseImage;
                ImageView ivCourseImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (ivCourseImage == null) break missingView;
                id = ViewIds.ivUserImage;
                RoundedImageView ivUserImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (ivUserImage == null) break missingView;
                id = ViewIds.llAllShare;
                LinearLayout llAllShare = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llAllShare == null) break missingView;
                id = ViewIds.llAnswerButton;
                LinearLayout llAnswerButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llAnswerButton == null) break missingView;
                id = ViewIds.llAnswerLayout;
                LinearLayout llAnswerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llAnswerLayout == null) break missingView;
                id = ViewIds.llContentLayout;
                LinearLayout llContentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llContentLayout == null) break missingView;
                id = ViewIds.llCountLayout;
                LinearLayout llCountLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llCountLayout == null) break missingView;
                id = ViewIds.llDefaultLayout;
                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.llQuestionAnswerLayout;
                LinearLayout llQuestionAnswerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llQuestionAnswerLayout == null) break missingView;
                id = ViewIds.llSave;
                LinearLayout llSave = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llSave == null) break missingView;
                id = ViewIds.llShare;
                LinearLayout llShare = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llShare == null) break missingView;
                id = ViewIds.llShare2;
                LinearLayout llShare2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llShare2 == null) break missingView;
                id = ViewIds.llUnAttempted;
                LinearLayout llUnAttempted = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llUnAttempted == null) break missingView;
                id = ViewIds.llUpvote;
                LinearLayout llUpvote = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llUpvote == null) break missingView;
                id = ViewIds.llUserAction;
                LinearLayout llUserAction = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llUserAction == null) break missingView;
                id = ViewIds.llView;
                LinearLayout llView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llView == null) break missingView;
                id = ViewIds.llVotingLayout;
                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.llWhatToDo;
                LinearLayout llWhatToDo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llWhatToDo == null) break missingView;
                id = ViewIds.rlRatingCommentLayout;
                if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.separator;
                View separator = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (separator == null) break missingView;
                id = ViewIds.tvAnswer;
                TextView tvAnswer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvAnswer == null) break missingView;
                id = ViewIds.tvAnswerDate;
                TextView tvAnswerDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvAnswerDate == null) break missingView;
                id = ViewIds.tvAnswerUserName;
                TextView tvAnswerUserName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvAnswerUserName == null) break missingView;
                id = ViewIds.tvContentCount;
                TextView tvContentCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvContentCount == null) break missingView;
                id = ViewIds.tvContentRating;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.tvContentViews;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.tvDate;
                TextView tvDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvDate == null) break missingView;
                id = ViewIds.tvEnrolledCount;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.tvMessage;
                TextView tvMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvMessage == null) break missingView;
                id = ViewIds.tvQuestion;
                TextView tvQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvQuestion == null) break missingView;
                id = ViewIds.tvQuizCount;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.tvSave;
                TextView tvSave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvSave == null) break missingView;
                id = ViewIds.tvSeeMore;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.tvSeeMore2;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.tvShare;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.tvShare2;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.tvTitle;
                TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvTitle == null) break missingView;
                id = ViewIds.tvTotalQuestion;
                TextView tvTotalQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvTotalQuestion == null) break missingView;
                id = ViewIds.tvTotalTime;
                TextView tvTotalTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvTotalTime == null) break missingView;
                id = ViewIds.tvUploadedBy;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.tvUpvote;
                TextView tvUpvote = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvUpvote == null) break missingView;
                id = ViewIds.tvUserName;
                TextView tvUserName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvUserName == null) break missingView;
                id = ViewIds.tvVideoCount;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break missingView;
                id = ViewIds.tvView;
                TextView tvView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvView == null) break missingView;
                id = ViewIds.wvAnswer;
                WebView wvAnswer = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (wvAnswer == null) break missingView;
                id = ViewIds.wvQuestion;
                WebView wvQuestion = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (wvQuestion == null) break missingView;

                // The inflated root is cast to LinearLayout, so the item layout's root must be a
                // LinearLayout or this cast throws ClassCastException.
                ItemViewClassChatBinding binding = new ItemViewClassChatBinding((LinearLayout) view,
                        feedCard, forumCard, ivAnswerUserImage, ivCourseImage, ivUserImage,
                        llAllShare, llAnswerButton, llAnswerLayout, llContentLayout,
                        llCountLayout, llQuestionAnswerLayout, llSave, llShare,
                        llShare2, llUnAttempted, llUpvote, llUserAction,
                        llView, llWhatToDo, separator, tvAnswer, tvAnswerDate,
                        tvAnswerUserName, tvContentCount, tvDate, tvMessage, tvQuestion,
                        tvSave, tvTitle, tvTotalQuestion, tvTotalTime, tvUpvote,
                        tvUserName, tvView, wvAnswer, wvQuestion);
                return new ChatViewHolder(binding);
            }
            // Reached only through a break; getResourceName turns the numeric id into its resource
            // name for the error message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }else{
            // The progress layout must contain the progressBar view and have a LinearLayout root,
            // or creation throws just as for the chat row.
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_view_progress_bar, parent, false);
            int progressBarId = ViewIds.progressBar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, progressBarId);
            if (progressBar == null) {
                String resourceName = view.getResources().getResourceName(progressBarId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            LinearLayout root = (LinearLayout) view;
            QuotesBinding binding = new QuotesBinding(root, progressBar, 0);
            // The holder's constructor takes only the root view, so its binding field is filled in
            // right after construction, before the holder is returned.
            ProgressViewHolder progressViewHolder = new ProgressViewHolder(root);
            progressViewHolder.binding = binding;
            return progressViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof ChatViewHolder)
        {
            // The separator is hidden only when the list has exactly one row; a null loading entry
            // counts as a row.
            if (getItemCount()==1)
            {
                ((ChatViewHolder) holder).binding.separator.setVisibility(View.GONE);
            } else {
                ((ChatViewHolder) holder).binding.separator.setVisibility(View.VISIBLE);
            }
            // The item is read at the holder's layout position, while the position argument is
            // used only for the first-row check at the end; details may be null and is checked
            // before any card is filled.
            FeedItem2 feedItem = items.get(holder.getLayoutPosition());
            FeedItem2.FeedItemDetails details = feedItem.getDetails();
            ItemViewClassChatBinding binding = ((ChatViewHolder) holder).binding;

            binding.llUserAction.setVisibility(View.VISIBLE);
            if (activity != null) {
                // Picasso loads the poster's avatar asynchronously and shows the placeholder
                // drawable until it arrives; fit() scales the request to the ImageView's measured
                // size and centerInside keeps the whole image visible.
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(feedItem.getUserImage());
                request.fit();
                request.centerInside();
                request.placeholder(Drawables.user_icon_placeholder);
                request.into(binding.ivUserImage, null);
            }

            // The message is rendered from HTML, and LinkMovementMethod makes links inside it
            // tappable; a null or empty message hides the view.
            if(!TextUtils.isEmpty(feedItem.getMessage())){
                binding.tvMessage.setText(CommonUtil.Companion.fromHtmlCompat(feedItem.getMessage()));
                binding.tvMessage.setMovementMethod(new LinkMovementMethod());
                binding.tvMessage.setVisibility(View.VISIBLE);
            }else {
                binding.tvMessage.setVisibility(View.GONE);
            }

            binding.tvDate.setText(feedItem.getDate());

            // The header starts as an HTML span coloring the poster's name with textColorHex. The
            // cases below extend it with an action phrase, and after the switch it is parsed back
            // from HTML into tvUserName.
            String text = "<span style='color:" + textColorHex + ";'>" + feedItem.getUserName() + "</span> ";
            if (details != null){
                // Types 2, 3, 4, 8 and 9 all use the content card and fall into the inner switch
                // on the same type, and type 5 uses the forum card. Any other type hides both
                // cards but still gets the header and the shared listeners below.
                switch (feedItem.getType()) {
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                        switch (feedItem.getType()) {
                            case 9:
                                // Course shares show the course image loaded as a thumbnail, the
                                // course title, and the count line in place of the not-attempted
                                // strip.
                                text = androidx.compose.ui.text.font.H.n(text, "shared this course");

                                binding.feedCard.setVisibility(View.VISIBLE);
                                binding.forumCard.setVisibility(View.GONE);
                                if (activity != null) {
                                    CommonUtil.Companion.loadThumbnail(activity, binding.ivCourseImage, feedItem.getDetails().getCourseImage(), feedItem.getDetails().getCourseImage(), "c", true);
                                }
                                binding.tvTitle.setText(feedItem.getDetails().getCourseTitle());
                                binding.llUnAttempted.setVisibility(View.GONE);
                                binding.llCountLayout.setVisibility(View.VISIBLE);
                                // The count line joins only the non-zero counts. Before the videos
                                // part the separator is ", " when a tests part follows and " & "
                                // otherwise, and the tests part is joined with " & ". With docs 3,
                                // videos 2 and tests 1 the separators are ", " then " & "; with
                                // docs 3 and videos 2 only it is " & "; with all three at zero the
                                // line is hidden.
                                String dataText = "";
                                if (feedItem.getDetails().getDocCount() > 0) {
                                    dataText = feedItem.getDetails().getDocCount() + " docs";
                                }
                                if (feedItem.getDetails().getVideoCount() > 0) {
                                    if (!TextUtils.isEmpty(dataText)) {
                                        if (feedItem.getDetails().getTestCount() > 0) {
                                            dataText = androidx.compose.animation.a.h(dataText, ", ").append(feedItem.getDetails().getVideoCount()).append(" videos").toString();
                                        } else {
                                            dataText = androidx.compose.animation.a.h(dataText, " & ").append(feedItem.getDetails().getVideoCount()).append(" videos").toString();
                                        }
                                    } else {
                                        dataText = feedItem.getDetails().getVideoCount() + " videos";
                                    }
                                }
                                if (feedItem.getDetails().getTestCount() > 0) {
                                    if (!TextUtils.isEmpty(dataText)) {
                                        dataText = androidx.compose.animation.a.h(dataText, " & ").append(feedItem.getDetails().getTestCount()).append(" tests").toString();
                                    } else if (TextUtils.isEmpty(dataText)) {
                                        dataText = feedItem.getDetails().getTestCount() + " tests";
                                    }
                                }
                                if (!TextUtils.isEmpty(dataText)) {
                                    binding.tvContentCount.setVisibility(View.VISIBLE);
                                    binding.tvContentCount.setText(dataText);
                                } else {
                                    binding.tvContentCount.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                            case 4:
                            case 8:
                                // Test types 3, 4 and 8 render alike: a fixed test icon, the
                                // not-attempted strip instead of the count line, and an Attempt
                                // action label with a view icon.
                                text = androidx.compose.ui.text.font.H.n(text, "shared this test");

                                binding.feedCard.setVisibility(View.VISIBLE);
                                binding.forumCard.setVisibility(View.GONE);
                                binding.tvTitle.setText(feedItem.getDetails().getTestTitle());

                                binding.ivCourseImage.setImageResource(IdRes.icon_test_new);
                                binding.llUnAttempted.setVisibility(View.VISIBLE);
                                binding.llCountLayout.setVisibility(View.GONE);
                                // getTestDuration and getTestQuestionCount must hold integer
                                // strings, since Integer.parseInt throws NumberFormatException on
                                // anything else, including null. A duration of 0 hides the time,
                                // 518400 or more shows the no-limit string, and any other value,
                                // say 45, shows "45 mins".
                                if (Integer.parseInt(feedItem.getDetails().getTestDuration()) != 0) {
                                    binding.tvTotalTime.setVisibility(View.VISIBLE);
                                    if (Integer.parseInt(feedItem.getDetails().getTestDuration()) >= 518400)
                                        binding.tvTotalTime.setText(StringRes.no_limit);
                                    else
                                        binding.tvTotalTime.setText(String.format(Locale.UK, "%d mins", Integer.parseInt(feedItem.getDetails().getTestDuration())));
                                } else {
                                    binding.tvTotalTime.setVisibility(View.GONE);
                                }

                                // The question count follows the same rule: 0 hides it and 12
                                // shows "12 Ques". Formatting with Locale.UK keeps the digits
                                // ASCII on any device locale.
                                if (Integer.parseInt(feedItem.getDetails().getTestQuestionCount()) != 0) {
                                    binding.tvTotalQuestion.setText(String.format(Locale.UK, "%d Ques", Integer.parseInt(feedItem.getDetails().getTestQuestionCount())));
                                    binding.tvTotalQuestion.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tvTotalQuestion.setVisibility(View.GONE);
                                }
                                binding.tvView.setText(StringRes.attempt);
                                binding.tvView.setCompoundDrawablesRelativeWithIntrinsicBounds(IdRes.ic_view_new, 0, 0, 0);
                                break;
                            // For shared content the title comes from the content, both count
                            // strips are hidden, and the content type picks the header phrase,
                            // icon and action label.
                            case 2:
                                binding.feedCard.setVisibility(View.VISIBLE);
                                binding.forumCard.setVisibility(View.GONE);
                                binding.llUnAttempted.setVisibility(View.GONE);
                                binding.llCountLayout.setVisibility(View.GONE);
                                binding.tvTitle.setText(feedItem.getDetails().getContentTitle());

                                // Switching on a String throws NullPointerException when
                                // getContentType returns null. A value other than "p", "t", "c" or
                                // "v" leaves the header without an action phrase and leaves the
                                // image and action label as they were.
                                switch (feedItem.getDetails().getContentType()) {
                                    case "p":
                                    case "t":
                                        text = androidx.compose.ui.text.font.H.n(text, "shared this document");
                                        binding.ivCourseImage.setImageResource(IdRes.icon_doc_new);
                                        binding.tvView.setText(StringRes.read);
                                        binding.tvView.setCompoundDrawablesRelativeWithIntrinsicBounds(IdRes.ic_read, 0, 0, 0);
                                        break;
                                    // Type "c" shows a fixed video icon, while type "v" below
                                    // loads a thumbnail from the content image and link.
                                    case "c":
                                        text = androidx.compose.ui.text.font.H.n(text, "shared this video");
                                        binding.ivCourseImage.setImageResource(IdRes.icon_vimeo_video);
                                        binding.tvView.setText(StringRes.view);
                                        binding.tvView.setCompoundDrawablesRelativeWithIntrinsicBounds(IdRes.ic_view_new, 0, 0, 0);
                                        break;
                                    case "v":
                                        text = androidx.compose.ui.text.font.H.n(text, "shared this video");
                                        if (activity != null) {
                                            CommonUtil.Companion.loadThumbnail(activity, binding.ivCourseImage, feedItem.getDetails().getContentImage(), feedItem.getDetails().getContentLink(), "v", false);
                                        }
                                        binding.tvView.setText(StringRes.view);
                                        binding.tvView.setCompoundDrawablesRelativeWithIntrinsicBounds(IdRes.ic_view_new, 0, 0, 0);
                                        break;
                                }
                                break;
                        }
                        break;
                    case 5:
                        // A source id of exactly "141", ignoring case, selects the "asked" phrase;
                        // an empty or any other id selects "shared".
                        text = !TextUtils.isEmpty(details.getSourceId()) && details.getSourceId().equalsIgnoreCase("141") ?
                                androidx.compose.ui.text.font.H.n(text, "asked this question") :
                                androidx.compose.ui.text.font.H.n(text, "shared this question");

                        binding.feedCard.setVisibility(View.GONE);
                        binding.forumCard.setVisibility(View.VISIBLE);
                        // The subtitle goes in first; when the question has an answer, this text
                        // is overwritten further down with the answer date.
                        binding.tvAnswerDate.setText(details.getSubtitle());

                        // All question and answer rendering, the answer included, runs only when
                        // the question text is non-empty.
                        if (!TextUtils.isEmpty(details.getQuestion())) {
                            // Questions carrying image, subscript or superscript tags go to the
                            // WebView; all others take the TextView branch below.
                            if (details.getQuestion().contains("<img") ||
                                    details.getQuestion().contains("<sub") || details.getQuestion().contains("<sup") ) {
                                // The uploadedImage class is swapped for an inline max-width: 100%
                                // style, and the same style is added to every "<img src" tag, so
                                // images shrink to the WebView width instead of overflowing it.
                                String modifiedQuestion = details.getQuestion()
                                        .replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                                        .replace("<img src", "<img style=\"max-width: 100%\" src")
                                        .replaceAll("\"", "\"");
                                // Links whose host matches the first domain checked are handed to
                                // handleAppLink and consumed. Links on the second domain load
                                // inside the WebView. Every other link is blocked, because
                                // returning true stops the WebView from loading the URL.
                                binding.wvQuestion.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                        String url = request.getUrl().toString();
                                        if (hostMatches(url, "studyapp.example")) {
                                            CommonUtil.Companion.handleAppLink(request.getUrl(), activity, sourceName);
                                            return true;
                                        }
                                        return !hostMatches(url, "sharelinks.example");
                                    }

                                    // Older WebView versions call this String overload instead of
                                    // the WebResourceRequest one, so it repeats the same three-way
                                    // rule.
                                    @SuppressWarnings("deprecation")
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        if (hostMatches(url, "studyapp.example")) {
                                            CommonUtil.Companion.handleAppLink(Uri.parse(url), activity, sourceName);
                                            return true;
                                        }
                                        return !hostMatches(url, "sharelinks.example");
                                    }
                                });
                                binding.tvQuestion.setVisibility(View.GONE);
                                binding.wvQuestion.setVisibility(View.VISIBLE);
                                // Loading about:blank first replaces whatever document the reused
                                // WebView was showing before the new HTML is loaded.
                                binding.wvQuestion.loadUrl("about:blank");
                                String text2 = "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + textColorHex + "; background-color: " + backgroundColorHex + ";}</style> <body style='margin: 0; padding: 0'>" + modifiedQuestion + "</body>";
                                // Replacing "#0;" with "#000;" turns a one-digit color value into
                                // the valid three-digit CSS form.
                                binding.wvQuestion.loadDataWithBaseURL("file:///android_asset/", text2.replace("#0;", "#000;"), "text/html; charset=utf-8", "UTF-8", "");
                                // Every touch is consumed here, so the WebView itself never
                                // scrolls or follows links from touches; instead a quick press and
                                // release opens the question screen.
                                binding.wvQuestion.setOnTouchListener(new View.OnTouchListener() {
                                    @SuppressLint("ClickableViewAccessibility")
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                            lastClickTime = System.currentTimeMillis();
                                            return true;
                                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                            // A release counts as a tap when it comes within the
                                            // tap timeout plus 50 ms of the press. If
                                            // getTapTimeout() returned 100, a release after 120 ms
                                            // opens the question and one after 400 ms does
                                            // nothing.
                                            if (System.currentTimeMillis() - lastClickTime <= ViewConfiguration.getTapTimeout()+50) {
                                                String quesId = details.getQuestionId();
                                                NavigationUtil.openQuestion(activity, quesId, false, "ChatHistoryScreen");
                                            }
                                            return true;
                                        }
                                        return true;
                                    }
                                });
                            } else {
                                // Plain questions are parsed from HTML, converted to a plain
                                // String by toString(), passed through formatQuestionText and
                                // shown in the TextView.
                                binding.tvQuestion.setVisibility(View.VISIBLE);
                                binding.wvQuestion.setVisibility(View.GONE);
                                String question = AppUtils.formatQuestionText(CommonUtil.Companion.fromHtmlCompat(details.getQuestion()).toString());
                                binding.tvQuestion.setText(question);
                                binding.tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                            }

                            // With a non-empty answer the upvote button and answer block are
                            // shown; with none, the else branch at the end hides them.
                            if (!TextUtils.isEmpty(details.getAnswer())) {
                                binding.llUpvote.setVisibility(View.VISIBLE);
                                binding.llAnswerLayout.setVisibility(View.VISIBLE);
                                // Only images send the answer to the WebView; sub/superscript tags
                                // in an answer go down the text path. Every "<img " tag gets the
                                // max-width style.
                                if (details.getAnswer().contains("<img")) {
                                    String modifiedAnswer = details.getAnswer()
                                            .replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                                            .replaceAll("<img ", "<img style=\"max-width: 100%\" ")
                                            .replaceAll("\"", "\"");
                                    // Scrollbars are turned off on the answer WebView; its link
                                    // rules match the question's.
                                    binding.wvAnswer.setVerticalScrollBarEnabled(false);
                                    binding.wvAnswer.setHorizontalScrollBarEnabled(false);
                                    binding.wvAnswer.setWebViewClient(new WebViewClient() {
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                            String url = request.getUrl().toString();
                                            if (hostMatches(url, "studyapp.example")) {
                                                CommonUtil.Companion.handleAppLink(request.getUrl(), activity, sourceName);
                                                return true;
                                            }
                                            return !hostMatches(url, "sharelinks.example");
                                        }

                                        @SuppressWarnings("deprecation")
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            if (hostMatches(url, "studyapp.example")) {
                                                CommonUtil.Companion.handleAppLink(Uri.parse(url), activity, sourceName);
                                                return true;
                                            }
                                            return !hostMatches(url, "sharelinks.example");
                                        }
                                    });
                                    binding.wvAnswer.loadUrl("about:blank");
                                    // The answer is wrapped with the same asset stylesheet and
                                    // zero margins as the question, but without the inline color
                                    // style.
                                    modifiedAnswer = "<link rel='stylesheet' type='text/css' href='solution.css' /><body style=\"margin: 0; padding: 0\">" + modifiedAnswer + "</body>";
                                    binding.wvAnswer.loadDataWithBaseURL("file:///android_asset/", modifiedAnswer, "text/html; charset=utf-8", "UTF-8", "");
                                    binding.wvAnswer.setVisibility(View.VISIBLE);
                                    binding.tvAnswer.setVisibility(View.GONE);
                                    // The answer uses the same tap detection as the question
                                    // WebView and shares the adapter-wide lastClickTime.
                                    binding.wvAnswer.setOnTouchListener(new View.OnTouchListener() {
                                        @SuppressLint("ClickableViewAccessibility")
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                lastClickTime = System.currentTimeMillis();
                                                return true;
                                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                                if (System.currentTimeMillis() - lastClickTime <= ViewConfiguration.getTapTimeout()+50) {
                                                    String quesId = details.getQuestionId();
                                                    NavigationUtil.openQuestion(activity, quesId, false, "ChatHistoryScreen");
                                                }
                                                return true;
                                            }
                                            return true;
                                        }
                                    });
                                } else {
                                    // The regex removes opening and closing div tags with any
                                    // attributes; .*? stops at the first ">", so "<div class='x'>"
                                    // and "</div>" are removed but the text between them stays.
                                    String modifiedString = details.getAnswer().replaceAll("</*div.*?>", "");
                                    // replaceAll works left to right without overlap, so each pair
                                    // of newlines becomes one: "a", two newlines, "b" becomes "a",
                                    // one newline, "b", and a run of three newlines becomes two.
                                    binding.tvAnswer.setText(CommonUtil.Companion.fromHtmlCompat(modifiedString).toString().replaceAll("\n\n", "\n"));
                                    binding.tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                                    binding.tvAnswer.setVisibility(View.VISIBLE);
                                    binding.wvAnswer.setVisibility(View.GONE);
                                }

                                // An empty or "0" count shows the bare upvote string; any other
                                // count is shown in parentheses after a prefix chosen by
                                // isUpvoted.
                                if (!TextUtils.isEmpty(details.getUpvoteCount()) && !details.getUpvoteCount().equals("0")) {
                                    if (details.isUpvoted())
                                        androidx.compose.animation.c.p("Upvoted (", details.getUpvoteCount(), ")", binding.tvUpvote);
                                    else
                                        androidx.compose.animation.c.p("Upvote (", details.getUpvoteCount(), ")", binding.tvUpvote);
                                } else
                                    binding.tvUpvote.setText(StringRes.upvote);

                                // The button has three states. The user's own answer, found by
                                // comparing the answer's author id with the cached user id, gets a
                                // grey button that cannot be clicked. An upvoted answer gets blue
                                // styling and UnupvoteClickListener, and any other answer gets
                                // black styling and UpvoteClickListener. UnupvoteClickListener
                                // triggers a rebind, so the next bind picks the other listener.
                                if (!TextUtils.isEmpty(details.getAnswerUserId()) && details.getAnswerUserId().equalsIgnoreCase(String.valueOf(userCache.getUserId()))) {
                                    binding.llUpvote.setClickable(false);
                                    binding.llUpvote.setFocusable(false);
                                    binding.tvUpvote.setTypeface(typeface);
                                    binding.tvUpvote.setTextColor(androidx.core.content.ContextCompat.getColor(activity, ColorRes.grey));
                                    binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(IdRes.ic_upvote_grey, 0, 0, 0);
                                } else if (details.isUpvoted()) {
                                    binding.llUpvote.setClickable(true);
                                    binding.llUpvote.setFocusable(true);
                                    binding.tvUpvote.setTypeface(typeface);
                                    binding.tvUpvote.setTextColor(androidx.core.content.ContextCompat.getColor(activity, ColorRes.colorPrimary));
                                    binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(IdRes.ic_upvote_blue, 0, 0, 0);

                                    binding.llUpvote.setOnClickListener(new UnupvoteClickListener(holder, ClassChatAdapter.this, details, feedItem));
                                } else {
                                    binding.llUpvote.setClickable(true);
                                    binding.llUpvote.setFocusable(true);
                                    binding.tvUpvote.setTypeface(typeface);
                                    binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(IdRes.ic_upvote_black, 0, 0, 0);
                                    binding.tvUpvote.setTextColor(androidx.core.content.ContextCompat.getColor(activity, ColorRes.almost_black));

                                    binding.llUpvote.setOnClickListener(new UpvoteClickListener(holder, ClassChatAdapter.this, details, feedItem));
                                }
                                    // Sharing the answer shows a loading dialog and asks the
                                    // server for a web URL for the question with type 7 and
                                    // linkType 20. The dialog closes on error or success, and a
                                    // chooser opens only when the returned URL is non-empty.
                                    binding.llAllShare.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            LoadingDialog.show(activity, "Sharing this answer...");
                                            CommonParams.Builder builder = new CommonParams.Builder();
                                            builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                                            builder.add(details.getQuestionId(), "Id");
                                            builder.add(7, "type");
                                            builder.put(userCache.getUserId(), "userId");
                                            builder.add(prefs.getString("catId", "0"), "catId");
                                            builder.add(prefs.getString("catName", "0"), "catName");
                                            builder.add(20, "linkType");
                                            CommonParams commonParams = new CommonParams(builder);
                                            RestClient.getApiService().createWebUrl(commonParams.getParamMap()).enqueue(new ResponseResolver<FeedbackResponse>(activity, false, true, "CreateWebUrl", commonParams.toString()) {
                                                @Override
                                                public void onError(APIError error) {
                                                    LoadingDialog.dismiss();
                                                }

                                                @Override
                                                public void success(FeedbackResponse response) {
                                                    LoadingDialog.dismiss();
                                                    if (!TextUtils.isEmpty(response.getUrl())) {
                                                        final Intent i = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, "Check out this question: " + response.getUrl());
                                                        activity.startActivity(Intent.createChooser(i, "Share using"));
                                                    }
                                                }
                                            });
                                        }
                                    });

                                // truncateWithEllipsis shortens the answerer's name for the row;
                                // an empty name leaves the field untouched.
                                if (!TextUtils.isEmpty(details.getAnswerUserName())) {
                                    binding.tvAnswerUserName.setText(CommonUtil.Companion.truncateWithEllipsis(activity, details.getAnswerUserName()));
                                }

                                // timeAgo is tried first and called again to build the text; when
                                // it returns null, the date is built with formatMonthDay instead.
                                if (DateUtilsKt.timeAgo(details.getAnswerDate()) != null) {
                                    binding.tvAnswerDate.setText(" answered " + DateUtilsKt.timeAgo(details.getAnswerDate()));
                                } else {
                                    binding.tvAnswerDate.setText(" answered ".concat(DateUtilsKt.formatMonthDay(details.getAnswerDate())));
                                }

                                // The answerer's picture is preferred, with the poster's as
                                // fallback, and spaces in the URL become "+". With neither URL
                                // set, no load is started.
                                if (!TextUtils.isEmpty(details.getAnswerUserImage())) {
                                    com.squareup.picasso.RequestCreator request2 = com.squareup.picasso.Picasso.get().load(details.getAnswerUserImage().replace(" ", "+"));
                                    request2.transform(new CircleTransform(0));
                                    request2.placeholder(Drawables.user_icon_placeholder);
                                    request2.fit();
                                    request2.centerCrop();
                                    request2.into(binding.ivAnswerUserImage, null);
                                } else if (!TextUtils.isEmpty(feedItem.getUserImage())) {
                                    com.squareup.picasso.RequestCreator request2 = com.squareup.picasso.Picasso.get().load(feedItem.getUserImage().replace(" ", "+"));
                                    request2.transform(new CircleTransform(0));
                                    request2.placeholder(Drawables.user_icon_placeholder);
                                    request2.fit();
                                    request2.centerCrop();
                                    request2.into(binding.ivAnswerUserImage, null);
                                }
                            } else {
                                // Without an answer the upvote button, answer text and answer
                                // block are all hidden.
                                binding.llUpvote.setVisibility(View.GONE);
                                binding.tvAnswer.setVisibility(View.GONE);
                                binding.llAnswerLayout.setVisibility(View.GONE);
                            }
                        }
                        break;

                    // Unrecognised types show neither card.
                    default:
                        binding.feedCard.setVisibility(View.GONE);
                        binding.forumCard.setVisibility(View.GONE);
                        break;
                }

                // The header is parsed from HTML only here, after every case has added its phrase.
                binding.tvUserName.setText(CommonUtil.Companion.fromHtmlCompat(text));

                // The content card opens by type. Content goes to ContentDisplayActivity, or to
                // DocViewerActivity for content types "p" and "t"; tests open through openTest and
                // courses through openCourse; other types do nothing.
                binding.llContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (feedItem.getType()) {
                            case 2:
                                Bundle conceptBundle = new Bundle();
                                conceptBundle.putLong("conId", details.getContentId());
                                conceptBundle.putString("contentType", details.getContentType());
                                conceptBundle.putString("click_src", "Discuss Tab");
                                conceptBundle.putString("click_src_name", sourceName);
                                Intent intent = new Intent(activity, ContentDisplayActivity.class);
                                if (details.getContentType().equalsIgnoreCase("p") ||
                                        details.getContentType().equalsIgnoreCase("t"))
                                    intent = new Intent(activity, DocViewerActivity.class);
                                intent.putExtras(conceptBundle);
                                activity.startActivity(intent);
                                // A view is logged for the content type after the activity has
                                // been started.
                                CommonUtil.Companion.logDocOrVideoView(activity, "Class Group Discussion Tab", details.getContentType());
                                break;
                            case 3:
                            case 4:
                            case 8:
                                NavigationUtil.openTest(activity, details.getTestId(), "", details.getCourseId());
                                break;
                            case 9:
                                NavigationUtil.openCourse(activity, details.getCourseId());
                                break;
                            default:
                                break;
                        }
                    }
                });

                binding.llView.setOnClickListener(new ForwardClickListener(holder));

                // Each content kind maps to its own id and pair of codes: tests send the test id
                // with type 3 and linkType 19, content sends its content id with 1 and 17, and
                // courses send the course id with 2 and 18. Any other type leaves the id empty and
                // both codes 0.
                binding.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String shareId = "";
                        int linkType = 0;
                        int type = 0;
                        switch (feedItem.getType()) {
                            case 3:
                            case 4:
                            case 8:
                                shareId = details.getTestId();
                                type = 3;
                                linkType = 19;
                                break;
                            case 2:
                                shareId = String.valueOf(details.getContentId());
                                type = 1;
                                linkType = 17;
                                break;
                            case 9:
                                shareId = details.getCourseId();
                                type = 2;
                                linkType = 18;
                                break;
                        }

                        CommonParams.Builder builder = new CommonParams.Builder();
                        builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                        builder.put(shareId, "Id"); builder.put(type, "type");
                        builder.put(userCache.getUserId(), "userId");
                        builder.add(prefs.getString("catId", "0"), "catId");
                        builder.add(prefs.getString("catName", "0"), "catName");
                        builder.add(linkType, "linkType");
                        CommonParams commonParams = new CommonParams(builder);
                        Call<FeedbackResponse> call = RestClient.getApiService().createWebUrl(commonParams.getParamMap());

                        // On success the returned URL is shared through a chooser, with the
                        // current user's name in front.
                        call.enqueue(new ResponseResolver<FeedbackResponse>(activity, false, true, "CreateWebUrl", commonParams.toString()) {
                            @Override
                            public void onError(APIError error) {
                            }

                            @Override
                            public void success(FeedbackResponse response) {
                                LoadingDialog.dismiss();
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(android.content.Intent.ACTION_SEND);
                                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, userCache.getUserData().getName() + " shared " + response.getUrl());
                                shareIntent.setType("text/plain");
                                activity.startActivity(Intent.createChooser(shareIntent, "Share using"));
                            }
                        });
                    }
                });

                // A saved item shows the saved label and a disabled button. SaveClickListener
                // updates both, and the model, after a successful save, so a later bind shows the
                // same state.
                if (feedItem.isSaved()) {
                    binding.tvSave.setText(StringRes.saved);
                    binding.llSave.setEnabled(false);
                } else {
                    binding.tvSave.setText(StringRes.save);
                    binding.llSave.setEnabled(true);
                }
                // A new SaveClickListener is attached on every bind, so it holds this bind's
                // holder, item and details.
                binding.llSave.setOnClickListener(new SaveClickListener(holder, ClassChatAdapter.this, details, feedItem));
                // Question items (type 5) also get share, open and answer actions; the third
                // argument to openQuestion is true only for the answer button.
                if (feedItem.getType() == 5) {
                    binding.llShare2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The question is shared the same way as the answer share above, with
                            // linkType 48 in place of 20.
                            LoadingDialog.show(activity, "Sharing this question...");
                            CommonParams.Builder builder = new CommonParams.Builder();
                            builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                            builder.add(details.getQuestionId(), "Id");
                            builder.add(7, "type");
                            builder.put(userCache.getUserId(), "userId");
                            builder.add(prefs.getString("catId", "0"), "catId");
                            builder.add(prefs.getString("catName", "0"), "catName");
                            builder.add(48, "linkType");
                            CommonParams commonParams = new CommonParams(builder);
                            RestClient.getApiService().createWebUrl(commonParams.getParamMap()).enqueue(new ResponseResolver<FeedbackResponse>(activity, false, true, "CreateWebUrl", commonParams.toString()) {
                                @Override
                                public void onError(APIError error) {
                                    LoadingDialog.dismiss();
                                }

                                @Override
                                public void success(FeedbackResponse response) {
                                    LoadingDialog.dismiss();
                                    if (!TextUtils.isEmpty(response.getUrl())) {
                                        final Intent i = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, "Check out this question: " + response.getUrl());
                                        activity.startActivity(Intent.createChooser(i, "Share using"));
                                    }
                                }
                            });
                        }
                    });
                    // A tap on the question-and-answer block, or on the question or answer text,
                    // opens the question with the third argument false.
                    binding.llQuestionAnswerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String quesId = details.getQuestionId();
                            NavigationUtil.openQuestion(activity, quesId, false, "ChatHistoryScreen");
                        }
                    });
                    binding.llAnswerButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String quesId = details.getQuestionId();
                            NavigationUtil.openQuestion(activity, quesId, true, "ChatHistoryScreen");
                        }
                    });
                    binding.tvQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String quesId = details.getQuestionId();
                            NavigationUtil.openQuestion(activity, quesId, false, "ChatHistoryScreen");
                        }
                    });
                    binding.tvAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String quesId = details.getQuestionId();
                            NavigationUtil.openQuestion(activity, quesId, false, "ChatHistoryScreen");
                        }
                    });
                }
            } else {
                // Without details both cards are hidden.
                binding.feedCard.setVisibility(View.GONE);
                binding.forumCard.setVisibility(View.GONE);
            }

            // Only the row bound at adapter position 0 shows the llWhatToDo block.
            if (position == 0) {
                binding.llWhatToDo.setVisibility(View.VISIBLE);
            } else {
                binding.llWhatToDo.setVisibility(View.GONE);
            }
        }else{
            ((ProgressBar) ((ProgressViewHolder) holder).binding.progressBar).setIndeterminate(true);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Before a chat row is reused, each WebView is switched to no-cache mode and given an
        // empty document. Its cache (disk files included), form data, history, find-in-page
        // matches and SSL choices are then cleared, so nothing from the previous item carries
        // over.
        if(holder instanceof ChatViewHolder){
            AppUtils.clearCookies();
            ItemViewClassChatBinding binding = ((ChatViewHolder) holder).binding;
            binding.wvQuestion.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            binding.wvQuestion.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "");
            binding.wvQuestion.clearCache(true);
            binding.wvQuestion.clearFormData();
            binding.wvQuestion.clearHistory();
            binding.wvQuestion.clearMatches();
            binding.wvQuestion.clearSslPreferences();
            binding.wvAnswer.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            binding.wvAnswer.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "");
            binding.wvAnswer.clearCache(true);
            binding.wvAnswer.clearFormData();
            binding.wvAnswer.clearHistory();
            binding.wvAnswer.clearMatches();
            binding.wvAnswer.clearSslPreferences();
        }
    }

    /**
     * Holds the full item binding so onBindViewHolder and the listener classes can reach every
     * view of a row; SaveClickListener and UnupvoteClickListener cast their holder back to this
     * type.
     */
    public static final class ChatViewHolder extends RecyclerView.ViewHolder
    {
        public final ItemViewClassChatBinding binding;
        public ChatViewHolder(ItemViewClassChatBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Filled in by onCreateViewHolder after construction; onBindViewHolder reads its progressBar
     * to make it indeterminate.
     */
    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public QuotesBinding binding;
        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
