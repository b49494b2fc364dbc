/*
 * Drives the question screen's list: item 0 is drawn as the question card and later items as
 * answer cards. Posts of type 5 become either an invite card or a referral card, depending on
 * whether a stored counter is even or odd. Question and answer HTML is wrapped with the theme
 * colors and loaded into WebViews, and taps on links inside them are routed by host. Click
 * handlers log analytics, open other screens, and call the REST API to build share links, upvote,
 * or fetch a coupon code. The static helpers take the adapter as a parameter and read its items,
 * user cache and prefs. When a holder is recycled, its WebView is wiped, and if inflation fails a
 * fallback card points to the WebView store page.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.Drawables;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.activity.AskValmerixAi;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.activity.ReplyActivity;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtilsKt;
import com.valmerix.util.NavigationUtil;
import com.valmerix.util.PhoneNumberPrompt;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;

/**
 * Works on one list shared with the caller and treats item 0 as the question. Several handlers
 * read items.get(0) for the question's author, category and content, so that entry must be present
 * whenever they run.
 */
public final class QuestionAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * CSS hex of the screen background color, built in the constructor and injected into the body
     * style of every wrapped question and answer.
     */
    public final String backgroundColorHex;
    public final QuestionActivity activity;
    /**
     * CSS hex of the text color, built the same way and used as the body color in the wrapped
     * HTML.
     */
    public final String textColorHex;
    public final QuestionActivity parentActivity;
    /**
     * Default shared preferences, read for the free-view count, coupon code, category id and name,
     * the invite/referral counter and the one-time 'asner_this_question' flag.
     */
    public final SharedPreferences prefs;
    /**
     * Id of the question being shown; it is sent as 'Id' whenever a share link is requested.
     */
    public final String questionId;
    public final UserCacheManager userCache;
    public final ArrayList<ForumPost> items;
    public final FirebaseAnalytics analytics;
    /**
     * Snapshot of items.size() taken once in the constructor, or 0 for a null list. getItemCount
     * returns this value, not the live list size.
     */
    public int itemCount;

    public int selectedIndex = 0;
    /**
     * Set by the host screen. It receives the question text when a verified user who hasn't
     * answered yet taps an answer button. While it is null, that path ends after the checks in
     * handleAnswerButton.
     */
    public AnswerActionListener listener;

    /**
     * Resolves the two theme colors to CSS hex strings. Each ARGB int is masked to its RGB part,
     * so an opaque white 0xFFFFFFFF becomes 0xFFFFFF and yields '#ffffff'.
     */
    public QuestionAnswerAdapter(QuestionActivity activity, ArrayList<ForumPost> items, String questionId, QuestionActivity parentActivity) {
        this.activity = activity;
        this.questionId = questionId;
        this.items = items;
        this.parentActivity = parentActivity;
        this.userCache = new UserCacheManager(activity);
        analytics = FirebaseAnalytics.getInstance(activity);
        this.itemCount = items == null ? 0 : items.size();

        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.getInt("message_index_group_chat", 0);
        Typeface.createFromAsset(activity.getAssets(), "fonts/lato_regular.ttf");
        Typeface.createFromAsset(activity.getAssets(), "fonts/lato_bold.ttf");
        int backgroundColor = ContextCompat.getColor(activity, ColorRes.screen_bg_white);
        int textColor = ContextCompat.getColor(activity, ColorRes.pure_black);
        textColorHex = "#" + Integer.toHexString(textColor & 0x00FFFFFF);
        backgroundColorHex = "#" + Integer.toHexString(backgroundColor & 0x00FFFFFF);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Type 1 is the question card at position 0 and type 2 an answer card. A post whose own type
     * is 5 maps to 3 (invite) when the stored questionActivityCount is even and to 5 (referral)
     * when it is odd. For example, a count of 4 gives 3 and a count of 7 gives 5. The size check
     * keeps get() from running on an empty list.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (items.size() == 0 || items.get(position).getType() != 5) {
            if (position == 0) {
                type = 1;
            } else {
                type = 2;
            }
        } else if (prefs.getInt("questionActivityCount", 0) % 2 == 0)
            type = 3;
        else
            type = 5;
        return type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ForumPost forumPost = items.get(holder.getAdapterPosition());
        if (holder instanceof QuestionViewHolder h) {

            // Users whose cache reports no items see a lock banner with the weekly free-view
            // count. For example, a stored 3 shows '3/5 free doubt views left this week'.
            if (!userCache.hasItems()) {
                h.lockToastLayout.setVisibility(View.VISIBLE);
                h.accessCountView.setText(prefs.getInt("unlimited_access_count", 0) + "/5 free doubt views left this week");
            } else {
                h.lockToastLayout.setVisibility(View.GONE);
            }

            // Hide the divider below the last item
            if (position == items.size() - 1)
                h.dividerView.setVisibility(View.GONE);
            else
                h.dividerView.setVisibility(View.VISIBLE);

            // The category text and its bullet are shown or hidden together, so a bullet never
            // appears without a tag.
            if (!TextUtils.isEmpty(forumPost.getCategory())) {
                h.tagView.setText(forumPost.getCategory());
                h.tagView.setVisibility(View.VISIBLE);
                h.bulletView.setVisibility(View.VISIBLE);
            } else {
                h.tagView.setVisibility(View.GONE);
                h.bulletView.setVisibility(View.GONE);
            }
            // A list of one means only the question is present, so the no-answer prompt is shown.
            // Its wording and button depend on whether the viewer is the asker.
            if (items.size() == 1) {
                h.noAnswerLayout.setVisibility(View.VISIBLE);
                // The viewer is the asker: the button becomes a share action with link type 27 and
                // the 'people' line is hidden. Ids are compared as strings, so the cached numeric
                // id is converted first.
                if (!TextUtils.isEmpty(forumPost.getUserId()) && String.valueOf(userCache.getUserId()).equals(forumPost.getUserId())) {
                    h.answerStatementView.setText(StringRes.share_question_with_friends);
                    h.answerButtonView.setText(StringRes.share_question);
                    h.answerButtonView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_share_white, 0);
                    h.answerButtonView.setOnClickListener(view -> {
                        // The first tap on any answer or share button shows the discussion info
                        // dialog once. The flag is saved before the dialog opens, so every later
                        // tap skips it.
                        if (!prefs.getBoolean("asner_this_question", false)){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("asner_this_question", true).apply();
                            CommonUtil.Companion.showDiscussionInfoDialog(activity);
                        }
                        shareLink(this, false,  27); });
                    h.peopleView.setVisibility(View.GONE);

                } else if (userCache.getUserData() != null && !TextUtils.isEmpty(userCache.getUserData().getName())) {
                    UserData userData = userCache.getUserData();
                    String userName = userData.getName();
                    String userNameFirstName;
                    // Only the first space-separated word is used, so 'Jane Doe' gives 'Jane'. A
                    // one-word name splits to a single element and is used whole.
                    String[] userNameNames = userName.split(" ");
                    if (userNameNames.length > 1) {
                        userNameFirstName = userNameNames[0];
                    } else {
                        userNameFirstName = userName;
                    }
                    h.answerStatementView.setText(userNameFirstName + ", can you answer this question?");
                    h.peopleView.setVisibility(View.VISIBLE);

                    h.answerButtonView.setOnClickListener(view -> {
                        if (!prefs.getBoolean("asner_this_question", false)){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("asner_this_question", true).apply();
                            CommonUtil.Companion.showDiscussionInfoDialog(activity);
                        }
                        handleAnswerButton(this);
                    });

                    h.askFriendCard.setVisibility(View.VISIBLE);
                    h.askFriendCard.setOnClickListener(view -> { analytics.logEvent("QuesScr_Unanswered_ask_a_friend_btn", null); shareLink(this, false,28); });
                } else {
                    // With no stored name, only the generic prompt text is set here.
                    h.answerStatementView.setText(StringRes.can_you_answer_question);
                }
            } else {
                // Answers exist, so the prompt and the ask-a-friend card are both hidden.
                h.noAnswerLayout.setVisibility(View.GONE);
                h.askFriendCard.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(forumPost.getUserName())) {
                String username = CommonUtil.Companion.truncateWithEllipsis(activity, forumPost.getUserName());
                h.askedByView.setText(username);
            }
            // When timeAgo yields null for the post date, the date is shown in month-day form
            // instead.
            if (DateUtilsKt.timeAgo(forumPost.getDate()) != null) {
                String dateText = DateUtilsKt.timeAgo(forumPost.getDate());
                h.dateView.setText(dateText);
            } else {
                String dateText = DateUtilsKt.formatMonthDay(forumPost.getDate());
                h.dateView.setText(dateText);
            }
            // Tapping the banner opens the payment screen with courseId '0' and a bundle id parsed
            // from a stored string. Any failure, such as a stored value that isn't numeric, is
            // swallowed and the tap does nothing.
            h.lockToastLayout.setOnClickListener(v -> {
                try {
                    Activity activity = this.activity;
                    Bundle postBundle = new Bundle();
                    postBundle.putString("courseId", "0");
                    postBundle.putInt("bundleId", Integer.parseInt(prefs.getString("bundleId_primary_cat", "0")));
                    Intent intent = new Intent(activity, PaymentBaseActivity.class);
                    intent.putExtras(postBundle);
                    activity.startActivity(intent);
                } catch (Exception e) {}
            });
            // Fits the question HTML to the card: uploaded-image classes and plain img tags get
            // max-width 100%, so images scale down to the WebView width.
            if (!TextUtils.isEmpty(forumPost.getContent())) {
                String question = forumPost.getContent().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"");
                question = question.replace("<img ", "<img style=\"max-width: 100%\" ");
                question = question.replaceAll("\"", "\"");
                // The plain TextView is hidden because the question is always rendered in the
                // WebView.
                h.questionView.setVisibility(View.GONE); // Hide question view

                String solution2 = "<link rel='stylesheet' type='text/css' href='solution.css' />" +
                        "<style> body {color: " + textColorHex + "; background-color: " + backgroundColorHex + ";}</style> " +
                        "<body style='margin: 0; padding: 0'><b>" + question + "</b></body>";
                // Repairs a '#0' color, which appears when a theme color's RGB part is zero and
                // toHexString returns '0'. For example, 'color: #0;' becomes 'color: #000;'.
                solution2 = solution2.replace("#0;", "#000;");
                solution2 = solution2.replace("#0;", "#000;");
                h.questionWebView.setVisibility(View.VISIBLE);  // Show webview now
                // Loading about:blank first drops whatever a recycled holder was still showing
                // before the new HTML arrives.
                h.questionWebView.loadUrl("about:blank");
                h.questionWebView.loadDataWithBaseURL("file:///android_asset/", solution2, "text/html; charset=utf-8", "UTF-8", "");

                // Content that contains links gets a WebViewClient that routes each navigation by
                // host. Content without links gets a tap listener instead.
                if (forumPost.getContent().contains("href")) {
                    h.questionWebView.setWebViewClient(new WebViewClient() {
                        // Request-based overload, called on newer API levels. Its three-way
                        // routing matches the String overload below, so the behaviour is the same
                        // on every level.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                            String url = request.getUrl().toString();

                            // The in-app host or any of its subdomains is passed to the app's
                            // deep-link handler with the 'Question Screen' source, and the WebView
                            // stays on the current page.
                            if (isHostOf(request.getUrl(), "studynest.example")) {
                                // Handle in-app navigation
                                CommonUtil.Companion.handleAppLink(request.getUrl(), activity, "Question Screen");
                                return true; // stop webview loading
                            }

                            // Let the WebView load these links
                            if (isHostOf(request.getUrl(), "studynest-link.example")) {
                                return false; // allow webview to load the link
                            }

                            return true; // block all other links
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {

                            if (isHostOf(Uri.parse(url), "studynest.example")) {
                                // Handle in-app navigation
                                CommonUtil.Companion.handleAppLink(Uri.parse(url), activity, "Question Screen");
                                return true; // stop webview loading
                            }

                            // Let the WebView load these links
                            if (isHostOf(Uri.parse(url), "studynest-link.example")) {
                                return false; // allow webview to load the link
                            }

                            return true; // block all other links
                        }

                    });
                } else {
                    // A short press on link-free content opens it in the image viewer. The
                    // listener always returns true, so the WebView itself never receives these
                    // touch events.
                    h.questionWebView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        // The press time is stored in the adapter-wide
                                        // lastTouchTime, which every question and answer WebView
                                        // listener shares.
                                        lastTouchTime = System.currentTimeMillis();
                                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                        long clickDuration = System.currentTimeMillis() - lastTouchTime;
                                        // A press counts as a tap when it is released within the
                                        // system tap timeout plus 50 ms. With a 100 ms timeout, a
                                        // 140 ms press qualifies and a 200 ms press does not.
                                        if (clickDuration <= ViewConfiguration.getTapTimeout() + 50) {
                                            try {
                                                String notificationUrl = forumPost.getContent();
                                                if (notificationUrl.contains("href")) {
                                                    int beginIndex = notificationUrl.indexOf("href=\"");
                                                    int endIndex = notificationUrl.indexOf("\"", beginIndex + 6);
                                                    String url = notificationUrl.substring(beginIndex, endIndex);
                                                    CommonUtil.Companion.handleAppLink(Uri.parse(url), activity, "Questions");
                                                } else {
                                                    // The whole post content string is handed to the
                                                    // image viewer.
                                                    CommonUtil.Companion.openImageViewer(activity, notificationUrl);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    return true;
                                }
                            }
                    );
                }
            }
            // Tapping the asker's name opens their profile by the post's user id.
            h.askedByView.setOnClickListener(view -> {

                String id = forumPost.getUserId();
                NavigationUtil.openUserProfile(activity, id);

            });

            // Logs a separate analytics event for unanswered (single-item list) and answered
            // questions. It then shows the demo report dialog until the 'demo_report' flag in the
            // 'show_demo' preferences is true, and the plain report dialog after that.
            h.reportLayout.setOnClickListener(
                    view -> {
                        if (items.size() == 1) {
                            analytics.logEvent("QuesScr_Unanswered_report_ques", null);
                        } else {
                            analytics.logEvent("QuesScr_Answered_report_ques", null);
                        }

                        boolean showDemo = activity.getSharedPreferences("show_demo", Context.MODE_PRIVATE).getBoolean("demo_report", false);
                        if (!showDemo) {
                            CommonUtil.Companion.showDemoReportDialog(activity, true, forumPost.getPostId());
                        } else {
                            CommonUtil.Companion.showReportDialog(activity, true, forumPost.getPostId());
                        }
                    });
        } else if (holder instanceof AnswerViewHolder h) {
            // Show the divider for all but the last item
            if (position != items.size() - 1) {
                h.dividerView.setVisibility(View.VISIBLE);
            } else {
                h.dividerView.setVisibility(View.GONE);
            }

            // An AI answer on a question the viewer asked hides the overflow menu. The same test
            // below swaps in the AI name and the robot avatar and makes profile taps do nothing.
            if (forumPost.isAiAnswer() && items.get(0).getUserId().equals(String.valueOf(userCache.getUserId())))
                h.moreButton.setVisibility(View.GONE);
            else
                h.moreButton.setVisibility(View.VISIBLE);

            String answeredByName = CommonUtil.Companion.truncateWithEllipsis(activity, forumPost.getUserName());
            if (!TextUtils.isEmpty(answeredByName)) {
                if (forumPost.isAiAnswer() && items.get(0).getUserId().equals(String.valueOf(userCache.getUserId()))) {
                    answeredByName = "StudyNest AI";
                    h.answeredByView.setText(answeredByName);
                } else {
                    h.answeredByView.setText(answeredByName);
                }
                // Verification badge: a displayed name longer than 15 characters gets the shorter
                // label. 'StudyNest AI', at 12 characters, gets the full label.
                if (forumPost.isanswervarified) {
                    h.verifiedView.setVisibility(View.VISIBLE);
                    if (answeredByName.length() > 15) {
                        h.verifiedView.setText(StringRes.verified);
                    } else {
                        h.verifiedView.setText(StringRes.answer_verified);
                    }
                } else {
                    h.verifiedView.setVisibility(View.GONE);
                }
            }
            // The avatar is set only when the post carries an image URL.
            if (!TextUtils.isEmpty(forumPost.getUserImage())) {
                if (forumPost.isAiAnswer() && items.get(0).getUserId().equals(String.valueOf(userCache.getUserId())))
                    h.userImageView.setImageResource(DrawableIds.ic_robot);
                else {
                    String imgUrl = forumPost.getUserImage();
                    // The URL is forced to https and spaces become '+' before Picasso loads it.
                    // The image is fitted and center-cropped into the view, with a placeholder
                    // shown while it loads.
                    String profileImageUrl = imgUrl.replace("http:", "https:");
                    com.squareup.picasso.RequestCreator load = com.squareup.picasso.Picasso.get().load(profileImageUrl.replace(" ", "+"));
                    load.fit();
                    load.centerCrop();
                    load.placeholder(Drawables.user_icon_placeholder);
                    load.into(h.userImageView, null);
                }
            }
            // Only the last row controls the call-to-action cards.
            if (position == items.size() - 1) {
                h.askFriendCard.setVisibility(View.GONE);
                // The ask-a-friend card is hidden, but its text and its share listener (link type
                // 29) are still set, using the category of the question in item 0.
                String text = "Share with a friend preparing for " + items.get(0).getCategory();
                Spanned shareTextWithFriend = CommonUtil.Companion.fromHtmlCompat(text);
                h.askFriendView.setText(shareTextWithFriend);
                h.askFriendCard.setOnClickListener(view -> { analytics.logEvent("QuesScr_Answered_share_with_frnd_txt", null); shareLink(this, false, 29); });

                // With at most 10 items, meaning the question plus up to 9 answers, the answer
                // button shows and the AI card hides. With more items, this block leaves both
                // cards' visibility as it was.
                if (items.size() <= 10) {
                    h.answerButtonCard.setVisibility(View.VISIBLE);
                    h.askAiCard.setVisibility(View.GONE);
                }
                // Answer button: shows the one-time info dialog, logs analytics, then runs the
                // shared answer flow in handleAnswerButton.
                h.answerButtonCard.setOnClickListener(v -> {
                    if (!prefs.getBoolean("asner_this_question", false)){
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("asner_this_question", true).apply();
                        CommonUtil.Companion.showDiscussionInfoDialog(activity);
                    }
                    analytics.logEvent("QuesScr_Answered_answer_btn", null);
                    handleAnswerButton(this);
                });

                // Opens the AI chat screen with a fixed chat group id and chat name passed as
                // extras.
                h.askAiCard.setOnClickListener(view -> {
                    analytics.logEvent("QuesScr_Answered_Ai_btn", null);
                    activity.startActivity(new Intent(activity, AskValmerixAi.class)
                            .putExtra("chat_group_id", "48")  //chatGroupId
                            .putExtra("chat_name", "UPSC")); //chatName
                });
            } else {
                // Rows other than the last hide the share and answer cards. The AI card's
                // visibility isn't set on this branch.
                h.askFriendCard.setVisibility(View.GONE);
                h.answerButtonCard.setVisibility(View.GONE);
            }
            // Answer HTML gets the same image-width fixes as the question. One fixed calc() width
            // declaration is also removed, and then the same themed wrapper is applied, without
            // bold.
            if (!TextUtils.isEmpty(forumPost.getContent())) {
                if (!TextUtils.isEmpty(forumPost.getContent())) {
                    String answer = forumPost.getContent().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"");
                    answer = answer.replace("<img src", "<img style=\"max-width: 100%\" src");
                    answer = answer.replaceAll("\"", "\"");
                    if (answer.contains("calc"))
                        answer = answer.replace("width: calc(100% - 55px);", "");
                    String solution2 = "<link rel='stylesheet' type='text/css' href='solution.css' />" +
                            "<style> body {color: " + textColorHex + "; background-color: " + backgroundColorHex + ";}</style> " +
                            "<body style='margin: 0; padding: 0'>" + answer + "</body>";
                    solution2 = solution2.replace("#0;", "#000;");
                    // As with the question, the blank load clears the recycled WebView before the
                    // answer loads.
                    h.answerWebView.loadUrl("about:blank");
                    h.answerWebView.loadDataWithBaseURL("file:///android_asset/", solution2, "text/html; charset=utf-8", "UTF-8", "");

                    h.answerWebView.setVisibility(View.VISIBLE);
                    h.answerView.setVisibility(View.GONE);

                    // Links are present, so any tap listener a recycled holder kept from an
                    // earlier bind is removed and taps reach the link-routing client.
                    if (forumPost.getContent().contains("href")) {
                        h.answerWebView.setOnTouchListener(null);
                        h.answerWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                                String url = request.getUrl().toString();

                                if (isHostOf(request.getUrl(), "studynest.example")) {
                                    // Handle in-app navigation
                                    CommonUtil.Companion.handleAppLink(request.getUrl(), activity, "Question Screen");
                                    return true; // stop webview loading
                                }

                                // Let the WebView load these links
                                if (isHostOf(request.getUrl(), "studynest-link.example")) {
                                    return false; // allow webview to load the link
                                }

                                return true; // block all other links
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                if (isHostOf(Uri.parse(url), "studynest.example")) {
                                    // Handle in-app navigation
                                    CommonUtil.Companion.handleAppLink(Uri.parse(url), activity, "Question Screen");
                                    return true; // stop webview loading
                                }

                                // Let the WebView load these links
                                if (isHostOf(Uri.parse(url), "studynest-link.example")) {
                                    return false; // allow webview to load the link
                                }

                                return true; // block all other links
                            }

                        });
                    } else {
                        // Same tap detection as the question WebView, sharing lastTouchTime. Here
                        // any exception is ignored without logging.
                        h.answerWebView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {

                                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                            lastTouchTime = System.currentTimeMillis();
                                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                            long clickDuration = System.currentTimeMillis() - lastTouchTime;
                                            if (clickDuration <= ViewConfiguration.getTapTimeout() + 50) {
                                                try {
                                                    String notificationUrl = forumPost.getContent();
                                                    if (notificationUrl.contains("href")) {
                                                        int beginIndex = notificationUrl.indexOf("href=\"");
                                                        int endIndex = notificationUrl.indexOf("\"", beginIndex + 6);
                                                        String url = notificationUrl.substring(beginIndex, endIndex);
                                                        CommonUtil.Companion.handleAppLink(Uri.parse(url), activity, "Questions");
                                                    } else {
                                                        CommonUtil.Companion.openImageViewer(activity, notificationUrl);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                        return true;
                                    }
                                }
                        );
                    }

                } else {
                    String answer1 = forumPost.getContent();
                    Spanned result;
                    answer1 = answer1.replaceAll("</*div.*?>", "");
                    result = CommonUtil.Companion.fromHtmlCompat(answer1);
                    String answerText = result.toString();
                    answerText = answerText.replaceAll("\n\n", "\n");
                    h.answerView.setText(answerText);
                    h.answerView.setMovementMethod(LinkMovementMethod.getInstance());
                    h.answerView.setVisibility(View.VISIBLE);
                    h.answerWebView.setVisibility(View.GONE);
                }
            }

            // Upvote label: an empty value or '0' shows the default label. '1' gives '1 Upvote ',
            // and anything higher gives, for example, '5 upvotes '. A value that isn't numeric
            // makes parseInt throw during bind.
            if (!TextUtils.isEmpty(forumPost.getUpvotes()) && !forumPost.getUpvotes().equals("0")) {
                if (Integer.parseInt(forumPost.getUpvotes()) > 1) {
                    String text = forumPost.getUpvotes() + " upvotes ";
                    h.upvoteView.setText(text);
                } else {
                    String text = forumPost.getUpvotes() + " Upvote ";
                    h.upvoteView.setText(text);
                }
            } else {
                h.upvoteView.setText(StringRes.upvote);
            }

            // Authors can't upvote their own answer: the layout is made non-clickable and shows
            // the plain icon. The id comparison ignores case.
            if (!TextUtils.isEmpty(forumPost.getUserId()) && forumPost.getUserId().equalsIgnoreCase(String.valueOf(userCache.getUserId()))) {
                h.upvoteLayout.setClickable(false);
                h.upvoteLayout.setFocusable(false);
                h.upvoteView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote, 0, 0, 0);
            } else if (forumPost.isUpvoted()) {
                h.upvoteLayout.setClickable(true);
                h.upvoteLayout.setFocusable(true);
                h.upvoteView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_selected, 0, 0, 0);
                h.upvoteLayout.setOnClickListener(view -> {
                    // Decrements only when the stored count is positive. For example, '3' becomes
                    // '2' and shows the upvotes string followed by ' (2)' with the filled icon.
                    // Reaching 0 restores the default label and the plain icon.
                    int count = 0;
                    if (!TextUtils.isEmpty(forumPost.getUpvotes()))
                        if (Integer.parseInt(forumPost.getUpvotes()) > 0) {
                            count = Integer.parseInt(forumPost.getUpvotes());
                            count--;
                            forumPost.setUpvotes(String.valueOf(count));
                            if (count != 0) {
                                String text = activity.getString(StringRes.upvotes) + " (" + count + ")";
                                h.upvoteView.setText(text);
                                h.upvoteView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_selected, 0, 0, 0);
                            } else {
                                h.upvoteView.setText(StringRes.upvote);
                                h.upvoteView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote, 0, 0, 0);
                            }
                        }
                    // The upvoted flag is cleared even when the count was already 0.
                    // notifyItemChanged then rebinds this row from the updated post, which
                    // replaces the text set above with, for example, '2 upvotes '. The server
                    // removal and a local 'upvote_updated' broadcast follow.
                    forumPost.setUpvoted(false);
                    notifyItemChanged(position, forumPost);
                    CommonUtil.Companion.removeForumUpvote2(activity, forumPost.getPostId());
                    Intent broadcast = new Intent("upvote_updated");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcast);
                });
            } else {
                // Not yet upvoted: only verified users can vote, and everyone else gets the phone
                // verification prompt.
                h.upvoteLayout.setClickable(true);
                h.upvoteLayout.setFocusable(true);
                h.upvoteView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote, 0, 0, 0);
                h.upvoteLayout.setOnClickListener(view -> {
                    if (userCache.getUserData() != null && userCache.getUserData().isVerified()) {
                        new Handler().postDelayed(new EmptyRunnable(), 300);
                        analytics.logEvent("Question_Screen_Upvote_Click", null);
                        int count = 0;
                        // A positive count is incremented, for example '4' to '5'. An empty or
                        // zero count becomes '1'.
                        if (!TextUtils.isEmpty(forumPost.getUpvotes()) && Integer.parseInt(forumPost.getUpvotes()) > 0) {
                            count = Integer.parseInt(forumPost.getUpvotes());
                            count++;
                            forumPost.setUpvotes(String.valueOf(count));
                            h.upvoteView.setText(activity.getString(StringRes.upvotes) + " (" + count + ")");
                        } else {
                            forumPost.setUpvotes("1");
                            androidx.compose.animation.a.k(activity.getString(StringRes.upvotes), " (1)", h.upvoteView);
                        }
                        h.upvoteView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_selected, 0, 0, 0);
                        // Marks the post as upvoted, rebinds the row from its new fields, and
                        // sends the upvote to the server.
                        forumPost.setUpvoted(true);
                        notifyItemChanged(position, forumPost);
                        CommonUtil.Companion.upvoteForumPost2(activity, forumPost.getPostId());
                    } else {
                        PhoneNumberPrompt.showVerificationDialog(activity, "");
                    }
                    // The 'upvote_updated' local broadcast is sent on both branches, including
                    // when verification was requested instead.
                    Intent broadcast = new Intent("upvote_updated");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcast);
                });
            }

            // Share-all asks the server for a web link to the question (type 7, link type 25),
            // using the user's token and the stored category, and shows a loading dialog
            // meanwhile. Both the success and error paths close the dialog.
            h.allShareLayout.setOnClickListener(view -> {
                CommonUtil.Companion.logShareClick(activity, "Question Screen Upvote Share");
                LoadingDialog.show(activity, "Sharing this answer...");
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                builder.put(questionId, "Id"); builder.put(7, "type");
                builder.put(userCache.getUserId(), "userId");
                // Get catId and catName from prefs
                builder.add(prefs.getString("catId", "0"), "catId");
                builder.add(prefs.getString("catName", "0"), "catName");
                int linkType = 25;
                builder.add(linkType, "linkType");
                CommonParams commonParams = new CommonParams(builder);

                Call<FeedbackResponse> createWebUrl = RestClient.getApiService().createWebUrl(commonParams.getMap());
                createWebUrl.enqueue(new ResponseResolver<FeedbackResponse>(this.activity, false, true, "CreateWebUrl", commonParams.toString()) {
                    @Override
                    public void onError(APIError error) {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void success(FeedbackResponse feedbackResponse) {
                        LoadingDialog.dismiss();
                        // On success the returned message is the link and goes into a share
                        // chooser. An empty message leaves nothing to share, so no chooser opens.
                        if (!TextUtils.isEmpty(feedbackResponse.getMessage())) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this question: " + feedbackResponse.getMessage());
                            sendIntent.setType("text/plain");
                            Intent shareIntent = Intent.createChooser(sendIntent, "Share using");
                            activity.startActivity(shareIntent);
                        }
                    }
                });

            });

            // The reply count prefers the server's string count and otherwise uses the size of the
            // embedded replies list. When neither is present, the text is left unchanged.
            if (!TextUtils.isEmpty(forumPost.getReplyCount()) && !forumPost.getReplyCount().equalsIgnoreCase("0")) {
                String text = "   " + forumPost.getReplyCount() + " ";
                h.replyView.setText(text);
            } else if (forumPost.getReplies() != null && forumPost.getReplies().size() != 0) {
                String text = "   " + forumPost.getReplies().size() + " ";
                h.replyView.setText(text);
            }

            if (DateUtilsKt.timeAgo(forumPost.getDate()) != null) {
                String dateText = DateUtilsKt.timeAgo(forumPost.getDate());
                h.dateView.setText(dateText);
            } else {
                String dateText = DateUtilsKt.formatMonthDay(forumPost.getDate());
                h.dateView.setText(dateText);
            }
            // Profile taps are ignored for the viewer's own AI answer, because that row is
            // labelled as the AI rather than as a user.
            h.userActionLayout.setOnClickListener(view -> {
                if (forumPost.isAiAnswer() && items.get(0).getUserId().equals(String.valueOf(userCache.getUserId())))
                    return;
                String id = forumPost.getUserId();
                NavigationUtil.openUserProfile(activity, id);

            });
            // Avatar taps reuse the name row's handler, including its AI check.
            h.userImageView.setOnClickListener(view -> h.userActionLayout.performClick());
            // Reply opens ReplyActivity with the post id, the answer serialized to JSON by Gson,
            // the content of the question in item 0, and a flag that opens the keyboard.
            h.replyLayout.setOnClickListener(view -> {
                Bundle bundle1 = androidx.compose.ui.graphics.colorspace.e.h(analytics, "QuesScr_Answered_answer_reply", null);
                bundle1.putString("forum_id", forumPost.getPostId());
                bundle1.putString("answer_post", new Gson().toJson(forumPost));
                bundle1.putString("question", items.get(0).getContent());
                bundle1.putBoolean("show_keyboard", true);
                activity.startActivity(new Intent(activity, ReplyActivity.class).putExtras(bundle1));
            });
            // Overflow-menu actions are handled by MoreClickListener, which gets this adapter, the
            // post and its bind-time position.
            h.moreButton.setOnClickListener(new MoreClickListener(this, forumPost, position));
            // Sharing an answer uses isAnswer true and link type 26.
            h.shareLayout.setOnClickListener(v -> shareLink(this, true, 26));

        } else if (holder instanceof ReferralViewHolder h) {

            // The referral card shows the stored coupon code, or nothing after the label if none
            // is stored. Its button shares through shareCouponCode.
            h.shareCodeView.setText("or Share Code: " + prefs.getString("user_coupon_code", ""));
            h.titleView.setText("Invite Friends & Learn Together");
            h.statementView.setText("Start a competition, discuss &\nearn StudyNest money together!");
            h.iconView.setVisibility(View.VISIBLE);
            h.referView.setText("Invite Now");
            h.referView.setOnClickListener(view -> shareCouponCode());
            h.iconView.setImageResource(DrawableIds.ic_three_men);
        } else if (holder instanceof NoWebViewHolder h) {
            // Fallback card from a failed inflation. It opens the Play Store page of the system
            // WebView package when an app can handle that intent, and otherwise shows an error
            // toast. Any exception closes the activity.
            h.cardView.setOnClickListener(view -> {
                try {
                    final QuestionActivity activity1 = this.activity;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    PackageManager packageManager = activity1.getPackageManager();
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview"));
                    if (intent.resolveActivity(packageManager) != null) {
                        activity1.startActivity(intent);
                    } else {
                        Toast.makeText(activity1, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    activity.finish();
                }
            });
        } else if (holder instanceof InviteViewHolder h) {
            // The invite title uses the stored category name, or an empty string if none is set.
            String inviteFieldName = prefs.getString("catName", "");
            String title = "Invite Friends preparing\nfor " + inviteFieldName;
            h.titleView.setText(title);
            // Copy puts the referral message, with the stored coupon code as referrer, on the
            // clipboard. The 'Copied' toast shows even when no clipboard service is returned.
            h.copyCodeView.setOnClickListener(v -> {
                String code = prefs != null ? prefs.getString("user_coupon_code", "") : "";
                final String text = "Hey, I am using the StudyNest app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.valmerix&referrer=" + code;
                ClipboardManager clipboard = ContextCompat.getSystemService(activity, ClipboardManager.class);
                ClipData clip = android.content.ClipData.newPlainText("label", text);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();
            });
            h.shareCodeView.setOnClickListener(v -> {
                FirebaseAnalytics.getInstance(activity);
                shareCouponCode();
            });
            h.cardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Start time of the latest press, in milliseconds, shared by every WebView tap listener in
     * this adapter. Only the most recent press is measured.
     */
    public long lastTouchTime;

    /**
     * True for the exact domain or any subdomain, ignoring case. 'studynest.example' and
     * 'm.studynest.example' match, but 'xstudynest.example' doesn't because a dot must come before
     * the domain. A URI without a host, such as 'mailto:' links, never matches.
     */
    private static boolean isHostOf(Uri uri, String domain) {
        String host = uri.getHost();
        return host != null && (host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain));
    }

    /**
     * Maps types 1, 3 and 5 to question, invite and referral holders, and every other type (type 2
     * in practice) to an answer holder. Any exception while inflating, such as a device whose
     * WebView can't be created, yields the fallback card pointing to the WebView download.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        try {
            switch (viewType) {
                case 1:
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_question, parent, false);
                    holder = new QuestionViewHolder(view);
                    break;
                case 3:
                    View inviteView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_invite_and_earn, parent, false);
                    holder = new InviteViewHolder(inviteView);
                    break;

                case 5:
                    final View rv = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_emoney_referral, parent, false);
                    holder = new ReferralViewHolder(rv);
                    break;

                default:
                    View primaryCategoryView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_answer, parent, false);
                    holder = new AnswerViewHolder(primaryCategoryView);
            }
        } catch (Exception e) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_solution_no_webview, parent, false);
            NoWebViewHolder noWebViewHolder = new NoWebViewHolder(view);
            // cardView is assigned here rather than in the holder's constructor, so it stays null
            // until this line runs.
            noWebViewHolder.cardView = (CardView) view.findViewById(IdRes.cvOkay);
            holder = noWebViewHolder;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof QuestionViewHolder) {
            QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
            // Null-checked because findViewById returns null when the layout lacks the id.
            if (viewHolder.questionWebView != null) {
                AppUtils.clearCookies();
                WebSettings settings = viewHolder.questionWebView.getSettings();
                // The cache mode is switched to no-cache and stays that way for later loads in
                // this WebView.
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                viewHolder.questionWebView.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "");
                viewHolder.questionWebView.clearCache(true);
                viewHolder.questionWebView.clearFormData();
                viewHolder.questionWebView.clearHistory();
                viewHolder.questionWebView.clearMatches();
                viewHolder.questionWebView.clearSslPreferences();
            }
        } else if (holder instanceof AnswerViewHolder) {
            AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
            if (viewHolder.answerWebView != null) {
                AppUtils.clearCookies();
                WebSettings settings = viewHolder.answerWebView.getSettings();
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                viewHolder.answerWebView.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "");
                viewHolder.answerWebView.clearCache(true);
                viewHolder.answerWebView.clearFormData();
                viewHolder.answerWebView.clearHistory();
                viewHolder.answerWebView.clearMatches();
                viewHolder.answerWebView.clearSslPreferences();
            }
        }
    }

    /**
     * Posts an edit request for the given post id, sending the cache's getUserName value under
     * 'token'. ForumEditResponseResolver receives the adapter, the activity and the post to handle
     * the reply.
     */
    public static void sendForumEdit(QuestionAnswerAdapter adapter, final ForumPost forum) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(adapter.userCache.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(forum.getPostId(), "PostId");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getApiService().editForumDetails(commonParams.getMap()).enqueue(new ForumEditResponseResolver(adapter, adapter.activity, commonParams.toString(), forum));
    }

    /**
     * With no stored coupon code, fetches one from the server and leaves the rest to
     * CouponShareResolver2. With a stored code, opens a share chooser with the referral message
     * that carries the code as the Play Store referrer.
     */
    public void shareCouponCode() {
        if (TextUtils.isEmpty(prefs.getString("user_coupon_code", ""))) {
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.add(userCache.getUserName(), "token");
            builder.add("YOUR_API_KEY", "apiKey");
            CommonParams commonParams = new CommonParams(builder);
            RestClient.getApiService().getUserSpecificCouponCode(commonParams.getMap()).enqueue(new CouponShareResolver2(this, activity));
        } else if (!TextUtils.isEmpty(prefs.getString("user_coupon_code", ""))) {
            String text = "Hey, I am using the StudyNest app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.valmerix&referrer=" + prefs.getString("user_coupon_code", "");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(intent, "Share using"));
        } else {
            Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks for an answer (post type 3) written by the current user. The first match leads to a
     * yes/no dialog offering to edit it, and QuestionDialogCallback handles the choice for that
     * post.
     */
    public static void handleAnswerButton(QuestionAnswerAdapter adapter) {
        ForumPost forumPost = new ForumPost();
        boolean isAlreadyAnswered = false;
        Iterator<ForumPost> it = adapter.items.iterator();
        while (it.hasNext()) {
            ForumPost post = it.next();
            // The cached numeric user id is turned into text to match the post's string id. A post
            // with a null user id would throw here.
            if (post.getType() == 3 && post.getUserId().equals(String.valueOf(adapter.userCache.getUserId()))) {
                forumPost = post;
                isAlreadyAnswered = true;
                break;
            }
        }

        QuestionActivity activity = adapter.activity;
        if (isAlreadyAnswered) {
            // Already answered, show confirmation dialog to edit
            new CommonDialog2(activity).show(null,
                    activity.getString(StringRes.edit_answer_message),
                    "Yes", "No", false,
                    new QuestionDialogCallback(adapter, forumPost));
        } else {
            // Not yet answered
            UserData userData = adapter.userCache.getUserData();
            // Without an existing answer, only verified users go on. The one-time info dialog
            // check runs here too, so a call that didn't come through the click handlers still
            // shows it once.
            if (userData != null && userData.isVerified()) {
                ForumPost question = adapter.items.get(0);
                SharedPreferences prefs = adapter.prefs;
                if (!prefs.getBoolean("asner_this_question", false)){
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("asner_this_question", true).apply();
                    CommonUtil.Companion.showDiscussionInfoDialog(activity);
                }
                // The host decides how the answer is written and gets the raw content of item 0.
                // With no listener set, nothing more happens.
                if (adapter.listener != null){
                    adapter.listener.onAnswerSelected(question.getContent());
                }
            } else {
                PhoneNumberPrompt.showVerificationDialog(activity, "Please verify your number to post an image. Only Verified users can post answers.");
            }
        }
    }

    /**
     * Callback the host screen implements to start answering, given the question's raw content.
     */
    public interface AnswerActionListener {
        void onAnswerSelected(String question);
    }

    /**
     * Shows a loading dialog and builds a createWebUrl request for the question (type 7) with the
     * caller's link type. The HTML-stripped question text, isAnswer and linkType go to
     * ShareResponseResolver, which handles the result. Link types used in this adapter: 26 answer
     * share, 27 asker sharing, 28 ask a friend while unanswered, 29 share with a friend once
     * answered.
     */
    public static void shareLink(QuestionAnswerAdapter adapter, boolean isAnswer, int linkType) {
        QuestionActivity activity = adapter.activity;
        if (isAnswer) {
            LoadingDialog.show(activity, "Sharing this answer...");
        } else {
            LoadingDialog.show(activity, "Sharing this question...");
        }
        String question = "";
        // An empty list leaves the question text empty instead of reading item 0.
        if (adapter.items.size() >= 1) {
            question = CommonUtil.Companion.stripHtmlTags(adapter.items.get(0).getContent());
        }
        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.add(adapter.userCache.getUserName(), "token");
        builder.put(adapter.questionId, "Id"); builder.put(7, "type");
        builder.put(adapter.userCache.getUserId(), "userId");
        // Get catId and catName from prefs
        builder.add(adapter.prefs.getString("catId", "0"), "catId");
        builder.add(adapter.prefs.getString("catName", "0"), "catName");
        builder.add(linkType, "linkType");
        CommonParams commonParams = new CommonParams(builder);

        Call<FeedbackResponse> createWebUrl = RestClient.getApiService().createWebUrl(commonParams.getMap());
        createWebUrl.enqueue(new ShareResponseResolver(adapter, activity,
                commonParams.toString(),
                question, isAnswer,
                linkType));

    }

    /**
     * Views of the referral card, looked up once per inflated row.
     */
    public static final class ReferralViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView, statementView, referView, shareCodeView;
        public final ImageView iconView;

        public ReferralViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(IdRes.tvAlertTitle);
            statementView = (TextView) view.findViewById(IdRes.tvStatement);
            referView = (TextView) view.findViewById(IdRes.tvRefer);
            iconView = (ImageView) view.findViewById(IdRes.ivRefer);
            shareCodeView = (TextView) view.findViewById(IdRes.tvShareCode);
        }
    }

    /**
     * Caches the question card's views, so each bind uses the fields instead of repeating
     * findViewById lookups.
     */
    public static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView, userImageView;
        public final LinearLayout noAnswerLayout, reportLayout;
        public final TextView answerButtonView, answerStatementView, questionView,
                askedByView, dateView, tagView, bulletView, peopleView, accessCountView;
        public final View dividerView;
        public final WebView questionWebView;
        public final CardView askFriendCard;
        public final RelativeLayout lockToastLayout;

        public QuestionViewHolder(View view) {
            super(view);

            userImageView = (ImageView) view.findViewById(IdRes.ivUserImage);
            imageView = (ImageView) view.findViewById(IdRes.ivImage);
            questionView = (TextView) view.findViewById(IdRes.tvQuestion);
            askedByView = (TextView) view.findViewById(IdRes.tvAskedBy);
            dateView = (TextView) view.findViewById(IdRes.tvQuestionDate);
            tagView = (TextView) view.findViewById(IdRes.tvTag);
            bulletView = (TextView) view.findViewById(IdRes.tvBullet);
            answerStatementView = (TextView) view.findViewById(IdRes.tvAnswerStatement);
            answerButtonView = (TextView) view.findViewById(IdRes.tvAnswerButton);
            peopleView = (TextView) view.findViewById(IdRes.tvPeople);
            noAnswerLayout = (LinearLayout) view.findViewById(IdRes.llNoAnswer);
            LinearLayout userActionLayout = (LinearLayout) view.findViewById(IdRes.llUserAction);
            LinearLayout answerLayout = (LinearLayout) view.findViewById(IdRes.llAnswer);
            reportLayout = (LinearLayout) view.findViewById(IdRes.llReport);
            LinearLayout questionLayout = (LinearLayout) view.findViewById(IdRes.llQuestionLayout);
            questionWebView = (WebView) view.findViewById(IdRes.wvQuestion);
            askFriendCard = (CardView) view.findViewById(IdRes.cvAskFriend);
            dividerView = view.findViewById(IdRes.view1);
            lockToastLayout = (RelativeLayout) view.findViewById(IdRes.rlLockToast);
            accessCountView = (TextView) view.findViewById(IdRes.tvAccessCount);
            TextView unlockAccessView = (TextView) view.findViewById(IdRes.tvUnlockAccess);
        }
    }

    /**
     * Caches the answer card's views, including the three call-to-action cards that the last row
     * shows or hides.
     */
    public static final class AnswerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView moreButton, userImageView;
        public final TextView answeredByView, answerView, upvoteView,
                dateView, replyView, verifiedView, askFriendView;
        public final LinearLayout replyLayout, upvoteLayout,
                userActionLayout, shareLayout, allShareLayout;
        public final View dividerView;
        public final WebView answerWebView;
        public final CardView askFriendCard, answerButtonCard, askAiCard;

        public AnswerViewHolder(View view) {
            super(view);
            dividerView = view.findViewById(IdRes.view2);
            moreButton = (ImageView) view.findViewById(IdRes.ivMore);
            userImageView = (ImageView) view.findViewById(IdRes.ivUserImage);
            TextView tagView = (TextView) view.findViewById(IdRes.tvTag);
            TextView bulletView = (TextView) view.findViewById(IdRes.tvBullet);
            TextView answerStatementView = (TextView) view.findViewById(IdRes.tvAnswerStatement);
            answeredByView = (TextView) view.findViewById(IdRes.tvAnsweredBy);
            verifiedView = (TextView) view.findViewById(IdRes.tvVerified);
            dateView = (TextView) view.findViewById(IdRes.tvAnswerDate);
            replyView = (TextView) view.findViewById(IdRes.tvReply);
            upvoteView = (TextView) view.findViewById(IdRes.tvUpvote);
            answerView = (TextView) view.findViewById(IdRes.tvAnswer);
            TextView peopleView = (TextView) view.findViewById(IdRes.tvPeople);
            askFriendView = (TextView) view.findViewById(IdRes.tvAskFriend);
            replyLayout = (LinearLayout) view.findViewById(IdRes.llReply);
            upvoteLayout = (LinearLayout) view.findViewById(IdRes.llUpvote);
            LinearLayout noAnswerLayout = (LinearLayout) view.findViewById(IdRes.llNoAnswer);
            userActionLayout = (LinearLayout) view.findViewById(IdRes.llUserAction);
            LinearLayout answerLayout = (LinearLayout) view.findViewById(IdRes.llAnswer);
            shareLayout = (LinearLayout) view.findViewById(IdRes.llShare);
            allShareLayout = (LinearLayout) view.findViewById(IdRes.llAllShare);
            answerWebView = (WebView) view.findViewById(IdRes.wvAnswer);
            WebView questionWebView = (WebView) view.findViewById(IdRes.wvQuestion);
            askFriendCard = (CardView) view.findViewById(IdRes.cvAskFriend);
            answerButtonCard = (CardView) view.findViewById(IdRes.cvAnswerButton);
            askAiCard = (CardView) view.findViewById(IdRes.cvAskAi);
        }
    }

    /**
     * Views of the invite card: its title, the copy and share actions, and the container that each
     * bind forces visible.
     */
    public static final class InviteViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView, copyCodeView, shareCodeView;
        public final CardView cardView;

        public InviteViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(IdRes.tvLikeToUSe);
            copyCodeView = (TextView) view.findViewById(IdRes.tvCopyCode);
            shareCodeView = (TextView) view.findViewById(IdRes.tvShareCode);
            cardView = (CardView) view.findViewById(IdRes.clMainView);
        }
    }

    /**
     * Holder for the fallback card when inflation fails. Its cardView is filled in by
     * onCreateViewHolder, not by this constructor.
     */
    public static final class NoWebViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public NoWebViewHolder(View view) {
            super(view);
        }
    }

}
