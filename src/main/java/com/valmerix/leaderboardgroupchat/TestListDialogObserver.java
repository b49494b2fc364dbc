/*
 * Turns a delivered test list into a selectable dialog on the fragment. It stores the list for
 * onItemClick, shows a toast when the list is null or empty, and otherwise replaces any open
 * dialog with a new one listing the tests through a RadioOptionAdapter. It then detaches, so it
 * handles only the first value it receives.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.RadioOptionAdapter;
import com.valmerix.datamodels.RadioOption;

import java.util.ArrayList;

public final class TestListDialogObserver implements Observer<ArrayList<RadioOption>> {
  public final GroupChatLeaderboardFragment fragment;

  public TestListDialogObserver(GroupChatLeaderboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(@Nullable ArrayList<RadioOption> testList) {
    // Stored before the activity check, so the fragment's list always matches the last delivered
    // value.
    fragment.testList = testList;
    if (fragment.getActivity() != null) {
      if (fragment.testList == null || fragment.testList.size() == 0) {
        Toast.makeText(fragment.getActivity(), "No Data Found", Toast.LENGTH_SHORT)
            .show();
      } else {
        if (fragment.testListDialog != null) {
          fragment.testListDialog.dismiss();
        }
        fragment.testListDialog = new Dialog(fragment.getActivity());
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_class_test_list, null, false);
        int id = R.id.lvOptions;
        RecyclerView lvOptions = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, id);
        // If lvOptions is missing, the check stops while id is still lvOptions; otherwise id
        // becomes tvHeader before that lookup, so the message names whichever view is absent.
        if (lvOptions == null || (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, id = R.id.tvHeader) == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

          fragment.testListDialog.setContentView((LinearLayout) dialogView);
          fragment.testListDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
          fragment.testListDialog.setCancelable(true);

          RadioOptionAdapter adapter = new RadioOptionAdapter();
          adapter.items = testList;
          // Taps in the list reach the fragment's onItemClick with a position into testList.
          adapter.listener = fragment;
          lvOptions.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
          lvOptions.setAdapter(adapter);
          fragment.testListDialog.show();

      }
    }
      // Runs whether or not a dialog was shown, including when there is no activity.
      fragment.viewModel.testListLiveData.removeObserver(this);
  }
}
