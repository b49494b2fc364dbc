/*
 * Handles the first class-details value for the leaderboard group screen and builds that screen
 * from it. A 400 status shows the server message in a dialog that can't be cancelled, and its
 * faqText view closes both the dialog and the activity. Otherwise, when class info is present, the
 * details are stored on the activity and the title is set. One of three layouts is then chosen by
 * comparing the member count with the minimum and checking whether the data list is empty. The
 * observer detaches itself at the end of every call, so later values are ignored.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.StringRes;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.databinding.FeedbackDialogBinding;
import com.valmerix.datamodels.ClassDetails;

public final class ClassDetailsObserver implements Observer {

    /**
     * The screen this observer fills. Its binding, pager adapter, class fields and view model are
     * read and written directly.
     */
    public final LeaderBoardGroupActivity activity;

    public ClassDetailsObserver(LeaderBoardGroupActivity leaderBoardGroupActivity) {
        this.activity = leaderBoardGroupActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ClassDetails classDetails = (ClassDetails) obj;
        int initValue = LeaderBoardGroupActivity.RESULT_NONE;
        LeaderBoardGroupActivity leaderBoardGroupActivity = this.activity;
        // A 400 status means the details can't be shown. Only the message dialog is built, and no
        // tabs are set up.
        if (classDetails.getStatusCode() == 400) {
            String message = classDetails.getMessage();
            Dialog dialog = new Dialog(leaderBoardGroupActivity);
            // Back presses and outside taps can't close the dialog. The only exit is the faqText
            // listener, which also finishes the activity.
            dialog.setCancelable(false);
            FeedbackDialogBinding inflateErrorDialog = FeedbackDialogBinding.inflateErrorDialog(leaderBoardGroupActivity.getLayoutInflater());
            dialog.setContentView((RelativeLayout) inflateErrorDialog.root);
            ((TextView) inflateErrorDialog.submitText).setText(StringRes.snap);
            ((TextView) inflateErrorDialog.feedbackIcon).setText(message);
            ((LinearLayout) inflateErrorDialog.editText).setVisibility(View.VISIBLE);
            ((TextView) inflateErrorDialog.faqText).setOnClickListener(new DialogDismissListener2(leaderBoardGroupActivity, dialog));
            // A transparent window background lets only the inflated layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        } else if (classDetails.getClassInfo() != null) {
            leaderBoardGroupActivity.classDetails = classDetails;
            leaderBoardGroupActivity.binding.titleText.setText(classDetails.getClassInfo().getName());
            // Too few members, e.g. count 3 with minCount 5, calls setupTabs with true.
            if (classDetails.getClassInfo().getCount() < classDetails.getClassInfo().getMinCount()) {
                LeaderBoardGroupActivity.setupTabs(leaderBoardGroupActivity, true);
            } else if (classDetails.getClassInfo().getCount() >= classDetails.getClassInfo().getMinCount() && (classDetails.getData().getList() == null || classDetails.getData().getList().isEmpty())) {
                LeaderBoardGroupActivity.setupTabs(leaderBoardGroupActivity, false);
            } else {
                // Enough members and a non-empty list: a pager with a leaderboard tab and a
                // discussion tab replaces any earlier adapter.
                leaderBoardGroupActivity.pagerAdapter = new TabPagerAdapter(leaderBoardGroupActivity.getSupportFragmentManager());
                Bundle bundle = new Bundle();
                bundle.putInt("classId", leaderBoardGroupActivity.classId);
                bundle.putString("ClassGroupName", leaderBoardGroupActivity.classGroupName);
                // Only the leaderboard tab receives the full details and the invite link. The
                // discussion tab's bundle carries just the class id and group name.
                bundle.putParcelable("classDetailBean", classDetails);
                bundle.putString("classInviteLink", leaderBoardGroupActivity.classInviteLink);
                TabPagerAdapter tabPagerAdapter = leaderBoardGroupActivity.pagerAdapter;
                GroupChatLeaderboardFragment leaderboardFragment = new GroupChatLeaderboardFragment();
                // classId and className are also written straight onto the fragment fields, in
                // addition to its arguments.
                leaderboardFragment.classId = bundle.getInt("classId");
                leaderboardFragment.className = bundle.getString("ClassGroupName");
                String.valueOf(leaderboardFragment.classId);
                leaderboardFragment.setArguments(bundle);
                tabPagerAdapter.addFragment(leaderboardFragment, leaderBoardGroupActivity.getString(StringRes.leaderboard_title));
                TabPagerAdapter tabPagerAdapter2 = leaderBoardGroupActivity.pagerAdapter;
                int classId = leaderBoardGroupActivity.classId;
                String groupName = leaderBoardGroupActivity.classGroupName;
                ClassGroupChatFragment fragment = new ClassGroupChatFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("classId", classId);
                bundle2.putString("ClassGroupName", groupName);
                fragment.setArguments(bundle2);
                tabPagerAdapter2.addFragment(fragment, leaderBoardGroupActivity.getString(StringRes.discussion));
                ((ViewPager) leaderBoardGroupActivity.binding.viewPager).setAdapter(leaderBoardGroupActivity.pagerAdapter);
                ((ViewPager) leaderBoardGroupActivity.binding.viewPager).setPageTransformer(false, new com.valmerix.activity.ScalePageTransformer());
            }
        }
        // This runs on every path, including the error dialog, so the observer handles only the
        // first value it receives.
        leaderBoardGroupActivity.viewModel.classDetails.removeObserver(this);
    }

    /** The OK of the class error dialog (a class that can't be shown): the dialog and the class screen close. */
    public static final class DialogDismissListener2 implements View.OnClickListener {
        public final LeaderBoardGroupActivity activity;
        public final Dialog dialog;

        /**
         * Both values are captured when the dialog is built, so the click acts on that exact
         * dialog and activity.
         */
        public DialogDismissListener2(LeaderBoardGroupActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // Dismissing before finishing takes the dialog window down while its activity is still
            // alive.
            dialog.dismiss();
            activity.finish();
        }
    }
}
