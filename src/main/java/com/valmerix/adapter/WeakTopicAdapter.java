/*
 * Lists weak topics, one card per topic, showing the topic name and how many of its questions were
 * answered wrong. onCreateViewHolder inflates the card and checks its child views into a
 * MultiLayoutBinding. onBindViewHolder reads the topic at the position, works out a relative-time
 * phrase from its date, sets the texts, and attaches two click listeners that each receive the
 * adapter and the topic. The constructor also gets a Firebase Analytics instance for the given
 * context.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.databinding.MultiLayoutBinding;
import com.valmerix.datamodels.TopicAnalysis;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class WeakTopicAdapter extends RecyclerView.Adapter {
    public final FirebaseAnalytics analytics;
    public final Context context;
    public final int itemLimit;
    public String titleText;
    public final ArrayList<TopicAnalysis.WeakTopic> weakTopics;

    public static final class WeakTopicHolder extends RecyclerView.ViewHolder {
        public MultiLayoutBinding binding;

        public WeakTopicHolder(View view) {
            super(view);
        }
    }

    public WeakTopicAdapter(Context context, ArrayList<TopicAnalysis.WeakTopic> arrayList, int i) {
        this.context = context;
        this.itemLimit = i;
        this.weakTopics = arrayList;
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        ArrayList<TopicAnalysis.WeakTopic> arrayList = this.weakTopics;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TopicAnalysis.WeakTopic weakTopic;
        String str;
        WeakTopicHolder weakTopicHolder = (WeakTopicHolder) viewHolder;
        weakTopic = this.weakTopics.get(i);
        String date = weakTopic.getDate();
        // Relative time since the attempt date
        if (!TextUtils.isEmpty(weakTopic.getDate()) && !weakTopic.getDate().equalsIgnoreCase("null")) {
            String date2 = weakTopic.getDate();
            long j = 0;
            try {
                // Parsed as month/day/year with a 12-hour clock and an AM/PM marker; Locale.US
                // keeps that marker in English on any device.
                j = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse(date2).getTime();
            } catch (Exception e) {
                // On a parse failure j stays 0, so the difference below is measured from the
                // epoch.
                e.printStackTrace();
            }
            // Math.abs makes a date in the future read the same as one equally far in the past.
            long abs = Math.abs(System.currentTimeMillis() - j);
            // Bands in milliseconds: under 1 minute, under 2 minutes, under 50 minutes, under 2
            // hours, under 24 hours, under 48 hours, under 7 days, then weeks or months.
            if (abs < 60000) {
                str = "just now";
            } else if (abs < 120000) {
                str = "a minute ago";
            } else if (abs < 3000000) {
                StringBuilder sb = new StringBuilder("  ");
                // Whole minutes, rounded down, after two leading spaces: 10 minutes (600000 ms)
                // gives "  10 minutes ago".
                str = sb.append(abs / 60000).append(" minutes ago").toString();
            } else if (abs < 7200000) {
                // From 50 minutes up to 2 hours the text is fixed, e.g. 90 minutes gives "1 hour
                // ago".
                str = "1 hour ago";
            } else if (abs < 86400000L) {
                StringBuilder sb2 = new StringBuilder();
                // Whole hours, rounded down: 5.5 hours gives "5 hours ago".
                str = sb2.append(abs / 3600000).append(" hours ago").toString();
            } else if (abs < 172800000) {
                str = "yesterday";
            } else if (abs < 604800000) {
                StringBuilder sb3 = new StringBuilder();
                // Whole days for 2 to 6 days, e.g. 3.2 days gives "3 days ago".
                str = sb3.append(abs / 86400000).append(" days ago").toString();
            } else {
                // From 7 to 29 whole days the count is in weeks: 20 days divided by 7 rounds down
                // to 2, giving "2 weeks ago".
                if (abs / 86400000 < 30) {
                    long weeks = abs / 604800000;
                    if (weeks == 1) {
                        str = "1 week ago";
                    } else {
                        str = weeks + " weeks ago";
                    }
                } else {
                    // From 30 whole days on the text is in months.
                    str = Math.abs(abs / -1875767296) + " months ago";
                }
            }
            date = str;
        }
        if (!TextUtils.isEmpty(date)) {
            date.equalsIgnoreCase("null");
        }
        ((TextView) weakTopicHolder.binding.toolBarView).setText(weakTopic.getTopicName());
        // Exactly one wrong answer uses the singular label; zero or more than one uses the plural.
        if (weakTopic.getIncorrectCount() == 1) {
            ((TextView) weakTopicHolder.binding.totalTestCount).setText("Incorrect question: " + weakTopic.getIncorrectCount());
        } else {
            ((TextView) weakTopicHolder.binding.totalTestCount).setText("Incorrect questions: " + weakTopic.getIncorrectCount());
        }
        ((TextView) weakTopicHolder.binding.rlContent).setOnClickListener(new PracticeTestClickListener3(this, weakTopic));
        ((TextView) weakTopicHolder.binding.testList).setOnClickListener(new TopicReattemptClickListener(this, weakTopic));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i2 keeps the id last looked up, so a missing child is named in the exception below.
        View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.item_view_weak_topic_test_wise, viewGroup, false);
        int i2 = IdRes.llCard;
        // llCard and llLayout1 are only checked for presence and are not passed to the binding.
        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
            i2 = IdRes.llLayout1;
            if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                i2 = IdRes.tvPracticeIncorrect;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                if (textView != null) {
                    i2 = IdRes.tvReAttempt;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                    if (textView2 != null) {
                        i2 = IdRes.tvSubTitleTestWise;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                        if (textView3 != null) {
                            i2 = IdRes.tvTitleTestWise;
                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                            if (textView4 != null) {
                                i2 = IdRes.vLine;
                                View findChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                if (findChildViewById != null) {
                                    // The root RelativeLayout is both the binding root and the
                                    // holder's item view.
                                    MultiLayoutBinding multiLayoutBinding = new MultiLayoutBinding((RelativeLayout) inflate, textView, textView2, textView3, textView4, findChildViewById, 2);
                                    WeakTopicHolder weakTopicHolder = new WeakTopicHolder((RelativeLayout) inflate);
                                    weakTopicHolder.binding = multiLayoutBinding;
                                    return weakTopicHolder;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the checked children is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
