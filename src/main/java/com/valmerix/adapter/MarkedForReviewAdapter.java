/*
 * Shows questions marked for review in a RecyclerView, each row drawn as HTML in two WebViews: one
 * for the question with its options coloured by the chosen and correct answers, one for the
 * solution. Row 0 stops the activity's shimmer and shows its list, either when its solution page
 * finishes loading or at once if it has none. Discuss posts a request and shows the reply. Remove
 * goes through MarkForReviewClickListener to MarkForReviewCallback, which deletes from the shared
 * questions list. If inflating the row layout throws, a fallback row links to the WebView store
 * page.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.activity.MarkedForReviewActivity;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;
import com.valmerix.util.UserCacheManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

public final class MarkedForReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the Context for inflating views, reading colours, toasts and dialogs. Its binding
     * supplies the shimmer layout and recycler view that row 0 reveals.
     */
    public final MarkedForReviewActivity activity;
    /**
     * Supplies the token for Discuss requests; MarkForReviewClickListener reads the user name from
     * it for the remove request.
     */
    public final UserCacheManager userCacheManager;
    /**
     * Kept by reference, not copied, so removals made by MarkForReviewCallback change this same
     * list and getItemCount follows them.
     */
    public final ArrayList<Question> questions;

    /**
     * Both hex strings are built once in the constructor and written into each WebView's body
     * style. pureBlackHex also marks an option as not highlighted when choosing between a bordered
     * box and tinted text.
     */
    public final String pureBlackHex;
    public final String screenBgHex;


    /**
     * Holds the views of a normal question row, each found by id in the row layout; an id missing
     * from that layout leaves its field null.
     */
    public static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final View viewTestSeparator;
        public final WebView questionWebView;
        public final ConstraintLayout discussContainer;
        public final ConstraintLayout removeContainer;
        public final WebView solutionWebView;
        public final TextView solutionText;
        public final TextView quizNameText;
        public final TextView statementText;
        public final LinearLayout buttonLayout;

        public QuestionViewHolder(View view) {
            super(view);
            this.viewTestSeparator = view.findViewById(IdRes.viewTestSeparator);
            this.questionWebView = (WebView) view.findViewById(IdRes.wvQuestion);
            this.discussContainer = (ConstraintLayout) view.findViewById(IdRes.clDiscuss);
            this.removeContainer = (ConstraintLayout) view.findViewById(IdRes.clRemove);
            TextView discuss = (TextView) view.findViewById(IdRes.btnDiscuss);
            TextView remove = (TextView) view.findViewById(IdRes.btnRemove);
            this.solutionWebView = (WebView) view.findViewById(IdRes.wvSolution);
            this.buttonLayout = (LinearLayout) view.findViewById(IdRes.llButtonl);
            this.solutionText = (TextView) view.findViewById(IdRes.tvSolution);
            this.quizNameText = (TextView) view.findViewById(IdRes.tvQuizName);
            this.statementText = (TextView) view.findViewById(IdRes.tvMarkedForReviewStatement);
        }
    }

    /**
     * Fallback row. okayCard is not set in the constructor but right after creation in
     * onCreateViewHolder, before any bind uses it.
     */
    public static final class NoWebViewHolder extends RecyclerView.ViewHolder {
        public CardView okayCard;

        public NoWebViewHolder(View view) {
            super(view);
        }
    }

    public MarkedForReviewAdapter(MarkedForReviewActivity activity, ArrayList<Question> questions) {
        this.activity = activity;
        this.questions = questions;
        userCacheManager = new UserCacheManager(activity);
        int color = ContextCompat.getColor(activity, ColorRes.pure_black);
        // The alpha byte is masked off so only the red, green and blue bytes reach the "#" string
        // built next: for example 0xFF123456 becomes 0x123456.
        color &= 0x00ffffff;
        StringBuilder sb = new StringBuilder("#");
        pureBlackHex = androidx.compose.animation.a.e(color, sb);

        // The same masking is applied to the background colour used for both WebViews' page
        // background.
        color = ContextCompat.getColor(activity, ColorRes.screen_bg_white);
        color &= 0x00ffffff;
        sb = new StringBuilder("#");
        screenBgHex = androidx.compose.animation.a.e(color, sb);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If inflating the question layout throws any exception, the fallback layout is used
        // instead. Which holder kind a row gets therefore depends only on whether this inflation
        // succeeds.
        try {
            View itemView = LayoutInflater.from(activity).inflate(LayoutRes.item_view_marked_for_review, parent, false);
            return new QuestionViewHolder(itemView);
        } catch (Exception e) {
            View itemView = LayoutInflater.from(activity).inflate(LayoutRes.item_view_solution_no_webview, parent, false);
            NoWebViewHolder holder = new NoWebViewHolder(itemView);
            holder.okayCard = itemView.findViewById(IdRes.cvOkay);
            return holder;
        }
    }

    /**
     * Every row reports type 0, so either holder kind may be handed to any position;
     * onBindViewHolder checks the holder's class rather than the position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Ids equal positions, so an id points to a different question after an earlier row is
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QuestionViewHolder) {
            final Question questionObj = questions.get(position);
            // An empty or missing quiz name hides the label instead of showing blank text.
            if (!TextUtils.isEmpty(questionObj.getQuizName())) {
                ((QuestionViewHolder) holder).quizNameText.setVisibility(View.VISIBLE);
                ((QuestionViewHolder) holder).quizNameText.setText(questionObj.getQuizName());
            } else
                ((QuestionViewHolder) holder).quizNameText.setVisibility(View.GONE);
            // Only the last row hides its separator.
            if (position == questions.size() - 1) {
                ((QuestionViewHolder) holder).viewTestSeparator.setVisibility(View.GONE);
            } else {
                ((QuestionViewHolder) holder).viewTestSeparator.setVisibility(View.VISIBLE);
            }
            // A null selected answer is treated as empty, which falls to the final branch below
            // and leaves every option black except the correct ones.
            String input = questionObj.getSelectedAnswer() == null ? "" : questionObj.getSelectedAnswer();

            // the chosen option takes the colour of the answer status: 5 is right, 55 is wrong
            String statusColor;
            String option1Color = "", option2Color = "", option3Color = "", option4Color = "", option5Color = "";
            // Any status other than 5 or 55 colours the chosen option black, the same as the
            // options not chosen.
            if (questionObj.getAnswerStatus() == 5) {
                statusColor = "#08BD80";
            } else if (questionObj.getAnswerStatus() == 55) {
                statusColor = "#EB5757";
            } else statusColor = pureBlackHex;
            // Only the first letter found in A-to-E order, in either case, takes the status
            // colour: a selection such as "BD" colours only option b.
            if (input.contains("A") || input.contains("a")) {
                option1Color = option2Color = option3Color = option4Color = option5Color = pureBlackHex;
                if (input.contains("A") || input.contains("a"))
                    option1Color = statusColor;
            } else if (input.contains("B") || input.contains("b")) {
                option1Color = option2Color = option3Color = option4Color = option5Color = pureBlackHex;
                if (input.contains("B") || input.contains("b"))
                    option2Color = statusColor;
            } else if (input.contains("C") || input.contains("c")) {
                option1Color = option2Color = option3Color = option4Color = option5Color = pureBlackHex;
                if (input.contains("C") || input.contains("c"))
                    option3Color = statusColor;
            } else if (input.contains("D") || input.contains("d")) {
                option1Color = option2Color = option3Color = option4Color = option5Color = pureBlackHex;
                if (input.contains("D") || input.contains("d"))
                    option4Color = statusColor;
            } else if (input.contains("E") || input.contains("e")) {
                option1Color = option2Color = option3Color = option4Color = option5Color = pureBlackHex;
                if (input.contains("E") || input.contains("e"))
                    option5Color = statusColor;
            } else {
                option1Color = option2Color = option3Color = option4Color = option5Color = pureBlackHex;
            }
            // Correct letters are applied last, so their green overrides the selection colour. For
            // example, selected "b" with status 55 and correct "C" gives b red, c green and the
            // rest black. getCorrectAnswer must be non-null here, since it is not defaulted to
            // empty like the selected answer.
            String correctAnswer = questionObj.getCorrectAnswer();
            // Each letter is checked on its own, so a correct answer such as "AC" turns both a and
            // c green.
            if (correctAnswer.contains("A") || correctAnswer.contains("a")) {
                option1Color = "#08BD80";
            }
            if (correctAnswer.contains("B") || correctAnswer.contains("b")) {
                option2Color = "#08BD80";
            }
            if (correctAnswer.contains("C") || correctAnswer.contains("c")) {
                option3Color = "#08BD80";
            }
            if (correctAnswer.contains("D") || correctAnswer.contains("d")) {
                option4Color = "#08BD80";
            }
            if (correctAnswer.contains("E") || correctAnswer.contains("e")) {
                option5Color = "#08BD80";
            }

            // The style block sets the body text and background to the theme colours. The question
            // text is bolded with a taller line height before the options are appended.
            String mainData = "<style> body {color: " + pureBlackHex + "; background-color: " + screenBgHex + ";}</style> <b style='line-height: 1.5'>" + questionObj.getQuestionText() + "</b>";
            // Empty or missing options are skipped, so a four-option question yields four
            // paragraphs. An option that contains an image and has a highlight colour is drawn in
            // a box bordered in that colour; otherwise its text is tinted. The regex strips
            // opening and closing p tags such as "<p class='x'>" and "</p>", and newlines are
            // dropped, so each option sits in one paragraph.
            if (!TextUtils.isEmpty(questionObj.getOptionA()))
                if (questionObj.getOptionA().contains("<img") && !option1Color.equalsIgnoreCase(pureBlackHex))
                    mainData =
                            mainData + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + option1Color + ";'>a. &nbsp;"
                                    + questionObj.getOptionA().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                else
                    mainData =
                            mainData + "<p style='margin-left: 5px; color:" + option1Color + "'>a. &nbsp;"
                                    + questionObj.getOptionA().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
            // Options b, c, d and e repeat the option-a rules, each with its own colour chosen
            // above.
            if (!TextUtils.isEmpty(questionObj.getOptionB()))
                if (questionObj.getOptionB().contains("<img") && !option2Color.equalsIgnoreCase(pureBlackHex))
                    mainData =
                            mainData + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + option2Color + ";'>b. &nbsp;" +
                                    questionObj.getOptionB().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                else
                    mainData =
                            mainData + "<p style='margin-left: 5px; color:" + option2Color + "'>b. &nbsp;" +
                                    questionObj.getOptionB().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
            if (!TextUtils.isEmpty(questionObj.getOptionC()))
                if (questionObj.getOptionC().contains("<img") && !option3Color.equalsIgnoreCase(pureBlackHex))
                    mainData =
                            mainData + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + option3Color + ";'>c. &nbsp;"
                                    + questionObj.getOptionC().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                else
                    mainData =
                            mainData + "<p style='margin-left: 5px; color:" + option3Color + "'>c. &nbsp;"
                                    + questionObj.getOptionC().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
            if (!TextUtils.isEmpty(questionObj.getOptionD()))
                if (questionObj.getOptionD().contains("<img") && !option4Color.equalsIgnoreCase(pureBlackHex))
                    mainData =
                            mainData + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + option4Color + ";'>d. &nbsp;"
                                    + questionObj.getOptionD().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                else
                    mainData =
                            mainData + "<p style='margin-left: 5px; color:" + option4Color + "'>d. &nbsp;"
                                    + questionObj.getOptionD().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
            if (!TextUtils.isEmpty(questionObj.getOptionE()))
                if (questionObj.getOptionE().contains("<img") && !option5Color.equalsIgnoreCase(pureBlackHex))
                    mainData =
                            mainData + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + option5Color + ";'>e. &nbsp;"
                                    + questionObj.getOptionE().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                else
                    mainData =
                            mainData + "<p style='margin-left: 5px; color:" + option5Color + "'>e. &nbsp;"
                                    + questionObj.getOptionE().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";

            // The relative stylesheet link resolves against the base URL passed below, so
            // solution.css is read from the app's assets folder.
            String data = "<link rel='stylesheet' type='text/css' href='solution.css' />";
            // Images are capped at the WebView's width, and any "#0;" in the markup is rewritten
            // to the three-digit "#000;".
            data += mainData.replace("<img ", "<img style='max-width: 100%' ")
                    .replaceAll("\"", "\"")
                    .replaceAll("#0;", "#000;");
            ((QuestionViewHolder) holder).questionWebView.loadDataWithBaseURL("file:///android_asset/", data, "text/html; charset=utf-8", "UTF-8", null);

            ((QuestionViewHolder) holder).solutionWebView.setWebViewClient(new WebViewClient() {
                // This client is set before the solution is loaded below, so it receives that
                // page's finish event. When a solution is loaded, the question, solution and
                // buttons become visible only then.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // position is the value captured by this bind, and each bind sets a new
                    // client. Only row 0 stops the shimmer and makes the recycler view visible.
                    if (position == 0) {
                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) activity.binding.shimmerLayout;
                        CommonUtil.Companion.stopShimmer(shimmerLayout);
                        ((RecyclerView) activity.binding.recyclerView).setVisibility(View.VISIBLE);
                    }
                    ((QuestionViewHolder) holder).questionWebView.setVisibility(View.VISIBLE);
                    ((QuestionViewHolder) holder).solutionWebView.setVisibility(View.VISIBLE);
                    ((QuestionViewHolder) holder).buttonLayout.setVisibility(View.VISIBLE);
                }

                // Only delegates to the default behaviour.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });
            // With no solution nothing is loaded here, so the reveal that onPageFinished would do
            // runs directly in the else branch, including the row-0 shimmer stop, so the list
            // still appears.
            if (!TextUtils.isEmpty(questionObj.getSolution())) {
                // Solution images get the same width cap as the question, and the base URL below
                // lets the stylesheet link load from assets.
                String sData = questionObj.getSolution()
                        .replace("<img ", "<img style='max-width: 100%' ")
                        .replaceAll("\"", "\"");
                StringBuilder webData = new StringBuilder("<link rel='stylesheet' type='text/css' href='solution.css' />");
                // Adds a 1.5 line height for paragraphs and the same theme colours as the question
                // view. "#0;" is widened to "#000;" on the final string.
                webData = webData.append("<style> p {\n" +
                        "  line-height: 1.5;\n" +
                        "} body {color: " + pureBlackHex + "; background-color: " + screenBgHex + ";}</style>").append(sData);
                ((QuestionViewHolder) holder).solutionWebView.loadDataWithBaseURL("file:///android_asset/", webData.toString().replace("#0;", "#000;"), "text/html; charset=utf-8", "UTF-8", "");
                ((QuestionViewHolder) holder).solutionWebView.setVisibility(View.VISIBLE);
                ((QuestionViewHolder) holder).solutionText.setVisibility(View.VISIBLE);
            } else {
                ((QuestionViewHolder) holder).solutionText.setVisibility(View.GONE);
                ((QuestionViewHolder) holder).solutionWebView.setVisibility(View.GONE);
                if (position == 0) {
                    CommonUtil.Companion.stopShimmer((ShimmerFrameLayout) activity.binding.shimmerLayout);
                    ((RecyclerView) activity.binding.recyclerView).setVisibility(View.VISIBLE);
                }
                ((QuestionViewHolder) holder).questionWebView.setVisibility(View.VISIBLE);
                ((QuestionViewHolder) holder).buttonLayout.setVisibility(View.VISIBLE);
            }
            ((QuestionViewHolder) holder).discussContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The token and apiKey go in through put, and the quiz and question ids
                    // through add. The resolver receives the request name and the parameters'
                    // string form.
                    CommonParams.Builder builder = new CommonParams.Builder();
                    builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                    builder.add(questionObj.getQuizId(), "QuizId");
                    builder.add(questionObj.getQuestionId(), "QuestionId");
                    CommonParams commonParams = new CommonParams(builder);
                    RestClient.getApi().discussQuestion(commonParams.getMap()).enqueue(new ResponseResolver<FeedbackResponse>(activity, true, true, "Forum_DiscussQuestion", commonParams.toString()) {
                        @Override
                        public void success(FeedbackResponse feedbackResponse) {
                            // When a message should be shown, a message containing "href" opens
                            // its first link and any other message goes into a one-button dialog.
                            // Otherwise, a returned link is offered in a two-button dialog. With
                            // neither, nothing is shown.
                            if (feedbackResponse.isShowMessage()) {
                                if (!TextUtils.isEmpty(feedbackResponse.getMessage()) && feedbackResponse.getMessage().contains("href")) {
                                    try {
                                        // If opening the link throws, the stack trace is printed
                                        // and a short toast appears instead of a crash.
                                        CommonUtil.Companion.openFirstLink(activity, feedbackResponse.getMessage());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    CommonDialog dialog = new CommonDialog(activity);
                                    dialog.show(null, feedbackResponse.getMessage(), "OK", true, new DiscussDialogListener());
                                }
                            } else if (!TextUtils.isEmpty(feedbackResponse.getLink())) {
                                // Cancel does nothing; confirm opens the returned link.
                                CommonDialog2 dialog = new CommonDialog2(activity);
                                dialog.show(null, activity.getString(StringRes.discuss_test_que_success), activity.getString(StringRes.view), activity.getString(StringRes.cancel), false, new CommonDialog2.DialogCallback() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {
                                        NavigationUtil.openLink(activity, feedbackResponse.getLink(), false, "MarkedForReview");
                                    }
                                });
                            }
                        }

                        // This override does nothing when the discuss request fails.
                        @Override
                        public void onError(APIError error) {

                        }
                    });
                }
            });

            ((QuestionViewHolder) holder).removeContainer.setOnClickListener(new MarkForReviewClickListener(this, questionObj, holder));

            if (position == questions.size() - 1) {
                ((QuestionViewHolder) holder).statementText.setVisibility(View.GONE);
            } else {
                ((QuestionViewHolder) holder).statementText.setVisibility(View.GONE);
            }
        } else if (holder instanceof NoWebViewHolder) {
            (((NoWebViewHolder) holder).okayCard).setOnClickListener(new View.OnClickListener() {
                // Opens the WebView app's store page.
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview");
                        PackageManager packageManager = activity.getPackageManager();
                        intent.setData(uri);
                        // resolveActivity first checks that some installed app can handle the
                        // link; when none can, a long toast is shown instead.
                        if (intent.resolveActivity(packageManager) != null) {
                            activity.startActivity(intent);
                        } else
                            Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // Any exception while building or starting the intent prints the stack
                        // trace and closes the activity.
                        e.printStackTrace();
                        activity.finish();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        if (questions == null) {
            return 0;
        }
        return questions.size();
    }

}
