/*
 * Loads the schedule-call purposes for ScheduleCallBackActivity. Both outcomes stop and hide the
 * progress wheel and placeholder and show the main layout. An error then opens ErrorActivity with
 * the error details and the request params as JSON, and finishes this activity. Success fills the
 * purpose list and wires each row's tap to set the chosen purpose.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.valmerix.datamodels.ScheduleCallList;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;

import org.json.JSONObject;

public final class ScheduleDataResolver extends ResponseResolver<ScheduleCallList> {
    public final ScheduleCallBackActivity activity;
    public final CommonParams params;

    public ScheduleDataResolver(ScheduleCallBackActivity activity, ScheduleCallBackActivity context, String params, CommonParams params1) {
        super(context, "GetScheduleCallData", params);
        this.activity = activity;
        this.params = params1;
    }

    @Override
    public void onError(APIError error) {
        ScheduleCallBackActivity activity = this.activity;
        activity.binding.rlParent.setVisibility(View.VISIBLE);
        activity.binding.progressWheel.stopSpinning();
        activity.binding.progressWheel.setVisibility(View.GONE);
        activity.binding.rlPlaceholder.setVisibility(View.GONE);
        // ErrorActivity receives the error code and message, the screen name "AllDocsOfCourses",
        // the api name and the params map serialized through JSONObject. It also receives
        // ScheduleCallBackActivity's class name as destination_class.
        activity.startActivity(new Intent(activity, ErrorActivity.class)
                .putExtra("error_code", error.getErrorCode()).putExtra("error_message", error.getErrorMessage())
                .putExtra("screen_name", "AllDocsOfCourses").putExtra("api_name", "GetScheduleCallData")
                .putExtra("PARAMS", new JSONObject(params.getMap()).toString())
                .putExtra("destination_class", ScheduleCallBackActivity.class.getName()));
        // The activity finishes after starting the error screen, so it is removed from the back
        // stack behind it.
        activity.finish();
    }

    @Override
    public void success(ScheduleCallList scheduleCallList) {
        ScheduleCallBackActivity activity = this.activity;
        activity.binding.progressWheel.stopSpinning();
        activity.binding.progressWheel.setVisibility(View.GONE);
        activity.binding.rlPlaceholder.setVisibility(View.GONE);
        activity.binding.rlParent.setVisibility(View.VISIBLE);
        // choices is replaced only when purposes is non-empty. With an empty list the loop does
        // not run, and the adapter gets whatever array choices already held.
        if (!scheduleCallList.getPurposes().isEmpty()) {
            activity.choices = new String[scheduleCallList.getPurposes().size()];
        }
        for (int i = 0; i < scheduleCallList.getPurposes().size(); i++) {
            activity.choices[i] = scheduleCallList.getPurposes().get(i).getName();
        }
        // Each row shows one purpose name in server order; for example, purposes A and B give
        // choices {"A", "B"}.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, com.valmerix.LayoutRes.item_view_schedule_purpose, activity.choices);
        activity.binding.lvPurpose.setAdapter(adapter);
        activity.binding.lvPurpose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap collapses the dropdown by clearing expanded, resetting the arrow icon and
                // hiding the card. It then records the tapped purpose's id and shows its name in
                // almost_black.
                ScheduleCallBackActivity activity = ScheduleDataResolver.this.activity;
                activity.expanded = false;
                activity.binding.dropDown.setImageResource(com.valmerix.DrawableIds.ic_arrow_down);
                activity.binding.cvPurpose.setVisibility(View.GONE);
                // Index i matches the same position in getPurposes() because choices was filled in
                // that order.
                activity.purposeId = scheduleCallList.getPurposes().get(i).getId();
                activity.binding.tvPurpose.setTextColor(activity.getResources().getColor(com.valmerix.ColorRes.almost_black));
                activity.binding.tvPurpose.setText(adapterView.getItemAtPosition(i).toString());
            }
        });
    }
}
