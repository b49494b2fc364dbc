/*
 * Searches content to attach and shows the results in a ListView through a SearchDocumentAdapter
 * that shares the activity's contents list. Every way of starting a search goes through
 * searchIcon.performClick(): the icon itself, the keyboard's search action, swipe-to-refresh and
 * the try-again text. That makes the icon's listener the one place that logs the analytics event,
 * shows the first-load placeholder and enqueues the searchContent request. The response is handed
 * to AttachSearchContentResolver together with this activity and the request's string form.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.adapter.SearchDocumentAdapter;
import com.valmerix.datamodels.Content;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class AttachSearchContentActivity extends BaseActivity
{
    public UserCacheManager userCacheManager;
    public ArrayList<Content> contents;
    public SearchDocumentAdapter searchAdapter;
    public ImageView searchIcon;
    public EditText searchEditText;
    public LinearLayout noInternetLayout;
    public RelativeLayout placeholderLayout;
    public TextView placeholderText;
    public ProgressWheel progressWheel;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_attach_search);
        userCacheManager = new UserCacheManager(this);
        // The adapter's contents field is set to this same ArrayList instance, so the activity and
        // the adapter share one list rather than holding copies.
        contents = new ArrayList<>();
        SearchDocumentAdapter adp = new SearchDocumentAdapter();
        adp.activity = this;
        adp.contents = contents;
        searchAdapter = adp;

        View backButton = findViewById(IdRes.ivBackButton);
        searchIcon = findViewById(IdRes.ivSearch);
        searchEditText = findViewById(IdRes.etSearch);
        noInternetLayout = findViewById(IdRes.llNoInternet);
        ((ListView) findViewById(IdRes.lvCustomList)).setAdapter(searchAdapter);

        placeholderLayout = findViewById(IdRes.rlPlaceholder);
        placeholderText = findViewById(IdRes.tvPlaceholder);
        progressWheel = findViewById(IdRes.progress_wheel);
        swipeRefresh = findViewById(IdRes.mSwipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(ColorRes.colorPrimary, ColorRes.red);
        // Refreshing reruns the current query by clicking the search icon.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchIcon.performClick();
                // An empty query makes the click do nothing, so the refresh spinner is stopped
                // here at once; with a non-empty query it is left running.
                if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        View tryAgainTv = findViewById(IdRes.tvTryAgain);
        tryAgainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchIcon.performClick();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Zero for both animation resources closes the screen without a transition.
                AttachSearchContentActivity.this.overridePendingTransition(0, 0);
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged before the query is checked, so a tap with an
                // empty field still records it.
                Bundle bundle = androidx.compose.ui.text.font.H.e("Screen_Name", "Attach Document");
                FirebaseAnalytics.getInstance(AttachSearchContentActivity.this).logEvent("Search_Icon_Click", bundle);
                String query = searchEditText.getText().toString();
                // An empty query stops here: no placeholder, no request.
                if (!TextUtils.isEmpty(query)) {
                    // The full placeholder with a quote and spinning wheel is shown only while the
                    // list is still empty, so later searches keep the current results on screen
                    // instead.
                    if (AttachSearchContentActivity.this.contents.size() == 0) {
                        AttachSearchContentActivity.this.placeholderLayout.setVisibility(View.VISIBLE);
                        AttachSearchContentActivity.this.placeholderText.setText(CommonUtil.Companion.getNextQuote(AttachSearchContentActivity.this));
                        AttachSearchContentActivity.this.progressWheel.startSpinning();
                        AttachSearchContentActivity.this.progressWheel.setVisibility(View.VISIBLE);
                    }
                    CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
                    builder.put("YOUR_API_KEY", "apiKey");
                    // The token parameter is filled from the cached user name.
                    builder.add(AttachSearchContentActivity.this.userCacheManager.getUserName(), "token");
                    builder.add(query, "query");
                    CommonParams params = new CommonParams(builder);
                    RestClient.getService().searchContent(params.getMap())
                            .enqueue(new AttachSearchContentResolver(AttachSearchContentActivity.this, AttachSearchContentActivity.this, params.toString()));
                }
            }
        });

        // Typed characters pass through AppUtils.specialCharFilter, so queries are built only from
        // what that filter lets through.
        searchEditText.setFilters(new InputFilter[]{AppUtils.specialCharFilter});
        // The field is focused and the soft keyboard requested so the user can type straight away;
        // the null check covers getSystemService returning no manager.
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (imm != null) {
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for any other action
                // leaves it to the framework's default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchIcon.performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
