/*
 * Opens the group chat for the fragment's category when clicked, using the category id and name as
 * the chat group id and name, and logs an analytics event. Without a network connection, only the
 * no-internet dialog appears.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.activity.GroupChatActivity;
import com.valmerix.util.CommonUtil;

public final class GroupChatClickListener implements View.OnClickListener {
    public final CourseSubFragment fragment;

    public GroupChatClickListener(CourseSubFragment courseSubFragment) {
        this.fragment = courseSubFragment;
    }

    @Override
    public final void onClick(View view) {
        CourseSubFragment courseSubFragment = this.fragment;
        FragmentActivity activity = courseSubFragment.getActivity();
        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(courseSubFragment.getActivity());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("chat_group_id", courseSubFragment.catId);
        bundle.putString("chat_group_name", courseSubFragment.catName);
        Intent intent = new Intent(courseSubFragment.requireActivity(), GroupChatActivity.class);
        intent.putExtras(bundle);
        courseSubFragment.startActivity(intent);
        // Logged only after the chat activity has been started.
        courseSubFragment.firebaseAnalytics.logEvent("CourseScr_study_group", null);
    }
}
