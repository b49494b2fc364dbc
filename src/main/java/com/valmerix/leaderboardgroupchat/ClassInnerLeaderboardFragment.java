/*
 * Shows one ranked list from a class analysis. newInstance stores the arguments. onCreateView
 * binds the layout and reads the analysis, result type and top-list flag from those arguments. It
 * then sets the title and attaches a ClassAnalysisAdapter configured with those values. Without an
 * analysis in the arguments, the title is still set but the list gets no adapter.
 */
package com.valmerix.leaderboardgroupchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.adapter.ClassAnalysisAdapter;
import com.valmerix.databinding.CardItemBinding2;
import com.valmerix.datamodels.ClassDetails;

public class ClassInnerLeaderboardFragment extends Fragment {
    public CardItemBinding2 binding;
    /**
     * Stays null until onCreateView finds an analysis in the arguments.
     */
    public ClassAnalysisAdapter adapter;
    /**
     * bundle must not be null. ResultType and isTopList are copied into fields here; onCreateView
     * reads them again, with "classLeaderBoardDetail", from the arguments.
     */
    public static ClassInnerLeaderboardFragment newInstance(Bundle bundle) {

        ClassInnerLeaderboardFragment fragment = new ClassInnerLeaderboardFragment();
        String resultType = bundle.getString("ResultType");
        boolean isTopList = bundle.getBoolean("isTopList");
        fragment.resultType = resultType;
        fragment.isTopList = isTopList;
        fragment.setArguments(bundle);
        return fragment;
    }
    public boolean isTopList;
    public String resultType;
    /**
     * Read from classLeaderBoardDetail; when it is null the list is left without an adapter.
     */
    public ClassDetails.AnalysisBean analysisBean;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(LayoutRes.fragment_class_inner_leaderboard, null, false);

        // Bind the layout's views; fails on the first required view that is missing
        int missingId = IdRes.llHeader;
        // Each lookup stores its id in missingId first, so the exception names the absent view;
        // llHeader, tvName and tvTestCount are only checked for presence.
        if (view.findViewById(missingId) != null) {
            missingId = IdRes.rvLeaderBoard;
            RecyclerView rvLeaderBoard = (RecyclerView) view.findViewById(missingId);
            if (rvLeaderBoard != null) {
                missingId = IdRes.tvName;
                if (view.findViewById(missingId) != null) {
                    missingId = IdRes.tvResultType;
                    TextView tvResultType = (TextView) view.findViewById(missingId);
                    if (tvResultType != null) {
                        missingId = IdRes.tvTestCount;
                        if (view.findViewById(missingId) != null) {
                            binding = new CardItemBinding2((RelativeLayout) view, rvLeaderBoard, tvResultType);
                            if (getArguments() != null) {
                                analysisBean = (ClassDetails.AnalysisBean) getArguments().getParcelable("classLeaderBoardDetail");
                                // The values newInstance copied into the fields serve as defaults,
                                // so they are kept when these keys are absent.
                                resultType = getArguments().getString("ResultType", resultType);
                                isTopList = getArguments().getBoolean("isTopList", isTopList);
                            }
                            ((TextView) binding.titleView).setText(resultType);
                            if(analysisBean!=null) {
                                // The adapter is configured through its fields rather than a
                                // constructor, and all four are set before it is attached to the
                                // list.
                                ClassAnalysisAdapter analysisAdapter = new ClassAnalysisAdapter();
                                analysisAdapter.activity = getActivity();
                                analysisAdapter.analysis = analysisBean;
                                analysisAdapter.isTopPerformers = isTopList;
                                analysisAdapter.filterType = resultType;
                                adapter = analysisAdapter;
                                ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getActivity()));
                                ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                            }
                            // The returned root is binding.container, cast to RelativeLayout like
                            // the inflated view passed to the binding.
                            return (RelativeLayout) binding.container;
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first absent view into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


}
