/*
 * Shows a user's documents, either uploaded (api_type 0) or rated (api_type 1), in a list fed by
 * the REST service. onCreateView gives the adapter the same contents list the fragment fills,
 * reads the arguments and starts loadContent. Pull-to-refresh calls loadContent again with the
 * same arguments. Each successful response replaces the list contents, and showResult then stops
 * the spinner and refresh indicator and picks the placeholder text. Without arguments, nothing is
 * ever requested.
 */
package com.valmerix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.SearchDocumentAdapter2;
import com.valmerix.datamodels.Content;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class DocumentTabFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent as lastUpldDT or lastRatedDT depending on the tab; the shown code sets it to "0" before
     * every load and never advances it.
     */
    public String lastDate;
    public ProgressWheel progressWheel;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * The adapter holds this same object, so it must be changed in place (clear and addAll);
     * assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<Content> contents;
    public SearchDocumentAdapter2 adapter;
    public RelativeLayout placeholderLayout;
    public TextView placeholderText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutRes.fragment_tab_document, container, false);
        // Created before the adapter so that adapter.contents can point at it.
        contents = new ArrayList<>();

        recyclerView= (RecyclerView) view.findViewById(IdRes.lvCustomList);

        FragmentActivity activity = getActivity();
        adapter = new SearchDocumentAdapter2();
        adapter.activity = activity;
        adapter.contents = contents;
        // The same source label is used for both the uploaded tab and the rated tab.
        adapter.source = "My Rated Content";
        adapter.analytics = FirebaseAnalytics.getInstance(activity);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        progressWheel = view.findViewById(IdRes.progress_wheel);
        placeholderLayout = view.findViewById(IdRes.rlPlaceholder);
        placeholderText = view.findViewById(IdRes.tvPlaceholder);
        swipeRefresh = (SwipeRefreshLayout)view.findViewById(IdRes.mSwipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(ColorRes.colorPrimary, ColorRes.red);

        // Arguments decide what to fetch; without them the view is returned with nothing loading.
        if (getArguments() != null) {
            int apiType = getArguments().getInt("api_type");
            String userId = getArguments().getString("user_id", "");
            lastDate = "0";

            loadContent(apiType, userId);

        }
        return view;
    }

    /**
     * The spinner and a quote placeholder appear only when the list is empty, so a refresh keeps
     * existing rows on screen until they are replaced. Only apiType 0 and 1 send a request; any
     * other value builds the parameters and sends nothing.
     */
    public final void loadContent(int apiType, String userId) {
        if(contents.size()==0){
            placeholderLayout.setVisibility(View.VISIBLE);
            placeholderText.setText(CommonUtil.Companion.getNextQuote(getActivity()));
            progressWheel.startSpinning();
            progressWheel.setVisibility(View.VISIBLE);
        }

        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(UserCacheManager.Companion.getInstance(getActivity()).getUserName(),"token");
        builder.put(userId, "userId");
        if (apiType == 0) {
            builder.put(lastDate,"lastUpldDT");

        } else {
            builder.put(lastDate,"lastRatedDT");
        }
        switch (apiType) {
            case 0:
                // A second CommonParams built from the same builder supplies the string passed to
                // ResponseResolver along with the tag.
                RestClient.getService().getUploadedContent(new CommonParams(builder).getMap())
                        .enqueue(new ResponseResolver<ArrayList<Content>>(getActivity(),"UploadedDocs", new CommonParams(builder).toString()) {
                            @Override
                            public void onError(APIError error) {
                                // On failure the error message goes into the placeholder, and the
                                // previous rows are left in the list.
                                swipeRefresh.setRefreshing(false);
                                placeholderLayout.setVisibility(View.VISIBLE);
                                placeholderText.setText(error.getMessage());
                                progressWheel.stopSpinning();
                                progressWheel.setVisibility(View.GONE);
                            }

                            @Override
                            public void success(ArrayList<Content> result) {
                                // A response can arrive after the fragment has been removed; the
                                // list and views are only touched while it is still added.
                                if (isAdded()) {

                                    // Replaces rather than appends, because every request here
                                    // starts from date "0".
                                    contents.clear();
                                    contents.addAll(result);

                                    showResult(DocumentTabFragment.this,apiType);

                                }
                            }
                        });
                break;

            case 1:
                RestClient.getService().getRatedContentList(new CommonParams(builder).getMap())
                        .enqueue(new ResponseResolver<ArrayList<Content>>(getActivity(),"RatedDocs", new CommonParams(builder).toString()) {
                            @Override
                            public void onError(APIError error) {
                                swipeRefresh.setRefreshing(false);
                                placeholderLayout.setVisibility(View.VISIBLE);
                                placeholderText.setText(error.getMessage());
                                progressWheel.stopSpinning();
                                progressWheel.setVisibility(View.GONE);
                            }

                            @Override
                            public void success(ArrayList<Content> result) {
                                if (isAdded()) {

                                    contents.clear();
                                    contents.addAll(result);
                                    showResult(DocumentTabFragment.this,apiType);


                                }
                            }
                        });
                break;
        }
    }

    /**
     * Static, taking the fragment explicitly, so both response callbacks can share it. Both
     * branches notify the adapter, so rows cleared by an empty result also disappear. With an
     * empty list, the placeholder text depends on apiType and is left unchanged for any other
     * type.
     */
    @SuppressLint("SetTextI18n")
    public static void showResult(DocumentTabFragment fragment, int apiType) {
        fragment.progressWheel.stopSpinning();
        fragment.progressWheel.setVisibility(View.GONE);
        fragment.swipeRefresh.setRefreshing(false);

        if (fragment.contents.size() == 0) {
            fragment.adapter.notifyDataSetChanged();
            fragment.placeholderLayout.setVisibility(View.VISIBLE);
            if (apiType == 0) {
                fragment.placeholderText.setText(StringRes.no_uploaded_documents);
            } else if (apiType == 1) {
                fragment.placeholderText.setText(StringRes.not_rated_documents);
            }
        } else {
            fragment.placeholderLayout.setVisibility(View.GONE);
            fragment.placeholderText.setText("");
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Resets the cursor so a refresh reloads from the start.
        lastDate = "0";

        Bundle args = getArguments();
        // With no arguments there is nothing to reload, and no callback would stop the indicator,
        // so it is stopped here.
        if (args == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        loadContent(args.getInt("api_type"), args.getString("user_id", ""));
    }
}
