/*
 * Shows the user's notification list. The layout is bound by hand, the list cached locally from
 * the last server answer is shown at once, and a fresh list is fetched when the network is
 * available. Two fixed notifications, about Infinity and a welcome, are appended to whatever is
 * shown, and an app-update notice can be inserted at a position tracked in preferences. A
 * successful fetch is written back to a content provider under "notification_list", the name the
 * view model loads from. Opening the screen also asks the server to mark notifications read when a
 * preference says so, and resets the local count and opened date.
 */
package com.valmerix.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;
import com.valmerix.Drawables;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.Course.ClickDispatcher;
import com.valmerix.adapter.NotificationAdapter;
import com.valmerix.databinding.CongratulationsDialogBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.Notification2;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.ContentPageContract;
import com.valmerix.util.AnimatedCircleView;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.DiscussTabViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NotificationActivity extends BaseActivity {

    public UserCacheManager userCache;
    public NotificationAdapter adapter;
    public CongratulationsDialogBinding binding;
    public SharedPreferences prefs;
    /**
     * Fixed entries built in onCreate before loadNotifications runs; every list rebuild re-adds
     * the same objects.
     */
    public Notification2 infinityNotification, welcomeNotification, appUpdateNotification;
    public FirebaseAnalytics analytics;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    public ArrayList<Notification2> notifications;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtil.Companion.setStatusBarStyle(this);
        View view = getLayoutInflater().inflate(LayoutRes.activity_notification, null, false);
        // missingId always holds the id being looked up, so if a lookup fails the exception names
        // that view.
        int missingId = IdRes.customPlaceholder;
        View placeholderView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (placeholderView != null) {
            PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholderView);
            missingId = IdRes.rvNotifications;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (recyclerView != null) {
                missingId = IdRes.toolbar;
                View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (toolbarView != null) {
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                    binding = new CongratulationsDialogBinding((RelativeLayout) view, placeholderBinding, recyclerView, toolbarBinding, 1);
                }
            }
        }
        // binding stays null unless all three child views were found; the message then names the
        // first one missing.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(view);

        analytics = FirebaseAnalytics.getInstance(this);

        ((ToolbarBinding) binding.thirdView).searchButton.setVisibility(View.GONE);
        ((ToolbarBinding) binding.thirdView).searchButton.setOnClickListener(new ClickDispatcher(this, 2));
        ((ToolbarBinding) binding.thirdView).titleText.setText(getString(StringRes.title_activity_notification));

        ((ToolbarBinding) binding.thirdView).backButton.setVisibility(View.VISIBLE);
        ((ToolbarBinding) binding.thirdView).backButton.setOnClickListener(v -> onBackPressed());

        userCache = new UserCacheManager(this);

        notifications = new ArrayList<>();
        adapter = new NotificationAdapter(this, notifications);
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) binding.secondView).setLayoutManager(linearLayoutManager);
        ((RecyclerView) binding.secondView).setAdapter(adapter);

        ((CardView) ((PlaceholderBinding) binding.firstView).viewDownloadsCard).setOnClickListener(v -> startActivity(new Intent(this, OfflineContentActivity.class)));

        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

        ((TextView) ((PlaceholderBinding) binding.firstView).tryAgainText).setOnClickListener(new SwitchClickListener2(this, 2));
        String firstName = CommonUtil.Companion.getUserFirstName(this);
        // The viewed flag is set as soon as the screen opens, before any data loads.
        prefs.edit().putBoolean("notification_viewed", true).apply();
        infinityNotification = new Notification2("What is Learnly Infinity?",
                "Infinity is a special pass that unlocks all courses under the Infinity package, remove all maximum limits and does even more than that! Want to know more? Tap on this to find out!",
                "https://learnly.example/subscription", Drawables.ic_infinity_newer);

        welcomeNotification = new Notification2(androidx.compose.ui.text.font.H.n(firstName, ", Welcome to Learnly!"),
                "We are glad to have you become a part of one of the greatest learning community! We promise to try our best to make your learning much much better! Hope to see you happily learning forward! <br>-Team Learnly",
                "https://learnly.example/feedback", DrawableIds.ic_valmerix_80dp);

        SpannableString spannableString = new SpannableString(getString(StringRes.whats_new));
        // Requires the whats_new string to be at least 26 characters long, otherwise setSpan
        // throws; the span covers index 26 to the end.
        spannableString.setSpan(new RelativeSizeSpan(0.3f), 26, spannableString.length(), 0);
        appUpdateNotification = new Notification2("App_updated", spannableString.toString(),
                "https://learnly.example/feedback", DrawableIds.ic_valmerix_80dp);

        DiscussTabViewModel viewModel = new ViewModelProvider(this).get(DiscussTabViewModel.class);
        // Loads the list stored under the same name that saveToDb writes, so the cache reflects
        // the last successful fetch.
        viewModel.loadData("notification_list");
        // The list kept by saveToDb is shown until the server answers (offline, loadNotifications asks nothing);
        // once the server has answered, the kept list is not added to it.
        viewModel.notifications.observe(this, cached -> {
            if (cached != null && notifications.isEmpty()) {
                // Cached items come first and the two fixed entries after them, the same order
                // used after a server answer, but with no app-update notice.
                notifications.addAll(cached);
                notifications.add(infinityNotification);
                notifications.add(welcomeNotification);
                adapter.notifyDataSetChanged();
                ((RelativeLayout) ((PlaceholderBinding) binding.firstView).contentLayout).setVisibility(View.GONE);
            }
        });
        // Called after the observer is registered; when offline it returns at once, so only the
        // cached list can ever appear.
        loadNotifications();

        // The default is true, so the server call is made only when the flag was explicitly stored
        // as false.
        if (!prefs.getBoolean("read_all_notifications",true)) {
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.add(userCache.getUserName(), "token");
            builder.add("YOUR_API_KEY", "apiKey");
            CommonParams params = new CommonParams(builder);
            RestClient.getApiService().markNotificationRead(params.toMap()).enqueue(new MarkNotificationReadResolver(this, this, params.toString()));
        }

        // Stores today's date in yyyy-MM-dd form and resets the unread count; any exception here
        // is swallowed so it cannot stop the screen from opening.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date = formatter.format(new Date());
            prefs.edit().putString("NOTIF_OPENED_DATE", date).apply();
            prefs.edit().putInt("notifications_count", 0).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Load all notifications from server
     */
    public final void loadNotifications() {
        // With no network nothing is fetched and the placeholder is left as it is, so the screen
        // keeps whatever the cache observer put up.
        if (!CommonUtil.Companion.isNetworkAvailable(this)) {
            return;
        }
        // The loading placeholder, with a quote and the animated circle, is shown only when
        // nothing, not even the cache, is displayed yet.
        if (notifications.size() == 0) {
            ((RelativeLayout) ((PlaceholderBinding) binding.firstView).contentLayout).setVisibility(View.VISIBLE);
            ((PlaceholderBinding) binding.firstView).placeholderText.setText(CommonUtil.Companion.getNextQuote(this));
            ((AnimatedCircleView) ((PlaceholderBinding) binding.firstView).circleView).setVisibility(View.VISIBLE);
            ((PlaceholderBinding) binding.firstView).noInternetLayout.setVisibility(View.GONE);
        }
        final Gson gson = new Gson();

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCache.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams params = new CommonParams(builder);

        RestClient.getApiService().getNotifications(params.toMap()).enqueue(new ResponseResolver<ArrayList<Notification2>>(NotificationActivity.this, "GetAllMyNotification", params.toString()) {
            @Override
            public void onError(APIError error) {
                ((ProgressWheel) ((PlaceholderBinding) binding.firstView).progressBar).stopSpinning();
                ((ProgressWheel) ((PlaceholderBinding) binding.firstView).progressBar).setVisibility(View.GONE);
                // A non-empty list, for example one filled from the cache, stays visible on error;
                // an empty one shows either the no-internet layout or the server's error message.
                if (notifications != null && notifications.size() != 0) {
                    ((RelativeLayout) ((PlaceholderBinding) binding.firstView).contentLayout).setVisibility(View.GONE);
                } else {
                    ((RelativeLayout) ((PlaceholderBinding) binding.firstView).contentLayout).setVisibility(View.VISIBLE);
                    if (error.isNoInternet()) {
                        ((PlaceholderBinding) binding.firstView).noInternetLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((PlaceholderBinding) binding.firstView).placeholderText.setText(error.getErrorMessage());
                        ((PlaceholderBinding) binding.firstView).noInternetLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void success(final ArrayList<Notification2> response) {
                // The save is posted to a Handler on the current thread's looper, so it runs after
                // this callback returns rather than inside it.
                new Handler().post(
                        new Runnable() {
                            public void run() {
                                saveToDb(NotificationActivity.this, gson.toJson(response));
                            }
                        });
                ((ProgressWheel) ((PlaceholderBinding) binding.firstView).progressBar).stopSpinning();
                ((ProgressWheel) ((PlaceholderBinding) binding.firstView).progressBar).setVisibility(View.GONE);
                // The list is rebuilt from scratch; server items are inserted at index 0 ahead of
                // the fixed entries, e.g. three items give [s1, s2, s3, infinity, welcome].
                notifications.clear();
                notifications.add(infinityNotification);
                notifications.add(welcomeNotification);
                if (response.size() != 0) {
                    notifications.addAll(0, response);
                }

                // notificationsCount keeps the list size from when the notice was first placed,
                // written only when missing or unchanged. The notice goes at size minus that
                // count, below the items that arrived later: stored 5 and now 7 puts it at index
                // 2. If the list shrank below the stored count, location is negative and both keys
                // are removed, so the notice stops showing.
                if (prefs.getBoolean("showappupdatenoti",false)) {
                    if (prefs.getInt("notificationsCount", notifications.size()) == notifications.size()) {
                        prefs.edit().putInt("notificationsCount", notifications.size()).apply();
                    }
                    final int location = notifications.size() - prefs.getInt("notificationsCount", notifications.size());
                    if (location >= 0) {
                        notifications.add(location, appUpdateNotification);
                    } else {
                        prefs.edit().remove("showappupdatenoti").apply();
                        prefs.edit().remove("notificationsCount").apply();
                    }
                }

                // Runs after every change above, so the adapter sees the whole rebuilt list at
                // once.
                adapter.notifyDataSetChanged();
                ((RelativeLayout) ((PlaceholderBinding) binding.firstView).contentLayout).setVisibility(View.GONE);

            }
        });

    }

    /**
     * Save locally all the notifications obtained from server
     *
     * @param context           Context
     * @param notificationsJson Notifications in Json format
     */
    private void saveToDb(Context context, String notificationsJson) {
        // Upserts one row keyed by list_name "notification_list". A query on the row URI decides
        // between an insert on the base URI and an update on the row URI. Any failure is only
        // printed.
        try {
            ContentValues values = new ContentValues();
            values.put("list_name", "notification_list");
            values.put("list_data", notificationsJson);
            String[] projection = {"list_name"};
            Uri uri = Uri.withAppendedPath(ContentPageContract.DiscussOffline.contentUri, "notification_list");
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {
                // record does not exist, insert
                if (cursor != null) {
                    // The cursor is closed in both branches before the write; a null cursor is
                    // treated as a missing row.
                    cursor.close();
                }
                context.getContentResolver().insert(ContentPageContract.DiscussOffline.contentUri, values);
            } else {
                // record exists, update it
                cursor.close();
                context.getContentResolver().update(uri, values, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
