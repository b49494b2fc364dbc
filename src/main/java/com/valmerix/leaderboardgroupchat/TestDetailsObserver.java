/*
 * Turns the first class-test-details value into the contents of TestDetailTableActivity. A 400
 * status shows the server message in a cancelable dialog built from the class-invite layout, with
 * its class-name view hidden. Any other status stores the details on the activity and fills the
 * four average fields. It then either shows a no-data toast or builds three
 * LeaderboardResultFragment tabs. Both paths that finish remove this observer, so later values are
 * ignored.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.databinding.NoDataOptionsBinding;
import com.valmerix.datamodels.ClassTestDetails;

public final class TestDetailsObserver implements Observer {

    public final TestDetailTableActivity activity;

    public TestDetailsObserver(TestDetailTableActivity testDetailTableActivity) {
        this.activity = testDetailTableActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ClassTestDetails classTestDetails = (ClassTestDetails) obj;
        // TestDetailTableActivity fixes this value at 0.
        int initValue = TestDetailTableActivity.INIT_VALUE;
        TestDetailTableActivity testDetailTableActivity = this.activity;

        if (classTestDetails.getStatusCode() == 400) {
            String message = classTestDetails.getMessage();
            Dialog dialog = new Dialog(testDetailTableActivity);
            // Back presses and outside taps can close this dialog, and the activity stays open
            // after it does.
            dialog.setCancelable(true);
            View root = testDetailTableActivity.getLayoutInflater().inflate(LayoutRes.dialog_class_invite_congratulations, (ViewGroup) null, false);
            // Checks the dialog layout's children. llButtonLayout and tvOk are only checked for
            // presence and are not touched further.
            int id = IdRes.llButtonLayout;
            if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id)) != null) {
                id = IdRes.tvClassName;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (textView != null) {
                    id = IdRes.tvOk;
                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id)) != null) {
                        id = IdRes.tvTitle;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (textView2 != null) {
                            dialog.setContentView((LinearLayout) root);
                            textView.setVisibility(View.GONE);
                            textView2.setText(message);
                            // ColorDrawable(0) is fully transparent, so only the layout's own
                            // background shows.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.show();
                            // Removed on this path too, so no value after the error dialog is
                            // handled.
                            testDetailTableActivity.viewModel.testDetails.removeObserver(this);
                            return;
                        }
                    }
                }
            }
            // Thrown when a dialog child is missing, with id naming it. The observer stays
            // attached in that case.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        } else {
            // The averages card shows the student count, which is 0 when the list is null, then
            // average accuracy, time and question count.
            testDetailTableActivity.testDetails = classTestDetails;
            ((TextView) ((NoDataOptionsBinding) testDetailTableActivity.binding.primaryContent).emptyImageView).setText(String.valueOf(classTestDetails.getStudents() == null ? 0 : classTestDetails.getStudents().size()));
            ((TextView) ((NoDataOptionsBinding) testDetailTableActivity.binding.primaryContent).buttonView).setText(String.valueOf(testDetailTableActivity.testDetails.getAvgAccuracy()));
            String valueOf = String.valueOf(testDetailTableActivity.testDetails.getAvgTime());
            // Enlarge the leading part of the time, up to and including the minutes marker.
            int length = valueOf.contains("m") ? testDetailTableActivity.testDetails.getAvgTime().substring(0, testDetailTableActivity.testDetails.getAvgTime().indexOf("m") + 1).length() : testDetailTableActivity.testDetails.getAvgTime().length();
            TextView textView3 = (TextView) ((NoDataOptionsBinding) testDetailTableActivity.binding.primaryContent).noDataView;
            SpannableString spannableString = new SpannableString(valueOf);
            // RelativeSizeSpan(2.0f) draws characters 0 to length at twice the text size.
            spannableString.setSpan(new RelativeSizeSpan(2.0f), 0, length, 0);
            textView3.setText(spannableString);
            ((TextView) ((NoDataOptionsBinding) testDetailTableActivity.binding.primaryContent).imageView).setText(String.valueOf(testDetailTableActivity.testDetails.getQuestionCount()));
            // Null or empty students: only a short toast, with no pager adapter. The averages are
            // still filled and the observer is still removed.
            if (testDetailTableActivity.testDetails.getStudents() == null || testDetailTableActivity.testDetails.getStudents().size() == 0) {
                Toast.makeText(testDetailTableActivity, StringRes.no_data_found, Toast.LENGTH_SHORT).show();
            } else {
                // Three tabs share one details object: Marks as a top list, Accuracy as a top
                // list, and Marks with isTopList false. They are titled by tabTitles in that same
                // order.
                ViewPager viewPager = (ViewPager) testDetailTableActivity.binding.childView;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isTopList", true);
                bundle.putString("ResultType", "Marks");
                bundle.putParcelable("ClassTestDetail", testDetailTableActivity.testDetails);
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isTopList", true);
                bundle2.putString("ResultType", "Accuracy");
                bundle2.putParcelable("ClassTestDetail", testDetailTableActivity.testDetails);
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("isTopList", false);
                bundle3.putString("ResultType", "Marks");
                bundle3.putParcelable("ClassTestDetail", testDetailTableActivity.testDetails);
                TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(testDetailTableActivity.getSupportFragmentManager());
                tabPagerAdapter.addFragment(LeaderboardResultFragment.newInstance(bundle), testDetailTableActivity.tabTitles[0]);
                tabPagerAdapter.addFragment(LeaderboardResultFragment.newInstance(bundle2), testDetailTableActivity.tabTitles[1]);
                tabPagerAdapter.addFragment(LeaderboardResultFragment.newInstance(bundle3), testDetailTableActivity.tabTitles[2]);
                viewPager.setAdapter(tabPagerAdapter);
                viewPager.setPageTransformer(false, new com.valmerix.activity.ScalePageTransformer());
            }
            // Every non-400 path ends here.
            testDetailTableActivity.viewModel.testDetails.removeObserver(this);
        }
    }
}
