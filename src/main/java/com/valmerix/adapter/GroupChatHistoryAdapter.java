/*
 * Binds a mixed study-group feed in a RecyclerView. getItemViewType maps each ForumPost's type to
 * one of seven row kinds, onCreateViewHolder inflates and finds the views for that kind, and
 * onBindViewHolder fills them and wires their clicks. Posts show plain text, or HTML in WebViews
 * when they hold images, subscripts or superscripts, with link taps filtered through hasHost.
 * Other rows are payment banners, referral prompts, recommended tests, and a progress row for a
 * null item. Adapter fields hold state shared by all rows: preferences, colours, fonts, a tap
 * timer, and the banner and load-more flags.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.InflateException;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.FAQActivity;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.LayoutInfinityWithUserJoinedBinding;
import com.valmerix.datamodels.BannerData;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.ui.PaymentBaseActivity;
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
import com.valmerix.util.PhoneNumberPrompt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The holder type is the base ViewHolder, so onBindViewHolder picks its branch with instanceof on
 * the concrete holder class, and onViewRecycled does the same.
 */
public final class GroupChatHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<ForumPost> items;
    public final String userName;
    public final String groupUrl;
    public final String imageUrl;
    public final String joinedCount;
    public final String source;
    /**
     * Supplies the current user's id, token and UserData. Binds use them to detect own posts,
     * subscription and verification, and to fill share requests.
     */
    public final UserCacheManager userCache;
    /**
     * The default SharedPreferences. These fields are read from it: message index, recommended
     * tests JSON, banner JSON, catId and catName, the coupon code, the earn amount, and the count
     * that chooses between referral layouts.
     */
    public final SharedPreferences prefs;

    public final FirebaseAnalytics analytics;

    /**
     * Read once in the constructor, so it picks the banner style for this adapter's whole life.
     * Values 2 and 5 choose the old banner layout; any other value, including the default 0,
     * chooses the new one.
     */
    public final int messageIndex;
    public final Typeface regularFont;
    public final Typeface boldFont;

    /**
     * CSS colour strings built once from colour resources and spliced into every WebView page so
     * HTML text matches the native theme.
     */
    public final String blackHex;
    public final String backgroundHex;

    /**
     * The time of the last ACTION_DOWN on any post's WebView. It is one field for the whole
     * adapter, so a press that starts on one row and ends on another is timed against the latest
     * down event.
     */
    public long lastTouchTime;

    /**
     * Despite its name, the scroll listener stores the adapter's total item count here, not a
     * position.
     */
    public int firstVisiblePosition;

    /**
     * Stops the scroll listener from asking for more items again. Once true, no further load is
     * requested until something sets it back to false.
     */
    public boolean isLoadingMore;

    /**
     * Called when the user scrolls close to the end of the list. It may be null, in which case
     * only the isLoadingMore flag changes.
     */
    public androidx.credentials.playservices.MixedSelectionCallback loadMoreCallback;

    /**
     * The number of items from the end at which the next page is requested.
     */
    public final int loadMoreThreshold = 5;

    public boolean recommendedShown;
    /**
     * Makes CommonUtil.bindGroupChatBanner run only for the first banner row this adapter binds.
     * Later binds, including rebinding the same banner after it is recycled, keep whatever the
     * holder's views already show.
     */
    public boolean bannerShown;

    /**
     * items is stored by reference, so the caller can append to the same list and notify the
     * adapter. The recyclerView argument is used only to attach the load-more scroll listener.
     */
    public GroupChatHistoryAdapter(Context context, ArrayList<ForumPost> items, RecyclerView recyclerView, String source, String userName, String groupUrl, String imageUrl, String joinedCount) {
        this.context = context;
        this.source = source;
        this.items = items;
        this.userName = userName;
        this.groupUrl = groupUrl;
        this.imageUrl = imageUrl;
        this.joinedCount = joinedCount;
        userCache = new UserCacheManager(context);
        analytics = FirebaseAnalytics.getInstance(context);
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        // Taken once here, so later writes to this preference do not change the banner style until
        // a new adapter is built.
        messageIndex = prefs.getInt("message_index_group_chat", 0);

        // Both fonts are loaded from assets once here and reused by every upvote label. A missing
        // asset fails here, when the adapter is built.
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/lato_regular.ttf");
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/lato_bold.ttf");

        // Masking with 16777215 (0xFFFFFF) drops the alpha byte so only RGB is printed.
        // toHexString drops leading zeros, so opaque black becomes "#0". The page builders below
        // replace "#0;" with "#000;" so the CSS stays valid.
        blackHex = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.pure_black) & 16777215);
        backgroundHex = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.screen_bg_white) & 16777215);
        // Load-more paging is installed only for a LinearLayoutManager (or a subclass). With any
        // other layout manager the list never asks for more items.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    firstVisiblePosition = layoutManager.getItemCount();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // A load is requested when the item count is at most lastVisible + 5. With 20
                    // items and index 15 last visible, 20 ≤ 20 fires; at index 14, 20 ≤ 19 does
                    // not. When nothing is visible, lastVisible is -1, so a list of 4 or fewer
                    // items fires on the first scroll callback.
                    if (!isLoadingMore && firstVisiblePosition <= (lastVisiblePosition + loadMoreThreshold)) {
                        if (loadMoreCallback != null) {
                            loadMoreCallback.onLoadMore();
                        }
                        // The flag is set even when no callback is registered, so a callback
                        // attached later is not called until the flag is cleared.
                        isLoadingMore = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing is created or bound until a list is supplied.
        return (items == null) ? 0 : items.size();
    }

    private static boolean hasHost(Uri uri, String domain) {
        String host = uri == null ? null : uri.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    @Override

    public int getItemViewType(int position) {
        // ForumPost types map to view types: 4 → 2 (recommended tests), 5 → 3 (banner), 7 → 4
        // (users joined), 6 → 5 or 7, and anything else → 1 (post). A null entry → 0, which
        // onCreateViewHolder turns into the progress row. These numbers must stay in step with the
        // branches in onCreateViewHolder.
        if (items.get(position) != null) {
            if (items.get(position).getType() == 4) {
                return 2;
            }
            if (items.get(position).getType() == 5) {
                return 3;
            }
            if (items.get(position).getType() == 6) {
                // The parity of the stored count chooses between the referral card (even, view
                // type 5) and the learn-and-earn card (odd, view type 7). For example, a count of
                // 3 gives 3 % 2 = 1, so type 7. The count defaults to 0, which gives the referral
                // card.
                if(prefs.getInt("RecentDiscussionActivityCount",0)%2==0){
                    return 5;
                } else {
                    return 7;
                }
            }
            if (items.get(position).getType() == 7) {
                return 4;
            }
            return 1;

        } else {
            return 0;
        }
    }

    /**
     * Views for the referral card, filled in onCreateViewHolder for view type 5. mCardView's
     * margins are set on every bind.
     */
    public static final class ReferralViewHolder
            extends RecyclerView.ViewHolder {
        public TextView tvAlertTitle;
        public TextView tvRefer;
        public TextView tvShareCode;
        public TextView tvStatement;
        public ImageView ivRefer;
        public CardView mCardView;

        public ReferralViewHolder(View view2) {
            super(view2);
        }
    }

    /**
     * Holds two copies of the banner views from the same layout: the plain fields come from the
     * "infinity" container and the Old fields from "infinityOld". Both are looked up with the same
     * child ids. Only one container is made visible per bind, chosen by messageIndex.
     */
    public static final class BannerViewHolder
            extends RecyclerView.ViewHolder {
        public LinearLayout infinity;

        public CardView infinityOld;

        public LinearLayout llInfinityBannerMain;
        public LinearLayout llInfinityBannerMainOld;


        public TextView tvAdMainText;
        public TextView tvAdMainTextOld;

        public TextView tvAdSubText;
        public TextView tvAdSubTextOld;

        public TextView tvAdSubText2;
        public TextView tvAdSubText2Old;
        public TextView tvStart;
        public TextView tvStartOld;

        public ImageView ivBannerAd;
        public ImageView ivBannerAdOld;


        public ImageView ivLogo;

        public ImageView ivLogoOld;


        public View viewSeparator1;
        public View viewSeparator2;
        public View viewSeparator3;
        public View viewSeparator4;

        public CardView cvInfinityBanner;
        public CardView cvInfinityBannerOld;

        public BannerViewHolder(View view2) {
            super(view2);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder c, int i) {
        // The position is re-read from the holder rather than taken from i. i is still used for
        // the separator check, so both normally refer to the same row. For the progress row the
        // item is null, and only the else branch at the end runs.
        final int position = c.getAdapterPosition();
        final ForumPost obj = items.get(position);
        if (c instanceof PostViewHolder) {
            PostViewHolder holder = (PostViewHolder) c;
            // Resetting these flags on every bind makes the line-count listeners measure the new
            // text once and makes the next see-more tap expand, even on a recycled holder whose
            // text was expanded before.
            holder.checkQuestionLines = true;
            holder.isQuestionExpanded = false;
            holder.checkAnswerLines = true;
            holder.isAnswerExpanded = false;
            if (holder.viewSeparater != null) {
                // The first row hides its top separator, so the list does not start with a
                // divider. The null check is there because the layout may have no separator view.
                if (i == 0) {
                    holder.viewSeparater.setVisibility(View.GONE);
                } else {
                    holder.viewSeparater.setVisibility(View.VISIBLE);
                }
            }

            if (!TextUtils.isEmpty(obj.getUserImage())) {
                // Spaces in the image URL become "+" and "http:" becomes "https:" before Picasso
                // loads it. The placeholder shows until the load finishes and stays if the load
                // fails.
                RequestCreator requestCreator = Picasso.get().load(obj.getUserImage().replace(" ", "+").replace("http:", "https:"));
                requestCreator.placeholder(R.mipmap.user_icon_placeholder);
                requestCreator.into(holder.ivUserImage, null);

            } else {

                holder.ivUserImage.setImageResource(R.mipmap.user_icon_placeholder);
            }
            if (!TextUtils.isEmpty(obj.getDate())) {

                // Relative time is tried first; when DateUtilsKt.timeAgo returns null, the
                // month-and-day form is shown instead. With an empty date, tvDate keeps whatever
                // text the recycled holder last had.
                if (DateUtilsKt.timeAgo(obj.getDate()) != null) {
                    holder.tvDate.setText(DateUtilsKt.timeAgo(obj.getDate()));
                } else {
                    holder.tvDate.setText(DateUtilsKt.formatMonthDay(obj.getDate()));
                }

            }
            // Types 1 and 2 are shown as unanswered questions: a clickable "asked a question"
            // heading, the question body, and no answer or upvote area.
            if (obj.getType() == 1 || obj.getType() == 2) {
                analytics.logEvent("Study_Group_Unanswered_Que_view", null);
                // The user name is wrapped in a span with the theme's black. The heading is then
                // turned into a SpannableString so clickable spans can be attached to parts of it.
                String userNameHtml = "<span style='color:" + blackHex + ";'>" + obj.getUserName() + "</span>" + " asked a question";
                Spanned spanned = CommonUtil.Companion.fromHtmlCompat(userNameHtml);
                SpannableString spannable = new SpannableString(spanned);

                // Tapping the name part opens that user's profile. The link is drawn in black with
                // no underline so it looks like plain text.
                ClickableSpan otherPersonClickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NavigationUtil.openUserProfile(context, obj.getUserId());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(context, R.color.pure_black));
                        ds.setUnderlineText(false);
                    }
                };

                // Tapping the "asked a question" part performs a click on the post's root layout,
                // which opens the discussion for types other than 2.
                ClickableSpan joiningUserClickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        holder.llGroupChat.performClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(context, R.color.default_textview));
                        ds.setUnderlineText(false);
                    }
                };
                if (!TextUtils.isEmpty(obj.getUserName())) {
                    // The name span runs from 0 to the length of the truncated name, and the
                    // action span runs from that length + 1 to the end; 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE. For a 4-character name the text is 21 characters
                    // long ("name" plus 17 for " asked a question"), giving spans 0–4 and 5–21. No
                    // spans are added when the name is empty.
                    spannable.setSpan(otherPersonClickableSpan, 0, CommonUtil.Companion.truncateWithEllipsis(context, obj.getUserName()).length(), 33);
                    spannable.setSpan(joiningUserClickableSpan, CommonUtil.Companion.truncateWithEllipsis(context, obj.getUserName()).length() + 1, CommonUtil.Companion.fromHtmlCompat(userNameHtml).length(), 33);
                }

                holder.tvUserName.setText(spannable);
                // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
                holder.tvUserName.setMovementMethod(LinkMovementMethod.getInstance());
                holder.llUpvote.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(obj.getMessage())) {
                    // Rich markup (<img, <sub or <sup) goes to the WebView when one exists.
                    // Everything else, or any rich message on a layout without WebViews, goes
                    // through fromHtmlCompat into tvQuestion.
                    if (obj.getMessage().contains("<img") || obj.getMessage().contains("<sub") || obj.getMessage().contains("<sup")) {
                        if (holder.wvQuestion != null) {
                            String html;
                            // The uploaded-image class and every "<img " tag get max-width 100%,
                            // so images shrink to the WebView width instead of forcing horizontal
                            // scrolling.
                            html = obj.getMessage().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"").replace("<img ", "<img style=\"max-width: 100%\" ").replaceAll("\"", "\"");
                            holder.wvQuestion.setWebViewClient(new WebViewClient() {
                                // Returning true keeps the WebView from loading the URL.
                                // App-domain links are handed to CommonUtil.handleAppLink, and
                                // link-domain URLs return false so the WebView loads them itself.
                                // Any other host, and any URL without a host, returns true, so it
                                // is neither loaded nor opened. The Activity cast requires the
                                // adapter's context to be an Activity.
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                    Uri uri = request.getUrl();

                                    if (hasHost(uri, "studyapp.example")) {

                                        CommonUtil.Companion.handleAppLink(uri, (Activity) context, "Group Chat");
                                        return true;
                                    }

                                    return !hasHost(uri, "studyapp-link.example");
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    Uri uri = Uri.parse(url);
                                    if (hasHost(uri, "studyapp.example")) {
                                        CommonUtil.Companion.handleAppLink(uri, (Activity) context, "Group Chat");
                                        return true;
                                    }

                                    return !hasHost(uri, "studyapp-link.example");
                                }
                            });

                            holder.tvQuestion.setVisibility(View.GONE);
                            holder.wvQuestion.setVisibility(View.VISIBLE);
                            // Loading about:blank first drops the page a recycled holder was
                            // showing, so old content is not visible while the new HTML loads.
                            holder.wvQuestion.loadUrl("about:blank");
                            // The page links solution.css, sets the text and background colours
                            // from the cached theme values, and removes body margin and padding so
                            // the content lines up with the native text views.
                            html = "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + blackHex + "; background-color: " + backgroundHex + ";}</style> <body style='margin: 0; padding: 0'>" + html + "</body>";
                            html = html.replace("#0;", "#000;");
                            holder.wvQuestion.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", "");
                        } else {

                            holder.tvQuestion.setVisibility(View.VISIBLE);
                            if (holder.wvQuestion != null) {
                                holder.wvQuestion.setVisibility(View.GONE);
                            }
                            // AppUtils.formatQuestionText receives the plain-text form of the
                            // HTML, so tags and styling are lost and only the text and line breaks
                            // remain.
                            holder.tvQuestion.setText(AppUtils.formatQuestionText(CommonUtil.Companion.fromHtmlCompat(obj.getMessage()).toString()));
                            holder.tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } else {

                        holder.tvQuestion.setVisibility(View.VISIBLE);
                        if (holder.wvQuestion != null) {
                            holder.wvQuestion.setVisibility(View.GONE);
                        }
                        holder.tvQuestion.setText(AppUtils.formatQuestionText(CommonUtil.Companion.fromHtmlCompat(obj.getMessage()).toString()));
                        holder.tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
                // Unanswered rows never show an answer. Both answer views and the answer's
                // see-more label are hidden, so a recycled answered holder does not leak its old
                // answer.
                holder.tvAnswer.setVisibility(View.GONE);
                if (holder.wvAnswer != null) {
                    holder.wvAnswer.setVisibility(View.GONE);

                }
                holder.tvSeeMore2.setVisibility(View.GONE);
            } else if (obj.getType() == 3) {
                // Type 3 is an answered question. The heading names the answerer and the answer
                // count, and the question and the answer (message) are rendered separately.
                analytics.logEvent("Study_Group_Answered_Que_view", null);
                String userNameHtml = "<span style='color:" + blackHex + ";'>" + obj.getUserName() + "</span>";
                // The heading text follows the count. Empty or "0" gives "name answered", "1"
                // gives "name and 1 other answered", and "3" gives "name and 3 others answered".
                // parseInt throws NumberFormatException on a non-numeric count.
                if (!TextUtils.isEmpty(obj.getAnswerCount()) && !obj.getAnswerCount().equalsIgnoreCase("0")) {
                    int intValue = Integer.parseInt(obj.getAnswerCount());
                    userNameHtml += " and " + intValue;
                    if (intValue == 1) {
                        userNameHtml += " other answered";
                    } else {
                        userNameHtml += " others answered";
                    }
                } else {
                    userNameHtml += " answered";
                }
                // Unlike types 1 and 2, the heading has no clickable spans; taps on it reach the
                // tvUserName click listener set further down.
                holder.tvUserName.setText(CommonUtil.Companion.fromHtmlCompat(userNameHtml));

                holder.llUpvote.setVisibility(View.VISIBLE);
                // The question is routed the same way as the type 1 and 2 message. Only img tags
                // whose first attribute is src get the max-width style, because the match is on
                // "<img src".
                if (!TextUtils.isEmpty(obj.getQuestion())) {
                    if (obj.getQuestion().contains("<img") || obj.getQuestion().contains("<sub") || obj.getQuestion().contains("<sup")) {
                        if (holder.wvQuestion != null) {
                            String html;
                            html = obj.getQuestion().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"").replace("<img src", "<img style=\"max-width: 100%\" src").replaceAll("\"", "\"");
                            holder.wvQuestion.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                    Uri uri = request.getUrl();

                                    if (hasHost(uri, "studyapp.example")) {
                                        CommonUtil.Companion.handleAppLink(uri, (Activity) context, "Group Chat");
                                        return true;
                                    }

                                    return !hasHost(uri, "studyapp-link.example");
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    Uri uri = Uri.parse(url);
                                    if (hasHost(uri, "studyapp.example")) {
                                        CommonUtil.Companion.handleAppLink(uri, (Activity) context, "Group Chat");
                                        return true;
                                    }
                                    return !hasHost(uri, "studyapp-link.example");
                                }
                            });
                            holder.tvQuestion.setVisibility(View.GONE);
                            holder.wvQuestion.setVisibility(View.VISIBLE);
                            holder.wvQuestion.loadUrl("about:blank");

                            html = "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + blackHex + "; background-color: " + backgroundHex + ";}</style> <body style='margin: 0; padding: 0'>" + html + "</body>";
                            html = html.replace("#0;", "#000;");
                            holder.wvQuestion.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", "");
                        } else {
                            holder.tvQuestion.setVisibility(View.VISIBLE);
                            if (holder.wvQuestion != null) {
                                holder.wvQuestion.setVisibility(View.GONE);
                            }
                            holder.tvQuestion.setText(AppUtils.formatQuestionText(CommonUtil.Companion.fromHtmlCompat(obj.getQuestion()).toString()));
                            holder.tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } else {
                        holder.tvQuestion.setVisibility(View.VISIBLE);
                        if (holder.wvQuestion != null) {
                            holder.wvQuestion.setVisibility(View.GONE);
                        }
                        holder.tvQuestion.setText(AppUtils.formatQuestionText(CommonUtil.Companion.fromHtmlCompat(obj.getQuestion()).toString()));
                        holder.tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

                // The answer goes to the WebView whenever one exists, even with no rich markup.
                // Only layouts without WebViews fall back to tvAnswer. An empty answer leaves both
                // answer views as the recycled holder had them.
                if (!TextUtils.isEmpty(obj.getMessage())) {
                    if (holder.wvAnswer != null) {

                        String html = obj.getMessage().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"").replace("<img src", "<img style=\"max-width: 100%\" src").replaceAll("\"", "\"");
                        // The fixed width calc(100% - 55px) is removed from the answer HTML, so
                        // the answer takes the full WebView width.
                        if (html.contains("calc")) {
                            html = html.replace("width: calc(100% - 55px);", "");
                        }
                        holder.wvAnswer.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                Uri uri = request.getUrl();

                                if (hasHost(uri, "studyapp.example")) {

                                    CommonUtil.Companion.handleAppLink(uri, (Activity) context, "Group Chat");
                                    return true;
                                }

                                return !hasHost(uri, "studyapp-link.example");
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                Uri uri = Uri.parse(url);
                                if (hasHost(uri, "studyapp.example")) {

                                    CommonUtil.Companion.handleAppLink(uri, (Activity) context, "Group Chat");
                                    return true;
                                }

                                return !hasHost(uri, "studyapp-link.example");
                            }
                        });

                        // As with the question, the old page is cleared before the answer HTML is
                        // loaded, and the same colour and #0 fixes are applied.
                        holder.wvAnswer.loadUrl("about:blank");
                        html = "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + blackHex + "; background-color: " + backgroundHex + ";}</style> <body style='margin: 0; padding: 0'>" + html + "</body>";
                        html = html.replace("#0;", "#000;");
                        holder.wvAnswer.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", "");
                        holder.wvAnswer.setVisibility(View.VISIBLE);
                        holder.tvAnswer.setVisibility(View.GONE);

                    } else {

                        // The lazy regex removes every opening and closing div tag, so
                        // "<div>a</div><div>b</div>" becomes "ab" before HTML parsing. The result
                        // then has its double newlines collapsed, so the plain-text answer is not
                        // padded with blank lines.
                        String question = obj.getMessage().replaceAll("</*div.*?>", "");

                        holder.tvAnswer.setText(CommonUtil.Companion.fromHtmlCompat(question).toString().replaceAll("\n\n", "\n"));
                        holder.tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.tvAnswer.setVisibility(View.VISIBLE);
                        if (holder.wvAnswer != null) {
                            holder.wvAnswer.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // An empty or "0" count shows the bare upvote label. Otherwise the count is shown in
            // parentheses, with the upvoted or upvote prefix chosen by isUpvoted.
            if (TextUtils.isEmpty(obj.getUpvoteCount()) || obj.getUpvoteCount().equals("0")) {

                holder.tvUpvote.setText(R.string.upvote);
            } else {
                if (obj.isUpvoted()) {
                    androidx.compose.animation.c.p("Upvoted (", obj.getUpvoteCount(), ")", holder.tvUpvote);
                } else {
                    androidx.compose.animation.c.p("Upvote (", obj.getUpvoteCount(), ")", holder.tvUpvote);
                }
            }
            // On the user's own post, upvoting is turned off and greyed. The ids are compared as
            // strings, ignoring case, against the cached user id.
            if (!TextUtils.isEmpty(obj.getUserId()) && obj.getUserId().equalsIgnoreCase(String.valueOf(userCache.getUserId()))) {
                holder.llUpvote.setClickable(false);
                holder.llUpvote.setFocusable(false);
                holder.tvUpvote.setTypeface(regularFont);
                holder.tvUpvote.setTextColor(ContextCompat.getColor(context, R.color.grey));
                holder.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upvote_grey, 0, 0, 0);
            } else {
                // Already upvoted: the control is styled blue and bold, and a tap undoes the
                // upvote.
                if (obj.isUpvoted()) {
                    holder.llUpvote.setClickable(true);
                    holder.llUpvote.setFocusable(true);
                    holder.tvUpvote.setTypeface(boldFont);
                    holder.tvUpvote.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    holder.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upvote_blue, 0, 0, 0);

                    holder.llUpvote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The count is decremented only when it is positive, so "3" becomes
                            // "2" and "0" or empty stays as it is. The label set here lasts only
                            // until the rebind below redraws it from obj.
                            if (!TextUtils.isEmpty(obj.getUpvoteCount()) && Integer.parseInt(obj.getUpvoteCount()) > 0) {
                                int l = Integer.parseInt(obj.getUpvoteCount());
                                l--;
                                obj.setUpvoteCount(String.valueOf(l));
                                if (l != 0) {
                                    holder.tvUpvote.setText(((Activity) context).getString(R.string.upvoted) + " (" + l + ")");
                                } else {
                                    holder.tvUpvote.setText(((Activity) context).getString(R.string.upvote));
                                }
                            }
                            holder.tvUpvote.setTypeface(regularFont);
                            holder.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upvote_black, 0, 0, 0);
                            holder.tvUpvote.setTextColor(ContextCompat.getColor((Context) ((Activity) context), R.color.almost_black));
                            obj.setUpvoted(false);
                            // The adapter does not override the payload form of onBindViewHolder,
                            // so this change leads to a full rebind of the row. That rebind
                            // restyles the label from obj and swaps in the upvote listener that
                            // matches the new isUpvoted value.
                            notifyItemChanged(c.getAdapterPosition(), obj);
                            // The server call is made after the local change, so the UI updates at
                            // once and does not wait for the request.
                            CommonUtil.Companion.removeForumUpvote2((Activity) context, obj.getPostId());
                        }
                    });
                } else {
                    holder.llUpvote.setClickable(true);
                    holder.llUpvote.setFocusable(true);
                    holder.tvUpvote.setTypeface(regularFont);
                    holder.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upvote_black, 0, 0, 0);
                    holder.tvUpvote.setTextColor(ContextCompat.getColor(context, R.color.almost_black));
                    holder.llUpvote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a verified user can upvote. With no cached UserData or an
                            // unverified user, the phone verification dialog is shown instead and
                            // nothing changes.
                            UserData userData = userCache.getUserData();
                            if (userData != null && userData.isVerified()) {
                                new Handler().postDelayed(new EmptyRunnable(), 300);
                                analytics.logEvent("Study_Group_Answered_Que_upvote_btn", null);
                                // A positive count goes up by one, for example "4" → "5". An empty
                                // or "0" count becomes "1".
                                if (!TextUtils.isEmpty(obj.getUpvoteCount()) && Integer.parseInt(obj.getUpvoteCount()) > 0) {
                                    int l = Integer.parseInt(obj.getUpvoteCount());
                                    l++;
                                    obj.setUpvoteCount(String.valueOf(l));
                                    holder.tvUpvote.setText(context.getString(R.string.upvoted) + " (" + l + ")");
                                } else {
                                    obj.setUpvoteCount("1");
                                    androidx.compose.animation.a.k(context.getString(R.string.upvoted), " (1)", holder.tvUpvote);
                                }
                                holder.tvUpvote.setTypeface(boldFont);
                                holder.tvUpvote.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                                holder.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upvote_blue, 0, 0, 0);

                                obj.setUpvoted(true);
                                notifyItemChanged(c.getAdapterPosition(), obj);
                                // The upvote is sent after the local state and label change, just
                                // as the removal is.
                                CommonUtil.Companion.upvoteForumPost2((Activity) context, obj.getPostId());
                            } else {
                                PhoneNumberPrompt.showVerificationDialog((Activity) context, "");
                            }
                        }
                    });
                    // This share button is wired only in the not-upvoted branch. It asks the
                    // server for a share URL with linkType 21 and the answer's id.
                    holder.llAllShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.Companion.logShareClick(context, "Study Group Upvote Share");
                            LoadingDialog.show((Activity) context, "Sharing this answer...");
                            // Request parameters: session token, API key, target id, type 7, user
                            // id, and the category id and name from preferences (each "0" if
                            // unset).
                            final CommonParams.Builder builder = new CommonParams.Builder();
                            builder.add(userCache.getToken(), "token");
                            builder.add("YOUR_API_KEY", "apiKey");
                            builder.add(obj.getAnswerId(), "Id");
                            builder.add(7, "type");
                            builder.add(userCache.getUserId(), "userId");
                            builder.add(prefs.getString("catId", "0"), "catId");
                            builder.add(prefs.getString("catName", "0"), "catName");
                            builder.add(21, "linkType");
                            CommonParams commonParams = new CommonParams(builder);
                            // The loading dialog shown above is dismissed on both success and
                            // error. The share sheet opens only when the server returns a
                            // non-empty URL, so a blank URL ends silently.
                            RestClient.getApiService()
                                    .createWebUrl(commonParams.getMap())
                                    .enqueue(
                                            new ResponseResolver<FeedbackResponse>((Activity) context, false, true, "CreateWebUrl",
                                                    commonParams.toString()) {
                                                @Override
                                                public void success(FeedbackResponse feedbackResponse) {
                                                    LoadingDialog.dismiss();
                                                    if (!TextUtils.isEmpty(feedbackResponse.getUrl())) {
                                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                                        shareIntent.setType("text/plain");
                                                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this question: " + feedbackResponse.getUrl());
                                                        context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                                                    }
                                                }

                                                @Override
                                                public void onError(APIError error) {
                                                    LoadingDialog.dismiss();
                                                }
                                            });
                        }
                    });
                }
            }

            // A tap on the name area (outside any span) or on the avatar opens the poster's
            // profile.
            holder.tvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.openUserProfile(context, obj.getUserId());
                }
            });

            holder.ivUserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.openUserProfile(context, obj.getUserId());
                }
            });
            // Type 2 posts do not navigate: their root layout's click listener is cleared. Every
            // other type gets tap-to-open on the question and answer views and on the root layout.
            if (obj.getType() != 2) {
                if (holder.wvQuestion != null) {
                    // Returning true consumes every touch event, so the WebView's own touch
                    // handling never runs; only the timing below turns a press into a click.
                    holder.wvQuestion.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // A short press on the web view opens the post like a tap
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                lastTouchTime = System.currentTimeMillis();
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                // A press counts as a tap when down-to-up is no more than the tap
                                // timeout plus 50 ms. For example, a 100 ms timeout allows up to
                                // 150 ms. The tap is then forwarded to the root layout.
                                if (System.currentTimeMillis() - lastTouchTime <= ViewConfiguration.getTapTimeout() + 50) holder.llGroupChat.performClick();
                            }
                            return true;
                        }
                    });
                }

                // The plain-text question forwards taps to the root layout, just as the WebView
                // taps do.
                holder.tvQuestion.setOnClickListener(new PostHolderClickListener(c));

                if (holder.wvAnswer != null) {
                    holder.wvAnswer.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                lastTouchTime = System.currentTimeMillis();
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (System.currentTimeMillis() - lastTouchTime <= ViewConfiguration.getTapTimeout() + 50) holder.llGroupChat.performClick();
                            }
                            return true;
                        }
                    });
                }
                holder.tvAnswer.setOnClickListener(new AnswerHolderClickListener(c));

                // An empty or "0" answer id means the post has no answer, so the question's post
                // id is opened. Otherwise the answer id is opened. Each path logs its own
                // analytics event.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(obj.getAnswerId()) || obj.getAnswerId().equals("0")) {
                            analytics.logEvent("Study_Group_UnAnswered_Que_Click", null);
                            NavigationUtil.openDiscussion(context, obj.getPostId(), false, "RecentDiscussion");
                        } else {
                            analytics.logEvent("Study_Group_Answered_Que_Click", null);
                            NavigationUtil.openDiscussion(context, obj.getAnswerId(), false, "RecentDiscussion");
                        }
                    }
                };
                holder.llGroupChat.setOnClickListener(onClickListener);
            } else {
                holder.llGroupChat.setOnClickListener(null);
            }

            // The answer button opens the same discussion as the row tap but passes true instead
            // of false, and it is wired for every type, including type 2.
            holder.llAnswerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analytics.logEvent("Study_Group_Answer_Click", null);
                    if (TextUtils.isEmpty(obj.getAnswerId()) || obj.getAnswerId().equals("0")) {
                        analytics.logEvent("Study_Group_UnAnswered_Que_Click", null);
                        NavigationUtil.openDiscussion(context, obj.getPostId(), true, "RecentDiscussion");
                    } else {
                        analytics.logEvent("Study_Group_Answered_Que_Click", null);
                        NavigationUtil.openDiscussion(context, obj.getAnswerId(), true, "RecentDiscussion");
                    }
                }
            });

            // The question see-more logic runs only when the text view shows the question. Its
            // layout listener clips long text after measuring, and the toggle listener handles
            // later taps. With the WebView in use, the label is hidden.
            if (holder.tvQuestion.getVisibility() == View.VISIBLE) {
                holder.tvQuestion.getViewTreeObserver().addOnGlobalLayoutListener(new QuestionLineCountListener(c));
                final QuestionExpandToggleListener listener = new QuestionExpandToggleListener(c);
                holder.tvSeeMore.setOnClickListener(listener);
            } else {

                holder.tvSeeMore.setVisibility(View.GONE);
            }
            // The answer see-more logic applies only to type 3 with an answer shown in tvAnswer.
            // Every other case hides the label so a recycled holder cannot keep one.
            if (obj.getType() == 3 && !TextUtils.isEmpty(obj.getMessage())) {
                if (holder.tvAnswer.getVisibility() == View.VISIBLE) {
                    holder.tvAnswer.getViewTreeObserver().addOnGlobalLayoutListener(new AnswerLineCountListener(c));
                    final AnswerExpandToggleListener listener = new AnswerExpandToggleListener(c);
                    holder.tvSeeMore2.setOnClickListener(listener);
                } else {

                    holder.tvSeeMore2.setVisibility(View.GONE);
                }
            } else {
                holder.tvSeeMore2.setVisibility(View.GONE);
            }
            // The share URL targets the answer when there is one, otherwise the question. The
            // loading message and the analytics label follow that choice.
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id;
                    if (TextUtils.isEmpty(obj.getAnswerId()) || obj.getAnswerId().equals("0")) {
                        id = obj.getPostId();
                        LoadingDialog.show((Activity) context, "Sharing this question...");
                        
                        CommonUtil.Companion.logShareClick(context, "Study Group Question Share");
                    } else {
                        id = obj.getAnswerId();
                        LoadingDialog.show((Activity) context, "Sharing this answer...");
                        
                        CommonUtil.Companion.logShareClick(context, "Study Group Answer Share");
                    }

                    final CommonParams.Builder builder = new CommonParams.Builder();
                    builder.add(userCache.getToken(), "token");
                    builder.add("YOUR_API_KEY", "apiKey");
                    builder.add(id, "Id");
                    builder.add(7, "type");
                    builder.add(userCache.getUserId(), "userId");
                    builder.add(prefs.getString("catId", "0"), "catId");
                    builder.add(prefs.getString("catName", "0"), "catName");
                    // Unlike the upvote-area share (linkType 21), this request uses linkType 47.
                    // The other parameters are the same.
                    builder.add(47, "linkType");
                    CommonParams commonParams = new CommonParams(builder);
                    RestClient.getApiService()
                            .createWebUrl(commonParams.getMap())
                            .enqueue(
                                    new ResponseResolver<FeedbackResponse>((Activity) context, false, true, "CreateWebUrl",
                                            commonParams.toString()) {
                                        @Override
                                        public void success(FeedbackResponse feedbackResponse) {
                                            LoadingDialog.dismiss();
                                            if (!TextUtils.isEmpty(feedbackResponse.getUrl())) {
                                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                                shareIntent.setType("text/plain");
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this question: " + feedbackResponse.getUrl());
                                                context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                                            }
                                        }

                                        @Override
                                        public void onError(APIError error) {
                                            LoadingDialog.dismiss();
                                        }
                                    });
                }
            });
        } else if (c instanceof RecommendedTestsViewHolder) {
            // The recommended tests are stored as a JSON array in preferences. A missing key falls
            // back to the JSON of an empty list, so the row is hidden rather than failing.
            Gson gsonForRecommendedTests = new Gson();
            ArrayList<Test> recommendedTests = gsonForRecommendedTests.fromJson(prefs.getString("recommended_tests", gsonForRecommendedTests.toJson(new ArrayList<Test>())), new TypeToken<ArrayList<Test>>() {
            }.getType());
            if (recommendedTests == null || recommendedTests.size() == 0) {
                ((RecommendedTestsViewHolder) c).llInitialTests.setVisibility(View.GONE);
            } else {
                // Set show to true
                if (!recommendedShown) {
                    // The flag is only ever set to true.
                    recommendedShown = true;
                }
                RecommendedTestsViewHolder recommendedTestsViewHolder = (RecommendedTestsViewHolder) c;
                recommendedTestsViewHolder.llInitialTests.setVisibility(View.VISIBLE);
                // Each bind creates a new horizontal LinearLayoutManager and a new
                // HorizontalTestAdapter for the nested list, so it always shows the latest stored
                // tests.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recommendedTestsViewHolder.rvInitialTests.setLayoutManager(mLayoutManager);
                // The click looks up the test by its position in the list parsed for this bind and
                // opens it with 5 and the adapter's source.
                ItemClickCallback onItemClickListener = new ItemClickCallback() {
                    @Override
                    public void onItemClick(int itemPosition, View view) {
                        Test test = recommendedTests.get(itemPosition);
                        NavigationUtil.openTest(context, test.getId(), test.getName(), 5, source);
                    }
                };

                HorizontalTestAdapter adapter = new HorizontalTestAdapter(context, recommendedTests, onItemClickListener);
                recommendedTestsViewHolder.rvInitialTests.setAdapter(adapter);
            }
            return;
        } else if (c instanceof BannerViewHolder) {

            // Category values default to "0", so the banner is filled unless an empty string was
            // stored. They are captured here for the click bundles.
            String catName = prefs.getString("catName", "0");
            String catId = prefs.getString("catId", "0");

            // Subscribers see neither banner style. Both containers are hidden, but the row still
            // takes its slot in the list.
            if (userCache.getUserData() != null && userCache.getUserData().isSubscribed()) {
                ((BannerViewHolder) c).infinity.setVisibility(View.GONE);
                ((BannerViewHolder) c).infinityOld.setVisibility(View.GONE);
            } else {
                ((BannerViewHolder) c).viewSeparator2.setVisibility(View.VISIBLE);
                ((BannerViewHolder) c).viewSeparator4.setVisibility(View.VISIBLE);
                String.valueOf(messageIndex);

                // messageIndex 2 or 5 uses the old banner container; every other value uses the
                // new one.
                if (messageIndex == 2 || messageIndex == 5) {
                    LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The banner card gets 10 dp margins on start, top and end, and no bottom
                    // margin. The relative start and end margins are set as well as left and
                    // right.
                    int x = AppUtils.dpToPx(10);
                    linearlayoutparams.setMarginEnd(x);
                    linearlayoutparams.setMarginStart(x);
                    linearlayoutparams.setMargins(x, x, x, 0);
                    if (((BannerViewHolder) c).cvInfinityBannerOld != null) {
                        ((BannerViewHolder) c).cvInfinityBannerOld.setLayoutParams(linearlayoutparams);
                    }

                    ((BannerViewHolder) c).infinity.setVisibility(View.GONE);
                    ((BannerViewHolder) c).infinityOld.setVisibility(View.VISIBLE);

                    // The banner content is filled only once per adapter, and only if the old card
                    // exists in the layout. Later binds reuse what the views already hold.
                    if (!TextUtils.isEmpty(catName) && !bannerShown && ((BannerViewHolder) c).cvInfinityBannerOld != null) {
                        bannerShown = true;

                        CommonUtil.Companion.bindGroupChatBanner(context, ((BannerViewHolder) c).cvInfinityBannerOld, ((BannerViewHolder) c).llInfinityBannerMainOld, ((BannerViewHolder) c).tvAdMainTextOld, ((BannerViewHolder) c).tvAdSubTextOld, ((BannerViewHolder) c).tvAdSubText2Old, ((BannerViewHolder) c).ivLogoOld, ((BannerViewHolder) c).ivBannerAdOld, ((BannerViewHolder) c).tvStartOld, catName);
                    }


                    // The stored banner JSON supplies fallback ad text for analytics and the
                    // payment screen. An empty string skips parsing and leaves the text empty.
                    String strBannerData = prefs.getString("banner_data", "");
                    String adText = "";
                    if (!TextUtils.isEmpty(strBannerData)) {
                        Gson gson = new Gson();
                        BannerData bannerData = gson.fromJson(strBannerData, new TypeToken<BannerData>() {
                        }.getType());
                        adText = bannerData.getAdText();
                    }

                    final String finalAdText = adText;
                    Bundle bundle = new Bundle();
                    // The analytics text is the main banner text when its container is visible;
                    // otherwise it is the ad text from the stored banner data.
                    if (((BannerViewHolder) c).llInfinityBannerMainOld != null && ((BannerViewHolder) c).llInfinityBannerMainOld.getVisibility() == View.VISIBLE) {
                        bundle.putString("Ad_Text", ((BannerViewHolder) c).tvAdMainTextOld.getText().toString());
                    } else {
                        bundle.putString("Ad_Text", adText);
                    }
                    analytics.logEvent("Forum_Screen_Infinity_old_Ad_Visible", bundle);

                    if (((BannerViewHolder) c).cvInfinityBannerOld != null) {
                        // A tap logs the screen view and opens PaymentBaseActivity. The category,
                        // a fixed "0" course id, the source and the ad text are sent as extras,
                        // and then a click event with the old banner's main text is logged.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.Companion.logInfinityScreenView(context, "Study Group Ad");

                                Bundle bundle = new Bundle();
                                bundle.putString("catId", catId);
                                bundle.putString("catName", catName);
                                bundle.putString("courseId", "0");
                                bundle.putString("source", "Study Group Ad");
                                if (((BannerViewHolder) c).llInfinityBannerMainOld.getVisibility() == View.VISIBLE) {
                                    bundle.putString("ad_text", ((BannerViewHolder) c).tvAdMainTextOld.getText().toString());
                                } else {
                                    bundle.putString("ad_text", finalAdText);
                                }

                                Intent intent = new Intent(context, PaymentBaseActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);

                                Bundle adBundle = new Bundle();
                                adBundle.putString("Ad_Text_old", ((BannerViewHolder) c).tvAdMainTextOld.getText().toString());
                                analytics.logEvent("Forum_Screen_Infinity_Ad_Click", adBundle);
                            }
                        };

                        ((BannerViewHolder) c).cvInfinityBannerOld.setOnClickListener(onClickListener);
                    }
                } else {
                    // The new-style branch does the same as the old one but on the "infinity"
                    // container. It does not null-check the card, so the layout must contain
                    // cvInfinityBanner.
                    LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int x = AppUtils.dpToPx(10);
                    linearlayoutparams.setMarginEnd(x);
                    linearlayoutparams.setMarginStart(x);
                    linearlayoutparams.setMargins(x, x, x, 0);
                    ((BannerViewHolder) c).cvInfinityBanner.setLayoutParams(linearlayoutparams);

                    ((BannerViewHolder) c).infinityOld.setVisibility(View.GONE);
                    ((BannerViewHolder) c).infinity.setVisibility(View.VISIBLE);

                    // This shares bannerShown with the old-style branch, so only the first banner
                    // filled by either style is bound.
                    if (!TextUtils.isEmpty(catName) && !bannerShown) {
                        bannerShown = true;
                        CommonUtil.Companion.bindGroupChatBanner(context, ((BannerViewHolder) c).cvInfinityBanner, ((BannerViewHolder) c).llInfinityBannerMain, ((BannerViewHolder) c).tvAdMainText, ((BannerViewHolder) c).tvAdSubText, ((BannerViewHolder) c).tvAdSubText2, ((BannerViewHolder) c).ivLogo, ((BannerViewHolder) c).ivBannerAd, ((BannerViewHolder) c).tvStart, catName);
                    }
                    String strBannerData = prefs.getString("banner_data", "");
                    String adText = "";
                    if (!TextUtils.isEmpty(strBannerData)) {
                        Gson gson = new Gson();
                        BannerData bannerData = gson.fromJson(strBannerData, new TypeToken<BannerData>() {
                        }.getType());
                        adText = bannerData.getAdText();
                    }

                    final String finalAdText = adText;
                    Bundle bundle = new Bundle();
                    // The visible main text is preferred for analytics, and the stored ad text is
                    // the fallback.
                    if (((BannerViewHolder) c).llInfinityBannerMain.getVisibility() == View.VISIBLE) {
                        bundle.putString("Ad_Text", ((BannerViewHolder) c).tvAdMainText.getText().toString());
                    } else {
                        bundle.putString("Ad_Text", adText);
                    }
                    analytics.logEvent("Forum_Screen_Infinity_Ad_Visible", bundle);

                    // The payment screen is opened with the same extras as in the old style. The
                    // click event is logged under Ad_Text instead of Ad_Text_old.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.Companion.logInfinityScreenView(context, "Study Group Ad");

                            Bundle bundle = new Bundle();
                            bundle.putString("catId", catId);
                            bundle.putString("catName", catName);
                            bundle.putString("courseId", "0");
                            bundle.putString("source", "Study Group Ad");
                            if (((BannerViewHolder) c).llInfinityBannerMain.getVisibility() == View.VISIBLE) {
                                bundle.putString("ad_text", ((BannerViewHolder) c).tvAdMainText.getText().toString());
                            } else {
                                bundle.putString("ad_text", finalAdText);
                            }

                            Intent intent = new Intent(context, PaymentBaseActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                            Bundle adBundle = new Bundle();
                            adBundle.putString("Ad_Text", ((BannerViewHolder) c).tvAdMainText.getText().toString());
                            analytics.logEvent("Forum_Screen_Infinity_Ad_Click", adBundle);
                        }
                    };

                    ((BannerViewHolder) c).cvInfinityBanner.setOnClickListener(onClickListener);
                }
            }
        } else if (c instanceof ReferralViewHolder) {
            // The referral card gets 8 dp on the sides, no top margin and 10 dp at the bottom.
            LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int x = AppUtils.dpToPixels(context, 8);
            linearlayoutparams.setMargins(x, 0, x, AppUtils.dpToPixels(context, 10));
            linearlayoutparams.setMarginEnd(x);
            linearlayoutparams.setMarginStart(x);
            ((ReferralViewHolder) c).mCardView.setLayoutParams(linearlayoutparams);

            // CommonUtil.bindReferralAd is given true only when cached UserData exists and has
            // referrals enabled.
            CommonUtil.Companion.bindReferralAd(context, ((ReferralViewHolder) c).tvAlertTitle, ((ReferralViewHolder) c).tvStatement, ((ReferralViewHolder) c).tvRefer, ((ReferralViewHolder) c).ivRefer, userCache.getUserData() != null && userCache.getUserData().isReferralEnabled());

            // The share-code line is built only when a coupon code is stored. Otherwise
            // tvShareCode keeps its layout text.
            if (!TextUtils.isEmpty(prefs.getString("user_coupon_code", ""))) {
                String referralMessage = "or Share Code: "+prefs.getString("user_coupon_code", "")+" | FAQs";
                SpannableString spannableString = new SpannableString(referralMessage);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(context, FAQActivity.class);
                        intent.putExtra("key", "Invite & Earn");
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(true);
                        ds.setColor(ContextCompat.getColor(context, R.color.pure_black));
                        ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.NORMAL));
                    }
                };
                // Only the trailing "FAQs" is clickable: the span runs from the index of "FAQs" to
                // the end. For example, a code "X1" gives "or Share Code: X1 | FAQs", and the span
                // covers the last four characters.
                spannableString.setSpan(clickableSpan, referralMessage.indexOf("FAQs"), referralMessage.length(), 0);
                ((ReferralViewHolder) c).tvShareCode.setText(spannableString);
                ((ReferralViewHolder) c).tvShareCode.setMovementMethod(LinkMovementMethod.getInstance());
            }

            ((ReferralViewHolder) c).tvRefer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is always logged, but the share sheet opens only when a coupon code
                    // is stored. With no code, the tap does nothing more.
                    analytics.logEvent("Study_Group_invite_ad_click", null);
                    if (!TextUtils.isEmpty(prefs.getString("user_coupon_code", ""))) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareMessage = "Hey, I am using the StudyApp app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.studyapp&referrer=" + prefs.getString("user_coupon_code", "");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
                    }
                }
            });
        } else if (c instanceof JoinedViewHolder) {
            // The users-joined card is shown only to non-subscribers. It is filled from the names,
            // count and image passed to the constructor, not from the row's ForumPost.
            String catName = prefs.getString("catName", "0");
            String catId = prefs.getString("catId", "0");
            if (userCache.getUserData() != null && userCache.getUserData().isSubscribed()) {
                ((JoinedViewHolder) c).binding.llRoot.setVisibility(View.GONE);
            } else {

                // When this card is the last row, it gets 8 dp side margins and 10 dp top and
                // bottom margins, so it clears the list's bottom edge.
                if (c.getAdapterPosition() == items.size() - 1) {
                    LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int y = AppUtils.dpToPixels(context, 10);
                    int x = AppUtils.dpToPixels(context, 8);
                    linearlayoutparams.setMarginEnd(x);
                    linearlayoutparams.setMarginStart(x);
                    linearlayoutparams.setMargins(x, y, x, y);
                    ((JoinedViewHolder) c).binding.llRoot.setLayoutParams(linearlayoutparams);
                }

                ((JoinedViewHolder) c).binding.llRoot.setVisibility(View.VISIBLE);
                analytics.logEvent("Study_Group_joined_infinity_feed_ad", null);
                // The user name is bolded and coloured black, then followed by the joined count
                // passed to the constructor.
                String description = "<span style='color:" + blackHex + ";'> <b>" + userName + "</b></span>" + " and " + joinedCount + " others joined StudyApp Infinity";
                ((JoinedViewHolder) c).binding.tvNameAndAction.setText(CommonUtil.Companion.fromHtmlCompat(description));
                ((JoinedViewHolder) c).binding.tvTitle.setText("Unlimited Tests, Videos and Notes");
                // With no user name, the whole user line is hidden.
                if (TextUtils.isEmpty(userName)) {
                    ((JoinedViewHolder) c).binding.llUserAction.setVisibility(View.GONE);
                }
                // The avatar is fitted, centre-cropped and cropped to a circle. Spaces in the URL
                // become "+". With no URL, the view keeps its previous image.
                if (!TextUtils.isEmpty(imageUrl)) {
                    RequestCreator requestCreator = Picasso.get().load(imageUrl.replace(" ", "+"));
                    requestCreator.transform(new CircleTransform(0));
                    requestCreator.fit();
                    requestCreator.centerCrop();
                    requestCreator.into(((JoinedViewHolder) c).binding.ivUserImage, null);
                }
                ((JoinedViewHolder) c).binding.ivUserImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The avatar tap passes groupUrl, not a user id, as the profile to open.
                        NavigationUtil.openUserProfile(context, groupUrl);
                    }
                });
                ((JoinedViewHolder) c).binding.mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A card tap opens PaymentBaseActivity with a fixed ad_text identifying
                        // this card, and logs the card title.
                        CommonUtil.Companion.logInfinityScreenView(context, "Study Group Ad");

                        Bundle bundle = new Bundle();
                        bundle.putString("catId", catId);
                        bundle.putString("catName", catName);
                        bundle.putString("courseId", "0");
                        bundle.putString("source", "Study Group Ad");
                        bundle.putString("ad_text", "study_group_infinity_user_joined");

                        Intent intent = new Intent(context, PaymentBaseActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                        Bundle adBundle = new Bundle();
                        adBundle.putString("Ad_Text", ((JoinedViewHolder) c).binding.tvTitle.getText().toString());
                        analytics.logEvent("Study_Group_joined_infinity_feed_ad_clk", adBundle);
                    }
                });
            }
        } else if (c instanceof LearnEarnViewHolder) {
            ((LearnEarnViewHolder) c).tvLearnEarn.setText(androidx.core.text.HtmlCompat.fromHtml(context.getString(R.string.share_your_code) + " <b>" + prefs.getString("converted_earn_emoney", "") + "</b> " + context.getString(R.string.for_every_friend), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));

            ((LearnEarnViewHolder) c).tvCopyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The prefs null check does not matter here, because prefs is final and is set
                    // in the constructor.
                    String msg = "Hey, I am using the StudyApp app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.studyapp&referrer=" + (prefs != null ? prefs.getString("user_coupon_code", "") : "");
                    // ContextCompat.getSystemService can return null. The copy is skipped in that
                    // case, but the "Copied" toast still shows.
                    ClipboardManager cm = ContextCompat.getSystemService(context, ClipboardManager.class);
                    ClipData data = ClipData.newPlainText("label", msg);
                    if (cm != null) {
                        cm.setPrimaryClip(data);
                    }
                    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                }
            });

            ((LearnEarnViewHolder) c).tvShareCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    if (mFirebaseAnalytics != null) {
                        mFirebaseAnalytics.logEvent("LearnScr_invite_friend_click", null);
                    }
                    // With no stored coupon code, this tap only starts a request for one and
                    // returns. ShareCouponResolver gets this adapter and the Activity to handle
                    // the reply. Any exception while building or sending the request is ignored.
                    if (TextUtils.isEmpty(prefs.getString("user_coupon_code", ""))) {
                        try {
                            final CommonParams.Builder builder = new CommonParams.Builder();
                            builder.add(userCache.getToken(), "token");
                            builder.add("YOUR_API_KEY", "apiKey");

                            CommonParams commonParams = new CommonParams(builder);
                            RestClient.getApiService()
                                    .getUserSpecificCouponCode(commonParams.getMap())
                                    .enqueue(new ShareCouponResolver(GroupChatHistoryAdapter.this, (Activity) context));
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                    // With a stored code, the referral message with the code appended is shared
                    // through the chooser.
                    if (!TextUtils.isEmpty(prefs.getString("user_coupon_code", ""))) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareMessage = "Hey, I am using the StudyApp app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.studyapp&referrer=" + prefs.getString("user_coupon_code", "");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
                        return;
                    }
                    Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Any holder not matched above must be a ProgressViewHolder. This is the row created
            // for view type 0.
            ProgressViewHolder holder = (ProgressViewHolder) c;
            holder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Views for a question or answer post. The four flags are per-holder state: bind resets them,
     * and the line-count and expand-toggle listeners read and change them.
     */
    public static final class PostViewHolder
            extends RecyclerView.ViewHolder {
        public boolean checkQuestionLines;
        public boolean checkAnswerLines;
        public boolean isQuestionExpanded;
        public boolean isAnswerExpanded;
        public TextView tvQuestion;
        public TextView tvAnswer;
        public TextView tvUserName;
        public TextView tvUpvote;
        public TextView tvSeeMore;
        public TextView tvSeeMore2;
        public TextView tvDate;
        public ImageView ivUserImage;
        public LinearLayout llUpvote;
        public LinearLayout llShare;
        public LinearLayout llAnswerButton;
        public LinearLayout llGroupChat;
        public LinearLayout llAllShare;
        /**
         * These stay null when the layout without WebViews was inflated, which is why every bind
         * path checks them before use.
         */
        public WebView wvAnswer;
        public WebView wvQuestion;
        public View viewSeparater;

        public PostViewHolder(View view) {
            super(view);
        }
    }

    public static final class RecommendedTestsViewHolder
            extends RecyclerView.ViewHolder {
        public RecyclerView rvInitialTests;
        public LinearLayout llInitialTests;
        public RecommendedTestsViewHolder(View view) {
            super(view);
        }
    }

    public static final class JoinedViewHolder
            extends RecyclerView.ViewHolder {
        public LayoutInfinityWithUserJoinedBinding binding;
        public JoinedViewHolder(View view) {
            super(view);
        }
    }

    public static final class LearnEarnViewHolder
            extends RecyclerView.ViewHolder {
        public TextView tvLearnEarn;
        public TextView tvCopyCode;
        public TextView tvShareCode;
        public View viewSeparator2;

        public LearnEarnViewHolder(View view) {
            super(view);
        }
    }

    public static final class ProgressViewHolder
            extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * WebViews are wiped only when the holder has both of them. Cookies are cleared, both views
     * load an empty page, and their caches, form data, history, find matches and SSL choices are
     * cleared.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        if (holder instanceof PostViewHolder) {
            if (((PostViewHolder) holder).wvQuestion == null) {
                return;
            }
            if (((PostViewHolder) holder).wvAnswer == null) {
                return;
            }

            // AppUtils.clearCookies runs on every post recycle, so the cookie clearing happens as
            // often as rows scroll off screen.
            AppUtils.clearCookies();

            ((PostViewHolder) holder).wvQuestion.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            ((PostViewHolder) holder).wvQuestion.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "");
            ((PostViewHolder) holder).wvQuestion.clearCache(true);
            ((PostViewHolder) holder).wvQuestion.clearFormData();
            ((PostViewHolder) holder).wvQuestion.clearHistory();
            ((PostViewHolder) holder).wvQuestion.clearMatches();
            ((PostViewHolder) holder).wvQuestion.clearSslPreferences();

            ((PostViewHolder) holder).wvAnswer.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            ((PostViewHolder) holder).wvAnswer.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "");
            ((PostViewHolder) holder).wvAnswer.clearCache(true);
            ((PostViewHolder) holder).wvAnswer.clearFormData();
            ((PostViewHolder) holder).wvAnswer.clearHistory();
            ((PostViewHolder) holder).wvAnswer.clearMatches();
            ((PostViewHolder) holder).wvAnswer.clearSslPreferences();
        }
    }

    /**
     * The branches here must match the view types from getItemViewType: 1 post, 2 recommended
     * tests, 3 banner, 4 users joined, 5 referral, 7 learn and earn, and anything else, including
     * 0, the progress row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int n) {
        if (n == 1) {
            // Inflating the WebView layout can throw InflateException. The catch falls back to a
            // layout that is looked up the same way; if it has no WebViews, those fields are null.
            try {
                View postView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_group_chat, viewGroup, false);
                PostViewHolder holder = new PostViewHolder(postView);
                holder.viewSeparater = postView.findViewById(R.id.viewSeparater);
                holder.tvUserName = (TextView) postView.findViewById(R.id.tvUserName);
                TextView tvPostDate = (TextView) postView.findViewById(R.id.tvPostDate);

                holder.tvQuestion = (TextView) postView.findViewById(R.id.tvQuestion);
                TextView tvAnswerCount = (TextView) postView.findViewById(R.id.tvAnswerCount);
                holder.tvAnswer = (TextView) postView.findViewById(R.id.tvAnswer);
                holder.tvDate = (TextView) postView.findViewById(R.id.tvDate);
                holder.ivUserImage = (ImageView) postView.findViewById(R.id.ivUserImage);
                holder.tvUpvote = (TextView) postView.findViewById(R.id.tvUpvote);
                LinearLayout llAskedBy = (LinearLayout) postView.findViewById(R.id.llAskedBy);
                LinearLayout llAnswerUserLayout = (LinearLayout) postView.findViewById(R.id.llAnswerUserLayout);
                holder.llUpvote = (LinearLayout) postView.findViewById(R.id.llUpvote);
                holder.llAnswerButton = (LinearLayout) postView.findViewById(R.id.llAnswerButton);
                holder.llShare = (LinearLayout) postView.findViewById(R.id.llShare);
                holder.llGroupChat = (LinearLayout) postView.findViewById(R.id.llGroupChat);
                holder.llAllShare = (LinearLayout) postView.findViewById(R.id.llAllShare);
                holder.tvSeeMore = (TextView) postView.findViewById(R.id.tvSeeMore);
                holder.tvSeeMore2 = (TextView) postView.findViewById(R.id.tvSeeMore2);
                holder.wvAnswer = (WebView) postView.findViewById(R.id.wvAnswer);
                holder.wvQuestion = (WebView) postView.findViewById(R.id.wvQuestion);
                return holder;
            } catch (InflateException e) {
                // The fallback makes the same lookups. If these ids are absent, findViewById
                // returns null for the WebView fields, which the bind and recycle paths check.
                View postView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_group_chat_no_webview, viewGroup, false);
                PostViewHolder holder = new PostViewHolder(postView);
                holder.viewSeparater = postView.findViewById(R.id.viewSeparater);
                holder.tvUserName = (TextView) postView.findViewById(R.id.tvUserName);
                TextView tvPostDate = (TextView) postView.findViewById(R.id.tvPostDate);

                holder.tvQuestion = (TextView) postView.findViewById(R.id.tvQuestion);
                TextView tvAnswerCount = (TextView) postView.findViewById(R.id.tvAnswerCount);
                holder.tvAnswer = (TextView) postView.findViewById(R.id.tvAnswer);
                holder.tvDate = (TextView) postView.findViewById(R.id.tvDate);
                holder.ivUserImage = (ImageView) postView.findViewById(R.id.ivUserImage);
                holder.tvUpvote = (TextView) postView.findViewById(R.id.tvUpvote);
                LinearLayout llAskedBy = (LinearLayout) postView.findViewById(R.id.llAskedBy);
                LinearLayout llAnswerUserLayout = (LinearLayout) postView.findViewById(R.id.llAnswerUserLayout);
                holder.llUpvote = (LinearLayout) postView.findViewById(R.id.llUpvote);
                holder.llAnswerButton = (LinearLayout) postView.findViewById(R.id.llAnswerButton);
                holder.llShare = (LinearLayout) postView.findViewById(R.id.llShare);
                holder.llGroupChat = (LinearLayout) postView.findViewById(R.id.llGroupChat);
                holder.llAllShare = (LinearLayout) postView.findViewById(R.id.llAllShare);
                holder.tvSeeMore = (TextView) postView.findViewById(R.id.tvSeeMore);
                holder.tvSeeMore2 = (TextView) postView.findViewById(R.id.tvSeeMore2);
                holder.wvAnswer = (WebView) postView.findViewById(R.id.wvAnswer);
                holder.wvQuestion = (WebView) postView.findViewById(R.id.wvQuestion);
                return holder;
            }
        } else if (n == 2) {
            View recommendedTestsView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recommended_tests, viewGroup, false);
            RecommendedTestsViewHolder holder = new RecommendedTestsViewHolder(recommendedTestsView);
            holder.rvInitialTests = recommendedTestsView.findViewById(R.id.rvInitialTests);
            holder.llInitialTests = recommendedTestsView.findViewById(R.id.llInitialTests);
            return holder;
        } else if (n == 3) {
            // One banner layout holds both containers. Each container's child ids are looked up
            // inside that container, so the same ids resolve to separate views.
            View infinityBannerView1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_infinity_banner_old_new_both, viewGroup, false);
            BannerViewHolder bannerViewHolder = new BannerViewHolder(infinityBannerView1);
            bannerViewHolder.viewSeparator2 = infinityBannerView1.findViewById(R.id.viewSeparator2);
            bannerViewHolder.viewSeparator4 = infinityBannerView1.findViewById(R.id.viewSeparator4);


            bannerViewHolder.infinity = infinityBannerView1.findViewById(R.id.infinity);
            bannerViewHolder.infinityOld = infinityBannerView1.findViewById(R.id.infinityOld);
            bannerViewHolder.ivLogo = bannerViewHolder.infinity.findViewById(R.id.ivLogo);
            bannerViewHolder.ivBannerAd = bannerViewHolder.infinity.findViewById(R.id.ivBannerAd);

            bannerViewHolder.tvStart = bannerViewHolder.infinity.findViewById(R.id.tvStart);
            bannerViewHolder.tvAdMainText = bannerViewHolder.infinity.findViewById(R.id.tvAdMainText);
            bannerViewHolder.tvAdSubText = bannerViewHolder.infinity.findViewById(R.id.tvAdSubText);
            bannerViewHolder.tvAdSubText2 = bannerViewHolder.infinity.findViewById(R.id.tvAdSubText2);

            bannerViewHolder.cvInfinityBanner = bannerViewHolder.infinity.findViewById(R.id.cvInfinityBanner);
            LinearLayout llInfinityBanner = bannerViewHolder.infinity.findViewById(R.id.llInfinityBanner);
            bannerViewHolder.llInfinityBannerMain = bannerViewHolder.infinity.findViewById(R.id.llInfinityBannerMain);
            bannerViewHolder.viewSeparator1 = bannerViewHolder.infinity.findViewById(R.id.viewSeparator1);

            bannerViewHolder.ivLogoOld = bannerViewHolder.infinityOld.findViewById(R.id.ivLogo);
            bannerViewHolder.ivBannerAdOld = bannerViewHolder.infinityOld.findViewById(R.id.ivBannerAd);
            bannerViewHolder.tvStartOld = bannerViewHolder.infinityOld.findViewById(R.id.tvStart);
            bannerViewHolder.tvAdMainTextOld = bannerViewHolder.infinityOld.findViewById(R.id.tvAdMainText);
            bannerViewHolder.tvAdSubTextOld = bannerViewHolder.infinityOld.findViewById(R.id.tvAdSubText);
            bannerViewHolder.tvAdSubText2Old = bannerViewHolder.infinityOld.findViewById(R.id.tvAdSubText2);

            bannerViewHolder.cvInfinityBannerOld = bannerViewHolder.infinityOld.findViewById(R.id.cvInfinityBanner);
            RelativeLayout llInfinityBannerOld = bannerViewHolder.infinityOld.findViewById(R.id.llInfinityBanner);
            bannerViewHolder.llInfinityBannerMainOld = bannerViewHolder.infinityOld.findViewById(R.id.llInfinityBannerMain);
            // The old container's viewSeparator1 is stored as viewSeparator3, so the separator
            // fields do not collide.
            bannerViewHolder.viewSeparator3 = bannerViewHolder.infinityOld.findViewById(R.id.viewSeparator1);

            return bannerViewHolder;
        } else if (n == 4) {
            // The users-joined card resolves each required child in turn. The first one missing
            // leaves its id in id and falls through to the exception below.
            View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_infinity_with_user_joined, viewGroup, false);
            int id = R.id.cvJoinInfinity;
            CardView cvJoinInfinity = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
            if (cvJoinInfinity != null) {
                id = R.id.feed_card;
                LinearLayout llJoinInfinity = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                if (llJoinInfinity != null) {
                    id = R.id.ivCourseImage;
                    ImageView ivCourseImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                    if (ivCourseImage != null) {
                        id = R.id.ivUserImage;
                        RoundedImageView ivUserImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                        if (ivUserImage != null) {
                            id = R.id.llCountLayout;
                            LinearLayout llCountLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                            if (llCountLayout != null) {
                                id = R.id.llUnAttempted;
                                LinearLayout llUnAttempted = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                if (llUnAttempted != null) {
                                    id = R.id.llUserAction;
                                    RelativeLayout llUserAction = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                    if (llUserAction != null) {
                                        View view3 = view2;
                                        // The root view is cast to LinearLayout and passed twice
                                        // to the binding, so the layout's root must be a
                                        // LinearLayout.
                                        LinearLayout linearLayout = (LinearLayout) view3;
                                        id = R.id.mCardView;
                                        CardView mCardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                        if (mCardView != null) {
                                            id = R.id.rlRatingCommentLayout;
                                            RelativeLayout rlRatingCommentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                            if (rlRatingCommentLayout != null) {
                                                id = R.id.tvContentCount;
                                                TextView tvContentCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                if (tvContentCount != null) {
                                                    id = R.id.tvContentRating;
                                                    TextView tvContentRating = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                    if (tvContentRating != null) {
                                                        id = R.id.tvContentViews;
                                                        TextView tvContentViews = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                        if (tvContentViews != null) {
                                                            id = R.id.tvEnrolledCount;
                                                            TextView tvEnrolledCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                            if (tvEnrolledCount != null) {
                                                                id = R.id.tvNameAndAction;
                                                                TextView tvNameAndAction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                                if (tvNameAndAction != null) {
                                                                    id = R.id.tvQuizCount;
                                                                    TextView tvQuizCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                                    if (tvQuizCount != null) {
                                                                        id = R.id.tvTitle;
                                                                        TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                                        if (tvTitle != null) {
                                                                            id = R.id.tvTotalQuestion;
                                                                            TextView tvTotalQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                                            if (tvTotalQuestion != null) {
                                                                                id = R.id.tvTotalTime;
                                                                                TextView tvTotalTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                                                if (tvTotalTime != null) {
                                                                                    id = R.id.tvUploadedBy;
                                                                                    TextView tvUploadedBy = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                                                    if (tvUploadedBy != null) {
                                                                                        id = R.id.tvVideoCount;
                                                                                        TextView tvVideoCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                                                        if (tvVideoCount != null) {
                                                                                            id = R.id.viewSeparator;
                                                                                            View viewSeparator = androidx.viewbinding.ViewBindings.findChildViewById(view2, id);
                                                                                            if (viewSeparator != null) {
                                                                                                JoinedViewHolder joinedViewHolder = new JoinedViewHolder(view3);
                                                                                                // Only some of the resolved views go into the
                                                                                                // binding. The rest are looked up just to check that
                                                                                                // they are present.
                                                                                                LayoutInfinityWithUserJoinedBinding binding = new LayoutInfinityWithUserJoinedBinding((LinearLayout)view3, ivCourseImage, ivUserImage, llUserAction, linearLayout, mCardView, tvNameAndAction, tvTitle, viewSeparator);

                                                                                                joinedViewHolder.binding = binding;
                                                                                                return joinedViewHolder;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The message names the resource of the first child that was not found, taken from id.
            throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(id)));
        } else if (n == 5) {
            // View type 5 is the referral card; type 7, below, is the learn-and-earn card. Which
            // of the two is shown comes from the preference parity in getItemViewType.
            View emoneyView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_emoney_referral, viewGroup, false);
            ReferralViewHolder holder = new ReferralViewHolder(emoneyView);
            holder.ivRefer = (ImageView) emoneyView.findViewById(R.id.ivRefer);
            holder.tvRefer = (TextView) emoneyView.findViewById(R.id.tvRefer);
            holder.tvAlertTitle = (TextView) emoneyView.findViewById(R.id.tvAlertTitle);
            holder.tvStatement = (TextView) emoneyView.findViewById(R.id.tvStatement);
            holder.tvShareCode = (TextView) emoneyView.findViewById(R.id.tvShareCode);
            holder.mCardView = (CardView) emoneyView.findViewById(R.id.mCardView);
            return holder;
        } else if (n == 7) {
            View learnEarnView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.learn_and_earn, viewGroup, false);
            LearnEarnViewHolder holder = new LearnEarnViewHolder(learnEarnView);
            holder.tvLearnEarn = (TextView) learnEarnView.findViewById(R.id.tvLearnEarn);
            holder.tvCopyCode = (TextView) learnEarnView.findViewById(R.id.tvCopyCode);
            holder.tvShareCode = (TextView) learnEarnView.findViewById(R.id.tvShareCode);
            holder.viewSeparator2 = learnEarnView.findViewById(R.id.viewSeparator2);
            return holder;
        } else {
            // View type 0 and any other unmatched type get the progress row, which
            // onBindViewHolder sets to indeterminate.
            View progressView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_progress_bar, viewGroup, false);
            ProgressViewHolder holder = new ProgressViewHolder(progressView);
            holder.progressBar = (ProgressBar) progressView.findViewById(R.id.progressBar);
            return holder;
        }
    }
}
