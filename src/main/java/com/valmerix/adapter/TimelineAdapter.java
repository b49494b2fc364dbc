/*
 * Shows a timeline of FeedItem records in a RecyclerView using three row kinds: full timeline
 * cards, a promotional banner, and a progress row for positions past the list. getItemViewType
 * picks the kind from each item's type and position, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then fills each card from its item and wires the click handlers. These
 * open content, courses, tests, questions, profiles or the payment screen, or ask the server for a
 * share URL and pass it to the system share chooser. Preferences, fonts, colours and the cached
 * category are loaded once in the constructor and shared by every bind, and onViewRecycled empties
 * the web views of recycled timeline rows.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.Drawables;
import com.valmerix.StringRes;
import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.activity.RecommendedDocActivity;
import com.valmerix.activity.StudyActivity;
import com.valmerix.callback.ErrorReportCallback;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.BannerData;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtilsKt;
import com.valmerix.util.NavigationUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * RecyclerView adapter whose row kinds are 0 for progress, 1 for a timeline card and 2 for a
 * banner; getItemViewType, onCreateViewHolder and onBindViewHolder all branch on these same codes
 * and holder classes. Views are reused across items, so each bind must set every visibility it
 * depends on rather than rely on layout defaults.
 */
public final class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so changes to the caller's list show on the next bind; a null
     * entry or an index past its end is drawn as a progress row.
     */
    public final ArrayList<FeedItem> items;
    public final FragmentActivity activity;

    public final String userName;
    /**
     * Id of the timeline's owner as a string; it is compared case-insensitively with the cached
     * user id to decide the share-profile card and the link types used when sharing.
     */
    public final String currentUserId;
    /**
     * Set by the caller; when true, question and answer rows read "You asked", "You answered" or
     * "You upvoted" and show the voting layout.
     */
    public final boolean isOwnProfile;
    /**
     * Keeps at most one decimal place and drops a trailing zero: 3.76 formats as 3.8 and 4.0 as 4.
     */
    public final DecimalFormat ratingFormat = new DecimalFormat("#.#");
    public final FirebaseAnalytics analytics;
    public final UserCacheManager userCache;
    public final SharedPreferences prefs;
    /**
     * Read once in the constructor. The feed-ad click uses these cached values, while share
     * requests and banner clicks read "catId" and "catName" from prefs again at click time, so
     * only those see changes made after the adapter was built.
     */
    public final String categoryId;
    public final String categoryName;
    public final Typeface regularFont;
    public final Typeface boldFont;
    /**
     * CSS colour strings built in the constructor and inserted into the HTML given to the question
     * and answer web views.
     */
    public final String textColorHex;
    public final String backgroundColorHex;
    public boolean loaded = false;
    /**
     * getItemCount returns this field, not items.size(), and it starts at 0, so the list shows no
     * rows until it is set; positions at or beyond items.size() become progress rows.
     */
    public int itemCount = 0;
    public ErrorReportCallback itemCallback;
    public int listPosition;
    /**
     * A single value for the whole adapter: every question and answer web view writes it on
     * ACTION_DOWN and reads it on ACTION_UP to decide whether the press was a tap.
     */
    public long touchDownTime=0L;
    /**
     * Always true, so onViewRecycled clears the web views of every recycled timeline row that has
     * both of them.
     */
    public final boolean clearWebViews = true;

    /**
     * Case-insensitive host check: true when the URL's host equals domain or ends with "." plus
     * domain. For domain "a.example", host "m.A.example" passes after lowering, "xa.example" fails
     * because the dot is missing, and a URL with no host, such as a relative path, returns false.
     */
    private static boolean hostMatches(String url, String domain) {
        String h = Uri.parse(url).getHost();
        if (h == null) return false;
        h = h.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * Stores the caller's list and profile data, then loads preferences, two asset fonts and two
     * colours once so every bind can reuse them. The scroll listener, which receives this adapter
     * and the layout manager, is added only when the RecyclerView already has a
     * LinearLayoutManager, so that manager must be set before this constructor runs for the
     * listener to exist.
     */
    public TimelineAdapter(FragmentActivity context, ArrayList<FeedItem> items, RecyclerView recyclerView, String currentUserId, String name, boolean isOwnProfile) {
        this.items = items;
        this.currentUserId = currentUserId;
        this.activity = context;
        userName = name;
        this.isOwnProfile = isOwnProfile;

        analytics = FirebaseAnalytics.getInstance(activity);
        userCache = new UserCacheManager(activity);
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        // Both keys fall back to "0" when absent.
        categoryId = prefs.getString("catId", "0");
        categoryName = prefs.getString("catName", "0");
        // createFromAsset throws if a font file is missing from the assets folder, so both files
        // must ship with the app.
        regularFont = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_regular.ttf");
        boldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_bold.ttf");

        // The mask drops the alpha byte, and toHexString writes no leading zeros, so the result
        // can be shorter than six digits: opaque black 0xFF000000 masks to 0 and yields "#0". The
        // HTML builders later turn "#0;" into "#000;" for exactly that case.
        textColorHex = "#" + Integer.toHexString(ContextCompat.getColor(activity, ColorRes.pure_black) & 0x00FFFFFF);
        backgroundColorHex = "#" + Integer.toHexString(ContextCompat.getColor(activity, ColorRes.screen_bg_white) & 0x00FFFFFF);

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new TimelineScrollListener(this, linearLayoutManager));
        }

        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        SimpleDateFormat format1 = new SimpleDateFormat("MMM dd", Locale.US);
        Calendar cal = Calendar.getInstance();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An index inside items that holds a non-null item gives 2 when the item's type is 1006
        // and 1 otherwise; an index past the end or a null entry gives 0. With three items and
        // itemCount 4, positions 0 to 2 are cards or banners and position 3 is a progress row.
        return position < items.size() && items.get(position) != null ? (items.get(position).getType() == 1006 ? 2 : 1) : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.getAdapterPosition();
        if (holder instanceof TimelineViewHolder) {

            // Timeline cards are filled in this order: reset reused views, build the header line,
            // fill the card body by item type, choose the action row, then attach all click
            // handlers.
            TimelineViewHolder viewHolder = (TimelineViewHolder) holder;
            viewHolder.showDetails = true;
            viewHolder.showSeparator = false;
            viewHolder.showActions = true;
            viewHolder.showFooter = false;
            // These defaults are restored on every bind because the holder may still carry another
            // item's state; later branches, such as the saved-item case, override them.
            viewHolder.studyActivityText.setVisibility(View.GONE);
            viewHolder.studyActivityText1.setVisibility(View.GONE);
            viewHolder.saveText.setVisibility(View.VISIBLE);
            viewHolder.savedLabel.setVisibility(View.GONE);
            viewHolder.dotsIcon.setVisibility(View.GONE);

            // The item is read at the holder's current adapter position rather than the position
            // argument, and every listener below captures this item, so a click always acts on the
            // item bound here.
            FeedItem item = items.get(holder.getAdapterPosition());

            // Both study-activity links start hidden on each bind; when shown, they open
            // StudyActivity only if the network is available, and otherwise show the no-internet
            // dialog and open nothing.
            viewHolder.studyActivityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    Intent intent=new Intent(activity, StudyActivity.class);
                    activity.startActivity(intent);
                }
            });
            viewHolder.studyActivityText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    Intent intent=new Intent(activity, StudyActivity.class);
                    activity.startActivity(intent);
                }
            });
            // The share-profile card is only kept on the first item of the user's own timeline
            if (holder.getAdapterPosition() != 0 || !String.valueOf(userCache.getUserId()).equalsIgnoreCase(currentUserId)) {
                viewHolder.shareProfileCard.setVisibility(View.GONE);
            } else {
                viewHolder.shareProfileCard.setVisibility(View.VISIBLE);
            }

            // Names arrive comma separated. Two names give "<b>A</b> & <b>B</b>", three give
            // "<b>A</b>, <b>B</b> & 1 other", and four give "... & 2 others", with each shown name
            // passed through truncateWithEllipsis. A string containing a comma that splits into
            // one piece, such as "A,", matches none of these branches and keeps its raw text.
            String nameText = item.getUserNames();
            if ((nameText != null && nameText.contains(","))) {
                String[] names = nameText.split(",");
                if (names.length == 2) {
                    nameText = "<b>" + CommonUtil.Companion.truncateWithEllipsis(activity, names[0]) + "</b> & <b>" + CommonUtil.Companion.truncateWithEllipsis(activity, names[1]) + "</b>";
                } else if (names.length > 2) {
                    if (names.length - 2 == 1) {
                        nameText = "<b>" + CommonUtil.Companion.truncateWithEllipsis(activity, names[0]) + "</b>, <b>" + CommonUtil.Companion.truncateWithEllipsis(activity, names[1]) + "</b> &  1 other";
                    } else {
                        nameText = "<b>" + CommonUtil.Companion.truncateWithEllipsis(activity, names[0]) + "</b>, <b>" + CommonUtil.Companion.truncateWithEllipsis(activity, names[1]) + "</b> & " + (names.length - 2) + " others";
                    }
                }
            } else {
                // Without a comma the single name is bolded; a null name falls back to the cached
                // user identifier.
                if (nameText != null) nameText = "<b>" + CommonUtil.Companion.truncateWithEllipsis(activity, nameText) + "</b>";
                else
                    nameText = "<b>" + CommonUtil.Companion.truncateWithEllipsis(activity, userCache.getUserIdentifier()) + "</b>";
            }

            // The whole name part is wrapped in a span coloured with the theme text colour before
            // any action words are added.
            nameText = "<span style='color:" + textColorHex + ";'>" + nameText + "</span>";
            String dateText = nameText;
            // Appends action words to the coloured names by item type, and types with no case keep
            // only the names. The rating, viewed and saved cases replace the names entirely, and
            // the own-profile question cases replace them with "You".
            switch (item.getType()) {
                case 2:
                case 3:
                case 6:
                case 8:
                case 16:
                    dateText = androidx.compose.ui.text.font.H.n(dateText, "  commented");
                    break;
                case 7:
                case 9:
                case 11:
                    dateText = androidx.compose.ui.text.font.H.n(dateText, " enrolled for this course");
                    break;
                case 10:
                    dateText = androidx.compose.ui.text.font.H.n(dateText, " enrolled for this test");
                    break;
                case 12:
                    dateText = androidx.compose.ui.text.font.H.n(dateText, " attempted this test");
                    break;
                case 13:
                    dateText = androidx.compose.ui.text.font.H.n(dateText, " uploaded");
                    break;
                case 15:
                    dateText = androidx.compose.ui.text.font.H.n(dateText, " published new course");
                    break;
                case 17:
                case 1:
                    // Float.parseFloat throws on an empty or non-numeric rating. A rating up to 1
                    // reads singular: "1" gives " Rated 1 star" and "4.5" gives " Rated 4.5
                    // stars".
                    if (Float.parseFloat(item.getRating()) <= 1)
                        dateText = " Rated " + item.getRating() + " star";
                    else dateText = " Rated " + item.getRating() + " stars";
                    viewHolder.ratingCommentLayout.setVisibility(View.GONE);
                    viewHolder.dotsIcon.setVisibility(View.GONE);
                    break;
                case 19:
                    dateText = androidx.compose.ui.text.font.H.n(dateText, " raised a request for content");
                    break;
                case 64:
                    dateText = androidx.compose.ui.text.font.H.n(dateText, " joined StudyApp Infinity");
                    break;
                case 1340:
                    viewHolder.ratingCommentLayout.setVisibility(View.GONE);
                    // getContentType must be non-null here; "v" in any letter case reads as a
                    // video, and any other value reads as a doc.
                    if (item.getContentType().equalsIgnoreCase("v"))
                        dateText = " Viewed video";
                    else dateText = " Viewed doc";
                    viewHolder.contentTitle.setText(item.getTitle());
                    viewHolder.dotsIcon.setVisibility(View.GONE);
                    break;
                // Saved items swap the save action for the saved label, which reads "Unsave", and
                // show the dots menu, whose click handler is attached near the end of this bind.
                case 1341:
                    viewHolder.ratingCommentLayout.setVisibility(View.GONE);
                    if (item.getContentType().equalsIgnoreCase("v"))
                        dateText = " Saved video";
                    else dateText = " Saved doc";
                    viewHolder.contentTitle.setText(item.getTitle());
                    viewHolder.saveText.setVisibility(View.GONE);
                    viewHolder.savedLabel.setVisibility(View.VISIBLE);
                    viewHolder.savedLabel.setText("Unsave");
                    viewHolder.dotsIcon.setVisibility(View.VISIBLE);
                    viewHolder.saveButton.setEnabled(true);
                    break;
                case 18:
                    // On the owner's own timeline the header names the viewer as "You" and drops
                    // the coloured names span.
                    if (isOwnProfile) {
                        dateText = "<b>You</b> asked";
                    } else {
                        dateText = androidx.compose.ui.text.font.H.n(dateText, " asked");
                    }
                    break;
                case 20:
                    if (isOwnProfile) {
                        dateText = "<b>You</b> answered";
                    } else {
                        dateText = androidx.compose.ui.text.font.H.n(dateText, " answered");
                    }
                    break;
                case 21:
                    dateText = androidx.compose.ui.text.font.H.n(dateText, " replied to an answer");
                    break;
                case 22:
                    if (isOwnProfile) {
                        dateText = "<b>You</b> upvoted";
                    } else {
                        dateText = androidx.compose.ui.text.font.H.n(dateText, " upvoted");
                    }
                    break;
                case 23:
                    dateText = androidx.compose.ui.text.font.H.n(dateText, " downvoted an answer");
                    break;
            }

            // When timeAgo gives null, the month-day form of the same date is used instead.
            // dateText and the date are joined with " · ".
            if (DateUtilsKt.timeAgo(item.getDate()) != null) {
                viewHolder.nameAndDateText.setText(CommonUtil.Companion.fromHtmlCompat(String.format("%s · %s", dateText, DateUtilsKt.timeAgo(item.getDate()))));
            } else {
                viewHolder.nameAndDateText.setText(CommonUtil.Companion.fromHtmlCompat(String.format("%s · %s", dateText, DateUtilsKt.formatMonthDay(item.getDate()))));
            }

            // Picks the card body by type. Content, course and test types use feedCard, question
            // and answer types use forumCard, and type 64 shows the fixed promotion card. Types
            // with no case, such as 1340 and 1341, leave both cards as the reused holder had them.
            switch (item.getType()) {
                case 1:
                case 2:
                case 3:
                case 7:
                case 8:
                case 9:
                case 11:
                case 13:
                case 17:
                case 15:
                case 16:
                case 45:
                    // This group shows getTitle left-aligned and hides the answer-share button.
                    viewHolder.feedCard.setVisibility(View.VISIBLE);
                    viewHolder.forumCard.setVisibility(View.GONE);
                    viewHolder.contentTitle.setText(item.getTitle());
                    viewHolder.contentTitle.setGravity(Gravity.START);
                    viewHolder.allShareButton.setVisibility(View.GONE);
                    break;
                case 4:
                case 5:
                case 6:
                case 10:
                case 12:
                case 14:
                case 44:
                    viewHolder.feedCard.setVisibility(View.VISIBLE);
                    viewHolder.forumCard.setVisibility(View.GONE);
                    // Same as the group above, but showing getName instead of getTitle.
                    viewHolder.contentTitle.setText(item.getName());
                    viewHolder.contentTitle.setGravity(Gravity.START);
                    viewHolder.allShareButton.setVisibility(View.GONE);
                    break;
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    if (holder.getAdapterPosition() == 0) {
                        viewHolder.dividerView.setVisibility(View.GONE);
                    } else {
                        viewHolder.dividerView.setVisibility(View.GONE);
                    }

                    viewHolder.feedCard.setVisibility(View.GONE);
                    viewHolder.forumCard.setVisibility(View.VISIBLE);
                    viewHolder.allShareButton.setVisibility(View.GONE);

                    // A null or empty question leaves the question views as they were.
                    if (!TextUtils.isEmpty(item.getQuestion())) {
                        // HTML containing an image, subscript or superscript goes to the web view.
                        // When the layout has no question web view, the null check sends it to the
                        // plain TextView path instead.
                        if ((item.getQuestion().contains("<img") || item.getQuestion().contains("<sub") || item.getQuestion().contains("<sup")) && viewHolder.questionWebView != null) {
                            // Uploaded images are limited to the web view's width, both where the
                            // uploadedImage class is used and on bare img tags.
                            String result = item.getQuestion().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"");
                            result = result.replace("<img src", "<img style=\"max-width: 100%\" src");
                            result = result.replaceAll("\"", "\"");
                            // Every link inside the question goes to parseDeepLink and is never
                            // loaded in place; the two overloads cover the request form and the
                            // URL-string form of the callback.
                            viewHolder.questionWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                    CommonUtil.Companion.parseDeepLink(activity, request.getUrl());
                                    return true;
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    CommonUtil.Companion.parseDeepLink(activity, Uri.parse(url));
                                    return true;
                                }
                            });
                            viewHolder.questionText.setVisibility(View.GONE);
                            viewHolder.questionWebView.setVisibility(View.VISIBLE);
                            viewHolder.questionWebView.setVerticalScrollBarEnabled(false);
                            // The reused web view is sent to a blank page first and then given the
                            // new HTML.
                            viewHolder.questionWebView.loadUrl("about:blank");
                            // The question is wrapped in bold, with body text and background taken
                            // from the theme colours; solution.css is a relative link.
                            String text = "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + textColorHex + "; background-color: " + backgroundColorHex + ";}</style> <body style='margin: 0; padding: 0'><b>" + result + "</b></body>";
                            text = text.replace("#0;", "#000;");
                            // The asset base URL lets the relative solution.css link load from the
                            // app's assets folder.
                            viewHolder.questionWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html; charset=utf-8", "UTF-8", "");

                            // A short tap on the web view opens the question
                            viewHolder.questionWebView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // A DOWN stamps the shared touch time; an UP that follows soon
                                    // enough counts as a tap and clicks forumCard.
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        touchDownTime = System.currentTimeMillis();
                                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                        // The limit is the platform tap timeout plus 50 ms: with a
                                        // timeout of 100 ms, a press lasting up to 150 ms opens
                                        // the question and a longer one does nothing.
                                        if ((System.currentTimeMillis() - touchDownTime) <= (ViewConfiguration.getTapTimeout() + 50)) {
                                            viewHolder.forumCard.performClick();
                                        }
                                    }
                                    // Returning true consumes every event, so the web view's own
                                    // touch handling, including scrolling, does not run.
                                    return true;
                                }
                            });
                        } else {
                            // Plain questions are converted from HTML to text, passed through
                            // formatQuestionText, and made link-clickable.
                            viewHolder.questionText.setVisibility(View.VISIBLE);
                            if (viewHolder.questionWebView != null) {
                                viewHolder.questionWebView.setVisibility(View.GONE);
                            }
                            viewHolder.questionText.setText(AppUtils.formatQuestionText(CommonUtil.Companion.fromHtmlCompat(item.getQuestion()).toString()));
                            viewHolder.questionText.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                    }
                    // A non-empty answer shows the answer area, the upvote control, and the
                    // answerer's name and photo; otherwise all answer views are hidden.
                    if (!TextUtils.isEmpty(item.getAnswer())) {
                        viewHolder.upvoteButton.setVisibility(View.VISIBLE);
                        viewHolder.answerLayout.setVisibility(View.VISIBLE);

                        // Unlike the question, only an image sends the answer to the web view; a
                        // subscript or superscript alone stays on the TextView path.
                        if (item.getAnswer().contains("<img") && viewHolder.answerWebView != null) {
                            String result = item.getAnswer().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"");
                            result = result.replace("<img src", "<img style=\"max-width: 100%\" src");
                            result = result.replaceAll("\"", "\"");
                            // Link rule for answers: a URL on the first host opens
                            // through parseDeepLink and is not loaded; a URL on the page
                            // host is loaded inside the web view (false); any other URL is
                            // not loaded (true). Both overloads keep the same rule for old and new
                            // platform versions.
                            viewHolder.answerWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                    String url = request.getUrl().toString();
                                    // Example: a link whose host is a subdomain of the first host
                                    // goes to parseDeepLink; a link on the page host returns false
                                    // and loads; any other link returns true and is dropped.
                                    if (hostMatches(url, "studyapp.example")) {
                                        CommonUtil.Companion.parseDeepLink(activity, Uri.parse(url));
                                        return true;
                                    }
                                    return !hostMatches(url, "studyapp.page.example");
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    if (hostMatches(url, "studyapp.example")) {
                                        CommonUtil.Companion.parseDeepLink(activity, Uri.parse(url));
                                        return true;
                                    }
                                    return !hostMatches(url, "studyapp.page.example");
                                }
                            });
                            viewHolder.answerWebView.setVerticalScrollBarEnabled(false);
                            viewHolder.answerWebView.loadUrl("about:blank");
                            // The colour rules here target every element under body and use
                            // !important, so the theme colours override any inline colours in the
                            // answer HTML.
                            String text = "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body *{color: " + textColorHex + " !important; background-color: " + backgroundColorHex + " !important;}</style> <body style='margin: 0; padding: 0'><p>" + result + "</p></body>";
                            text = text.replace("#0;", "#000;");
                            viewHolder.answerWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html; charset=utf-8", "UTF-8", "");
                            viewHolder.answerWebView.setVisibility(View.VISIBLE);
                            viewHolder.answerText.setVisibility(View.GONE);
                            viewHolder.answerWebView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // With no network, each touch shows the dialog and is consumed
                                    // before the tap timing below, so no tap can open the
                                    // question.
                                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                                        return true;}
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        touchDownTime = System.currentTimeMillis();
                                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if ((System.currentTimeMillis() - touchDownTime) <= (ViewConfiguration.getTapTimeout() + 50)) {
                                            viewHolder.forumCard.performClick();
                                        }
                                    }
                                    return true;
                                }
                            });
                        } else {
                            // The pattern removes every div tag, opening or closing, together with
                            // its attributes: "<div class='x'>Hi</div>" becomes "Hi".
                            String answer = item.getAnswer().replaceAll("</*div.*?>", "");
                            // Pairs of newlines are replaced left to right, so two newlines become
                            // one and three become two.
                            viewHolder.answerText.setText(CommonUtil.Companion.fromHtmlCompat(answer).toString().replaceAll("\n\n", "\n"));
                            viewHolder.answerText.setMovementMethod(LinkMovementMethod.getInstance());
                            viewHolder.answerText.setVisibility(View.VISIBLE);
                            if (viewHolder.answerWebView != null) {
                                viewHolder.answerWebView.setVisibility(View.GONE);
                            }
                        }

                        // An empty count, or exactly "0", shows the plain upvote label. Any other
                        // count, such as "5", takes the branch that puts the count in the label,
                        // with the wording chosen by isUpvoted.
                        if (!TextUtils.isEmpty(item.getUpvoteCount()) && !item.getUpvoteCount().equals("0")) {
                            if (item.isUpvoted()) {
                                androidx.compose.animation.c.p("Upvoted (", item.getUpvoteCount(), ")", viewHolder.upvoteText);
                            } else {
                                androidx.compose.animation.c.p("Upvote (", item.getUpvoteCount(), ")", viewHolder.upvoteText);
                            }
                        } else {
                            viewHolder.upvoteText.setText(StringRes.upvote);
                        }

                        // The upvote control has three states. The answerer viewing their own
                        // answer gets a grey, non-clickable control. An answer already upvoted
                        // gets bold blue text and a listener that removes the vote. Any other
                        // answer gets regular black text and a listener that adds the vote.
                        if (!TextUtils.isEmpty(item.getAnswerUserId()) && item.getAnswerUserId().equalsIgnoreCase("" + userCache.getUserId())) {
                            viewHolder.upvoteButton.setClickable(false);
                            viewHolder.upvoteButton.setFocusable(false);

                            viewHolder.upvoteText.setTypeface(regularFont);
                            viewHolder.upvoteText.setTextColor(ContextCompat.getColor(activity, ColorRes.grey));
                            viewHolder.upvoteText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_grey, 0, 0, 0);

                        } else if (item.isUpvoted()) {
                            viewHolder.upvoteButton.setClickable(true);
                            viewHolder.upvoteButton.setFocusable(true);

                            viewHolder.upvoteText.setTypeface(boldFont);
                            viewHolder.upvoteText.setTextColor(ContextCompat.getColor(activity, ColorRes.text_Blue));
                            viewHolder.upvoteText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_blue, 0, 0, 0);

                            // The upvote listener classes receive the holder, this adapter and the
                            // item.
                            viewHolder.upvoteButton.setOnClickListener(new UpvoteRemoveClickListener(holder,this,item));
                        } else {
                            viewHolder.upvoteButton.setClickable(true);
                            viewHolder.upvoteButton.setFocusable(true);

                            viewHolder.upvoteText.setTypeface(regularFont);
                            viewHolder.upvoteText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_black, 0, 0, 0);
                            viewHolder.upvoteText.setTextColor(ContextCompat.getColor(activity, ColorRes.almost_black));

                            viewHolder.upvoteButton.setOnClickListener(new UpvoteAddClickListener(holder,this,item));

                            // Answer share: shows a loading dialog, asks the server for a web
                            // link, and opens the share chooser with "Check out this question: "
                            // followed by the returned URL.
                            viewHolder.allShareButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                                        return;}
                                    CommonUtil.Companion.logShareClick(activity, "Feed Upvote Share");
                                    analytics.logEvent("feed_answered_ques_share_btn_click", null);
                                    LoadingDialog.show(activity,"Sharing this answer...");

                                    // The request carries the token, the user id, the question id,
                                    // type 7, link type 20, and the category read from preferences
                                    // at click time.
                                    CommonParams.Builder builder = new CommonParams.Builder();
                                    builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");

                                    builder.add(item.getQuestionId(), "Id");
                                    builder.add(7, "type");
                                    builder.put(userCache.getUserId(), "userId");
                                    builder.add(prefs.getString("catId", "0"), "catId");
                                    builder.add(prefs.getString("catName", "0"), "catName");
                                    builder.add(20, "linkType");

                                    CommonParams commonParams = new CommonParams(builder);

                                    // Each callback dismisses the loading dialog opened above, on
                                    // success and on error alike.
                                    RestClient.getApiService().createWebUrl(commonParams.getMap()).enqueue(new ResponseResolver<FeedbackResponse>(activity, false, true, "CreateWebUrl", commonParams.toString()) {
                                        @Override
                                        public void success(FeedbackResponse feedbackResponse) {
                                            LoadingDialog.dismiss();
                                            // An empty URL closes the dialog without opening the
                                            // chooser.
                                            if (!TextUtils.isEmpty(feedbackResponse.getUrl())) {
                                                Intent shareIntent = new Intent();
                                                shareIntent.setAction(Intent.ACTION_SEND);
                                                String msg = "Check out this question: " + feedbackResponse.getUrl();
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                                                shareIntent.setType("text/plain");
                                                shareIntent = Intent.createChooser(shareIntent, "Share using");
                                                activity.startActivity(shareIntent);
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

                        if (!TextUtils.isEmpty(item.getAnswerUserName()))
                            viewHolder.answerUserName.setText(CommonUtil.Companion.truncateWithEllipsis(activity, item.getAnswerUserName()));

                        // The answerer's image URL is passed in both URL slots, with the "u" kind.
                        CommonUtil.Companion.loadThumbnail(this.activity, viewHolder.answerUserImage, item.getAnswerUserImage(), item.getAnswerUserImage(), "u", true);
                    } else {
                        // With no answer, the upvote control, answer text, answer count, answer
                        // layout and any answer web view are all hidden.
                        viewHolder.upvoteButton.setVisibility(View.GONE);
                        viewHolder.answerText.setVisibility(View.GONE);
                        viewHolder.answerCountText.setVisibility(View.GONE);
                        viewHolder.answerLayout.setVisibility(View.GONE);
                        if (viewHolder.answerWebView != null) {
                            viewHolder.answerWebView.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Promotion card: fixed title, centred text, a fixed image and no rating row;
                // tapping it opens the payment screen through the feedCard handler below.
                case 64:
                    viewHolder.feedCard.setVisibility(View.VISIBLE);
                    viewHolder.forumCard.setVisibility(View.GONE);
                    viewHolder.unattemptedLayout.setVisibility(View.GONE);
                    viewHolder.contentTitle.setText("StudyApp Infinity | Commitment to Score Higher");
                    viewHolder.contentTitle.setGravity(Gravity.CENTER);
                    viewHolder.courseImage.setImageResource(Drawables.ic_infinity_newer);
                    viewHolder.ratingCommentLayout.setVisibility(View.GONE);
                    break;
            }

            // Types 12 and 9 are shown as tests regardless of content type. Only the exact
            // duration "518400" shows the no-limit text; any other non-empty duration takes the "
            // mins" branch; an empty one hides the time view.
            if ((12 == item.getType() || 9 == item.getType())) {
                viewHolder.viewButtonText.setText(StringRes.attempt);
                viewHolder.courseImage.setImageResource(DrawableIds.icon_test_new);
                viewHolder.unattemptedLayout.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(item.getTestDuration())) {
                    viewHolder.totalTimeText.setVisibility(View.VISIBLE);
                    if (item.getTestDuration().equals("518400")) {
                        viewHolder.totalTimeText.setText(StringRes.no_limit);
                    } else {
                        String text = androidx.compose.ui.text.font.H.n(item.getTestDuration(), " mins");
                        viewHolder.totalTimeText.setText(text);
                    }
                } else viewHolder.totalTimeText.setVisibility(View.GONE);
                // An empty question count hides the question-count view.
                if (!TextUtils.isEmpty(item.getQuestionCount())) {
                    String text = androidx.compose.ui.text.font.H.n(item.getQuestionCount(), " Ques");
                    viewHolder.totalQuestionsText.setText(text);
                    viewHolder.totalQuestionsText.setVisibility(View.VISIBLE);
                } else viewHolder.totalQuestionsText.setVisibility(View.GONE);

                viewHolder.countLayout.setVisibility(View.GONE);
                viewHolder.ratingCommentLayout.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(item.getContentType())) {
                viewHolder.viewButtonText.setText(StringRes.view);
                viewHolder.unattemptedLayout.setVisibility(View.GONE);
                viewHolder.countLayout.setVisibility(View.GONE);
                viewHolder.ratingCommentLayout.setVisibility(View.GONE);

                // Integer.parseInt throws on a non-empty view count that is not an integer; only
                // counts above 0 are shown.
                if (!TextUtils.isEmpty(item.getViews()) && Integer.parseInt(item.getViews()) > 0) {
                    String text = String.valueOf(item.getViews());
                    viewHolder.contentViewsText.setText(text);
                    viewHolder.contentIcon.setVisibility(View.VISIBLE);
                    viewHolder.contentViewsText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.contentIcon.setVisibility(View.GONE);
                    viewHolder.contentViewsText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getRating())) {
                    // Only a parsable, positive rating is shown
                    if (Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)" + "([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|" + "(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))" + "[fFdD]?))[\\x00-\\x20]*", item.getRating()) && Double.parseDouble(item.getRating()) > 0) {
                        viewHolder.rateIcon.setVisibility(View.VISIBLE);
                        viewHolder.contentRatingText.setVisibility(View.VISIBLE);
                        double average = Double.parseDouble(item.getRating());
                        String formattedRatingText = ratingFormat.format(average);
                        viewHolder.contentRatingText.setText(formattedRatingText);
                    } else {
                        viewHolder.rateIcon.setVisibility(View.GONE);
                        viewHolder.contentRatingText.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.rateIcon.setVisibility(View.GONE);
                    viewHolder.contentRatingText.setVisibility(View.GONE);
                }

                viewHolder.videoIconLayout.setVisibility(View.GONE);

                // Values other than "v", "c", "t" and "p" match no case and keep the type label,
                // page count and image from the reused holder.
                switch (item.getContentType()) {
                    case "v":
                        // For videos, the page-count view shows getPageCount unchanged; the play
                        // overlay appears when either a thumbnail or an image URL is present.
                        if (item.getPageCount() != null) {
                            viewHolder.pageCountText.setVisibility(View.VISIBLE);
                            viewHolder.pageCountText.setText(item.getPageCount());
                        } else {
                            viewHolder.pageCountText.setVisibility(View.GONE);
                        }
                        viewHolder.contentTypeText.setText(StringRes.video);
                        if (!TextUtils.isEmpty(item.getThumbnail()) || !TextUtils.isEmpty(item.getImageUrl())) {
                            viewHolder.videoIconLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.videoIconLayout.setVisibility(View.GONE);
                        }
                        CommonUtil.Companion.loadThumbnail(this.activity, viewHolder.courseImage, item.getThumbnail(), item.getImageUrl(), "v", true);
                        break;
                    // Kind "c" takes its count from getVideoCount and shows a fixed video icon
                    // instead of loading a thumbnail.
                    case "c":
                        viewHolder.videoIconLayout.setVisibility(View.GONE);
                        if (item.getVideoCount() != null) {
                            viewHolder.pageCountText.setVisibility(View.VISIBLE);
                            viewHolder.pageCountText.setText(item.getVideoCount());
                        } else {
                            viewHolder.pageCountText.setVisibility(View.GONE);
                        }
                        viewHolder.contentTypeText.setText(StringRes.video);

                        viewHolder.courseImage.setImageResource(DrawableIds.icon_vimeo_video);
                        break;
                    // Documents show the page count with a " Pages" suffix, such as "12 Pages",
                    // and load their thumbnail using their own content type.
                    case "t":
                    case "p":
                        if (item.getPageCount() != null) {
                            viewHolder.pageCountText.setVisibility(View.VISIBLE);
                            viewHolder.pageCountText.setText(item.getPageCount() + " Pages");
                        } else {
                            viewHolder.pageCountText.setVisibility(View.GONE);
                        }
                        viewHolder.contentTypeText.setText(StringRes.doc);
                        CommonUtil.Companion.loadThumbnail(this.activity, viewHolder.courseImage, item.getThumbnail(), item.getImageUrl(), item.getContentType(), true);
                        break;
                }
            } else if (item.getType() == 7) {
                viewHolder.viewButtonText.setText(StringRes.view);

                viewHolder.unattemptedLayout.setVisibility(View.GONE);
                viewHolder.countLayout.setVisibility(View.VISIBLE);
                viewHolder.ratingCommentLayout.setVisibility(View.GONE);

                CommonUtil.Companion.loadThumbnail(this.activity, viewHolder.courseImage, item.getCourseImage(), item.getImageUrl(), "t", true);

                String countText = "";
                if (!TextUtils.isEmpty(item.getDocCount()) && Integer.parseInt(item.getDocCount()) > 0) {
                    countText = item.getDocCount() + " docs";
                }
                if (!TextUtils.isEmpty(item.getVideoCount()) && Integer.parseInt(item.getVideoCount()) > 0) {
                    if (!TextUtils.isEmpty(countText)) {
                        // The comma is used only when a test count will follow, so the final join
                        // is always " & ".
                        if (!TextUtils.isEmpty(item.getTestCount()) && Integer.parseInt(item.getTestCount()) > 0)
                            countText = countText + ", " + item.getVideoCount() + " videos";
                        else
                            countText = countText + " & " + item.getVideoCount() + " videos";
                    } else
                        countText = item.getVideoCount() + " videos";
                }
                if (!TextUtils.isEmpty(item.getTestCount()) && Integer.parseInt(item.getTestCount()) > 0) {
                    if (!TextUtils.isEmpty(countText)) {
                        countText = countText + " & " + item.getTestCount() + " tests";
                    } else if (TextUtils.isEmpty(countText))
                        countText = item.getTestCount() + " tests";
                }
                if (!TextUtils.isEmpty(countText)) {
                    viewHolder.contentCountText.setVisibility(View.VISIBLE);
                    viewHolder.contentCountText.setText(countText);
                } else {
                    viewHolder.contentCountText.setVisibility(View.GONE);
                }
            } else {
                // All other types hide the count layout.
                viewHolder.countLayout.setVisibility(View.GONE);
            }

            // Action row: question and answer types hide the default layout and show voting only
            // on the owner's own timeline; type 64 hides the whole row; every other type shows the
            // row without the default or voting layouts.
            switch (item.getType()) {
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    if (isOwnProfile) {
                        viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                        viewHolder.defaultLayout.setVisibility(View.GONE);
                        viewHolder.votingLayout.setVisibility(View.VISIBLE);
                        viewHolder.separatorView.setVisibility(View.GONE);
                    } else {
                        viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                        viewHolder.defaultLayout.setVisibility(View.GONE);
                        viewHolder.votingLayout.setVisibility(View.GONE);
                        viewHolder.separatorView.setVisibility(View.GONE);
                    }
                    break;
                case 64:
                    viewHolder.buttonLayout.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                    viewHolder.defaultLayout.setVisibility(View.GONE);
                    viewHolder.votingLayout.setVisibility(View.GONE);
            }

            // Opens the item. With a content type, it starts the document viewer for "t" or "p"
            // and the content screen otherwise, passing the id, type and click source. Without
            // one, type 12 opens the test, a non-empty course id opens the course, and type 64
            // opens the payment screen; any other item does nothing.
            viewHolder.feedCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    FeedItem feedItem = item;
                    if (!TextUtils.isEmpty(feedItem.getContentType())) {
                        Bundle args = new Bundle();
                        args.putLong("conId", feedItem.getContentId());
                        args.putString("contentType", feedItem.getContentType());
                        args.putString("click_src", "Timeline Tab");
                        args.putString("click_src_name", "Profile");
                        Intent intent;
                        if (!feedItem.getContentType().equalsIgnoreCase("t") && !feedItem.getContentType().equalsIgnoreCase("p")) {
                            intent = new Intent(activity, ContentDisplayActivity.class);
                        } else {
                            intent = new Intent(activity, DocViewerActivity.class);
                        }
                        intent.putExtras(args);
                        activity.startActivity(intent);
                        // Analytics depend on the host screen: outside RecommendedDocActivity one
                        // profile event is logged, while inside it only types 1340 and 1341 log
                        // their own events.
                        if (!(activity instanceof RecommendedDocActivity))
                            analytics.logEvent("MyProfile_DocsVids_content_click", null);
                        else if (feedItem.getType() == 1340)
                            analytics.logEvent("LearnScr_headerDocVidScr_viewed_click", null);
                        else if (feedItem.getType() == 1341)
                            analytics.logEvent("LearnScr_headerDocVidScr_saved_click", null);
                    } else {
                        if (feedItem.getType() == 12) {
                            NavigationUtil.openTest(activity, feedItem.getTestId(), "", feedItem.getCourseId());
                        } else {
                            if (!TextUtils.isEmpty(feedItem.getCourseId()) && feedItem.getType() != 12) {
                                NavigationUtil.openCourse(activity, feedItem.getCourseId());
                            } else {
                                if (feedItem.getType() == 64) {
                                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                                        return;
                                    }
                                    CommonUtil.Companion.logInfinityScreenView(activity, "Timeline Ad");
                                    Bundle args = new Bundle();
                                    // Uses the category cached at construction, a course id of
                                    // "0", and the card title as the ad text.
                                    args.putString("catId", categoryId);
                                    args.putString("catName", categoryName);
                                    args.putString("courseId", "0");
                                    args.putString("source", "Timeline Ad");
                                    args.putString("ad_text", feedItem.getTitle());

                                    Intent intent = new Intent(activity, PaymentBaseActivity.class);
                                    intent.putExtras(args);
                                    activity.startActivity(intent);

                                    analytics.logEvent("DiscussTab_joined_infinity_feed_ad", null);
                                }
                            }
                        }
                    }
                }
            });

            // The view button repeats feedCard's click, so both run the same navigation after
            // their own network checks.
            viewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    viewHolder.feedCard.performClick();
                }
            });

            // The dots menu and the save button use listener classes that receive the holder, this
            // adapter and the item; the save button is re-enabled on every bind.
            viewHolder.dotsIcon.setOnClickListener(new SavedListMenuClickListener(holder,this,item));

            viewHolder.saveButton.setEnabled(true);
            viewHolder.saveButton.setOnClickListener(new SaveToListClickListener(holder,this,item));

            // Card share: the item type picks a share kind, an id and a link type; a loading
            // dialog opens; and the server's link is shared as the user name, " shared ", and the
            // URL.
            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    FeedItem feedItem = item;
                    // For a type with no case, the kind stays 0, the id stays "" and the link type
                    // stays 0; no dialog is shown, but the request is still sent with these
                    // values.
                    int shareBtnType = 0;
                    String iid = "";
                    int id = 0;
                    // Types 1, 2, 3 and 13 share content by content id, course types share by
                    // course id, and test types share by test id. The link type depends on whether
                    // the viewer owns this timeline: content uses 38 or 42, course 39 or 43, and
                    // test 40 or 44.
                    switch (feedItem.getType()) {
                        case 1:
                        case 2:
                        case 3:
                        case 13:
                            shareBtnType = 1;
                            iid = String.valueOf(feedItem.getContentId());

                            if (String.valueOf(userCache.getUserId()).equalsIgnoreCase(currentUserId))
                                id = 38;
                            else
                                id = 42;
                            break;
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 15:
                        case 16:
                        case 17:
                            shareBtnType = 2;
                            iid = feedItem.getCourseId();
                            if (String.valueOf(userCache.getUserId()).equalsIgnoreCase(currentUserId))
                                id = 39;
                            else
                                id = 43;
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 10:
                        case 12:
                        case 14:
                            shareBtnType = 3;
                            iid = feedItem.getTestId();
                            if (String.valueOf(userCache.getUserId()).equalsIgnoreCase(currentUserId))
                                id = 40;
                            else
                                id = 44;
                            break;
                    }

                    switch (shareBtnType) {
                        case 1:
                            CommonUtil.Companion.logShareClick(activity, "Timeline Content Share");
                            LoadingDialog.show(activity,"Sharing this content...");
                            break;
                        case 2:
                            CommonUtil.Companion.logShareClick(activity, "Timeline Course Share");
                            LoadingDialog.show(activity,"Sharing this course...");
                            break;
                        case 3:
                            CommonUtil.Companion.logShareClick(activity, "Timeline Test Share");
                            LoadingDialog.show(activity,"Sharing this test...");
                            break;
                    }

                    CommonParams.Builder builder = new CommonParams.Builder();
                    builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");

                    builder.add(iid, "Id");
                    builder.add(shareBtnType, "type");
                    builder.put(userCache.getUserId(), "userId");
                    builder.add(prefs.getString("catId", "0"), "catId");
                    builder.add(prefs.getString("catName", "0"), "catName");
                    builder.add(id, "linkType");

                    CommonParams commonParams = new CommonParams(builder);

                    RestClient.getApiService().createWebUrl(commonParams.getMap()).enqueue(new ResponseResolver<FeedbackResponse>(activity, false, true, "CreateWebUrl", commonParams.toString()) {
                        @Override
                        public void success(FeedbackResponse feedbackResponse) {
                            LoadingDialog.dismiss();
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, userName + " shared " + feedbackResponse.getUrl());
                            shareIntent.setType("text/plain");
                            shareIntent = Intent.createChooser(shareIntent, "Share using");
                            activity.startActivity(shareIntent);
                        }

                        @Override
                        public void onError(APIError error) {
                            LoadingDialog.dismiss();
                        }
                    });
                }
            });

            // Opens the question page with the flag false; answerButton opens the same page with
            // the flag true, and taps on the question or answer text forward here.
            viewHolder.forumCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    FeedItem feedItem = item;
                    NavigationUtil.openQuestion(activity, feedItem.getQuestionId(), false, "TimelineAdapter");
                }
            });

            viewHolder.questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    viewHolder.forumCard.performClick();
                }
            });

            viewHolder.answerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    viewHolder.forumCard.performClick();
                }
            });

            // Opens the answerer's profile; taps on the answerer's name forward here.
            viewHolder.answerUserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    NavigationUtil.openUserProfile(activity, item.getAnswerUserId());
                }
            });

            viewHolder.answerUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    viewHolder.answerUserImage.performClick();
                }
            });

            viewHolder.answerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    NavigationUtil.openQuestion(activity, item.getQuestionId(), true, "TimelineAdapter");
                }
            });

            // Same share flow as the answer share above, but with link type 48.
            viewHolder.shareButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtil.Companion.isNetworkAvailable(activity))
                    {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                        return;}
                    CommonUtil.Companion.logShareClick(activity, "Timeline Answered Question Share");
                    LoadingDialog.show(activity,"Sharing this question...");

                    CommonParams.Builder builder = new CommonParams.Builder();
                    builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");

                    builder.add(item.getQuestionId(), "Id");
                    builder.add(7, "type");
                    builder.put(userCache.getUserId(), "userId");
                    builder.add(prefs.getString("catId", "0"), "catId");
                    builder.add(prefs.getString("catName", "0"), "catName");
                    builder.add(48, "linkType");

                    CommonParams commonParams = new CommonParams(builder);

                    RestClient.getApiService().createWebUrl(commonParams.getMap()).enqueue(new ResponseResolver<FeedbackResponse>(activity, false, true, "CreateWebUrl", commonParams.toString()) {
                        @Override
                        public void success(FeedbackResponse feedbackResponse) {
                            LoadingDialog.dismiss();
                            if (!TextUtils.isEmpty(feedbackResponse.getUrl())) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                String msg = "Check out this question: " + feedbackResponse.getUrl();
                                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                                shareIntent.setType("text/plain");
                                shareIntent = Intent.createChooser(shareIntent, "Share using");
                                activity.startActivity(shareIntent);
                            }
                        }

                        @Override
                        public void onError(APIError error) {
                            LoadingDialog.dismiss();
                        }
                    });
                }
            });

            // See-more handling is attached only when the question is shown in its TextView, and
            // its listener classes receive the holder; otherwise the see-more text is hidden.
            if (viewHolder.questionText.getVisibility()==View.VISIBLE){
                viewHolder.questionText.getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreLayoutListener(holder));
                ReadMoreClickListener clickListener = new ReadMoreClickListener(holder);
                viewHolder.seeMoreText.setOnClickListener(clickListener);
            } else
                viewHolder.seeMoreText.setVisibility(View.GONE);
            // The answer's see-more is attached only for a non-empty answer shown as text; answers
            // in the web view and empty answers hide it.
            if (!TextUtils.isEmpty(item.getAnswer()) && viewHolder.answerText.getVisibility()==View.VISIBLE) {
                viewHolder.answerText.getViewTreeObserver().addOnGlobalLayoutListener(new ShowMoreLayoutListener(holder));
                ShowMoreClickListener clickListener = new ShowMoreClickListener(holder);
                viewHolder.seeMoreText2.setOnClickListener(clickListener);
            } else viewHolder.seeMoreText2.setVisibility(View.GONE);
        } else if (holder instanceof BannerViewHolder) {
            // Banner rows read their data as JSON from the "banner_data" preference; a missing or
            // empty value hides the banner.
            String json = prefs.getString("banner_data", "");
            if (!TextUtils.isEmpty(json)) {
                // Gson parses the JSON with the type from BannerDataTypeToken; malformed JSON
                // throws here.
                BannerData bannerData = (BannerData) new Gson().fromJson(json, (new BannerDataTypeToken(0).getType()));
                String adText = bannerData.getAdText();
                String inviteCode = bannerData.getInviteCode();
                String type = bannerData.getType();
                String imageUrl = bannerData.getImageUrl();

                // Only a non-empty image URL makes the banner visible, logs a view event with the
                // banner type, and loads the image.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ((BannerViewHolder) holder).bannerLayout.setVisibility(View.VISIBLE);
                    ((BannerViewHolder) holder).bannerImage.setVisibility(View.VISIBLE);

                    Bundle args = new Bundle();
                    args.putString("Type",type);
                    analytics.logEvent("Discuss_sale_banner_view",args);

                    // Picasso is given a null callback, so load failures are not reported back
                    // here.
                    com.squareup.picasso.Picasso.get().load(imageUrl).into(((BannerViewHolder) holder).bannerImage, null);
                } else {
                    ((BannerViewHolder) holder).bannerLayout.setVisibility(View.GONE);
                    ((BannerViewHolder) holder).bannerImage.setVisibility(View.GONE);
                }

                ((BannerViewHolder) holder).bannerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!CommonUtil.Companion.isNetworkAvailable(activity))
                        {com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
                            return;}
                        // After the network check, the payment screen opens with banner extras;
                        // type, inviteCode and adText are the values parsed at bind time.
                        Bundle args = new Bundle();
                        args.putString("Type", type);

                        // The event name and args are passed to e.h with analytics, and the Bundle
                        // it returns becomes the intent's extras once the category, invite code,
                        // source and ad text are added.
                        Bundle payload = androidx.compose.ui.graphics.colorspace.e.h(analytics, "Discuss_sale_banner_click", args);
                        payload.putString("catId",prefs.getString("catId","0"));
                        payload.putString("catName",prefs.getString("catName","0"));
                        payload.putString("courseId","0");
                        payload.putString("inviteCode",inviteCode);
                        payload.putString("source","Discuss Tab Banner Ad");
                        // Joins the banner type and ad text with an underscore, for example
                        // "sale_Half price".
                        payload.putString("ad_text",type+"_"+adText);

                        Intent intent = new Intent(activity, PaymentBaseActivity.class);
                        intent.putExtras(payload);
                        activity.startActivity(intent);
                    }
                });
            } else {
                ((BannerViewHolder) holder).bannerLayout.setVisibility(View.GONE);
                ((BannerViewHolder) holder).bannerImage.setVisibility(View.GONE);
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Inflates by view type: 1 for timeline cards, 2 for the banner and 0 for the progress row;
     * any other view type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v;
            // If inflating the layout with web views throws InflateException, the layout without
            // them is used; findViewById then leaves any absent web view fields null, which the
            // bind and recycle code check for.
            try {
                v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_timeline, parent, false);
            } catch (InflateException ie) {
                v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_timeline_no_webview, parent, false);
            }
            // Each view the bind uses is looked up once here and stored on the holder.
            TimelineViewHolder vh = new TimelineViewHolder(v);
            TextView tvSavedDate = v.findViewById(IdRes.tvSavedDate);
            vh.studyActivityText1 = v.findViewById(IdRes.tvViewStudyActivity1);
            vh.studyActivityText = v.findViewById(IdRes.tvViewStudyActivity);
            vh.feedCard = v.findViewById(IdRes.feed_card);
            LinearLayout llTitle = v.findViewById(IdRes.llTitle);
            vh.forumCard = v.findViewById(IdRes.forum_card);
            TextView tvShare = v.findViewById(IdRes.tvShare);
            vh.saveText = v.findViewById(IdRes.tvSave);
            vh.savedLabel = v.findViewById(IdRes.tvSaved);
            vh.questionText = v.findViewById(IdRes.tvQuestion);
            vh.answerText = v.findViewById(IdRes.tvAnswer);
            vh.answerCountText = v.findViewById(IdRes.tvAnswerCount);
            vh.answerUserName = v.findViewById(IdRes.tvAnswerUserName);
            TextView answerDate = v.findViewById(IdRes.tvAnswerDate);
            vh.viewButtonText = v.findViewById(IdRes.tvView);
            vh.contentTitle = v.findViewById(IdRes.tvContentTitle);
            TextView enrolledCount = v.findViewById(IdRes.tvEnrolledCount);
            vh.contentCountText = v.findViewById(IdRes.tvContentCount);
            vh.contentViewsText = v.findViewById(IdRes.tvContentViews);
            vh.contentRatingText = v.findViewById(IdRes.tvContentRating);
            TextView testCountText = v.findViewById(IdRes.tvQuizCount);
            TextView docCountText = v.findViewById(IdRes.tvVideoCount);
            vh.totalTimeText = v.findViewById(IdRes.tvTotalTime);
            vh.totalQuestionsText = v.findViewById(IdRes.tvTotalQuestion);
            vh.answerUserImage = v.findViewById(IdRes.ivAnswerUserImage);
            vh.courseImage = v.findViewById(IdRes.ivCourseImage);
            vh.image = v.findViewById(IdRes.ivImage);
            vh.rateIcon = v.findViewById(IdRes.imageViewRate);
            vh.contentIcon = v.findViewById(IdRes.imageViewContent);
            vh.ratingCommentLayout = v.findViewById(IdRes.rlRatingCommentLayout);
            vh.videoIconLayout = v.findViewById(IdRes.rlVidIcon);
            vh.unattemptedLayout = v.findViewById(IdRes.llUnAttempted);
            vh.countLayout = v.findViewById(IdRes.llCountLayout);
            vh.answerLayout = v.findViewById(IdRes.llAnswerLayout);
            vh.defaultLayout = v.findViewById(IdRes.llDefaultLayout);
            vh.votingLayout = v.findViewById(IdRes.llVotingLayout);
            vh.answerButton = v.findViewById(IdRes.llAnswerButton);
            vh.upvoteButton = v.findViewById(IdRes.llUpvote);
            vh.upvoteText = v.findViewById(IdRes.tvUpvote);
            vh.seeMoreText = v.findViewById(IdRes.tvSeeMore);
            vh.seeMoreText2 = v.findViewById(IdRes.tvSeeMore2);
            TextView shareProfileButton = v.findViewById(IdRes.tvShareProfile);
            TextView walletAmount = v.findViewById(IdRes.tvWalletAmount);
            vh.buttonLayout = v.findViewById(IdRes.llButtonLayout);
            vh.viewButton = v.findViewById(IdRes.llView);
            vh.saveButton = v.findViewById(IdRes.llSave);
            vh.shareButton = v.findViewById(IdRes.llShare);
            vh.shareButton2 = v.findViewById(IdRes.llShare2);
            LinearLayout llAuthorDate = v.findViewById(IdRes.llTimeline);
            vh.allShareButton = v.findViewById(IdRes.llAllShare);
            vh.answerWebView = v.findViewById(IdRes.wvAnswer);
            vh.questionWebView = v.findViewById(IdRes.wvQuestion);
            vh.separatorView = v.findViewById(IdRes.vSeperator);
            vh.dividerView = v.findViewById(IdRes.viewSeparator);
            CardView rootCard = v.findViewById(IdRes.cvRoot);
            vh.shareProfileCard = v.findViewById(IdRes.cvShareProfile);
            vh.dotsIcon = v.findViewById(IdRes.ivDots);

            vh.nameAndDateText = v.findViewById(IdRes.tvNameAndDate);
            vh.contentTypeText = v.findViewById(IdRes.tvContentType);
            vh.pageCountText = v.findViewById(IdRes.tvPageCount);

            LinearLayout watermark1 = v.findViewById(IdRes.watermark);
            LinearLayout watermark = watermark1.findViewById(IdRes.llMAin);

            return vh;
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_feed_banner, parent, false);
            return new BannerViewHolder(v);
        } else if (viewType == 0) {
            // The progress holder's bar is set after construction.
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_progress_bar, parent, false);
            ProgressViewHolder vh = new ProgressViewHolder(v);
            vh.progressBar = v.findViewById(IdRes.progressBar);
            return vh;
        }
        return null;
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        // When a timeline row with both web views is recycled, cookies are cleared and both web
        // views are emptied and cleared of cache, form data, history, find matches and SSL
        // choices.
        if (clearWebViews && holder instanceof TimelineViewHolder) {
            final TimelineViewHolder questionAnswerViewHolder = (TimelineViewHolder) holder;
            // Rows whose layout has only one web view, or none, skip all of this.
            if (questionAnswerViewHolder.questionWebView != null && questionAnswerViewHolder.answerWebView != null) {
                AppUtils.clearCookies();
                questionAnswerViewHolder.questionWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                // Empty HTML replaces the page before the clear calls run.
                questionAnswerViewHolder.questionWebView.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "");
                // clearCache acts on the application's WebView cache, and true also removes disk
                // files, so recycling one row clears the cache for every web view.
                questionAnswerViewHolder.questionWebView.clearCache(true);
                questionAnswerViewHolder.questionWebView.clearFormData();
                questionAnswerViewHolder.questionWebView.clearHistory();
                questionAnswerViewHolder.questionWebView.clearMatches();
                questionAnswerViewHolder.questionWebView.clearSslPreferences();

                questionAnswerViewHolder.answerWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                questionAnswerViewHolder.answerWebView.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "");
                questionAnswerViewHolder.answerWebView.clearCache(true);
                questionAnswerViewHolder.answerWebView.clearFormData();
                questionAnswerViewHolder.answerWebView.clearHistory();
                questionAnswerViewHolder.answerWebView.clearMatches();
                questionAnswerViewHolder.answerWebView.clearSslPreferences();
            }
        }
    }

    /**
     * Holds every view of a timeline card. onCreateViewHolder fills the fields, not this
     * constructor, and the web view fields stay null when the layout lacks their ids.
     */
    public static final class TimelineViewHolder extends RecyclerView.ViewHolder {
        public TextView saveText;
        public TextView questionText;
        public TextView answerText;
        public TextView viewButtonText;
        public TextView upvoteText;
        public TextView studyActivityText1;
        public TextView studyActivityText;
        public TextView contentTitle;
        public TextView contentCountText;
        public TextView contentViewsText;
        public TextView contentRatingText;
        public TextView answerCountText;
        public TextView answerUserName;
        public TextView totalTimeText;
        public TextView totalQuestionsText;
        public TextView seeMoreText;
        public TextView seeMoreText2;
        public TextView nameAndDateText;
        public TextView contentTypeText;
        public TextView pageCountText;

        public TextView savedLabel;

        public ImageView rateIcon;
        public ImageView contentIcon;
        public ImageView image;

        public LinearLayout shareButton;
        public LinearLayout shareButton2;
        public LinearLayout upvoteButton;
        public LinearLayout countLayout;
        public LinearLayout unattemptedLayout;
        public LinearLayout answerLayout;
        public LinearLayout defaultLayout;
        public LinearLayout votingLayout;
        public LinearLayout buttonLayout;
        public LinearLayout saveButton;
        public LinearLayout viewButton;
        public LinearLayout answerButton;
        public LinearLayout allShareButton;
        public LinearLayout forumCard;

        public CardView shareProfileCard;
        public RelativeLayout videoIconLayout;
        public RelativeLayout ratingCommentLayout;

        public WebView questionWebView;
        public WebView answerWebView;

        public ImageView answerUserImage;
        public ImageView courseImage;
        public ImageView dotsIcon;

        public ConstraintLayout feedCard;

        public View separatorView;
        public View dividerView;

        /**
         * Set on every bind: details and actions true, separator and footer false.
         */
        public boolean showFooter;
        public boolean showDetails;
        public boolean showSeparator;
        public boolean showActions;

        public TimelineViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holder for rows at positions past the list or with null items; onCreateViewHolder sets
     * progressBar after construction.
     */
    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Looks up its own two views in the constructor; the bind always shows or hides them together.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bannerImage;
        public final RelativeLayout bannerLayout;

        public BannerViewHolder(View v) {
            super(v);
            bannerLayout = v.findViewById(IdRes.rlBannerAd);
            bannerImage = v.findViewById(IdRes.ivBannerAd);
        }
    }
}
