/*
 * Lets the user build a practice test by picking a question count from a grid and a difficulty
 * from a list, then starts TestActivity with those choices and closes itself. Category id and name
 * come from default shared preferences, and course ids and the test name come from intent extras,
 * which are read through getExtras() without a null check. The two choices live in fields that
 * start unset, and the create button does nothing until both are set. When cached user data exists
 * and the cache has no items, the user's dynamic test count is requested. The info dialogs are
 * dismissed in onDestroy.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.R;
import com.valmerix.adapter.DifficultyLevelAdapter;
import com.valmerix.databinding.ContactDialogBinding;
import com.valmerix.home.AlertButtonListener;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;

public class DynamicTestActivity extends BaseActivity
{
    /**
     * catId and catName fall back to "0" when absent from preferences and are only forwarded to
     * the payment screen.
     */
    public String testName, catId, catName;
    /**
     * 0 and -1 mean "not picked yet"; the create button checks both values.
     */
    public int questionCount = 0, quesLevel = -1;
    /**
     * Loaded once in onCreate and applied to every grid cell in QuestionCountAdapter.getView.
     */
    public Typeface typeface;
    /**
     * Holds the latest dialog from the info button; each tap replaces it, so onDestroy can dismiss
     * only the most recent one.
     */
    public AlertDialog alertDialog;
    /**
     * Kept only so onDestroy can dismiss the first-visit dialog.
     */
    private androidx.appcompat.app.AlertDialog firstVisitDialog;
    public com.valmerix.databinding.ActivityDynamicTestBinding binding;
    public FirebaseAnalytics firebaseAnalytics ;
    public int testCountHint;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        binding = com.valmerix.databinding.ActivityDynamicTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        typeface = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
        firebaseAnalytics  = FirebaseAnalytics.getInstance(this);

        final SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        catId = sharedPreferences.getString("catId", "0");
        catName = sharedPreferences.getString("catName", "0");

        UserCacheManager cacheManager = new UserCacheManager(this);

        TextView tvListHeader = findViewById(R.id.tvListHeader);
        TextView tvTitle = findViewById(R.id.tvTitle);

        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.infoButton.setVisibility(View.VISIBLE);
        binding.toolbar.infoButton.setImageResource(R.drawable.ic_question_mark_black);

        // The info dialog is shown automatically on the first two visits only
        int count = sharedPreferences.getInt("dynamic_test_alert",0);
        // The counter is saved before the dialog is built: 0 becomes 1 on the first visit, 1
        // becomes 2 on the second, and after that 2 < 2 is false.
        if (count < 2) {
            sharedPreferences.edit().putInt("dynamic_test_alert",count+1).apply();
            ContactDialogBinding bindingDialog = ContactDialogBinding.inflate(getLayoutInflater());
            androidx.appcompat.app.AlertDialog alertDialog =
                    new androidx.appcompat.app.AlertDialog.Builder(this).setView(bindingDialog.getRoot()).create();
            AlertButtonListener alertButtonListener = new AlertButtonListener(alertDialog, 1);
            bindingDialog.getSecondaryText().setOnClickListener(alertButtonListener);
            alertDialog.show();
            firstVisitDialog = alertDialog;
        }

        // Missing keys give "", and both ids are forwarded unchanged to TestActivity.
        String courseId = getIntent().getExtras().getString("courseId","");
        String subCourseId = getIntent().getExtras().getString("subCourseId","");

        binding.toolbar.userImage.setVisibility(View.GONE);

        binding.toolbar.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local binding shadows the activity's binding field inside the listener.
                ContactDialogBinding binding = ContactDialogBinding.inflate(getLayoutInflater());
                // A new dialog is built on every tap and stored in the field.
                alertDialog = new AlertDialog.Builder(DynamicTestActivity.this)
                        .setView(binding.getRoot())
                        .create();
                binding.getSecondaryText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null)
                            alertDialog.dismiss();
                    }
                });
                try
                {
                    // Guarded and any exception swallowed, so a tap during teardown cannot crash
                    // the screen.
                    if (!isFinishing() && !isDestroyed())
                        alertDialog.show();
                }
                catch (Exception e) {}
            }
        });

        binding.toolbar.backButton.setOnClickListener(view -> finish());

        // Shown as the screen title and forwarded as the "name" extra.
        testName = getIntent().getExtras().getString("name","");
        TextView tvTestName = findViewById(R.id.tvTestName);
        tvTitle.setText(testName);
        tvTitle.setTextColor(getResources().getColor(R.color.pure_black));

        // Labels are parsed with Integer.parseInt when tapped, so every entry must stay a plain
        // integer.
        final String[] questionList = {"5", "10", "15", "20", "25", "30", "35", "40", "45", "50"};
        QuestionCountAdapter adapter = new QuestionCountAdapter(questionList);
        binding.gridView.setAdapter(adapter);

        final String[] diffList = {"Easy", "Medium", "Hard", "Mixed"};
        binding.rvDifficultyLevel.setLayoutManager(new LinearLayoutManager(this));
        DifficultyLevelAdapter levelAdapter =
                new DifficultyLevelAdapter(this, new ArrayList<>(Arrays.asList(diffList)),
                (position, view) ->
                {
                    // Logged before the range check, so every tap is logged, valid or not.
                    firebaseAnalytics.logEvent("DynamicTest_select_ques", null);
                    // Out-of-range positions leave quesLevel unchanged; for example, position 2
                    // sets level 3.
                    if (position > -1 && position < diffList.length) {
                        // "Mixed" is sent as level 0, the others as 1 to 3
                        switch (position) {
                            case 0:
                                quesLevel = 1;
                                break;
                            case 1:
                                quesLevel = 2;
                                break;
                            case 2:
                                quesLevel = 3;
                                break;
                            case 3:
                                quesLevel = 0;
                                break;
                        }
                    }
                });
        binding.tvCreateTest.setOnClickListener(view -> {
            // For example, a picked count with no level leaves quesLevel at -1, and the tap
            // returns silently.
            if (questionCount == 0 || quesLevel == -1)
                return;
            Intent in = new Intent(DynamicTestActivity.this, TestActivity.class);
            in.putExtra("courseId",courseId);
            in.putExtra("subCourseId",subCourseId);
            in.putExtra("count", questionCount);
            in.putExtra("name", testName);
            in.putExtra("quesLevel", quesLevel);
            startActivity(in);
            // Finishing right after the start means back from the test does not return here.
            finish();

            // These still run after finish(), which only schedules the activity's destruction;
            // local receivers get the "dynamic_test_started" broadcast.
            firebaseAnalytics.logEvent("DynamicTest_start_test_btn_click", null);
            LocalBroadcastManager.getInstance(DynamicTestActivity.this).sendBroadcast(new Intent("dynamic_test_started"));
        });

        binding.rvDifficultyLevel.setAdapter(levelAdapter);

        // The count is fetched only when user data is cached and hasItems() is false; the user
        // name is sent under the "token" key.
        if (cacheManager.getUserData() != null && !cacheManager.hasItems()) {
            UserCacheManager userCacheManager = new UserCacheManager(this);
            String deviceId = userCacheManager.getUserName();
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.add(deviceId, "token");
            builder.add("YOUR_API_KEY", "apiKey");
            CommonParams commonParams = new CommonParams(builder);
            RestClient.getInstance().getUserDynamicTestCount(commonParams.getParams()).enqueue(new PracticeStatsResolver2(this, this, commonParams.toString()));
        }

        binding.llInfinity.setOnClickListener(v ->
        {
            CommonUtil.Companion.logInfinityScreenView(this, "Practice Test");
            Bundle payBundle = new Bundle();
            payBundle.putString("catId", catId);
            payBundle.putString("catName", catName);
            // The course id is sent as the string "0".
            payBundle.putString("courseId", String.valueOf(0));
            payBundle.putString("source", "Practice Test Screen");
            Intent intent = new Intent(DynamicTestActivity.this, PaymentBaseActivity.class);
            intent.putExtras(payBundle);
            startActivity(intent);
            firebaseAnalytics.logEvent("DynamicTest_unlimited_dyna_test_ad_click", null);
        });
    }

    /**
     * Single-selection grid: checkedNumber is the highlighted position, and -1 means none is
     * highlighted.
     */
    public final class QuestionCountAdapter extends BaseAdapter {
        public final String[] totalCount;
        public int checkedNumber = -1;

        public QuestionCountAdapter(String[] items) {
            totalCount = items;
        }

        @Override
        public final int getCount() {
            // A null array gives an empty grid instead of an exception.
            return totalCount == null ? 0 : totalCount.length;
        }

        @Override
        public final Object getItem(int i) {
            return totalCount[i];
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup viewGroup) {
            // Recycled cells are reused, so the listener and colors below are set again on every
            // bind.
            if (convertView == null) {
                LayoutInflater mInflater = LayoutInflater.from(DynamicTestActivity.this);
                convertView = mInflater.inflate(R.layout.item_view_ques_count, viewGroup, false);
            }
            TextView tvNumber = convertView.findViewById(R.id.tvNumber);
            CardView cvNumber = convertView.findViewById(R.id.cvNumber);

            final String count = totalCount[position];

            tvNumber.setText(count);
            tvNumber.setTypeface(typeface);
            cvNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle payBundle = new Bundle();
                    payBundle.putString("value", count);
                    firebaseAnalytics.logEvent("DynamicTest_select_ques", payBundle);
                    // For example, tapping "25" sets questionCount to 25.
                    questionCount = Integer.parseInt(count);
                    checkedNumber = position;
                    // Redraws every cell so the previously highlighted one goes back to normal
                    // colors.
                    notifyDataSetChanged();
                }
            });

            // Both branches set colors, so a recycled cell never keeps a stale highlight.
            if (checkedNumber == position) {
                cvNumber.setCardBackgroundColor(getResources().getColor(R.color.text_Blue));
                tvNumber.setTextColor(getResources().getColor(R.color.white_white));
            } else {
                cvNumber.setCardBackgroundColor(getResources().getColor(R.color.dialog_white));
                tvNumber.setTextColor(getResources().getColor(R.color.black));
            }
            return convertView;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the info dialogs so they do not outlive this activity's window.
        if (alertDialog != null)
            alertDialog.dismiss();
        if (firstVisitDialog != null)
            firstVisitDialog.dismiss();
    }

    /** A difficulty level picked in the list (DifficultyLevelAdapter): its position and button. */
    public interface DifficultyLevelListener {
        /**
         * Receives the tapped position, which the activity maps to a quesLevel.
         */
        void onLevelSelected(int position, android.view.View view);
    }

}
