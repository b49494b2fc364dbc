/*
 * Handles the Get_Recent_UnAnsweredQuestionsListWith_CatId response for AnswerFragment: it appends
 * the results to the fragment's questions list and refreshes the adapter. Both paths stop and hide
 * the progress wheel in the fragment's placeholder layout. On error, while the list is still null
 * or empty, the placeholder shows either the no-internet view or the error message; if questions
 * already exist, the placeholder is hidden instead.
 */
package com.valmerix.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.StringRes;
import com.valmerix.databinding.LayoutPlaceholderBinding;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.ProgressWheel;

import java.util.ArrayList;

public final class UnansweredQuestionsResolver extends ResponseResolver<ArrayList<FeedItem>> {
    public final AnswerFragment fragment;

    public UnansweredQuestionsResolver(final AnswerFragment answerFragment, final FragmentActivity activity, final String url) {
        super(activity, "Get_Recent_UnAnsweredQuestionsListWith_CatId", url);
        fragment = answerFragment;
    }

    @Override
    public final void onError(final APIError apierror) {
        if (fragment.questions == null || fragment.questions.size() == 0) {
            if (apierror.isNetworkError()) {
                ((LayoutPlaceholderBinding) fragment.b.firstView).llNoInternet.setVisibility(View.VISIBLE);
            } else {
                ((LayoutPlaceholderBinding) fragment.b.firstView).tvMessage.setText(apierror.getErrorMessage());
                ((LayoutPlaceholderBinding) fragment.b.firstView).llNoInternet.setVisibility(View.GONE);
            }
        } else {
            ((LayoutPlaceholderBinding) fragment.b.firstView).rlPlaceholder.setVisibility(View.GONE);
        }
        ((ProgressWheel) ((LayoutPlaceholderBinding) fragment.b.firstView).progressWheel).stopSpinning();
        ((ProgressWheel) ((LayoutPlaceholderBinding) fragment.b.firstView).progressWheel).setVisibility(View.GONE);
    }

    @Override
    public void success(final ArrayList<FeedItem> arraylist) {
        ((ProgressWheel) ((LayoutPlaceholderBinding) fragment.b.firstView).progressWheel).stopSpinning();
        ((ProgressWheel) ((LayoutPlaceholderBinding) fragment.b.firstView).progressWheel).setVisibility(View.GONE);
        // An empty response only sets the nothing_here_yet message and leaves the placeholder's
        // visibility as it was.
        if (arraylist.size() != 0) {
            int j = 0;
            // Items of type 0 are retyped before they are added: 18 when the image is null or
            // empty, 20 when an image is present; items of any other type keep it.
            do {
                if (j >= arraylist.size()) {
                    break;
                }
                if (arraylist.get(j).getType() == 0) {
                    if (TextUtils.isEmpty(arraylist.get(j).getImage())) {
                        arraylist.get(j).setType(18);
                    } else {
                        arraylist.get(j).setType(20);
                    }
                }
                ++j;
            } while (true);
            // Appends rather than replaces, so repeated calls add up in questions.
            fragment.questions.addAll(arraylist);
            String.valueOf(fragment.questions.size());
            fragment.adapter.notifyDataSetChanged();
            ((LayoutPlaceholderBinding) fragment.b.firstView).rlPlaceholder.setVisibility(View.GONE);
        } else {
            ((LayoutPlaceholderBinding) fragment.b.firstView).tvMessage.setText(StringRes.nothing_here_yet);
        }
    }
}
