/*
 * Shows the purchases screen. onCreate checks that the inflated layout holds every view it needs,
 * throwing a NullPointerException naming the first missing one, and keeps thirteen of them in
 * MyPurchasesBinding2. It then reads the category from preferences, puts the screen into its
 * loading state through refresh, wires the click handlers, and registers two purchase receivers.
 * Last, it requests buy-together content on an IO thread, and PurchasesObserver receives the
 * result on the main thread. Either receiver calls refresh again, and onDestroy unregisters both
 * through the same API-level branch that registered them.
 */
package com.valmerix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.PackageAdapter;
import com.valmerix.databinding.MyPurchasesBinding2;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class MyPurchasesActivity extends AppCompatActivity {
    public SharedPreferences preferences;
    public MyPurchasesBinding2 binding;
    public PackageAdapter adapter;
    /**
     * Both come from default shared preferences and fall back to "0" when unset; only catId is
     * sent in the request.
     */
    public String catId, catName;
    public UserCacheManager userCacheManager;

    /**
     * Raw list shared with the view-all handler, which widens the adapter to its full size.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(LayoutRes.activity_my_purchases, null, false);
        // Holds the id being looked up, so after a break it names the missing view.
        int missingId;
        // Look up the required views; the first missing one aborts with its resource name.
        bindViews:
        {
            // Many views are only checked for presence; just the ones kept in locals go into the
            // binding below.
            missingId = IdRes.btnOk;
            if ((Button) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.cvRetry;
            if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.cvUnlock;
            if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.ivBundleImage;
            if ((RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.ivMultipleImage;
            if ((RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.ivPlaceholder;
            ImageView ivPlaceholder = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (ivPlaceholder == null) break bindViews;
            missingId = IdRes.llBuyTogether;
            LinearLayout llBuyTogether = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (llBuyTogether == null) break bindViews;
            missingId = IdRes.llCongratulations;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.llIncludedInPackage;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.llMainLayout;
            LinearLayout llMainLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (llMainLayout == null) break bindViews;
            // The root itself must be a NestedScrollView; any other root type throws
            // ClassCastException here.
            NestedScrollView rootView = (NestedScrollView) root;
            missingId = IdRes.llMultiplePackageView;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.llMyPurchases;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.llPackageView;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.lrShimmer;
            LinearLayout lrShimmer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (lrShimmer == null) break bindViews;
            missingId = IdRes.progress_wheel;
            ProgressWheel progressWheel = (ProgressWheel) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (progressWheel == null) break bindViews;
            missingId = IdRes.progress_wheel_small;
            if ((ProgressWheel) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.rlPlaceholder;
            RelativeLayout rlPlaceholder = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (rlPlaceholder == null) break bindViews;
            missingId = IdRes.rvBuyTogether;
            RecyclerView rvBuyTogether = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (rvBuyTogether == null) break bindViews;
            missingId = IdRes.rvIncludedInPackage;
            if ((RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.rvMyPurchases;
            if ((RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.tvCourseName;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.tvExtend;
            TextView tvExtend = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (tvExtend == null) break bindViews;
            missingId = IdRes.tvMyPurchases;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.tvPackageDescription;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.tvPlaceholder;
            TextView tvPlaceholder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (tvPlaceholder == null) break bindViews;
            missingId = IdRes.tvPurchaseStatement;
            TextView tvPurchaseStatement = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (tvPurchaseStatement == null) break bindViews;
            missingId = IdRes.tvRenewNow;
            TextView tvRenewNow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (tvRenewNow == null) break bindViews;
            missingId = IdRes.tvRetry;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.tvShareValmeRix;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.tvShareHeader;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.tvShareWhatsApp;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.tvSuccessTitle;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.tvValidTill;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.tvViewallBuyTogether;
            TextView tvViewallBuyTogether = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (tvViewallBuyTogether == null) break bindViews;

            // Every reference passed here is non-null, since each lookup above breaks out on null.
            binding= new MyPurchasesBinding2(rootView, ivPlaceholder, llBuyTogether, llMainLayout, lrShimmer,
                    progressWheel, rlPlaceholder, rvBuyTogether, tvExtend, tvPlaceholder, tvPurchaseStatement,
                    tvRenewNow, tvViewallBuyTogether);
            CommonUtil.Companion.setStatusBarStyle(this);
            setContentView(binding.root);
            userCacheManager = new UserCacheManager(this);
            preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
            catId = preferences.getString("catId", "0");
            catName = preferences.getString("catName", "0");

            // Must come after binding and userCacheManager are set on the lines above, because
            // refresh uses both.
            refresh();

            binding.tvExtend.setOnClickListener(new PrimaryClickListener());
            // Tapping view-all hides the link and widens the adapter to every item. If adapter is
            // still null, the second line throws and the trace is printed, leaving the link hidden
            // and the list unchanged.
            binding.tvViewallBuyTogether.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        binding.tvViewallBuyTogether.setVisibility(View.GONE);
                        adapter.setItemCount(items.size());
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            binding.tvRenewNow.setOnClickListener(new SecondaryClickListener());

            binding.tvPurchaseStatement.setText(CommonUtil.Companion.fromHtmlCompat(getString(StringRes.wishing_statement)));

            // Obtained on every API level but used only below API 33.
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            // On API 33 and later the receivers are registered on this context as not exported, so
            // only this app's broadcasts reach them. Earlier levels use LocalBroadcastManager,
            // which delivers only in-process sends made through it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.registerReceiver(this,contentPurchasedReceiver, new IntentFilter("content_purchased"), ContextCompat.RECEIVER_NOT_EXPORTED);
                ContextCompat.registerReceiver(this, partnerCourseReceiver, new IntentFilter("partner_course_purchased"), ContextCompat.RECEIVER_NOT_EXPORTED);
            } else {
                // A LocalBroadcastManager send reaches only these registrations, and a context
                // broadcast only the ones above, so a sender has to match the mechanism used on
                // the running API level.
                localBroadcastManager.registerReceiver(contentPurchasedReceiver, new IntentFilter("content_purchased"));
                localBroadcastManager.registerReceiver(partnerCourseReceiver, new IntentFilter("partner_course_purchased"));
            }

            binding.lrShimmer.setVisibility(View.VISIBLE);
            // Each add call takes the value first and a literal name second: the API key, the
            // cached user name as token, and catId.
            final CommonParams.Builder builder = new CommonParams.Builder();
            builder.add("YOUR_API_KEY", "apiKey");
            builder.add(userCacheManager.getUserName(), "token");
            builder.add(catId, "catId");

            final CommonParams commonParams = new CommonParams(builder);
            commonParams.toString();
            // The request runs on the IO scheduler, and PurchasesObserver, given this activity,
            // receives the result on the main thread, where it can touch views.
            RestClient.getApiService().getBuyTogethrContent(commonParams.toMap())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PurchasesObserver(this));
            // Skips the throw below, which only a break reaches.
            return;
        }
        // getResourceName gives the package:type/name form of the missing id for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The receivers are fields built with the activity, so the instances onCreate registers are
     * the same ones onDestroy unregisters.
     */
    public final BroadcastReceiver partnerCourseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread under both registration kinds, so refresh can update views
            // directly.
            refresh();
        }
    };
    public final BroadcastReceiver contentPurchasedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    /**
     * Uses the same API-level test as onCreate, so each receiver is removed from the mechanism
     * that holds it before the activity is torn down.
     */
    @Override
    public final void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // These were registered on the context in onCreate.
            unregisterReceiver(contentPurchasedReceiver);
            unregisterReceiver(partnerCourseReceiver);
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(contentPurchasedReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(partnerCourseReceiver);
        }
        super.onDestroy();
    }

    /**
     * Puts the screen into its loading state: the placeholder appears with the next quote from
     * getNextQuote, the progress wheel spins, and the main layout is hidden. It is called from
     * onCreate and from both receivers, always on the main thread.
     */
    public final void refresh() {

        binding.rlPlaceholder.setVisibility(View.VISIBLE);
        binding.tvPlaceholder.setText(CommonUtil.Companion.getNextQuote(this));
        binding.progressWheel.setVisibility(View.VISIBLE);
        binding.progressWheel.spin();
        binding.llMainLayout.setVisibility(View.GONE);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams commonParams = new CommonParams(builder);
        userCacheManager.getUserName();

    }


}
