/*
 * Shows tests a user has not attempted yet, each row with a title, a question count or schedule
 * text, a time limit and an unlock label. onCreateViewHolder builds a MultiVariantBinding from the
 * row's required child views and fails fast when one is missing. onBindViewHolder fills that
 * binding and decides per row whether the test's course is among the cached user's course items. A
 * card tap goes to UnattemptedTestClickListener with the test and that purchase result, and other
 * listeners such as PaidTestClickListener2 read this adapter's activity, preferences, analytics
 * and bundleId.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.databinding.MultiVariantBinding;
import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class UnattemptedTestAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final int bundleId;
    /**
     * Read once when the adapter is built, so purchases recorded later in the cache are not seen
     * by this adapter.
     */
    public final UserData userData;
    public final ArrayList<Test> tests;
    /**
     * Running sum over bind calls: each onBindViewHolder adds the bound test's question count, so
     * binding rows of 10 and 20 questions gives 30.
     */
    public int totalQuestions;
    public int attemptedCount;
    public final SharedPreferences prefs;
    public final FirebaseAnalytics analytics;
    public final DecimalFormat format = new DecimalFormat("#.#");
    /**
     * Shared by all rows; it is reset and recomputed on every bind, so it reflects only the most
     * recently bound test.
     */
    public boolean isPurchased;
    public final UserCacheManager userCache;
    public String alias;
    public String categoryName;
    public String extra;
    public int order;
    public int rank;
    public String summary;
    public String hint;
    public String source;
    public String status;
    public String note;
    public int level;
    public String label;
    public String tag;
    public String link;
    public String key;
    public String sectionName;
    public String sectionTitle;
    public String token;
    public int sequence;
    public String testId;
    /** The payment offer UnattemptedTestClickListener reads from the stored payment_* preferences. */
    public int paymentBundleId, infinityOpenCount, phonePeGateway, gpayGateway, purchasedType;
    public String bundleTitleMain, bundleTitle, bundleImage, courseId, catId, catName, currencyType, bundleEndDate;
    public String actualAmount, inviteToken, finalAmount, giftName, giftEmail, giftPhone, currencySymbol;

    public UnattemptedTestAdapter(Activity activity, ArrayList<Test> tests, int bundleId) {
        this.activity = activity;
        this.tests = tests;
        this.bundleId = bundleId;
        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        this.userCache = new UserCacheManager(activity);
        this.userData = this.userCache.getUserData();
        this.analytics = FirebaseAnalytics.getInstance(activity);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<Test> testList = this.tests;
        if (testList != null) {
            return testList.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TestViewHolder testViewHolder = (TestViewHolder) viewHolder;
        Test test = this.tests.get(position);
        ((TextView) testViewHolder.binding.titleText).setText(test.getTitle());
        // A test with zero questions shows the schedule text instead of a count.
        if (test.getQuestionCount() == 0) {
            testViewHolder.binding.subtitleText.setText(this.activity.getString(StringRes.schedule_test));
        } else {
            // Locale.UK fixes the number format regardless of device locale, so 25 questions gives
            // "25 Ques".
            testViewHolder.binding.subtitleText.setText(String.format(Locale.UK, "%d Ques", Integer.valueOf(test.getQuestionCount())));
        }
        this.totalQuestions = test.getQuestionCount() + this.totalQuestions;
        // Overwritten on every bind, so it holds the course id of the last bound test.
        this.testId = test.getCourseId();
        // Either the unlimited flag or a duration of exactly 518400 shows the no-limit text; any
        // other duration goes through X.n with the " mins" suffix.
        if (test.isUnlimitedTime() || test.getDuration() == 518400) {
            testViewHolder.binding.detailText.setText(StringRes.no_limit);
        } else {
            androidx.compose.foundation.X.n(test.getDuration(), " mins", testViewHolder.binding.detailText);
        }
        boolean showUnlock = false;
        this.isPurchased = false;
        UserData currentUser = this.userData;
        int index = 0;
        // No user, no course list or an empty list leaves the row unpurchased.
        if (currentUser != null && currentUser.getCourseItems() != null && currentUser.getCourseItems().size() != 0) {
            List<CourseItem> courseItems = currentUser.getCourseItems();
            int size = courseItems.size();
            while (true) {
                if (size <= index) {
                    break;
                }
                // A test with an empty or null course id never matches. Otherwise the id is
                // compared, ignoring case, with each item's numeric id written in decimal, so
                // "1203" matches 1203.
                if (TextUtils.isEmpty(test.getCourseId()) || !test.getCourseId().equalsIgnoreCase(String.valueOf(courseItems.get(index).getCourseId()))) {
                    index++;
                } else {
                    this.isPurchased = true;
                    break;
                }
            }
        }
        // Copied to a local so each row's listener keeps its own result even after later binds
        // overwrite the field.
        boolean purchased = this.isPurchased;
        ((CardView) testViewHolder.binding.cardView).setOnClickListener(new UnattemptedTestClickListener(this, test, purchased));
        // Only a paid test that is not purchased shows the unlock label; 0 and 8 are View.VISIBLE
        // and View.GONE.
        if (test.isPaid() && !this.isPurchased) {
            showUnlock = true;
        }
        if (showUnlock) {
            testViewHolder.binding.inputText.setVisibility(0);
        } else {
            testViewHolder.binding.inputText.setVisibility(8);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View inflate = LayoutInflater.from(this.activity).inflate(LayoutRes.item_unattempted_child, (ViewGroup) null, false);
        // viewId always holds the id being checked, so the exception names the first missing view.
        int viewId = IdRes.ivTest;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
        if (imageView != null) {
            viewId = IdRes.llUnAttempted;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId) != null) {
                viewId = IdRes.mCardView;
                CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                if (cardView != null) {
                    viewId = IdRes.tvQuizTitle;
                    TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                    if (titleView != null) {
                        viewId = IdRes.tvTotalQuestion;
                        TextView questionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                        if (questionView != null) {
                            viewId = IdRes.tvTotalTime;
                            TextView timeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                            if (timeView != null) {
                                viewId = IdRes.tvUnlock;
                                TextView unlockView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                                if (unlockView != null) {
                                    LinearLayout root = (LinearLayout) inflate;
                                    MultiVariantBinding multiVariantBinding = new MultiVariantBinding(root, imageView, cardView, titleView, questionView, timeView, unlockView);
                                    TestViewHolder testViewHolder = new TestViewHolder(root);
                                    testViewHolder.binding = multiVariantBinding;
                                    return testViewHolder;
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a row layout without tvTotalTime fails with that view's resource name in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; binding is set right after
     * construction in onCreateViewHolder.
     */
    public final class TestViewHolder extends RecyclerView.ViewHolder {
        public MultiVariantBinding binding;

        public TestViewHolder(View view) {
            super(view);
        }
    }
}
