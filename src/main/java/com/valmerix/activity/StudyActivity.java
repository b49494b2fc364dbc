/*
 * Shows the user's study history as a list loaded from a REST endpoint in date windows, with a
 * streak request and an offline dialog alongside. onCreate binds the views by hand and reads an
 * optional sdate/edate window from the intent. It then starts the first load through setDateRange,
 * which computes the window and calls fetchStudyContent; the retry text and the reconnect handler
 * re-enter the same path. Responses come back on the main thread through RxJava: first-page
 * results are appended to studyItems and start a streak request, while positional results are
 * merged into an existing item. The window bounds, loadCount, loadedCount and hasMorePages are
 * shared state read and written across these calls, and a broadcast receiver registered between
 * onResume and onPause drives the offline dialog.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.ActionClickListener3;
import com.valmerix.R;
import com.valmerix.adapter.StudyParentAdapter;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.databinding.ActivityStudyBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.QuotesBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.SearchResultsResponse;
import com.valmerix.home.HomeActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.CommonResponse;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class StudyActivity extends BaseActivity {
  /**
   * Passed as listSize, 0 selects a window (first-page) load; any other value selects a reload of
   * the single day of the item at a position.
   */
  public static final int FIRST_PAGE = 0;
  public SharedPreferences preferences;
  public StudyParentAdapter adapter;
  /**
   * Grows only on first-page responses; positional reloads mutate entries in place. Its emptiness
   * decides the empty view, the extra day added to the first window, and whether reconnecting
   * reloads.
   */
  public final ArrayList<SearchResultsResponse> studyItems = new ArrayList<>();
  public LinearLayoutManager layoutManager;
  public HashMap<String, Integer> dateMap;
  public boolean isLoading = false;
  /**
   * Starts true so the first window always loads; each response overwrites it, and once false
   * setDateRange issues only positional reloads.
   */
  public boolean hasMorePages = true;
  /**
   * yyyy-MM-dd bounds of the current window; an empty or null startDate anchors the window at
   * today.
   */
  public String startDate, endDate;
  /**
   * loadCount counts issued requests: the fourth logs an analytics event and values below 2 allow
   * one retry in onError. loadedCount sums response counts, not list sizes.
   */
  public int loadCount = 0, loadedCount = 0;
  /**
   * One-day window (item day to next day) used when listSize is positive.
   */
  public String itemStartDate, itemEndDate;
  /**
   * Parses the dd-MM-yy dates carried by listed items; apiDateFormat formats every request bound.
   */
  public final SimpleDateFormat dayMonthYearFormat =
      new SimpleDateFormat("dd-MM-yy", Locale.US);
  public final SimpleDateFormat apiDateFormat =
      new SimpleDateFormat("yyyy-MM-dd", Locale.US);
  private final SimpleDateFormat previousDateFormat =
      new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
  public ActivityStudyBinding binding;
  public UserCacheManager userCache;
  public FirebaseAnalytics analytics;
  public Dialog offlineDialog;
  /**
   * Created once and registered again on every resume, so it survives pause/resume cycles.
   */
  public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this);
  public int totalCount, requestCount, pageSize;
  /**
   * Holds both the content and the streak subscriptions; cleared in onDestroy so no callback
   * touches the views after the activity is gone.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated with no parent, then each required child is looked up in order; id always holds the
    // last id tried, so the exception below names the first missing view.
    View view = getLayoutInflater().inflate(R.layout.activity_study, null, false);
    ActivityStudyBinding studyBinding = null;
    int id = R.id.llPlaceHolder;
    View placeholderView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (placeholderView != null) {
      PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholderView);
      id = R.id.lrNoSTUDY;
      LinearLayout lrNoStudy = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (lrNoStudy != null) {
        id = R.id.progressbarsmallnew;
        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
          id = R.id.rvStudyHistory;
          RecyclerView rvStudyHistory = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
          if (rvStudyHistory != null) {
            id = R.id.shimmerStudy;
            View shimmerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (shimmerView != null) {
              QuotesBinding shimmerBinding = QuotesBinding.bind(shimmerView);
              id = R.id.toolbar;
              View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
              if (toolbarView != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                id = R.id.tvStartLearning;
                TextView tvStartLearning = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvStartLearning != null) {
                  studyBinding =
                      new ActivityStudyBinding(
                          (RelativeLayout) view,
                          placeholderBinding,
                          lrNoStudy,
                          progressBar,
                          rvStudyHistory,
                          shimmerBinding,
                          toolbarBinding,
                          tvStartLearning);
                }
              }
            }
          }
        }
      }
    }
    // For example, if rvStudyHistory is absent, id is still R.id.rvStudyHistory and the message
    // names that resource.
    if (studyBinding == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    binding = studyBinding;
    CommonUtil.Companion.setStatusBarStyle(this);
    setContentView((RelativeLayout) binding.rootView);

    analytics = FirebaseAnalytics.getInstance(this);
    analytics.logEvent("StudyScr_view", null);

    dateMap = new HashMap<>();

    // Looked up through the activity, so this only works after setContentView above has installed
    // the layout.
    ImageView ivBackButton = findViewById(R.id.ivBackButton);
    ivBackButton.setVisibility(View.VISIBLE);
    ivBackButton.setOnClickListener(new ActionClickListener3(this, 5));

    binding.toolbar.titleText.setText(R.string.study_activity);
    binding.toolbar.infoButton.setVisibility(View.VISIBLE);
    binding.toolbar.extraButton.setVisibility(View.GONE);
    preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    binding.toolbar.infoButton.setOnClickListener(
        v ->
            new CommonDialog(StudyActivity.this)
                .showDialog(
                    "Study Activity",
                    getString(R.string.study_info_message),
                    getString(R.string.okay),
                    false,
                    new androidx.compose.animation.a(11)));
    // The flag is written before HomeActivity starts; CLEAR_TOP with SINGLE_TOP reuses an existing
    // HomeActivity in the task instead of stacking a new one.
    binding.tvStartLearning.setOnClickListener(
        v -> {
          Intent intent = new Intent(StudyActivity.this, HomeActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          preferences.edit().putBoolean("isfromstartlearning", true).apply();
          startActivity(intent);
        });
    binding.toolbar.searchButton.setOnClickListener(
        v -> {
          analytics.logEvent("StudyScr_search_click", null);
          startActivity(new Intent(this, SearchStudyAcivity.class));
        });
    userCache = new UserCacheManager(this);
    startDate = "";
    endDate = "";
    // Extras override the empty defaults; a missing key yields null, which setDateRange treats
    // like empty through TextUtils.isEmpty.
    if (getIntent().getExtras() != null) {
      startDate = getIntent().getExtras().getString("sdate");
      endDate = getIntent().getExtras().getString("edate");
    }

    layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    binding.rvStudyHistory.setLayoutManager(layoutManager);
    binding.rvStudyHistory.setHasFixedSize(true);

    // Without network the placeholder shows the no-internet layout instead of loading; the retry
    // text below runs the same first-page load without checking the network again.
    if (CommonUtil.Companion.isNetworkAvailable(this)) {
      setDateRange(FIRST_PAGE, 0);
    } else {
      ((RelativeLayout) binding.llPlaceHolder.contentLayout)
          .setVisibility(View.VISIBLE);
      binding.llPlaceHolder.noInternetLayout.setVisibility(View.VISIBLE);
    }
    binding.llPlaceHolder.retryText
        .setOnClickListener(v -> setDateRange(FIRST_PAGE, 0));
    ((CardView) binding.llPlaceHolder.viewDownloadsCard)
        .setOnClickListener(v -> startActivity(new Intent(this, OfflineContentActivity.class)));

    binding.rvStudyHistory.addOnScrollListener(new PaginationScrollListener(this));
  }

  @Override
  public final void onPause() {
    super.onPause();
    // unregisterReceiver throws if the receiver is not registered, so the exception is caught
    // rather than crashing the pause.
    try {
      unregisterReceiver(connectivityReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
    IntentFilter intentFilter = new IntentFilter("com.valmerix.CONNECTIVITY_CHANGE");
    ContextCompat.registerReceiver(
        this, connectivityReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
  }

  @Override
  public final void onDestroy() {
    disposables.clear();
    super.onDestroy();
  }

  // The first page covers the days before the current start date; any other page reloads the
  // single day of the item at the given position.
  public final void setDateRange(int listSize, int position) {
    // Calendar.getInstance() starts at now, so a failed parse below leaves the computation
    // anchored at the current moment.
    Calendar cal = Calendar.getInstance();
    if (listSize == FIRST_PAGE) {
      try {
        if (TextUtils.isEmpty(startDate)) cal.setTime(new Date());
        else cal.setTime(apiDateFormat.parse(startDate));
      } catch (ParseException e) {
        e.printStackTrace();
      }

      // Only before anything is listed is the end pushed one day ahead and the shimmer given a
      // quote.
      if (studyItems.size() == 0) {
        cal.add(Calendar.DATE, 1);
        ((TextView) binding.shimmerStudy.dividerView)
            .setText(CommonUtil.Companion.getNextQuote(this));
      }

      // Trace with today as day D and an empty list: endDate becomes D+1 and startDate D-10. On
      // the next window load startDate D-10 is parsed with no extra day, giving endDate D-10 and
      // startDate D-21, so adjacent windows share a boundary day.
      endDate = apiDateFormat.format(cal.getTime());

      cal.add(Calendar.DATE, -11);
      startDate = apiDateFormat.format(cal.getTime());
    } else {
      try {
        // Item dates are parsed as dd-MM-yy and re-emitted as yyyy-MM-dd; for an item on day X the
        // window is X to X+1.
        cal.setTime(dayMonthYearFormat.parse(studyItems.get(position).getDate()));
      } catch (ParseException e) {
        e.printStackTrace();
      }
      itemStartDate = apiDateFormat.format(cal.getTime());
      cal.add(Calendar.DATE, 1);
      itemEndDate = apiDateFormat.format(cal.getTime());
    }
    // With no more pages, first-page requests are dropped while positional reloads still go out;
    // both paths count toward loadCount.
    if (hasMorePages) {
      loadCount++;
      fetchStudyContent(listSize, position);
    } else {
      if (listSize != FIRST_PAGE) {
        loadCount++;
        fetchStudyContent(listSize, position);
      }
    }
  }

  /**
   * Sends one content request for either the shared window or an item's one-day window; listSize
   * is also sent as pageNumber.
   */
  public final void fetchStudyContent(int listSize, int position) {

    if (loadCount == 4) {
      analytics.logEvent("StudyScr_scroll_4th_time", null);
    }

    // A positive listSize switches to the item window that setDateRange filled just before.
    String start = startDate, end = endDate;
    if (listSize > 0) {
      start = itemStartDate;
      end = itemEndDate;
    }

    CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
    builder.put("YOUR_API_KEY", "apiKey");
    builder.put(userCache.getToken(), "token"); builder.put(start, "startDate");
    builder.add(end, "endDate");
    builder.add(listSize, "pageNumber");
    CommonParams params = new CommonParams(builder);

    params.toString();

    // The request runs on the io scheduler and its callbacks run on the main thread, so they can
    // update views directly.
    RestClient.getApiInterface()
        .getStudyContent(params.getMap())
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<CommonResponse>() {
              @Override
              public void onSubscribe(Disposable d) {
                disposables.add(d);
              }

              @Override
              public void onNext(CommonResponse response) {
                // Both loading indicators are hidden on every response, whatever its content.
                binding.shimmerStudy.rootLayout.setVisibility(View.GONE);
                binding.progressbarsmallnew.setVisibility(View.GONE);

                if (response.getStudyList() != null) {
                  // hasMore from each response decides whether later window loads are issued.
                  loadedCount += response.getCount();
                  hasMorePages = response.hasMore();
                  // A zero count shows the empty view only while no items are listed.
                  if (response.getCount() == 0) {
                    if (studyItems.size() == 0) binding.lrNoSTUDY.setVisibility(View.VISIBLE);
                  } else {
                    if (response.getStudyList().size() > 0) {
                      // Only a first-page response appends; the streak request that follows reuses
                      // the same window bounds.
                      if (listSize == FIRST_PAGE) {
                        studyItems.addAll(response.getStudyList());
                        String streakStart = startDate;
                        String streakEnd = endDate;
                        CommonParams.Builder streakBuilder = new CommonParams.Builder();
                        streakBuilder.put(userCache.getToken(), "token"); streakBuilder.put("YOUR_API_KEY", "apiKey");
                        streakBuilder.add(streakStart, "startDate");
                        streakBuilder.add(streakEnd, "endDate");
                        CommonParams streakParams = new CommonParams(streakBuilder);
                        // GetStreakUserData answers through a plain Call; it runs on the io
                        // scheduler and its days reach the streak observer.
                        io.reactivex.rxjava3.core.Observable.fromCallable(() -> RestClient.getApiInterface()
                            .getStreakDataForDates(streakParams.getMap()).execute().body())
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposables::add)
                            .subscribe(new StudyProgressObserver(StudyActivity.this));
                      } else {
                        // Only the first returned element is merged: title and subtitle are
                        // replaced, counts are added, and content is appended. For example, an
                        // item with 2 videos and a response with 3 ends with 5; then just that row
                        // is refreshed.
                        SearchResultsResponse model = response.getStudyList().get(0);
                        studyItems.get(position).setTitle(model.getTitle());
                        studyItems.get(position).setSubtitle(model.getSubtitle());
                        studyItems
                            .get(position)
                            .setDocumentCount(
                                model.getDocumentCount()
                                    + studyItems.get(position).getDocumentCount());
                        studyItems
                            .get(position)
                            .setVideoCount(
                                model.getVideoCount() + studyItems.get(position).getVideoCount());
                        studyItems
                            .get(position)
                            .setTestCount(
                                model.getTestCount() + studyItems.get(position).getTestCount());
                        studyItems.get(position).getContentList().addAll(model.getContentList());
                        adapter.notifyItemChanged(position);
                      }
                    }
                  }
                  ((ProgressWheel) ((PlaceholderBinding) binding.llPlaceHolder).progressBar)
                      .stopSpinning();
                  ((RelativeLayout) binding.llPlaceHolder.contentLayout)
                      .setVisibility(View.GONE);
                } else if (studyItems.size() == 0) {
                  ((ProgressWheel) ((PlaceholderBinding) binding.llPlaceHolder).progressBar)
                      .stopSpinning();
                  binding.llPlaceHolder
                      .placeholderText
                      .setText(getString(R.string.no_study_activity));
                }
                // Once 20 or more results have been counted, the info button is replaced by the
                // search button.
                if (loadedCount >= 20) {
                  binding.toolbar.infoButton.setVisibility(View.GONE);
                  binding.toolbar.searchButton.setVisibility(View.VISIBLE);
                }
                if (response.getStudyList() != null) {
                  response.getStudyList().size();
                }
              }

              @Override
              public void onError(Throwable e) {
                ((ProgressBar) binding.progressbarsmallnew).setVisibility(View.GONE);
                ((QuotesBinding) binding.shimmerStudy).rootLayout.setVisibility(View.GONE);
                // A failure while fewer than two requests have been made repeats the first-page
                // request with the same window, so the failed range is asked for again.
                if (loadCount < 2) {
                  // Trace: the first load sets loadCount to 1; on failure it becomes 2 and the
                  // request is repeated, and a second failure finds 2, which is not below 2, so no
                  // further retry happens.
                  loadCount++;
                  fetchStudyContent(FIRST_PAGE, 0);
                }
                e.getMessage();
              }

              // Hides the same indicators as onNext, covering a stream that completes without
              // emitting.
              @Override
              public void onComplete() {
                ((ProgressBar) binding.progressbarsmallnew).setVisibility(View.GONE);
                ((QuotesBinding) binding.shimmerStudy).rootLayout.setVisibility(View.GONE);
              }
            });
  }

  /**
   * Dismisses the offline dialog and opens the offline content screen, reaching the activity
   * through the receiver. It is attached only after offlineDialog has been assigned, so that field
   * is set when it runs.
   */
  public static final class ViewDownloadsClickListener implements View.OnClickListener {

    public final ConnectivityReceiver receiver;

    public ViewDownloadsClickListener(ConnectivityReceiver connectivityReceiver) {
      this.receiver = connectivityReceiver;
    }

    @Override
    public void onClick(View v) {
      receiver.activity.offlineDialog.dismiss();
      receiver.activity.startActivity(
          new Intent(receiver.activity, OfflineContentActivity.class));
    }
  }

  /**
   * Keeps a reference to the activity so it can rebuild the dialog and restart loading; intents
   * without a noConnectivity extra are ignored.
   */
  public static final class ConnectivityReceiver extends BroadcastReceiver {
    public final StudyActivity activity;

    public ConnectivityReceiver(StudyActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (!intent.hasExtra("noConnectivity")) {
        return;
      }

      boolean noConnectivity = intent.getBooleanExtra("noConnectivity", true);
      // A false value builds the dialog from dialog_offline, checking its four views in order; a
      // missing one throws with its resource name, the same way onCreate does.
      if (!noConnectivity) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_offline, null, false);
        int id = R.id.tvOfflineSubTitle;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, id) != null) {
          id = R.id.tvOfflineTitle;
          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, id) != null) {
            id = R.id.tvRetry;
            TextView tvRetry = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, id);
            if (tvRetry != null) {
              id = R.id.tvViewDownloads;
              TextView tvViewDownloads = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, id);
              if (tvViewDownloads != null) {
                RelativeLayout layout = (RelativeLayout) dialogView;
                // Any earlier dialog is dismissed before the field is replaced, so a previous
                // dialog is not left showing without a reference.
                if (activity.offlineDialog != null) activity.offlineDialog.dismiss();
                activity.offlineDialog = new Dialog(activity);
                activity.offlineDialog.setCancelable(true);
                activity.offlineDialog.setContentView(layout);
                activity.offlineDialog
                    .getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog hides the retry text and turns the view-downloads text into the
                // check-connection label, wired to open offline content.
                tvRetry.setVisibility(View.GONE);
                tvViewDownloads.setText(R.string.check_connection);
                tvViewDownloads.setOnClickListener(new ViewDownloadsClickListener(this));
                try {
                  // Showing is skipped while the activity is finishing or destroyed, and any
                  // exception is caught so a late broadcast cannot crash it.
                  if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.offlineDialog.dismiss();
                    activity.offlineDialog.show();
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
                return;
              }
            }
          }
        }
        throw new NullPointerException(
            "Missing required view with ID: "
                .concat(dialogView.getResources().getResourceName(id)));
      } else if (activity.offlineDialog != null && activity.offlineDialog.isShowing()) {
        activity.offlineDialog.dismiss();
        if (activity.studyItems.size() == 0) activity.setDateRange(FIRST_PAGE, 0);
        Toast.makeText(activity, "Back Online", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
