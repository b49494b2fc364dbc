package com.valmerix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.activity.TestResultActivity;
import com.valmerix.adapter.QuestionSolutionAdapter2;
import com.valmerix.databinding.SolutionChildBinding;
import com.valmerix.datamodels.Question;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

/**
 * The "Solutions" page of TestResultActivity: the quiz's questions (TestResultActivity.sharedQuizList)
 * with their solutions, three rows at first and three more each time the list is scrolled to its end
 * (PagingScrollListener). The first row of a test that is not practice offers a re-attempt
 * (TestResultOptionListener).
 */
public class QuizSolutionFragment extends Fragment {
    public Context context;
    public String quizId = "";
    public boolean isPractise;
    public AlertDialog solutionDialog;
    public boolean sheetShown;
    public int selectedPosition;
    /** Cached by PagingScrollListener: item count, child count and first visible position. */
    public int spareIntOne;
    public int spareIntTwo;
    public int spareIntThree;
    /** Rows the list shows so far. */
    public int collapsedCount = 3;
    public ArrayList<Question> solutions = new ArrayList<>();
    public QuestionSolutionAdapter2 expandedAdapter;
    public LinearLayoutManager listLayoutManager;

    /** Shows a solution's content once its web view has loaded. */
    public static final class ContentFragmentCallback extends WebViewClient {
        public final QuizSolutionFragment this$0;
        public final SolutionChildBinding binding;

        public ContentFragmentCallback(QuizSolutionFragment fragment, SolutionChildBinding binding) {
            this.this$0 = fragment;
            this.binding = binding;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.containerLayout.setVisibility(View.VISIBLE);
            binding.shimmerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            quizId = arguments.getString("quizId", "");
            isPractise = arguments.getBoolean("isPractise", false);
        }
        if (TestResultActivity.sharedQuizList != null) {
            solutions = new ArrayList<>(TestResultActivity.sharedQuizList);
        }
        // Each question of the attempt is marked by the answer sent against the test's: right (5), wrong (55), left (0).
        for (Question question : solutions) {
            if (question.correctAnswer == null) question.correctAnswer = question.getAnswer();
            if (question.answerState == 0 && question.getUserAnswer() != null && !question.getUserAnswer().isEmpty()) {
                question.answerState = isRight(question) ? 5 : 55;
            }
        }
        // The adapter's row 0 is the practice-incorrect row, unless practice or full marks: the questions start at row 1.
        if (!isPractise && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isFullMarks" + quizId, false)) {
            solutions.add(0, new Question());
        }
        RecyclerView recyclerView = new RecyclerView(context);
        listLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(listLayoutManager);
        expandedAdapter = new QuestionSolutionAdapter2(isPractise, context, solutions, quizId, new TestResultOptionListener(this));
        expandedAdapter.count = Math.min(collapsedCount, solutions.size());
        recyclerView.setAdapter(expandedAdapter);
        recyclerView.addOnScrollListener(new PagingScrollListener(this));
        return recyclerView;
    }

    /**
     * Whether the answer sent is right by the app's rules (testModule.adapters.AnswerClickListener): letters or text equal
     * ignoring case, a number (type 4) equal as a number (an entry that is not a number is wrong), or one within the range
     * "low,high" (type 5), both ends in; what else is not a number reads as 0.
     */
    static boolean isRight(Question question) {
        String given = question.getUserAnswer(), key = question.correctAnswer == null ? "" : question.correctAnswer;
        if (question.getQuestionType() == 4) return CommonUtil.isNumeric(given) && number(given) == number(key);
        if (question.getQuestionType() != 5) return given.equalsIgnoreCase(key);
        String[] range = key.split(",");
        return number(range[0]) <= number(given) && number(given) <= (range.length > 1 ? number(range[1]) : 0);
    }

    private static double number(String text) {
        return CommonUtil.isNumeric(text) ? Double.parseDouble(text) : 0;
    }

    /** Shows solution number position in binding, with previous/next moving through the list. */
    public void bindSolutionItem(int position, SolutionChildBinding binding) {
        if (position >= solutions.size()) {
            return;
        }
        selectedPosition = position;
        Question question = solutions.get(position);
        binding.questionNumberText.setText("Q" + question.getQuestionNumber());
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.containerLayout.setVisibility(View.GONE);
        binding.solutionWebView.setWebViewClient(new ContentFragmentCallback(this, binding));
        binding.questionWebView.loadDataWithBaseURL(null, String.valueOf(question.getQuestionText()), "text/html", "UTF-8", null);
        binding.solutionWebView.loadDataWithBaseURL(null, String.valueOf(question.getSolution()), "text/html", "UTF-8", null);
        binding.previousButton.setOnClickListener(new ResultPrevClickListener(this, binding));
        binding.nextButton.setOnClickListener(v -> bindSolutionItem(selectedPosition + 1, binding));
    }
}
