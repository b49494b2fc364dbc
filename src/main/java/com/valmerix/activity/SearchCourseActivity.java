/*
 * Lets the user search inside one course. onCreate reads the course id, bundle id, chapter names
 * and title from the intent. It wires the back arrow, the search icon and the keyboard's search
 * action, and fades in the first chapter name as a hint. performSearch skips empty or repeated
 * queries and sends the token, query and course id to the search endpoint on an IO thread, with
 * callbacks on the main thread. onNext fills the shared results list, and onComplete then shows
 * either the list, through a fresh SearchCourseAdapter, or the no-data view. onError clears
 * lastQuery so the same words can be searched again.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.valmerix.R;
import com.valmerix.adapter.SearchCourseAdapter;
import com.valmerix.databinding.ActivitySearchCourseBinding;
import com.valmerix.datamodels.ContentItem;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;

/**
 * Search inside one course, opened from the course screen's search bar: its chapters, tests,
 * documents and videos whose names hold the words typed. The hint cycles through the course's
 * chapter names (HintTextAnimationListener).
 */
public class SearchCourseActivity extends BaseActivity {

  public FirebaseAnalytics firebaseAnalytics;
  public ActivitySearchCourseBinding binding;
  public UserCacheManager userCacheManager;
  /**
   * Chapter names from the "chapterList" extra. When they are null or empty, no hint text is set
   * and no animation starts.
   */
  public ArrayList<String> searchHints;
  /**
   * Position in searchHints. onCreate shows entry 0 first and leaves this at its default of 0.
   */
  public int hintIndex;
  public String courseId;
  /**
   * Defaults to 0 when the intent has no "bundleId" extra, and is passed on to each adapter.
   */
  public int bundleId;
  /**
   * Starts empty. performSearch rejects empty queries before comparing, so the first real query
   * always goes out. The comparison ignores case, so "Algebra" right after "algebra" sends
   * nothing.
   */
  public String lastQuery = "";
  /**
   * One list reused for every search: onNext refills it and onComplete hands it to the new
   * adapter.
   */
  public final ArrayList<ContentItem> results = new ArrayList<>();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivitySearchCourseBinding.inflate(getLayoutInflater());
    setContentView(binding.rootView);
    // Analytics and the user cache.
    new androidx.activity.PostedScreenAction(this, 6).run();

    courseId = getIntent().getStringExtra("courseId");
    bundleId = getIntent().getIntExtra("bundleId", 0);
    searchHints = getIntent().getStringArrayListExtra("chapterList");
    binding.tvSearchCatName.setText(getIntent().getStringExtra("title"));
    binding.rvSuggestions.setLayoutManager(new LinearLayoutManager(this));
    binding.ivBackButton.setOnClickListener(v -> finish());
    // Both triggers trim the text first, so "  ratio " searches for "ratio".
    binding.ivSearch.setOnClickListener(v -> performSearch(binding.etSearch.getText().toString().trim()));
    binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
      // Returning false for any other editor action leaves it to the default handling.
      if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
      performSearch(binding.etSearch.getText().toString().trim());
      return true;
    });

    if (searchHints != null && !searchHints.isEmpty()) {
      binding.tvHintSearch.setText(searchHints.get(0));
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
      animation.setAnimationListener(new HintTextAnimationListener(this, animation));
      binding.tvHintSearch.startAnimation(animation);
    }
  }

  /** An empty query or the query just searched sends nothing. */
  public final void performSearch(String query) {
    if (TextUtils.isEmpty(query) || query.equalsIgnoreCase(lastQuery)) return;
    // Stored before the request is sent, so a second tap with the same words while the first
    // request is in flight is ignored.
    lastQuery = query;
    binding.tvHintSearch.setVisibility(View.GONE);
    binding.progressWheel.setVisibility(View.VISIBLE);
    CommonParams.Builder builder = new CommonParams.Builder();
    builder.add("YOUR_API_KEY", "apiKey");
    builder.add(userCacheManager.getUserName(), "token");
    builder.add(query, "query");
    builder.add(courseId, "courseId");
    CommonParams params = new CommonParams(builder);
    // The network call runs on the IO scheduler, and the callbacks run on the main thread because
    // they touch views.
    RestClient.getRxApi().searchSubCourseAndContent(params.getMap())
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Object>() {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onNext(Object response) {
            Gson gson = new Gson();
            // The response arrives as an untyped Object. Turning it into a JSON tree and reading
            // that back with the TypeToken rebinds it as a list of ContentItem.
            ArrayList<ContentItem> items = gson.fromJson(gson.toJsonTree(response), new TypeToken<ArrayList<ContentItem>>() {}.getType());
            // Clearing first means a null answer leaves results empty, which onComplete then shows
            // as no data.
            results.clear();
            if (items != null) results.addAll(items);
          }

          @Override
          public void onError(Throwable e) {
            lastQuery = "";
            binding.progressWheel.setVisibility(View.GONE);
            binding.rlLayout.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
          }

          @Override
          public void onComplete() {
            binding.progressWheel.setVisibility(View.GONE);
            boolean found = !results.isEmpty();
            binding.rlLayout.setVisibility(found ? View.VISIBLE : View.GONE);
            binding.llNoData.setVisibility(found ? View.GONE : View.VISIBLE);
            // A null courseId is passed as "".
            binding.rvSuggestions.setAdapter(new SearchCourseAdapter(SearchCourseActivity.this, results, bundleId, courseId == null ? "" : courseId));
          }
        });
  }
}
