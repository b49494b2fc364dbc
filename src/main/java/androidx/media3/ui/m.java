package androidx.media3.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.activity.AnswerQuestionActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.datamodels.Question;
import com.valmerix.fragment.LearnFragment;
import com.valmerix.fragment.QuizSolutionFragment;
import com.valmerix.fragment.TestResultOptionListener;
import com.valmerix.util.CommonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The app's click listeners that the shrinker merged under this name (not a media3 class): {@code id}
 * picks the action, {@code host} is what it acts on. The cases are taken from the callers.
 * 2: the discuss screen's back arrow; 11: the old Learn tab's watermark share; 14: the result's
 * incorrect-answers dialog practises the questions answered wrongly (as InCorrectQuesCallback opens them).
 */
public final class m implements View.OnClickListener {
    public final Object host;
    public final int id;

    public m(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 2:
                ((AnswerQuestionActivity) host).finish();
                break;
            case 11:
                CommonUtil.shareInviteLink(((LearnFragment) host).requireContext());
                break;
            case 14: {
                QuizSolutionFragment fragment = ((TestResultOptionListener) host).resultFragment;
                if (fragment.solutionDialog != null) fragment.solutionDialog.dismiss();
                ArrayList<Question> wrong = new ArrayList<>();
                for (Question question : fragment.solutions) {
                    if (!TextUtils.isEmpty(question.userAnswer) && !question.userAnswer.equals(question.correctAnswer)) wrong.add(question);
                }
                if (wrong.isEmpty() || fragment.getActivity() == null) break;
                Intent intent = new Intent(fragment.getActivity(), TestActivity.class);
                intent.putExtra("isForMarkedQuestions", true);
                intent.putExtra("markedQuesList", new Gson().toJson(wrong));
                fragment.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
