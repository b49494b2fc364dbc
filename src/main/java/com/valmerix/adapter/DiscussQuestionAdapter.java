/*
 * Shows forum questions in a RecyclerView, rendering each one as HTML in a WebView. The
 * constructor turns two theme colors into hex strings. onBindViewHolder builds a styled page from
 * the question text and each non-empty option from a to e, loads it against the app's asset
 * folder, and attaches web, touch and click handlers built from this adapter and the holder. The
 * footer card shows only on the last row. onCreateViewHolder checks the four required child views
 * and wraps them in a FeedbackDialogBinding kept by the holder.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wonderslate.appinapp.views.MultiActionClickListener;
import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.ActivityClickListener;
import com.valmerix.activity.ForumActivity1;
import com.valmerix.databinding.FeedbackDialogBinding;
import com.valmerix.datamodels.Question;

import java.util.ArrayList;

public final class DiscussQuestionAdapter extends RecyclerView.Adapter<DiscussQuestionAdapter.DiscussQuestionViewHolder> {
    public ForumActivity1.ForumWebListener webListener;
    public long timestamp;
    public final ForumActivity1 activity;
    public final ArrayList<Question> questions;
    public final ForumActivity1.ForumQuestionCallback callback;
    public CallbackListener callbackListener;
    public final String textColorHex;
    public final String backgroundColorHex;

    public DiscussQuestionAdapter(ForumActivity1 activity, ArrayList<Question> questions, ForumActivity1.ForumQuestionCallback callback) {
        this.activity = activity;
        this.questions = questions;
        this.callback = callback;
        // hex colors without the alpha channel, used in the question HTML
        StringBuilder textHexBuilder = new StringBuilder("#");
        // Masking with 0xffffff clears the top byte, so an opaque black of 0xFF000000 becomes 0.
        // Only the red, green and blue bytes go into the string.
        this.textColorHex = androidx.compose.animation.a.e(
                ContextCompat.getColor(activity, ColorRes.pure_black) & 0xffffff, textHexBuilder);
        StringBuilder backgroundHexBuilder = new StringBuilder("#");
        this.backgroundColorHex = androidx.compose.animation.a.e(
                ContextCompat.getColor(activity, ColorRes.screen_bg_white) & 0xffffff, backgroundHexBuilder);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of failing.
        if (questions == null) {
            return 0;
        }
        return questions.size();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onBindViewHolder(DiscussQuestionViewHolder holder, int position) {
        Question question = questions.get(position);
        // The inline style sets the page's text and background colors from the constructor's
        // values and lets long words break, so text wraps within the WebView's width. The question
        // itself is bold with a line height of 1.5.
        String questionHtml = "<style> " + "body  {color: " + textColorHex + "; background-color: " + backgroundColorHex + ";word-break: break-word;} " + "*{word-break: break-word;}" + "</style> " + "<b style='line-height: 1.5'>" + question.getQuestion() + "</b>";
        // Each option is appended only when it is non-null and non-empty, and it keeps its fixed
        // letter, so a question with only options A and C shows "a." then "c.". Before it is
        // appended, every tag that begins with p, such as "<p class='x'>" or "</p>", and every
        // newline are removed, so the text sits inside the single paragraph added here.
        if (!TextUtils.isEmpty(question.getOptionA())) {
            StringBuilder optionA = new StringBuilder();
            optionA.append(questionHtml);
            optionA.append("<p style='margin-left: 5px; color:");
            optionA.append(textColorHex);
            optionA.append("'>a. &nbsp;");
            optionA.append(question.getOptionA().replaceAll("</*p.*?>", "").replaceAll("\n", ""));
            optionA.append("</p>");
            questionHtml = optionA.toString();
        }

        // Option b goes through the same steps as option a.
        if (!TextUtils.isEmpty(question.getOptionB())) {
            StringBuilder optionB = new StringBuilder();
            optionB.append(questionHtml);
            optionB.append("<p style='margin-left: 5px; color:");
            optionB.append(textColorHex);
            optionB.append("'>b. &nbsp;");
            optionB.append(question.getOptionB().replaceAll("</*p.*?>", "").replaceAll("\n", ""));
            optionB.append("</p>");
            questionHtml = optionB.toString();
        }

        // Option c goes through the same steps.
        if (!TextUtils.isEmpty(question.getOptionC())) {
            StringBuilder optionC = new StringBuilder();
            optionC.append(questionHtml);
            optionC.append("<p style='margin-left: 5px; color:");
            optionC.append(textColorHex);
            optionC.append("'>c. &nbsp;");
            optionC.append(question.getOptionC().replaceAll("</*p.*?>", "").replaceAll("\n", ""));
            optionC.append("</p>");
            questionHtml = optionC.toString();
        }

        // Option d goes through the same steps.
        if (!TextUtils.isEmpty(question.getOptionD())) {
            StringBuilder optionD = new StringBuilder();
            optionD.append(questionHtml);
            optionD.append("<p style='margin-left: 5px; color:");
            optionD.append(textColorHex);
            optionD.append("'>d. &nbsp;");
            optionD.append(question.getOptionD().replaceAll("</*p.*?>", "").replaceAll("\n", ""));
            optionD.append("</p>");
            questionHtml = optionD.toString();
        }

        // Option e goes through the same steps and is the last option the page can show.
        if (!TextUtils.isEmpty(question.getOptionE())) {
            StringBuilder optionE = new StringBuilder();
            optionE.append(questionHtml);
            optionE.append("<p style='margin-left: 5px; color:");
            optionE.append(textColorHex);
            optionE.append("'>e. &nbsp;");
            optionE.append(question.getOptionE().replaceAll("</*p.*?>", "").replaceAll("\n", ""));
            optionE.append("</p>");
            questionHtml = optionE.toString();
        }

        // Every image gets a max-width of 100%, so wide pictures scale down to the WebView's width
        // instead of overflowing it, and a white background sits behind transparent images. Any
        // "#0;" in the page is widened to "#000;".
        questionHtml = questionHtml.replaceAll("<img ", "<img style='max-width: 100%; background-color:#FFFFFF' ")
                .replaceAll("\"", "\"")
                .replaceAll("#0;", "#000;");
        String finalHtml = androidx.compose.ui.graphics.colorspace.e.k(
                "<link rel='stylesheet' type='text/css' href='solution.css' />", questionHtml);

        FeedbackDialogBinding binding = holder.binding;
        ((WebView) binding.submitText).loadDataWithBaseURL("file:///android_asset/", finalHtml, "text/html; charset=utf-8", "UTF-8", null);
        ((WebView) binding.submitText).setWebViewClient(new ContentWebViewClient(holder));
        ((LinearLayout) binding.feedbackIcon).setOnClickListener(new MultiActionClickListener(3, this, holder));
        ((WebView) binding.submitText).setOnTouchListener(new TouchHandler(0, this, holder));

        View footer = (CardView) binding.editText;
        // The footer card shows only on the final row; with five questions, that is position 4.
        // Every other row sets it to GONE, because a reused holder may have shown it before.
        if (position == questions.size() - 1) {
            footer.setVisibility(View.VISIBLE);
            footer.setOnClickListener(new ActivityClickListener(this, 8));
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    @Override
    public DiscussQuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(LayoutRes.item_view_discuss_question, viewGroup, false);
        // missingId tracks the view being looked up, so the exception names the first view found
        // missing.
        int missingId = IdRes.cvFilter;
        CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.cvFilter);
        if (cardView != null) {
            // The inflated root itself is the LinearLayout. The vv view only has to exist and is
            // passed on as a plain View.
            LinearLayout rootLayout = (LinearLayout) view;
            missingId = IdRes.llDiscussQuestion;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llDiscussQuestion);
            if (linearLayout != null) {
                missingId = IdRes.vv;
                View separator = androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.vv);
                if (separator != null) {
                    missingId = IdRes.wvQuestion;
                    WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.wvQuestion);
                    if (webView != null) {
                        FeedbackDialogBinding binding = new FeedbackDialogBinding(rootLayout, cardView, linearLayout, separator, webView, 3);
                        return new DiscussQuestionViewHolder(binding);
                    }
                }
            }
        }
        // getResourceName turns the failed id into a readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The item view is the binding's root, so the holder and its binding always refer to the same
     * inflated row.
     */
    public static final class DiscussQuestionViewHolder extends RecyclerView.ViewHolder {
        public final FeedbackDialogBinding binding;

        public DiscussQuestionViewHolder(FeedbackDialogBinding binding) {
            super((LinearLayout) binding.root);
            this.binding = binding;
        }
    }

    /** Set by the host screen; the list's last-row filter card acts only while one is set. */
    public interface CallbackListener {
    }
}
