/*
 * On submit, reads the rating and comment from the feedback sheet and sends them to sendFeedback
 * with the user's token and the fragment's course id. The sheet closes right away without waiting
 * for the answer. A successful answer shows a thank-you toast if the fragment is still attached;
 * an error answer is ignored.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valmerix.databinding.DialogFeedbackBinding;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;

/**
 * Sends the unenrol feedback (sendFeedback): the rating is the position of the picked button,
 * counted from 1, with the comment and the course id.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final CourseSubFragment fragment;
    public final DialogFeedbackBinding binding;
    public final BottomSheetDialog sheet;

    public FeedbackSubmitListener(CourseSubFragment fragment, DialogFeedbackBinding binding, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.binding = binding;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        RadioGroup group = (RadioGroup) binding.rgRating;
        // getCheckedRadioButtonId returns -1 when nothing is picked, findViewById(-1) finds no
        // view, and the rating then becomes 0.
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        // The rating comes from the button's position in the group, not from its id: the third
        // child gives 3.
        int rating = checked == null ? 0 : group.indexOfChild(checked) + 1;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(fragment.userCacheManager.getToken(), "token");
        builder.put(((EditText) binding.etComment).getText().toString(), "message");
        builder.put(rating, "rating");
        builder.put(fragment.courseId, "courseId");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().sendFeedback(params.toMap()).enqueue(new ResponseResolver<FeedbackResponse>(fragment.requireActivity(), "sendFeedback", params.toString()) {
            @Override
            public void success(FeedbackResponse response) {
                // By the time this runs the user may have left the screen, and requireActivity
                // would then throw, so isAdded is checked first.
                if (fragment.isAdded()) Toast.makeText(fragment.requireActivity(), "Thanks for your feedback", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(APIError apiError) {
            }
        });
        // The sheet closes as soon as the request is queued, whatever its outcome.
        sheet.dismiss();
    }
}
