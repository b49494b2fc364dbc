/*
 * One leaderboard page of the test detail screen. It inflates the inner leaderboard layout, checks
 * that its required child views exist, and fills a RecyclerView with a ClassTestAdapter2 set up
 * from its arguments. newInstance copies the result type and top-list flag into fields and also
 * stores the bundle as arguments. onCreateView reads the arguments again, so the values come back
 * even when the framework recreates the fragment from its arguments alone. Three tabs use this
 * class and differ only in result type and top-list flag.
 */
package com.valmerix.leaderboardgroupchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.adapter.ClassTestAdapter2;
import com.valmerix.databinding.ViewGroupBinding;
import com.valmerix.datamodels.ClassTestDetails;

public class LeaderboardResultFragment extends Fragment {
    /**
     * Passed to the adapter as showTopScorers. A missing argument leaves it false.
     */
    public boolean isTopList;
    /**
     * Sort key such as "Marks" or "Accuracy". It is also shown as the header label.
     */
    public String resultType;
    public ClassTestAdapter2 adapter;
    public ViewGroupBinding binding;
    public ClassTestDetails testDetails;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = getLayoutInflater().inflate(LayoutRes.fragment_test_inner_leaderboard, (ViewGroup) null, false);
        // i tracks the id under check, so the exception at the end names whichever view is
        // missing. The header, tvName and tvTestCount are only checked for presence and are not
        // kept.
        int i = IdRes.llHeader;
        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i)) != null) {
            i = IdRes.rvLeaderBoard;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (recyclerView != null) {
                i = IdRes.tvName;
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i)) != null) {
                    i = IdRes.tvResultType;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                    if (textView != null) {
                        i = IdRes.tvTestCount;
                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i)) != null) {
                            // The binding's field names don't match the views: divider holds the
                            // RecyclerView, label the result-type TextView and container the root
                            // layout.
                            this.binding = new ViewGroupBinding((LinearLayout) inflate, recyclerView, textView, 0);
                            // testDetails, resultType and isTopList are read back from the
                            // arguments that newInstance sets.
                            if (getArguments() != null) {
                                this.testDetails = getArguments().getParcelable("ClassTestDetail");
                                // The current field value is the default, so a missing key keeps
                                // what newInstance set.
                                this.resultType = getArguments().getString("ResultType", this.resultType);
                                this.isTopList = getArguments().getBoolean("isTopList", this.isTopList);
                            }
                            this.binding.label.setText(this.resultType);
                            // Without test details the list stays empty, but the inflated view is
                            // still returned.
                            if (this.testDetails != null) {
                                FragmentActivity activity = getActivity();
                                // The adapter is configured by direct field writes before it is
                                // attached to the list.
                                ClassTestAdapter2 classTestAdapter = new ClassTestAdapter2();
                                classTestAdapter.activity = activity;
                                classTestAdapter.details = this.testDetails;
                                classTestAdapter.sortType = this.resultType;
                                classTestAdapter.showTopScorers = this.isTopList;
                                this.adapter = classTestAdapter;
                                RecyclerView leaderBoardList = (RecyclerView) this.binding.divider;
                                getActivity();
                                leaderBoardList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                ((RecyclerView) this.binding.divider).setAdapter(this.adapter);
                                this.adapter.notifyDataSetChanged();
                            }
                            return (LinearLayout) this.binding.container;
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing. i holds that view's id, e.g.
        // rvLeaderBoard if the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Expects a non-null bundle carrying ResultType, isTopList and ClassTestDetail. A missing
     * isTopList reads as false and a missing ResultType as null.
     */
    public static LeaderboardResultFragment newInstance(Bundle bundle) {
        LeaderboardResultFragment leaderboardResultFragment = new LeaderboardResultFragment();
        leaderboardResultFragment.resultType = bundle.getString("ResultType");
        leaderboardResultFragment.isTopList = bundle.getBoolean("isTopList");
        leaderboardResultFragment.setArguments(bundle);
        return leaderboardResultFragment;
    }
}
