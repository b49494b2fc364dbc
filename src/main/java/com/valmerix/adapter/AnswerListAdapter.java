/*
 * Shows question-and-answer feed items as RecyclerView rows, one row per FeedItem in the caller's
 * answers list. The constructor reads the saved category from default preferences, loads two Lato
 * fonts from assets, turns two theme colors into "#rrggbb" strings for WebView HTML, and adds a
 * scroll listener when the list uses a LinearLayoutManager. onBindViewHolder renders the question
 * and the answer either as text in a TextView or as HTML in a WebView, depending on their markup,
 * then styles the upvote control by whether the answer is the current user's own or is already
 * upvoted. Upvote taps change the FeedItem in place and rebind its row, and updateUpvote stores a
 * replacement item at a position.
 */
package com.valmerix.adapter;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.databinding.ItemDiscussTestBinding;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class AnswerListAdapter extends RecyclerView.Adapter {
    /**
     * This is the list object the caller passed in, not a copy. Code in this file only reads
     * entries and replaces them, so any size change made elsewhere must be paired with a notify
     * call.
     */
    public final ArrayList<FeedItem> answers;
    public final FragmentActivity activity;
    public final FirebaseAnalytics analytics;
    public final UserCacheManager userCache;
    public final SharedPreferences prefs;
    public final String catId;
    public final String catName;
    public final Typeface regularFont, boldFont;
    public long lastItemId;
    // Colors
    public final String backgroundHex;
    /**
     * Both hex strings are built once in the constructor and are pasted into the inline style of
     * every WebView row.
     */
    public final String blackHex;

    /** Keeps the answer whose upvote changed at its row; the row's views were already updated. */
    public final void updateUpvote(int position, FeedItem answer) {
        // Out-of-range positions, including -1, are ignored. No notify is issued, so the stored
        // item is shown only the next time the row is bound.
        if (position >= 0 && position < answers.size()) answers.set(position, answer);
    }

    public AnswerListAdapter(final FragmentActivity activity, final ArrayList answers, final RecyclerView recyclerView) {
        final DecimalFormat decimalFormat = new DecimalFormat("#.#");
        this.answers = answers;
        this.activity = activity;
        analytics = FirebaseAnalytics.getInstance(activity);
        userCache = new UserCacheManager(activity);
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        catId = prefs.getString("catId", "0");
        catName = prefs.getString("catName", "0");
        regularFont = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_regular.ttf");
        boldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_bold.ttf");
        StringBuilder sb = new StringBuilder("#");
        // Masking drops the alpha byte, and toHexString does not zero-pad, so opaque black
        // 0xFF000000 becomes 0 and then "#0". The bind step rewrites that to "#000".
        sb.append(Integer.toHexString(ContextCompat.getColor(activity, ColorRes.pure_black) & 0x00FFFFFF));
        blackHex = sb.toString();
        StringBuilder sb1 = new StringBuilder("#");
        sb1.append(Integer.toHexString(ContextCompat.getColor(activity, ColorRes.screen_bg_white) & 0x00FFFFFF));
        backgroundHex = sb1.toString();
        // Only a linear layout manager gets the scroll listener; any other manager gets none.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new AnswerListScrollListener(this, linearLayoutManager));
        }
        SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        SimpleDateFormat df2 = new SimpleDateFormat("MMM dd", Locale.US);
        final Calendar cal = Calendar.getInstance();
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getItemCount() {
        // A null list shows as zero rows rather than failing.
        if (answers == null) {
            return 0;
        }
        return answers.size();
    }

    public final class AnswerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set right after construction in onCreateViewHolder, so bind code can reach child views
         * without findViewById.
         */
        public ItemDiscussTestBinding binding;

        public AnswerViewHolder(View root) {
            super(root);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDiscussTestBinding binding = null;
        try {
            binding = ItemDiscussTestBinding.inflate(activity.getLayoutInflater(), parent);
        } catch (InflateException e) {
        }
        // The holder's root view is the binding's rootLayout, and the binding travels with the
        // holder.
        AnswerViewHolder viewHolder = new AnswerViewHolder(binding.rootLayout);
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        AnswerViewHolder holder = (AnswerViewHolder) baseHolder;
        final FeedItem answer = answers.get(position);
        // Both branches set visibility because recycled holders keep whatever the previous bind
        // left; only row 0 hides the separator.
        if (position == 0) {
            holder.binding.viewSeparator.setVisibility(View.GONE);
        } else {
            holder.binding.viewSeparator.setVisibility(View.VISIBLE);
        }
        // A null or empty question leaves both question views as the recycled row last set them.
        if (!TextUtils.isEmpty(answer.getQuestion())) {
            // Images and sub/superscripts are rendered in the WebView
            if (answer.getQuestion().contains("<img") ||
                    (answer.getQuestion().contains("<sub") || answer.getQuestion().contains("<sup"))) {
                holder.binding.wvQuestion.setWebViewClient(new UrlLoadingWebViewClient(this));
                holder.binding.tvQuestion.setVisibility(View.GONE);
                holder.binding.wvQuestion.setVisibility(View.VISIBLE);
                holder.binding.wvQuestion.setVerticalScrollBarEnabled(false);
                WebView wv = holder.binding.wvQuestion;
                // Blanking the WebView first clears content from an earlier bind before the new
                // HTML loads.
                wv.loadUrl("about:blank");
                // Rewrites image tags so images shrink to the column width: the "uploadedImage"
                // class becomes an inline max-width style, and a bare "<img src" gets the same
                // style.
                String text = answer.getQuestion().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                        .replace("<img src", "<img style=\"max-width: 100%\" src");
                text = text.replaceAll("\"", "\"");

                // The HTML links solution.css, forces the body text and background to the theme
                // colors, removes margins, and wraps the content in bold.
                String html = "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + blackHex + "; background-color: " + backgroundHex + ";}</style> <body style='margin: 0; padding: 0'><b>";
                html = html + text + "</b></body>";
                html = html.replace("#0;", "#000;");
                // The asset base URL lets the relative href 'solution.css' resolve to a file in
                // the app's assets.
                holder.binding.wvQuestion.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", "");
                holder.binding.wvQuestion.setOnTouchListener(new SolutionTouchListener(this, holder));
            } else {
                holder.binding.tvQuestion.setVisibility(View.VISIBLE);
                holder.binding.wvQuestion.setVisibility(View.GONE);
                // fromHtmlCompat parses the markup and toString keeps only the plain text, which
                // AppUtils.formatQuestionText then formats.
                holder.binding.tvQuestion.setText(AppUtils.formatQuestionText(CommonUtil.Companion.fromHtmlCompat(answer.getQuestion()).toString()));
                holder.binding.tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // When the answer is null or empty, the whole answer section is skipped, including the
        // upvote control, the click listeners, the user name and the thumbnail.
        if (!TextUtils.isEmpty(answer.getAnswer())) {
            holder.binding.llUpvote.setVisibility(View.VISIBLE);
            holder.binding.llAnswerLayout.setVisibility(View.VISIBLE);
            if (answer.getAnswer().contains("<img")) {
                String text = answer.getAnswer().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                        .replace("<img src", "<img style=\"max-width: 100%\" src");
                text = text.replaceAll("\"", "\"");

                holder.binding.wvAnswer.setWebViewClient(new LinkWebViewClient(this));
                holder.binding.wvAnswer.setVerticalScrollBarEnabled(false);
                WebView wvQuestion = holder.binding.wvAnswer;
                wvQuestion.loadUrl("about:blank");
                String html = "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + blackHex + "; background-color: " + backgroundHex + ";}</style> <body style='margin: 0; padding: 0'><b>";
                html = html + text + "</b></body>";
                html = html.replace("#0;", "#000;");
                wvQuestion.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", "");
                wvQuestion.setVisibility(View.VISIBLE);
                holder.binding.tvAnswer.setVisibility(View.GONE);
                holder.binding.wvAnswer.setOnTouchListener(new ImageTouchListener(this, holder));
            } else {
                // The regex removes opening and closing div tags up to the first '>'. After
                // parsing, each pair of newlines becomes one, so three newlines become two
                // ("a\n\n\nb" gives "a\n\nb").
                holder.binding.tvAnswer.setText(CommonUtil.Companion.fromHtmlCompat(answer.getAnswer().replaceAll("</*div.*?>", "")).toString().replaceAll("\n\n", "\n"));
                holder.binding.tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                holder.binding.tvAnswer.setVisibility(View.VISIBLE);
                holder.binding.wvAnswer.setVisibility(View.GONE);
            }
            // A count of "0" or an empty count shows the plain upvote string. A count of "5" shows
            // "Upvoted (5)" or "Upvote (5)" depending on isUpvoted.
            if (!TextUtils.isEmpty(answer.getUpvoteCount()) && !answer.getUpvoteCount().equals("0")) {
                if (answer.isUpvoted()) {
                    holder.binding.tvUpvote.setText("Upvoted (" + answer.getUpvoteCount() + ")");
                } else {
                    holder.binding.tvUpvote.setText("Upvote (" + answer.getUpvoteCount() + ")");
                }
            } else {
                holder.binding.tvUpvote.setText(StringRes.upvote);
            }
            // Compares user ids as strings, ignoring case. A match greys out the control and makes
            // it not clickable, so users cannot upvote their own answers.
            if (!TextUtils.isEmpty(answer.getUserId()) && answer.getUserId().equalsIgnoreCase(String.valueOf(userCache.getUserId()))) {
                holder.binding.llUpvote.setClickable(false);
                holder.binding.llUpvote.setFocusable(false);
                holder.binding.tvUpvote.setTypeface(regularFont);
                holder.binding.tvUpvote.setTextColor(ContextCompat.getColor(activity, ColorRes.grey));
                holder.binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_grey, 0, 0, 0);
            } else if (answer.isUpvoted()) {
                holder.binding.llUpvote.setClickable(true);
                holder.binding.llUpvote.setFocusable(true);
                holder.binding.tvUpvote.setTypeface(boldFont);
                holder.binding.tvUpvote.setTextColor(ContextCompat.getColor(activity, ColorRes.text_Blue));
                holder.binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_blue, 0, 0, 0);
                holder.binding.llUpvote.setOnClickListener(new UpvoteClickListener(this, answer, holder));
            } else {
                holder.binding.llUpvote.setClickable(true);
                holder.binding.llUpvote.setFocusable(true);
                holder.binding.tvUpvote.setTypeface(regularFont);
                holder.binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_black, 0, 0, 0);
                holder.binding.tvUpvote.setTextColor(ContextCompat.getColor(activity, ColorRes.almost_black));
                // Adds the user's upvote; the rebind shows it upvoted, where a second tap withdraws it.
                holder.binding.llUpvote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty count is treated as 0, so "" becomes "1" and "4" becomes "5".
                        answer.setUpvoteCount(String.valueOf((TextUtils.isEmpty(answer.getUpvoteCount()) ? 0 : Integer.parseInt(answer.getUpvoteCount())) + 1));
                        answer.setUpvoted(true);
                        // The rebind takes the isUpvoted branch above. The local change shows
                        // before upvoteForumPost2 is even called.
                        notifyItemChanged(position);
                        CommonUtil.Companion.upvoteForumPost2(activity, answer.getPostId());
                    }
                });
            }
            // Listeners are recreated on every bind so that a recycled row acts on its current
            // FeedItem, not an earlier one.
            holder.binding.feedCard.setOnClickListener(new TimelineClickListener(this, answer));
            holder.binding.forumCard.setOnClickListener(new DiscussClickListener(this, answer));
            holder.binding.tvQuestion.setOnClickListener(new ContentClickListener3(holder));
            holder.binding.tvAnswer.setOnClickListener(new TextClickListener(holder));
            holder.binding.llAllShare.setOnClickListener(new ShareAnswerClickListener(this, answer));
            // An empty user name leaves the name view's previous text.
            if (!TextUtils.isEmpty(answer.getUserName())) {
                String filteredName = CommonUtil.Companion.truncateWithEllipsis(activity, answer.getUserName());
                holder.binding.tvAnswerUserName.setText(filteredName);
            }
            CommonUtil.Companion.loadThumbnail(activity, holder.binding.ivAnswerUserImage, answer.getUserImage(), answer.getUserImage(), "u", true);
        }
    }
}
