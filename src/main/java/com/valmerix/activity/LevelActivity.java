/*
 * Shows a user's level screen: how many points each activity earns, the level itself and an
 * infinity-member bonus row. onCreate builds the view binding by hand and fails on the first
 * missing view, then reads the target userId and the subscription flags from the intent. It starts
 * two requests: learning stats, handled by LevelObserver, and level details through
 * loadLevelDetails. loadLevelDetails shows a loading placeholder, and its observer fills the point
 * rows, saves three counters to the "user_level" preferences and formats the level with K or M.
 * onClick sends taps to other screens, the help dialog or a retry, and both requests need
 * userCacheManager and userId set first.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.databinding.TestDashboardBinding;
import com.valmerix.databinding.LevelBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.QuizStatsModel;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTypefaceSpan;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class LevelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before any other method reads it; every view update goes through it.
     */
    public LevelBinding binding;
    /**
     * The private "user_level" file, written by the level-details observer with content, test and
     * correct-answer counts.
     */
    public SharedPreferences levelPreferences;
    /**
     * Signed-in user's id as text; stays empty when no user is cached or its id is not positive.
     */
    public String currentUserId = "";
    /**
     * Id of the profile being shown, from the "userId" extra or empty; sent as UserId and compared
     * with currentUserId.
     */
    public String userId = "";
    public static final int NO_VALUE = 0;
    public UserCacheManager userCacheManager;
    /**
     * Read from default shared preferences keys "catId" and "catName", each "0" when never saved.
     */
    public String categoryId, categoryName;
    /**
     * The three badge counters and the two totals are sent to BadgesActivity as they stand when
     * tvStartLearning is tapped, 0 by default.
     */
    public int totalTests, totalDocs, pendingCount, count5x, count7x, count3x;
    /**
     * Both false when the intent has no extras; isSubscribed matters only when isFromOtherProfile
     * is true.
     */
    public boolean isSubscribed, isFromOtherProfile;

    /**
     * The HTML resource is parsed, trimmed to its full length and turned back into a String, so
     * the message shows as plain text without the markup's styling.
     */
    public final void showLevelHelpDialog() {
        CommonUtil.Companion companion = CommonUtil.Companion;
        Spanned htmlText = companion.fromHtmlCompat(getString(R.string.level_how_to));
        String description = companion.trimSpanned(htmlText, htmlText.length()).toString();

        // Not cancelable, so the positive button is the only way to close it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("How to increase your level?")
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton(R.string.okay_got_it, new DismissDialogListener3()).create();

        // Any exception from showing the dialog or loading fonts is swallowed, so the dialog may
        // simply not appear.
        try {
            // Showing a window for a finishing or destroyed activity throws, so the dialog is
            // skipped in that state.
            if (!isFinishing() && !isDestroyed()) {
                alertDialog.show();
                // Fonts are applied after show() because an AlertDialog's title, message and
                // buttons exist only once it has been shown.
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf");
                Typeface latoBold = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");

                // Load and assign fonts to ALL textviews..
                int textViewId = getResources().getIdentifier("alertTitle", "id", "android");
                // The title has no public id, so it is found by the platform name "alertTitle";
                // the null check covers themes where it is absent.
                TextView tv = alertDialog.findViewById(textViewId);
                if (tv != null) {
                    tv.setTypeface(latoBold);
                }

                TextView textView = alertDialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTypeface(tf);
                    // Adds 8dp of extra spacing, converted to pixels (16px at density 2.0), with
                    // the multiplier left at 1.
                    textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, this.getResources().getDisplayMetrics()), 1);
                }

                Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    button.setTypeface(tf);
                    button.setTextColor(ContextCompat.getColor(this, R.color.text_Blue));
                }
                // No negative button is set on the builder, so the null check is what keeps this
                // step from failing.
                Button button2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (button2 != null) {
                    button2.setTypeface(tf);
                    button2.setTextColor(ContextCompat.getColor(this, R.color.text_Blue));
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Each id is checked in its own if, but ids are distinct, so at most one branch runs per tap.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ivBackButton) {
            finish();
        }

        if (v.getId() == R.id.tvTryAgain) {
            // Reloading resets the placeholder to its spinner before the new request.
            loadLevelDetails();
        }

        if (v.getId() == R.id.ivInfo) {
            showLevelHelpDialog();
        }

        if (v.getId() == R.id.rlLearning) {
            startActivity(new Intent(LevelActivity.this, StreakDetailActivityNew.class));
        }

        if (v.getId() == R.id.rlCorrectAnswer) {
            startActivity(new Intent(LevelActivity.this, RecommendedTestActivity.class));
        }

        if (v.getId() == R.id.rlUpvotes) {
            startActivity(new Intent(LevelActivity.this, MyActivity.class)
                    .putExtra("isFromLevelActivity", true));
        }

        // The joining-bonus row opens the same help dialog as the info icon.
        if (v.getId() == R.id.rlJoiningBonus) {
            showLevelHelpDialog();
        }

        // The counters go in a Bundle under the extra key "dd", with keys "3x", "5x", "7x",
        // "totalTests" and "totalDocs".
        if (v.getId() == R.id.tvStartLearning) {
            Intent intent = new Intent(LevelActivity.this, BadgesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("3x", count3x);
            bundle.putInt("5x", count5x);
            bundle.putInt("7x", count7x);
            bundle.putInt("totalTests", totalTests);
            bundle.putInt("totalDocs", totalDocs);
            intent.putExtra("dd", bundle);
            startActivity(intent);
        }
    }

    /**
     * Order matters here: the binding must exist before setContentView, and userCacheManager and
     * userId must be set before loadLevelDetails sends its request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);

        View rootView = getLayoutInflater().inflate(R.layout.activity_level, null, false);
        LevelBinding levelBinding = null;
        // viewId always holds the id being looked up, so after a break it names the view that was
        // not found.
        int viewId = R.id.cvInfinityBonus;
        // Looks up every view of the layout; leaves the block at the first missing one
        findViews:
        {
            CardView cvInfinityBonus = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (cvInfinityBonus == null) break findViews;
            viewId = R.id.ivCorrectAnswer;
            ImageView ivCorrectAnswer = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (ivCorrectAnswer == null) break findViews;
            viewId = R.id.ivInfinityBonus;
            ImageView ivInfinityBonus = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (ivInfinityBonus == null) break findViews;
            viewId = R.id.ivJoiningBonus;
            ImageView ivJoiningBonus = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (ivJoiningBonus == null) break findViews;
            viewId = R.id.ivLearning;
            ImageView ivLearning = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (ivLearning == null) break findViews;
            viewId = R.id.ivUpvotes;
            ImageView ivUpvotes = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (ivUpvotes == null) break findViews;
            viewId = R.id.latstAchievments;
            View latstAchievmentsView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (latstAchievmentsView == null) break findViews;
            // Included layouts are bound through their own binding classes and reached later as
            // binding.latstAchievments, binding.placeholder and binding.toolbar.
            TestDashboardBinding latstAchievments = TestDashboardBinding.bind(latstAchievmentsView);
            viewId = R.id.llInfinityBonus;
            RelativeLayout llInfinityBonus = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (llInfinityBonus == null) break findViews;
            viewId = R.id.mScroll;
            ScrollView mScroll = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (mScroll == null) break findViews;
            viewId = R.id.mSwipeRefreshLayout;
            SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (mSwipeRefreshLayout == null) break findViews;
            viewId = R.id.placeholder;
            View placeholderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (placeholderView == null) break findViews;
            PlaceholderBinding placeholder = PlaceholderBinding.bind(placeholderView);
            viewId = R.id.rlCorrectAnswer;
            RelativeLayout rlCorrectAnswer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (rlCorrectAnswer == null) break findViews;
            viewId = R.id.rlJoiningBonus;
            RelativeLayout rlJoiningBonus = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (rlJoiningBonus == null) break findViews;
            viewId = R.id.rlLearning;
            RelativeLayout rlLearning = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (rlLearning == null) break findViews;
            viewId = R.id.rlUpvotes;
            RelativeLayout rlUpvotes = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (rlUpvotes == null) break findViews;
            viewId = R.id.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (toolbarView == null) break findViews;
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            viewId = R.id.tvCorrectAnswerText;
            TextView tvCorrectAnswerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvCorrectAnswerText == null) break findViews;
            viewId = R.id.tvCorrectAnswerValue;
            TextView tvCorrectAnswerValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvCorrectAnswerValue == null) break findViews;
            viewId = R.id.tvInfinityBonus;
            TextView tvInfinityBonus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvInfinityBonus == null) break findViews;
            viewId = R.id.tvInfinityValue;
            TextView tvInfinityValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvInfinityValue == null) break findViews;
            viewId = R.id.tvInfinityValueText;
            TextView tvInfinityValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvInfinityValueText == null) break findViews;
            viewId = R.id.tvJoiningValue;
            TextView tvJoiningValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvJoiningValue == null) break findViews;
            viewId = R.id.tvJoiningValueText;
            TextView tvJoiningValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvJoiningValueText == null) break findViews;
            viewId = R.id.tvLearningMinutesText;
            TextView tvLearningMinutesText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvLearningMinutesText == null) break findViews;
            viewId = R.id.tvLearningMinutesValue;
            TextView tvLearningMinutesValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvLearningMinutesValue == null) break findViews;
            viewId = R.id.tvTotalLevel;
            TextView tvTotalLevel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvTotalLevel == null) break findViews;
            viewId = R.id.tvUpvoteValue;
            TextView tvUpvoteValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvUpvoteValue == null) break findViews;
            viewId = R.id.tvUpvoteValueText;
            TextView tvUpvoteValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (tvUpvoteValueText == null) break findViews;

            // mScroll and the tvInfinityValue, tvInfinityValueText, tvJoiningValue and
            // tvJoiningValueText views must exist to get here, but they are not held by the
            // binding.
            levelBinding = new LevelBinding((RelativeLayout) rootView, cvInfinityBonus, ivCorrectAnswer,
                    ivInfinityBonus, ivJoiningBonus, ivLearning, ivUpvotes, latstAchievments, llInfinityBonus,
                    mSwipeRefreshLayout, placeholder, rlCorrectAnswer, rlJoiningBonus, rlLearning, rlUpvotes,
                    toolbar, tvCorrectAnswerText, tvCorrectAnswerValue, tvInfinityBonus, tvLearningMinutesText,
                    tvLearningMinutesValue, tvTotalLevel, tvUpvoteValue, tvUpvoteValueText);
        }
        // Fails fast with the resource name, e.g. "Missing required view with ID:
        // com.valmerix:id/rlUpvotes".
        if (levelBinding == null) {
            // Turns the failed id into its full resource name for the message.
            String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = levelBinding;
        setContentView(rootView);
        // Supplies the cached user and the token that both requests send.
        userCacheManager = new UserCacheManager(LevelActivity.this);

        levelPreferences = getSharedPreferences("user_level", Context.MODE_PRIVATE);

        SharedPreferences sharedpreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

        // Without extras userId stays empty, and that empty value is sent as UserId.
        if (getIntent().getExtras() != null)
            userId = (getIntent().getExtras() != null) ? getIntent().getExtras().getString("userId", "") : "";
        // currentUserId changes only when the cached user has a positive id.
        if (userCacheManager.getUser() != null && userCacheManager.getUser().getUserId() > 0) {
            currentUserId = String.valueOf(userCacheManager.getUser().getUserId());
        }

        userId.equalsIgnoreCase(currentUserId);

        // getExtras() being null means neither flag was passed, so both default to false.
        isSubscribed = (getIntent().getExtras() != null) && getIntent().getBooleanExtra("isSubscribed", false);
        isFromOtherProfile = (getIntent().getExtras() != null) && getIntent().getBooleanExtra("isFromOtherProfile", false);

        binding.toolbar.ivBackButton.setVisibility(View.VISIBLE);
        binding.toolbar.ivInfo.setVisibility(View.VISIBLE);

        categoryId = sharedpreferences.getString("catId", "0");
        categoryName = sharedpreferences.getString("catName", "0");

        // Swipe-to-refresh is wired to a listener built with this activity; loadLevelDetails
        // clears the refresh indicator on success and on error.
        binding.mSwipeRefreshLayout.setOnRefreshListener(new androidx.compose.runtime.snapshots.LevelRefreshListener(this));

        // Runs before the click listeners are set; the placeholder covers the content until the
        // response arrives.
        loadLevelDetails();

        // The stats request sends only apiKey and token, unlike loadLevelDetails, which also sends
        // UserId.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(userCacheManager.getToken(), "token");

        CommonParams commonParams = new CommonParams(builder);
        commonParams.toString();

        // Runs on the io scheduler with results on the main thread; it is independent of the
        // level-details request, so either may finish first.
        RestClient.getApiService().getLearningStatsNew(commonParams.getMap()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LevelObserver(this));

        // Looked up through the content view, so it works only after setContentView above.
        TextView tvTryAgain = (TextView) findViewById(R.id.tvTryAgain);

        binding.toolbar.ivInfo.setOnClickListener(this);
        tvTryAgain.setOnClickListener(this);
        binding.toolbar.ivBackButton.setOnClickListener(this);
        binding.rlCorrectAnswer.setOnClickListener(this);
        binding.rlLearning.setOnClickListener(this);
        binding.rlUpvotes.setOnClickListener(this);
        binding.rlJoiningBonus.setOnClickListener(this);
        binding.latstAchievments.tvStartLearning.setOnClickListener(this);

        // A null cached user makes getUser() throw here; the exception is printed and both views
        // keep their layout visibility.
        try {

            // For the user's own screen, an active subscription shows llInfinityBonus and hides
            // the card.
            if (userCacheManager.getUser().isSubscribed() && !isFromOtherProfile) {
                binding.cvInfinityBonus.setVisibility(View.GONE);
                binding.llInfinityBonus.setVisibility(View.VISIBLE);
            } else {
                binding.cvInfinityBonus.setVisibility(View.VISIBLE);
                binding.llInfinityBonus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On another user's profile the intent's isSubscribed overrides the first choice; for
        // example isSubscribed false shows the card and hides llInfinityBonus.
        if (isFromOtherProfile) {
            if (isSubscribed) {
                binding.cvInfinityBonus.setVisibility(View.GONE);
                binding.llInfinityBonus.setVisibility(View.VISIBLE);
            } else {
                binding.cvInfinityBonus.setVisibility(View.VISIBLE);
                binding.llInfinityBonus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the placeholder into its loading state, with a spinner and a quote and the error view
     * hidden, then requests level details for userId.
     */
    public final void loadLevelDetails() {

        binding.placeholder.placeholderLayout.setVisibility(View.VISIBLE);
        ((ProgressWheel) binding.placeholder.progressWheel).setVisibility(View.VISIBLE);
        ((ProgressWheel) binding.placeholder.progressWheel).startSpinning();
        binding.placeholder.tvMessage.setText(CommonUtil.Companion.getNextQuote(this));
        binding.placeholder.errorView.setVisibility(View.GONE);

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(userCacheManager.getToken(), "token");

        builder.put(userId, "UserId");
        CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);

        // Callbacks arrive on the main thread, so they change views directly.
        RestClient.getApiService().getUserLevelDetails(commonParams.getMap()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

                    // Leaves the placeholder over the content with the error view showing and
                    // stops both spinners, so tvTryAgain or a swipe can retry.
                    public void onError(Throwable e) {
                        binding.placeholder.placeholderLayout.setVisibility(View.VISIBLE);
                        ((ProgressWheel) binding.placeholder.progressWheel).setVisibility(View.GONE);
                        ((ProgressWheel) binding.placeholder.progressWheel).stopSpinning();
                        binding.placeholder.errorView.setVisibility(View.VISIBLE);
                        binding.mSwipeRefreshLayout.setRefreshing(false);
                    }

                    public void onSubscribe(Disposable d) {
                    }

                    // The response is cast to QuizStatsModel; any other type throws here.
                    public void onNext(Object obj) {

                        QuizStatsModel user = (QuizStatsModel) obj;

                        if (user != null) {

                            // Hides the placeholder and stops both spinners before filling the
                            // rows.
                            binding.placeholder.placeholderLayout.setVisibility(View.GONE);
                            ((ProgressWheel) binding.placeholder.progressWheel).setVisibility(View.GONE);
                            ((ProgressWheel) binding.placeholder.progressWheel).stopSpinning();
                            binding.mSwipeRefreshLayout.setRefreshing(false);


                            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf");
                            Typeface latoBold = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");

                            // When no upvotes are required the row shows "+0" and a fixed text,
                            // never a count of zero upvotes.
                            if (user.getUpvotesRequired() != 0) {
                                binding.tvUpvoteValue.setText("+" + user.getUpvotePoints());
                                // The %s gets the required count between the two string resources,
                                // giving "<for_every> 10 <upvotes>" for 10.
                                binding.tvUpvoteValueText.setText(String.format(getString(R.string.for_every) + " %s " + getString(R.string.upvotes), user.getUpvotesRequired()));
                            } else {
                                binding.tvUpvoteValue.setText("+0");
                                binding.tvUpvoteValueText.setText(R.string.upvote0);
                            }

                            binding.tvCorrectAnswerValue.setText("+" + user.getCorrectAnswerPoints());

                            if (user.getLearningMinutes() != 0) {
                                // Shows the learning minutes divided by 10; zero shows "+ 0" with
                                // a space.
                                binding.tvLearningMinutesValue.setText("+" + user.getLearningMinutes() / 10);
                            } else {
                                binding.tvLearningMinutesValue.setText("+ 0");
                            }

                            // The count in the text is the raw minutes, not the value divided by
                            // 10 shown above.
                            binding.tvLearningMinutesText.setText(String.format(getString(R.string.for1) + " %s " + getString(R.string.learn_min), user.getLearningMinutes()));
                            binding.tvCorrectAnswerText.setText(String.format(getString(R.string.for1) + " %s "
                                    + getString(R.string.correct_ans), user.getCorrectAnswers()));


                            // Three separate edits, each applied asynchronously; the stored values
                            // outlive the screen.
                            levelPreferences.edit().putInt("content", user.getContent()).apply();
                            levelPreferences.edit().putInt("test", user.getTests()).apply();
                            levelPreferences.edit().putInt("correct_answers", user.getCorrectAnswers()).apply();

                            int lvl = user.getLevel();

                            String i3;

                            // 1000 through 999998 get a K suffix, anything above 999999 gets M,
                            // and all else, 999999 included, is shown as is. For 1500: 1.5 is
                            // formatted to "1.5", parsed to a float, cut to two decimals and shown
                            // as "1.5K"; 2000 becomes "2K".
                            if (lvl > 999 && lvl < 999999) {
                                float currencyValue = Float.parseFloat(String.format(Locale.US, "%.1f", lvl / 1000.0D));
                                DecimalFormat decimalFormat = new DecimalFormat("0.##");
                                decimalFormat.setRoundingMode(RoundingMode.DOWN);

                                i3 = decimalFormat.format(currencyValue) + "K";
                            } else if (lvl > 999999) {
                                // The M case keeps two decimals before parsing; 2500000 gives
                                // 2.50, then "2.5M".
                                float currencyValue = Float.parseFloat(String.format(Locale.US, "%.2f", lvl / 1000000.0D));
                                DecimalFormat decimalFormat = new DecimalFormat("0.##");
                                decimalFormat.setRoundingMode(RoundingMode.DOWN);

                                i3 = decimalFormat.format(currencyValue) + "M";
                            } else {
                                i3 = lvl + "";
                            }
                            // The spans split at the newline: "Level" is gray and regular, while
                            // the value, counted from the newline, is bold at 1.25 times the size.
                            String labelString = "Level\n" + i3;
                            SpannableString ss = new SpannableString(labelString);
                            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LevelActivity.this, R.color.gray_dark)), 0, labelString.indexOf("\n"), 0);
                            ss.setSpan(new CustomTypefaceSpan(tf), 0, labelString.indexOf("\n"), 0);
                            ss.setSpan(new CustomTypefaceSpan(latoBold), labelString.indexOf("\n"), labelString.length(), 0);
                            ss.setSpan(new RelativeSizeSpan(1.25f), labelString.indexOf("\n"), labelString.length(), 0);

                            binding.tvTotalLevel.setText(ss);

                            // A null cached user or an infinity member gets a gray "+50" bonus
                            // line and no click listener.
                            if (userCacheManager.getUser() == null || userCacheManager.getUser().isInfinityMember()) {
                                CommonUtil.Companion companion = CommonUtil.Companion;
                                String htmlText = "<b><font color=\"" + "#7d7d7d" + "\"><big>" + "+50" + "</big></font></b> " + getString(R.string.for_valmerix);
                                binding.tvInfinityBonus.setText(companion.fromHtmlCompat(htmlText));
                            } else {
                                // Own profile, where userId matches currentUserId ignoring case,
                                // uses a different joining text than another user's profile; two
                                // empty ids also count as a match.
                                if (userId.equalsIgnoreCase(currentUserId)) {
                                    binding.tvInfinityBonus.setText(R.string.joining);
                                } else {
                                    binding.tvInfinityBonus.setText(R.string.joining50);
                                }
                                // Only this branch makes tvInfinityBonus clickable.
                                binding.tvInfinityBonus.setOnClickListener(new PaymentLaunchClickListener(LevelActivity.this));
                            }
                        }
                    }

                    public void onComplete() {
                    }

                });

    }

}
