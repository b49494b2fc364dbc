/*
 * Handles the submit button of the report-question sheet. It checks the typed explanation, turns
 * the ticked boxes into an issue string, closes the sheet and thanks the user, then sends the
 * report in the background. The request carries the question id for the adapter's position and the
 * issue text joined with the explanation and its origin, and ReportQuestionCallback receives the
 * outcome.
 */
package com.valmerix.testModule.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.DialogReportQuizQuestionBinding;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;

public final class ReportSubmitClickListener implements View.OnClickListener {
    public final QuestionPagerAdapter adapter;
    public final DialogReportQuizQuestionBinding binding;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final int position;
    public final View itemView;

    public ReportSubmitClickListener(DialogReportQuizQuestionBinding dialogReportQuizQuestionBinding, QuestionPagerAdapter questionPagerAdapter, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, int i, View view) {
        this.adapter = questionPagerAdapter;
        this.binding = dialogReportQuizQuestionBinding;
        this.dialog = bottomSheetDialog;
        this.position = i;
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        // Whitespace is trimmed first, so the length check counts only inner text: "bad answer"
        // (10 characters) is refused, and one more letter passes.
        String description = kotlin.text.StringsKt.trim((CharSequence) ((EditText) binding.etUserInput).getText().toString()).toString();
        // The report needs more than ten characters of explanation
        if (TextUtils.isEmpty(description) || description.length() <= 10) {
            Toast.makeText(adapter.activity, "Please give some more explanation", Toast.LENGTH_SHORT).show();
            return;
        }
        String issues = ((CheckBox) binding.cbWrongQues).isChecked() ? " Wrong Question ; " : "";
        if (((CheckBox) binding.cbWrongAns).isChecked()) {
            // The same box is labeled Wrong Answer when answers are shown immediately, and
            // Technical issue otherwise.
            issues = issues.concat(adapter.getShowAnswersImmediately() ? " Wrong Answer ; " : " Technical issue ; ");
        }
        if (((CheckBox) binding.cbNoSol).isChecked()) {
            issues = issues.concat(" No solution / insufficient explanation ; ");
        }
        if (((CheckBox) binding.cbOtherIssues).isChecked()) {
            issues = issues.concat(" Other issues ; ");
        }
        // Review screens tag the report with the test name, and other screens tag it with the
        // current test id.
        String reportOrigin = adapter.isReviewScreen()
                ? ":: PracticeRevise " + adapter.getTestName()
                : ":: " + AppConstants.testId;
        String message = new StringBuilder(description).append(reportOrigin).toString();
        // The sheet closes and the thank-you toast shows before the request is sent, whatever its
        // result.
        dialog.dismiss();
        Toast.makeText(adapter.activity, "Thank you for reporting. \nOur experts will review it.", Toast.LENGTH_LONG).show();

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(adapter.getUserCacheManager().getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        ArrayList<Question> questions = adapter.getQuestions();
        Question question;
        String questionId = null;
        // questionId stays null when the adapter has no question list or holds no question at this
        // position.
        if (questions != null && (question = questions.get(position)) != null) {
            questionId = question.getId();
        }
        builder.add(questionId, "QuestionId");
        // With Wrong Question and Other issues ticked, this reads " Wrong Question ;  Other issues
        // ;  : " followed by the explanation and its origin.
        builder.add(issues + " : " + message, "ErrorMessage");
        builder.put("App Test_Screen", "source");
        CommonParams params = new com.valmerix.retrofit2.CommonParams(builder);
        Objects.toString(params.getMap());
        Call<FeedbackResponse> call = RestClient.getApiService(45).reportQuestion(params.getMap());
        // enqueue returns at once; the callback gets the adapter, row view and position to act on
        // the reply.
        call.enqueue(new ReportQuestionCallback(adapter, itemView, position, adapter.activity, params.toString()));
    }
}
