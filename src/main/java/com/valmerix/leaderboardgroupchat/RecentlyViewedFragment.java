/*
 * Shows the user's recently viewed docs and videos as a list. It inflates the shared
 * attach-content layout and asks a fragment-scoped DiscussTabViewModel to load the
 * "recently_viewed" data. Each emitted list is then shown through a ContentAdapter tied to the
 * class id, or replaced by an empty-state message.
 */
package com.valmerix.leaderboardgroupchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.ContentAdapter;
import com.valmerix.viewmodels.DiscussTabViewModel;

/**
 * The attach-content screen's first tab: the docs and videos the user viewed last (the
 * "recently_viewed" list kept on the device). Tapping one shares it in the class (argument
 * "classId") and closes the screen.
 */
public final class RecentlyViewedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_attach_content_list, container, false);
        RecyclerView list = view.findViewById(R.id.p17AttachList);
        TextView emptyText = view.findViewById(R.id.p17AttachEmpty);
        // Falls back to class id 0 when the fragment has no arguments or the "classId" key is
        // absent.
        int classId = getArguments() == null ? 0 : getArguments().getInt("classId", 0);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        DiscussTabViewModel viewModel = new ViewModelProvider(this).get(DiscussTabViewModel.class);
        // Observing with the view's lifecycle owner stops updates once this view is destroyed. The
        // observer is registered before loadData runs, so the loaded list reaches it.
        viewModel.recentlyViewed.observe(getViewLifecycleOwner(), contents -> {
            // A null emission is treated like an empty list: the message shows and no adapter is
            // set.
            boolean empty = contents == null || contents.isEmpty();
            emptyText.setText("No recently viewed docs or videos");
            emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (!empty) list.setAdapter(new ContentAdapter(requireActivity(), contents, classId));
        });
        viewModel.loadData("recently_viewed");
        return view;
    }
}
