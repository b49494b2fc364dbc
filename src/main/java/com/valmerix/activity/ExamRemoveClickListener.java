/*
 * Handles a tap on a remove action in a bottom-sheet dialog. It marks the activity as changed,
 * appends the exam id to the activity's comma-separated removed-id string, drops the entry at the
 * captured position, and resizes the visible exam list. It works by writing the activity's public
 * fields directly. The analytics call sits outside the try, so a failure there escapes, while
 * failures inside are swallowed.
 */
package com.valmerix.activity;

import android.view.View;

public final class ExamRemoveClickListener implements View.OnClickListener {

    public final ChangeAddRemoveClassActivity activity;
    public final String examId;
    /**
     * Index into activity.categories captured when the listener was built; an out-of-range index
     * makes remove throw, and the catch below absorbs it.
     */
    public final int position;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ExamRemoveClickListener(ChangeAddRemoveClassActivity activity, String examId, int position, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.examId = examId;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.analytics.logEvent("ChangeExam_RemoveExam_click", null);
        StringBuilder stringBuilder;

        try {
            activity.categories.size();
            activity.hasChanges = true;
            stringBuilder = new StringBuilder(activity.removedCategoryIds);
            // Only the first id goes in without a separator: an empty string plus 12 gives "12",
            // and then adding 7 gives "12,7".
            if (stringBuilder.toString().equals(""))
                stringBuilder.append(Integer.parseInt(examId));
            else{
                stringBuilder.append(",").append(Integer.parseInt(examId));
            }
            activity.removedCategoryIds = stringBuilder.toString();
            activity.categories.remove(position);
            // Above three entries the list shows three and the link counts the rest: five left
            // gives "View 2 more exams", four gives "View 1 more exam".
            if(activity.categories.size() > 3){
                activity.adapter.itemLimit = 3;
                if(activity.categories.size() - 3 == 1){
                    activity.binding.tvViewMore.setText("View " + (activity.categories.size() - 3) + " more exam");
                }
                else {
                    activity.binding.tvViewMore.setText("View " + (activity.categories.size() - 3) + " more exams");
                }
                activity.binding.tvViewMore.setVisibility(View.VISIBLE);
                activity.adapter.notifyDataSetChanged();
            }
            else {
                // With nothing left, the done button is clicked in code before the activity
                // finishes.
                if (activity.categories.size() == 0) {
                    activity.removedCount = 0;
                    activity.binding.btnDone.performClick();
                    activity.finish();
                }
                else {
                    // With one to three left, all are shown and the user is asked to confirm.
                    activity.adapter.itemLimit = activity.categories.size();
                    activity.binding.tvViewMore.setVisibility(View.GONE);
                    activity.adapter.notifyDataSetChanged();
                    activity.showConfirmDialog();
                }
            }
        }
        catch (Exception e){
            // Failures are ignored; the dialog is still dismissed.
        }
        dialog.dismiss();
    }
}
