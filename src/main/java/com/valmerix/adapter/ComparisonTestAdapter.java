/*
 * Binds a list of tests into rows that compare the current user's score with another user's score
 * out of the same total marks. getView reads one CommonTest2 per position from tests and formats
 * the numbers with the shared decimalFormat. It shows the higher score in green bold and points
 * the toggle icon at that side. When the user has not attempted the test, it shows an attempt
 * button in place of the user's score. The public fields activity, count, tests and decimalFormat
 * must all be set before the list first asks for rows.
 */
package com.valmerix.adapter;

import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.valmerix.R;
import com.valmerix.datamodels.CommonTest2;
import com.valmerix.util.NavigationUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ComparisonTestAdapter extends BaseAdapter {
    public FragmentActivity activity;
    /**
     * Returned as-is by getCount rather than taken from tests, so a value above tests.size() makes
     * getItem and getView fail with IndexOutOfBoundsException.
     */
    public int count;
    public ArrayList<CommonTest2> tests;
    /**
     * Formats every score and total and is used without a null check, so it must be assigned
     * before any row is bound.
     */
    public DecimalFormat decimalFormat;

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final Object getItem(int i) {
        return tests.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled row is passed in, so each attribute one branch below sets
        // has to be reset by the other branches.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_view_common_test, viewGroup, false);
        }

        TextView tvTestName = view.findViewById(R.id.tvTestName);
        TextView tv0 = view.findViewById(R.id.tvUserScore);
        TextView tv1 = view.findViewById(R.id.tvOtherUserScore);
        ImageView ivToggle = view.findViewById(R.id.ivToggle);

        CommonTest2 test = tests.get(i);
        tvTestName.setText(test.getTestName());
        // Rows missing the other user's score or the total are hidden and returned early, before
        // the test-name click listener is attached.
        if (TextUtils.isEmpty(test.getOtherUserScore()) || TextUtils.isEmpty(test.getTotalMarks())) {
            view.setVisibility(View.GONE);
            return view;
        } else {
            view.setVisibility(View.VISIBLE);
            // Undoes the INVISIBLE state that the equal-score branch may have left on a recycled
            // row.
            ivToggle.setVisibility(View.VISIBLE);
            // Scores and totals arrive as numeric strings, and a non-numeric value throws
            // NumberFormatException here.
            String maxScore = decimalFormat.format(Double.parseDouble(test.getTotalMarks()));
            tv1.setText(decimalFormat.format(Double.parseDouble(test.getOtherUserScore())) + "/\n" + maxScore);
            // A test counts as attempted only when attempted is exactly "1" and a user score is
            // present. Otherwise the user's cell becomes a clickable attempt button and the other
            // user's score is shown as leading.
            if (TextUtils.isEmpty(test.getAttempted()) || TextUtils.isEmpty(test.getUserScore()) || !test.getAttempted().equals("1")) {
                tv0.setText(R.string.attempt);
                tv0.setTypeface(null, Typeface.NORMAL);
                tv0.setBackgroundResource(R.drawable.border_quora_gray);
                tv0.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

                TypedValue outValue = new TypedValue();
                // Resolves the theme's touch ripple; View.setForeground exists only from API 23,
                // hence the version check.
                activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    tv0.setForeground(ContextCompat.getDrawable(activity, outValue.resourceId));

                tv0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FirebaseAnalytics.getInstance(activity).logEvent("Comparison_Test_Attempt_Click", null);
                        NavigationUtil.openTest(activity, test.getTestId(), "", test.getCourseId());
                    }
                });

                tv1.setTextColor(ContextCompat.getColor(activity, R.color.green));
                tv1.setTypeface(null, Typeface.BOLD);
                ivToggle.setBackground(activity.getResources().getDrawable(R.drawable.ic_toggle_right));
            } else {
                tv0.setText(decimalFormat.format(Double.parseDouble(test.getUserScore())) + "/\n" + maxScore);
                // Clears the attempt button's listener, background and ripple so that a recycled
                // row does not stay clickable.
                tv0.setOnClickListener(null);
                tv0.setClickable(false);
                tv0.setBackground(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    tv0.setForeground(null);
                // Example: a user score of 7 against 5 colours the user's cell green and points
                // the toggle left, while 4 against 5 does the reverse.
                if (Double.parseDouble(test.getUserScore()) > Double.parseDouble(test.getOtherUserScore())) {
                    tv0.setTextColor(ContextCompat.getColor(activity, R.color.green));
                    tv0.setTypeface(null, Typeface.BOLD);
                    tv1.setTextColor(ContextCompat.getColor(activity, R.color.almost_black));
                    tv1.setTypeface(null, Typeface.NORMAL);
                    ivToggle.setBackground(activity.getResources().getDrawable(R.drawable.ic_toggle_left));
                } else if (Double.parseDouble(test.getUserScore()) < Double.parseDouble(test.getOtherUserScore())) {
                    tv1.setTextColor(ContextCompat.getColor(activity, R.color.green));
                    tv1.setTypeface(null, Typeface.BOLD);
                    tv0.setTextColor(ContextCompat.getColor(activity, R.color.almost_black));
                    tv0.setTypeface(null, Typeface.NORMAL);
                    ivToggle.setBackground(activity.getResources().getDrawable(R.drawable.ic_toggle_right));
                } else if (Double.parseDouble(test.getUserScore()) == Double.parseDouble(test.getOtherUserScore())) {
                    tv0.setTextColor(ContextCompat.getColor(activity, R.color.almost_black));
                    tv0.setTypeface(null, Typeface.NORMAL);
                    tv0.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    tv1.setTextColor(ContextCompat.getColor(activity, R.color.almost_black));
                    tv1.setTypeface(null, Typeface.NORMAL);
                    ivToggle.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Tapping the name opens the same test as the attempt button but logs a different event.
        tvTestName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics.getInstance(activity).logEvent("OtherProfile_CompareTab_Tests_click", null);
                NavigationUtil.openTest(activity, test.getTestId(), "", test.getCourseId());
            }
        });
        return view;
    }
}
