/*
 * Lists forum questions. Each row has an answer-count line, the question text, a see-more view
 * and, when the layout has one, a WebView. A question containing the marker forumsepratorstart is
 * rendered as HTML in the WebView. Other non-empty questions go to the text view, which also gets
 * line-count and see-more listeners. onViewRecycled blanks and clears the WebView before the
 * holder is reused.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.ForumActivity1;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class SimilarQuestionAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final ArrayList<ForumPost> questions;
    public long lastClickTime = 0;

    public SimilarQuestionAdapter(FragmentActivity activity, ArrayList questions) {
        this.activity = activity;
        this.questions = questions;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        QuestionViewHolder holder = (QuestionViewHolder) viewHolder;

        int pos = holder.getAdapterPosition();

        ForumPost question = this.questions.get(pos);

        // These flags are reset on every bind, so a recycled holder starts collapsed whatever the
        // previous question left.
        holder.bound = true;
        holder.expanded = false;
        // A null, empty or "0" count hides the line. "1" gives "View 1 answer", and any other
        // value such as "12" gives "View 12 answers". The count is a string, so a non-numeric
        // value makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(question.getAnswerCount())||question.getAnswerCount().equalsIgnoreCase("0")) {
            holder.answerCount.setVisibility(View.GONE);
        } else {
            holder.answerCount.setVisibility(View.VISIBLE);
            if(Integer.parseInt(question.getAnswerCount())==1) {
                holder.answerCount.setText("View 1 answer");
            } else {
                holder.answerCount.setText("View " + question.getAnswerCount() + " answers");
            }
        }
        if (!TextUtils.isEmpty(question.getQuestionText())) {
            // Questions with uploaded content are rendered as HTML in the WebView
            if (question.getQuestionText().contains("forumsepratorstart") && holder.webView != null) {
                // Uploaded images lose their class and get max-width 100%, so they scale down to
                // the WebView width.
                String responseDesc = question.getQuestionText().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"");
                WebView webView = holder.webView;
                SimilarQuestionWebViewClient questionWebViewClient = new SimilarQuestionWebViewClient(this);
                webView.setWebViewClient(questionWebViewClient);
                holder.questionText.setVisibility(View.GONE);
                holder.webView.setVisibility(View.VISIBLE);
                String ans = "<link rel='stylesheet' type='text/css' href='solution.css' />" +
                        "<body style='margin: 0; padding: 0'>" +
                        "<b>" + responseDesc + "</b>"
                        + "</body>";
                holder.webView.loadDataWithBaseURL("file:///android_asset/", ans, "text/html; charset=utf-8", "UTF-8", "");
                webView.setOnTouchListener(new AnswerTouchListener(this, holder));
            } else {
                // webView is null when the fallback layout was inflated, so it is checked before
                // being hidden.
                if (holder.webView != null) {
                    holder.webView.setVisibility(View.GONE);
                }
                holder.questionText.setVisibility(View.VISIBLE);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 13.6 sp inside
                // ForumActivity1 and 16 sp elsewhere.
                if (this.activity instanceof ForumActivity1) {
                    holder.questionText.setTextSize(2, 13.6f);
                } else {
                    holder.questionText.setTextSize(2, 16.0f);
                }
                CommonUtil.Companion companion = CommonUtil.Companion;
                String m = question.getQuestionText();
                // toString drops the spans from the converted HTML before formatQuestionText runs.
                // LinkMovementMethod then makes any clickable spans in the result respond to taps.
                holder.questionText.setText(
                        AppUtils.formatQuestionText(companion.fromHtmlCompat(m).toString()));
                holder.questionText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        SearchQuestionClickListener questionClickListener = new SearchQuestionClickListener(this, question);
        holder.layout.setOnClickListener(questionClickListener);

        holder.questionText.setOnClickListener(new ExpandClickListener(holder));
        // The see-more listeners are attached only when the text view is the one showing. In the
        // WebView case see-more is hidden.
        if (holder.questionText.getVisibility() == View.VISIBLE) {
            holder.questionText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LineCountListener(holder));
            holder.seeMore.setOnClickListener(new DescriptionToggleListener(holder));
        } else {
            holder.seeMore.setVisibility(View.GONE);
        }
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // A holder built from the fallback layout has a null webView. Bind and recycle both check
        // for that.
        try {
            view = LayoutInflater.from(this.activity).inflate(R.layout.item_view_similar_question, parent, false);
            return new QuestionViewHolder(view);
        } catch (Exception ex) {
            // Fall back to a layout without a WebView when it cannot be inflated
            view = LayoutInflater.from(this.activity).inflate(R.layout.item_view_similar_question_no_webview, parent, false);
            return new QuestionViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;

        // The cache mode is switched to no-cache and the page replaced with an empty document
        // first. Then the cache, form data, history, find matches and SSL choices are cleared, so
        // the next question bound to this holder starts blank.
        if (questionViewHolder.webView != null) {
            AppUtils.clearCookies();
            WebView webView = questionViewHolder.webView;
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            questionViewHolder.webView.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "");
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearMatches();
            webView.clearSslPreferences();
        }
    }

    @Override
    public int getItemCount() {
        return this.questions == null ? 0 : this.questions.size();
    }

    public static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final TextView answerCount;
        public final LinearLayout layout;
        public final TextView questionText;
        public final TextView seeMore;
        public boolean bound;
        public boolean expanded;
        public final WebView webView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            this.seeMore = itemView.findViewById(R.id.tvSeeMore);
            this.questionText = itemView.findViewById(R.id.tvQuestion);
            this.answerCount = itemView.findViewById(R.id.tvAnswerCount);
            this.layout = itemView.findViewById(R.id.llQuestionLayout);
            this.webView = itemView.findViewById(R.id.wvQuestion);
        }
    }
}
