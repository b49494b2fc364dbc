/*
 * Takes a typed study search, sends it to the search endpoint and lists the hits in rvSuggestions.
 * Three triggers reach performSearch: the search icon, the keyboard's search action, and typing a
 * space after at least three characters. lastQuery, compared ignoring case, stops the same query
 * being sent twice in a row. performSearch runs the request on the io scheduler with callbacks on
 * the main thread. onNext refills the shared results list, and onComplete hides the keyboard and
 * shows either a new adapter over that list or the no-data panel.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valmerix.DrawableIds;
import com.valmerix.adapter.ContentAdapter2;
import com.valmerix.databinding.ActivitySearchCourseBinding;
import com.valmerix.datamodels.SearchResultsResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public class SearchStudyAcivity extends BaseActivity {

  public FirebaseAnalytics firebaseAnalytics;
  public ActivitySearchCourseBinding binding;
  /**
   * Last query sent; any edit that does not end in a space resets it, so retyping the same text
   * searches again.
   */
  public String lastQuery = "";
  /**
   * One list reused across searches: onNext clears and refills it, and onComplete wraps it in a
   * new ContentAdapter2.
   */
  public ArrayList results;
  public UserCacheManager userCacheManager;

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    binding = ActivitySearchCourseBinding.inflate(getLayoutInflater());
    setContentView(binding.rootView);
    this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    CommonUtil.Companion.setStatusBarStyle(this);

    userCacheManager = new UserCacheManager(this);
    results = new ArrayList<>();

    androidx.activity.SharedCallbacks.setLinearLayoutManager(1, binding.rvSuggestions);
    binding.ivBackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    binding.ivSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String query = binding.etSearch.getText().toString();
        // Icon and keyboard share a four-character minimum: "abc" shows the toast, while "abcd"
        // searches unless it equals lastQuery ignoring case, in which case nothing happens.
        if (!query.isEmpty() && query.length() > 3) {
          if (!lastQuery.equalsIgnoreCase(query)) {
            performSearch(query);
          }
        } else if (query.length() < 4) {
          Toast.makeText(SearchStudyAcivity.this, "Please enter atleast four character.", Toast.LENGTH_SHORT).show();
        }
      }
    });
    binding.etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        String trim = editable.toString().trim();
        // Search automatically once a word is completed with a space
        if (editable.length() > 0 && editable.length() >= 3 && editable.charAt(editable.length() - 1) == ' ') {
          if (!lastQuery.equalsIgnoreCase(trim)) {
            performSearch(trim);
          }
        } else {
          // Any other edit hides both status panels and forgets lastQuery.
          binding.llNoData.setVisibility(View.GONE);
          binding.llSearchIcon.setVisibility(View.GONE);
          lastQuery = "";
        }
        // An empty or all-blank field hides the results area as well.
        if (editable.toString().trim().isEmpty()) {
          binding.rlLayout.setVisibility(View.GONE);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The icon shows a close glyph while there is text and the search glyph when the field is
        // empty.
        if (charSequence.length() != 0) {
          binding.tvHintSearch.setVisibility(View.GONE);
          binding.tvSearchCatName.setVisibility(View.GONE);
          binding.ivSearch.setImageDrawable(ContextCompat.getDrawable(SearchStudyAcivity.this, DrawableIds.ic_close_black_24dp));
        } else {
          binding.ivSearch.setImageDrawable(ContextCompat.getDrawable(SearchStudyAcivity.this, DrawableIds.ic_search_black));
        }
      }
    });
    binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
          String query = binding.etSearch.getText().toString();
          if (!query.isEmpty() && query.length() > 3) {
            if (!lastQuery.equalsIgnoreCase(query)) {
              performSearch(query);
            }
          } else if (query.length() < 4) {
            Toast.makeText(SearchStudyAcivity.this, "Please enter atleast four characters.", Toast.LENGTH_SHORT).show();
          }
          return true;
        }
        return false;
      }
    });

  }

  public final void performSearch(String query) {

    // Set before the request goes out, so a second identical trigger while it is pending is
    // ignored as well.
    lastQuery = query;
    binding.progressWheel.setIndeterminate(true);
    binding.rlLayout.setVisibility(View.VISIBLE);
    binding.progressWheel.setVisibility(View.VISIBLE);
    CommonParams.Builder builder = new CommonParams.Builder();
    builder.add("YOUR_API_KEY", "apiKey");
    builder.add(userCacheManager.getUserName(), "token");
    builder.add(query, "searchData");
    final CommonParams commonParams = new CommonParams(builder);

    // subscribeOn runs the call on the io scheduler and observeOn delivers every callback on the
    // main thread, where the views below may be touched.
    RestClient.getRxApi().getStudySearhResult(commonParams.toMap())
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Object>() {
          @Override
          public void onSubscribe(Disposable disposable) {

          }

          @Override
          public void onNext(Object response) {
            // A null response or an empty result list leaves results empty after the clear, which
            // onComplete shows as the no-data panel.
            SearchResultsResponse response2 = (SearchResultsResponse) response;
            results.clear();
            if (response2 != null && response2.getResults().size() != 0) {
              results.addAll(response2.getResults());
            }

          }

          @Override
          public void onError(Throwable th) {
            // hideSoftInputFromWindow needs a window token; when nothing has focus a new View is
            // used instead.
            InputMethodManager inputMethodManager = (InputMethodManager) SearchStudyAcivity.this.getSystemService("input_method");
            View currentFocus = SearchStudyAcivity.this.getCurrentFocus();
            if (currentFocus == null) {
              currentFocus = new View(SearchStudyAcivity.this);
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            // On failure the results area is hidden and the no-data panel shown, whatever results
            // still holds.
            binding.progressWheel.setIndeterminate(false);
            binding.progressWheel.setVisibility(View.GONE);
            binding.rlLayout.setVisibility(View.GONE);
            binding.llSearchIcon.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
          }

          @Override
          public void onComplete() {
            InputMethodManager inputMethodManager = (InputMethodManager) SearchStudyAcivity.this.getSystemService("input_method");
            View currentFocus = SearchStudyAcivity.this.getCurrentFocus();
            if (currentFocus == null) {
              currentFocus = new View(SearchStudyAcivity.this);
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            // Each successful search builds a new adapter over the same list rather than notifying
            // the old one.
            if (results.size() != 0) {
              binding.rlLayout.setVisibility(View.VISIBLE);
              binding.llSearchIcon.setVisibility(View.GONE);
              binding.llNoData.setVisibility(View.GONE);
              ContentAdapter2 contentAdapter = new ContentAdapter2(SearchStudyAcivity.this, results, firebaseAnalytics,true);
              binding.rvSuggestions.setAdapter(contentAdapter);
            }else {
              binding.rlLayout.setVisibility(View.GONE);
              binding.llSearchIcon.setVisibility(View.GONE);
              binding.llNoData.setVisibility(View.VISIBLE);
            }
            binding.progressWheel.setIndeterminate(false);
            binding.progressWheel.setVisibility(View.GONE);

          }
        });
  }
}
