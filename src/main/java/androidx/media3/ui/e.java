package androidx.media3.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.activity.FAQActivity;
import com.valmerix.activity.ScheduleCallBackActivity;
import com.valmerix.activity.UnAttemptedTestActivity;
import com.valmerix.fragment.LearnFragmentNew;
import com.valmerix.fragment.TestResultOptionListener;

/**
 * The app's click listeners that the shrinker merged under this name (not a media3 class): {@code id}
 * picks the action, {@code host} is what it acts on. The cases are taken from the callers.
 */
public final class e implements View.OnClickListener {
    public final Object host;
    public final int id;

    public e(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 3: {
                // "Studied this topic?" card: Done marks the course completed.
                CourseViewModeln viewModel = (CourseViewModeln) host;
                if (viewModel != null) viewModel.setMarkedCompleted(true);
                break;
            }
            case 7: {
                // "Delete my account" opens the account-deletion form the FAQ screen names.
                FAQActivity activity = (FAQActivity) host;
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://docs.google.com/forms/d/e/FORM_ID/viewform")));
                break;
            }
            case 10: {
                ScheduleCallBackActivity activity = (ScheduleCallBackActivity) host;
                if (activity.dialog != null) activity.dialog.dismiss();
                break;
            }
            case 14: {
                LearnFragmentNew fragment = (LearnFragmentNew) host;
                fragment.startActivity(new Intent(fragment.getActivity(), UnAttemptedTestActivity.class));
                break;
            }
            case 15: {
                // Second button of the incorrect-answers dialog closes it.
                TestResultOptionListener listener = (TestResultOptionListener) host;
                if (listener.resultFragment.solutionDialog != null) listener.resultFragment.solutionDialog.dismiss();
                break;
            }
            default:
                break;
        }
    }
}
