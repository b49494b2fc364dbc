/*
 * Screen where the user types a question, browses questions from their attempted tests, and sends
 * the question on to a search screen or an AI screen. onCreate binds the views, wires the adapters
 * and listeners, and starts an Rx request for the test filter list, which ForumListObserver
 * receives. Confirming a row in the filter bottom sheet sets testId and resets pageNumber to 0
 * before loadQuestions fetches a page. loadQuestions then replaces the list for page 0 and appends
 * to it for later pages, updating isLoading and hasMorePages. Free AI submissions are counted down
 * under the "freeAttemptsForAi" preference, which starts at 15. A lock icon appears once an
 * unsubscribed user's count reaches zero.
 */
package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.adapter.DiscussQuestionAdapter;
import com.valmerix.adapter.RadioOptionAdapter2;
import com.valmerix.adapter.SimilarQuestionAdapter;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.AskFilterDialogBinding;
import com.valmerix.databinding.ShimmerBinding;
import com.valmerix.datamodels.CategoryItem;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.ForumTopic;
import com.valmerix.datamodels.Question;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.InputFilters;
import com.valmerix.util.UserCacheManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.truecaller.android.sdk.oAuth.TcSdk;

import java.util.ArrayList;

/**
 * Screen for asking a question. It lists questions from the user's attempted tests, filtered by a
 * chosen test. Submitting sends the question text either to search results or to AskValmerixAi.
 */
public class ForumActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Filled once in onCreate. Every later view access goes through its fields, which are cast to
     * the concrete widget type at each use.
     */
    public ShimmerBinding binding;
    /**
     * Set to this as the first step of onCreate, so CommonUtil, the dialogs and the intents always
     * get a live Activity as their Context.
     */
    public ForumActivity1 forumActivity;
    public SharedPreferences prefs;
    public static final int DEFAULT_VALUE = 0;
    /**
     * The confirm handler takes the row index picked from filterLabels and reads filterOptions
     * with it. Both lists must therefore hold the same tests in the same order.
     */
    public ArrayList<ForumTopic> filterOptions;
    public ArrayList<String> filterLabels;
    /**
     * Shown by suggestionAdapter in secondRecyclerView. It is cleared when the field is emptied,
     * when the clear/back control is tapped with text present, and by onBackPressed.
     */
    public ArrayList<ForumPost> suggestions;
    public SimilarQuestionAdapter suggestionAdapter;
    public DiscussQuestionAdapter questionAdapter;
    public RadioOptionAdapter2 filterAdapter;
    public FirebaseAnalytics analytics;
    /**
     * Source of the token, the user id and the subscription flag used by every request and by the
     * AI attempt check.
     */
    public UserCacheManager userCache;

    /**
     * Row last tapped in the filter sheet. It starts at the int default of 0, so confirming
     * without tapping a row picks the first option.
     */
    public int selectedIndex;
    /**
     * Id of the test whose questions are listed. The filter confirm handler sets it, and both
     * loadQuestions and the discuss request send it.
     */
    public String testId;
    /**
     * 0 means the first page. loadQuestions sends it, and its onNext clears the list before adding
     * when it is 0.
     */
    public int pageNumber = 0;
    /**
     * Read from the "screenName" extra. submitQuestion uses it to choose which analytics event to
     * log.
     */
    public String screenName = "";

    public ArrayList<Question> questions;
    public ArrayList<CategoryItem> categories;

    public LinearLayoutManager layoutManager;
    /**
     * loadQuestions' onNext overwrites these two flags from each non-null response. It sets
     * hasMorePages from response.hasMore() and sets isLoading to false.
     */
    public boolean hasMorePages = true;
    public boolean isLoading = false;
    public int visibleItemCount;
    public int totalItemCount;
    public int pastVisibleItems;

    /**
     * Looks up each required view and aborts on the first one missing. It then reads extras,
     * builds the adapters and listeners, sets the AI lock icon, starts the shimmer and requests
     * the filter list. The pagination scroll listener is added last.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forumActivity = this;
        CommonUtil.Companion.setupActivity(forumActivity);
        // Bind the layout's views; a missing one ends in an exception naming its id
        View view = getLayoutInflater().inflate(LayoutRes.activity_forum1, null, false);
        EditText etQuestion = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.etQuestion);
        if (etQuestion == null) {
            throw missingViewException(view, IdRes.etQuestion);
        }
        ImageView ivBackButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.ivBackButton);
        if (ivBackButton == null) {
            throw missingViewException(view, IdRes.ivBackButton);
        }
        // This view and a few others below are only checked for presence; they are not handed to
        // the binding.
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llAsk) == null) {
            throw missingViewException(view, IdRes.llAsk);
        }
        LinearLayout llFilter = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llFilter);
        if (llFilter == null) {
            throw missingViewException(view, IdRes.llFilter);
        }
        // The inflated root must itself be a LinearLayout, or this cast throws ClassCastException.
        // It is passed to ShimmerBinding twice.
        LinearLayout root = (LinearLayout) view;
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.lrHeadingTop) == null) {
            throw missingViewException(view, IdRes.lrHeadingTop);
        }
        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.progressbarsmallnew);
        if (progressBar == null) {
            throw missingViewException(view, IdRes.progressbarsmallnew);
        }
        if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.rlSuggestions) == null) {
            throw missingViewException(view, IdRes.rlSuggestions);
        }
        RecyclerView rvQuestions = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.rvQuestions);
        if (rvQuestions == null) {
            throw missingViewException(view, IdRes.rvQuestions);
        }
        RecyclerView rvSuggestions = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.rvSuggestions);
        if (rvSuggestions == null) {
            throw missingViewException(view, IdRes.rvSuggestions);
        }
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.shimmerLayout);
        if (shimmerLayout == null) {
            throw missingViewException(view, IdRes.shimmerLayout);
        }
        if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.toolbar) == null) {
            throw missingViewException(view, IdRes.toolbar);
        }
        View transOverlay = androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.trans_overlay);
        if (transOverlay == null) {
            throw missingViewException(view, IdRes.trans_overlay);
        }
        TextView tvAsk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvAsk);
        if (tvAsk == null) {
            throw missingViewException(view, IdRes.tvAsk);
        }
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvContentTitle) == null) {
            throw missingViewException(view, IdRes.tvContentTitle);
        }
        TextView tvFilter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvFilter);
        if (tvFilter == null) {
            throw missingViewException(view, IdRes.tvFilter);
        }
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvQuestion) == null) {
            throw missingViewException(view, IdRes.tvQuestion);
        }
        TextView tvQuotes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvQuotes);
        if (tvQuotes == null) {
            throw missingViewException(view, IdRes.tvQuotes);
        }
        TextView tvSubmit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvSubmit);
        if (tvSubmit == null) {
            throw missingViewException(view, IdRes.tvSubmit);
        }
        TextView tvSubmitAi = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvSubmitAi);
        if (tvSubmitAi == null) {
            throw missingViewException(view, IdRes.tvSubmitAi);
        }
        binding = new ShimmerBinding(root, etQuestion, ivBackButton, llFilter, root, progressBar, rvQuestions,
                rvSuggestions, shimmerLayout, transOverlay, tvAsk, tvFilter, tvQuotes, tvSubmit, tvSubmitAi);
        // Unlike the views above, tvNoData is looked up without a null check, so emptyText is null
        // if the layout lacks it.
        binding.emptyText = view.findViewById(com.valmerix.R.id.tvNoData);
        setContentView(root);
        // Default shared preferences hold the "ask_a_doubt" first-visit flag and the
        // "freeAttemptsForAi" counter.
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // Bundle.getString with a default returns "" when the key is absent or mapped to null.
        // This keeps screenName non-null for the equalsIgnoreCase calls in submitQuestion.
        if (getIntent().getExtras() != null) {
            screenName = getIntent().getExtras().getString("screenName", "");
            getIntent().getExtras().getInt("classId", 0);
            getIntent().getExtras().getString("catId", "");
            getIntent().getExtras().getString("catName", "");
        }
        analytics = FirebaseAnalytics.getInstance(this);
        // The lists are created here, before the adapters they are passed to are built below.
        categories = new ArrayList<>();
        filterOptions = new ArrayList<>();
        suggestions = new ArrayList<>();
        filterLabels = new ArrayList<>();
        questions = new ArrayList<>();
        // With text in the field, a tap only clears the text and the suggestions. With an empty
        // field, it goes through onBackPressed, which can still clear suggestions instead of
        // leaving. suggestionAdapter is assigned later in onCreate, but a click can only arrive
        // after onCreate returns.
        binding.imageOrCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(((EditText) binding.inputOrRoot).getText().toString())) {
                    ((EditText) binding.inputOrRoot).setText("");
                    suggestions.clear();
                    suggestionAdapter.notifyDataSetChanged();
                } else {
                    onBackPressed();
                }
            }
        });
        userCache = new UserCacheManager(this);
        // The flag is written before onFirstAskADoubt runs, so that call happens once for as long
        // as the preference survives.
        if (!prefs.getBoolean("ask_a_doubt", false)) {
            prefs.edit().putBoolean("ask_a_doubt", true).apply();
            CommonUtil.Companion.onFirstAskADoubt(forumActivity);
        }
        // The bounds check drops taps whose position no longer matches the list. The discuss
        // request carries token, apiKey, QuizId (the current testId) and QuestionId. Its reply
        // goes to ForumQuestionResolver along with the params string.
        questionAdapter = new DiscussQuestionAdapter(this, questions, (position, itemView) -> {
            if (position > -1 && position < questions.size()) {
                analytics.logEvent("Discuss_HeaderAsk_attempted_discuss_btn", null);
                String questionId = questions.get(position).getQuestionId();

                CommonParams.Builder builder = new CommonParams.Builder();
                builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                builder.add(testId, "QuizId");
                builder.add(questionId, "QuestionId");
                CommonParams params = new CommonParams(builder);
                RestClient.getApi().discussQuestion(params.getMap()).enqueue(new ForumQuestionResolver(ForumActivity1.this, ForumActivity1.this, params.toString()));
            }
        });
        // A tap only records and highlights the row. testId and the list change only when the
        // sheet's confirm button is pressed.
        filterAdapter = new RadioOptionAdapter2(this, filterLabels, (postion, v) -> {
            if (postion > -1 && postion < filterLabels.size()) {
                selectedIndex = postion;
                filterAdapter.selectedPosition = postion;
                filterAdapter.notifyDataSetChanged();
            }
        });
        // The adapter's callbacks need no handling on this screen
        questionAdapter.callbackListener = new DiscussQuestionAdapter.CallbackListener() {
        };
        // The 1 is LinearLayoutManager.VERTICAL. Nested scrolling is turned off for this list.
        layoutManager = new LinearLayoutManager(binding.recyclerView.getContext(), 1, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(questionAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        suggestionAdapter = new SimilarQuestionAdapter(this, suggestions);
        androidx.activity.SharedCallbacks.setLinearLayoutManager(1, binding.secondRecyclerView);
        binding.secondRecyclerView.setAdapter(suggestionAdapter);
        ((EditText) binding.inputOrRoot).setFilters(new InputFilter[]{InputFilters.QUESTION_FILTER});

        ((EditText) binding.inputOrRoot).setOnFocusChangeListener(new QuestionFocusListener());
        ((EditText) binding.inputOrRoot).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The view is shown once the text reaches 15 characters, the minimum
                // submitQuestion accepts. Nothing in this watcher hides it again.
                if (charSequence.length() >= 15) {
                    binding.textScrollOrLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && editable.length() > 3) {
                    if ((editable.charAt(editable.length() - 1) == ' ') || (editable.charAt(editable.length() - 1) == '?')) {
                        editable.toString();
                    }
                } else if (editable.length() == 0) {
                    // Emptying the field drops the suggestions and hides viewOrBanner.
                    suggestions.clear();
                    suggestionAdapter.notifyDataSetChanged();
                    ((View) binding.viewOrBanner).setVisibility(View.GONE);

                }
            }
        });
        // The lock icon shows for an unsubscribed user whose free AI count, defaulting to 15, is 0
        // or less. onClick repeats this exact test after each AI tap.
        if (!userCache.getUserData().isSubscribed() && prefs.getInt("freeAttemptsForAi", 15) <= 0) {
            ((TextView) binding.textListOrLayout).setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_lock_3, 0, 0, 0);
        } else {
            ((TextView) binding.textListOrLayout).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        ((View) binding.viewOrBanner).setOnClickListener(this);
        // These views all route to this activity's onClick, which acts only on the ids it checks.
        binding.textScrollOrLayout.setOnClickListener(this);
        ((TextView) binding.textListOrLayout).setOnClickListener(this);
        binding.firstText.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
        ((TextView) binding.textOrPlaceholder).setText(CommonUtil.Companion.getRandomQuote(forumActivity));
        CommonUtil.Companion.startShimmer(((com.facebook.shimmer.ShimmerFrameLayout) binding.shimmerOrCard));
        //API Call
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.put(userCache.getUserId(), "UserId");
        builder.add(userCache.getToken(), "token");
        CommonParams params = new CommonParams(builder);
        params.toString();
        RestClient.getRxApi().getAttemptedTestFilters(params.getMap())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ForumListObserver(this));

        // Added after the first request has been started.
        binding.recyclerView.addOnScrollListener(new ForumPaginationListener(this));
    }

    /**
     * Returns the exception rather than throwing it, so each call site can write throw and the
     * compiler treats that branch as ending. The message holds the full resource name, in the form
     * package:id/entry.
     */
    private static NullPointerException missingViewException(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Hides the list and requests page pageNumber of testId's questions. It never changes
     * pageNumber itself, so callers set it first: the filter confirm handler sets it to 0.
     */
    public void loadQuestions() {
        binding.recyclerView.setVisibility(View.GONE);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(testId, "testId");
        builder.add(pageNumber, "pageNumber");
        builder.add(userCache.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams params = new CommonParams(builder);
        RestClient.getRxApi().getAttemptedTestFiltersQuestions(params.getMap())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer gets Object, so a reply of any other type throws
                        // ClassCastException here.
                        com.valmerix.datamodels.QuestionListResponse response = (com.valmerix.datamodels.QuestionListResponse) o;
                        String.valueOf(response.getData());
                        ((com.facebook.shimmer.ShimmerFrameLayout) binding.shimmerOrCard).setVisibility(View.GONE);
                        ((com.facebook.shimmer.ShimmerFrameLayout) binding.shimmerOrCard).stopShimmer();
                        binding.progressOrCard.setVisibility(View.GONE);
                        // With null data, the list stays hidden from the start of loadQuestions,
                        // and isLoading and hasMorePages keep their old values.
                        if (response.getData() != null) {
                            isLoading = false;
                            hasMorePages = response.hasMore();
                            // Example: page 0 brings 10 questions and replaces the old list; page
                            // 1 brings 10 more, giving 20.
                            if (pageNumber == 0) {
                                questions.clear();
                            }
                            // An empty page leaves the current items in place, but the list is
                            // still shown and hasMorePages is still updated.
                            if (response.getData().size() != 0) {
                                questions.addAll(response.getData());
                            }
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            questionAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.toString();
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        CommonUtil.Companion.stopShimmer(((com.facebook.shimmer.ShimmerFrameLayout) binding.shimmerOrCard));
                        binding.textScrollOrLayout.setVisibility(View.VISIBLE);
                        binding.secondLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The categories go to ForumActivity2 as JSON under "CategoryList". It uses request code
        // 1578, so its result is handled the same way as the search screen's in onActivityResult.
        if (v.getId() == IdRes.tvCategory) {
            hideKeyboard();
            Intent intent = new Intent(this, ForumActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putString("CategoryList", new Gson().toJson(categories));
            intent.putExtras(bundle);
            startActivityForResult(intent, 1578);
        }
        // Both buttons submit without AI, which leads to the search results screen.
        if (v.getId() == IdRes.tvAsk || v.getId() == IdRes.tvSubmit) {
            userCache.getUserData();
            submitQuestion(false);

        }
        if (v.getId() == IdRes.tvSubmitAi) {
            // Example: a new user has 15 free AI submissions. Each tap allowed here lowers the
            // count by one, to 14, 13 and so on. At 0, an unsubscribed user is sent to
            // PaymentBaseActivity instead. The count is also lowered for subscribed users.
            int freeAttempts = prefs.getInt("freeAttemptsForAi", 15);
            if (!(freeAttempts > 0 || userCache.getUserData().isSubscribed())) {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("bundleId", 0);
                bundle2.putString("loader", "Attempt Again \nFeature of Acme Infinity Package");
                bundle2.putBoolean("loader_icon_Invisible", true);
                Intent intent2 = new Intent(forumActivity, PaymentBaseActivity.class);
                intent2.putExtras(bundle2);
                startActivity(intent2);
            } else {
                submitQuestion(true);
                prefs.edit().putInt("freeAttemptsForAi", freeAttempts - 1).apply();

            }
            // The count may have just changed, so the lock icon is recomputed with the same test
            // as in onCreate.
            if (!userCache.getUserData().isSubscribed() && prefs.getInt("freeAttemptsForAi", 15) <= 0) {
                ((TextView) binding.textListOrLayout).setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_lock_3, 0, 0, 0);
            } else {
                ((TextView) binding.textListOrLayout).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        // The sheet reuses filterAdapter, so the highlighted row and selectedIndex carry over
        // between openings.
        if (v.getId() == IdRes.tvFilter) {
            analytics.logEvent("Discuss_HeaderAsk_attempted_filter_btn", null);
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(forumActivity, StyleRes.AppBottomSheetDialogTheme2);
            AskFilterDialogBinding bind = AskFilterDialogBinding.inflate(getLayoutInflater());


            bottomSheetDialog.setContentView(bind.rootLayout);
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(((RecyclerView) bind.contentView).getContext(), 1, false);
            ((RecyclerView) bind.contentView).setLayoutManager(linearLayoutManager);
            ((RecyclerView) bind.contentView).setAdapter(filterAdapter);
            ((RecyclerView) bind.contentView).setNestedScrollingEnabled(false);
            ((com.valmerix.databinding.PlanDialogBinding) bind.secondaryItem).secondText.setText(getResources().getString(com.valmerix.StringRes.confirm));
            if (filterAdapter != null) {
                filterAdapter.notifyDataSetChanged();
            }
            ((com.valmerix.databinding.PlanDialogBinding) bind.secondaryItem).secondText.setOnClickListener(view1 -> {
                // The two bounds checks guard against selectedIndex being past the end of either
                // list. If it is past the end of filterOptions, testId keeps its old value but the
                // questions are still reloaded.
                if (selectedIndex != -1) {
                    bottomSheetDialog.dismiss();
                    if (selectedIndex < filterAdapter.getItemCount()) {
                        filterAdapter.selectedPosition = selectedIndex;
                        filterAdapter.notifyDataSetChanged();
                    }
                    if (selectedIndex < filterOptions.size()) {
                        testId = String.valueOf(filterOptions.get(selectedIndex).getId());
                    }
                    // The click already runs on the main thread, so runOnUiThread runs this at
                    // once. Resetting pageNumber to 0 makes onNext replace the list rather than
                    // append to it.
                    runOnUiThread(() -> {
                        pageNumber = 0;
                        ((TextView) binding.textOrPlaceholder).setText(CommonUtil.Companion.getRandomQuote(forumActivity));
                        CommonUtil.Companion.startShimmer(((com.facebook.shimmer.ShimmerFrameLayout) binding.shimmerOrCard));
                        binding.recyclerView.setVisibility(View.GONE);
                        loadQuestions();
                    });
                } else {
                    Toast.makeText(ForumActivity1.this, "Please select an option!", Toast.LENGTH_SHORT).show();
                }
            });
            ((com.valmerix.databinding.PlanDialogBinding) bind.secondaryItem).firstText.setOnClickListener(new SheetDismissClickListener(bottomSheetDialog));
            // The sheet is shown only while the activity is alive. Any exception from show is
            // printed, not rethrown.
            try {
                if (!isFinishing() && !isDestroyed()) {
                    bottomSheetDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (suggestions.size() != 0) {
            suggestions.clear();
            suggestionAdapter.notifyDataSetChanged();
            ((View) binding.viewOrBanner).setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(((EditText) binding.inputOrRoot).getText().toString().trim()) || ((EditText) binding.inputOrRoot).getText().toString().trim().length() <= 1) {
            super.onBackPressed();
        } else {
            new CommonDialog2(this).show(null, "Do you want to exit without posting your question?", "Yes", "No", false, new CommonDialog2.DialogCallback() {
                @Override
                public void onNegativeClick() {
                    analytics.logEvent("DiscussScr_ask_exit_popup_no_click", null);
                }

                @Override
                public void onPositiveClick() {
                    analytics.logEvent("DiscussScr_ask_exit_popup_yes_click", null);
                    // Goes through callSuperOnBackPressed, which skips this override's checks;
                    // calling onBackPressed here would show the dialog again.
                    invokeBackPressed(ForumActivity1.this);
                }
            });
        }
    }

    public static void invokeBackPressed(ForumActivity1 askADoubtActivity) {
        askADoubtActivity.callSuperOnBackPressed();
    }

    // Leaves the screen without asking for confirmation again
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs of whitespace collapse to one space and runs of dots to one dot before the length
     * check. Example: "What  is   x...?" becomes "What is x.?", which is 11 characters, below 15,
     * so it is rejected.
     */
    public void submitQuestion(boolean aiSubmit) {
        ((EditText) binding.inputOrRoot).setError(null);
        String trim = ((EditText) binding.inputOrRoot).getText().toString().trim().replaceAll("\\s+", " ").replaceAll("\\.+", ".");
        if (TextUtils.isEmpty(trim) || trim.length() < 15) {
            new CommonDialog(this).show(null, "Your question must be atleast 15 characters long", getString(StringRes.okay), false, new EmptyDialogCallback());
        } else if (trim.length() >= 500) {
            new CommonDialog(this).show(null, "Your question is too long!", getString(StringRes.okay), false, new EmptyDialogCallback());
        } else {
            hideKeyboard();
            // When offline, a Snackbar is shown on layoutOrImage. The duration 0 is
            // Snackbar.LENGTH_LONG.
            if (CommonUtil.Companion.isNetworkAvailable(this)) {
                if (screenName.equalsIgnoreCase("group")) {
                    analytics.logEvent("Study_Group_ask_ques_ask_submit", null);
                } else if (screenName.equalsIgnoreCase("feed")) {
                    analytics.logEvent("Discuss_HeaderAsk_ask_submit", null);
                } else {

                    analytics.logEvent("gp_ask_askQues_btn", null);
                }
                hideKeyboard();
                // AI submissions open AskValmerixAi. Other submissions open search results under
                // request code 1578, and that screen's result can close this one.
                if (TextUtils.isEmpty(trim) || aiSubmit) {
                    Bundle bundle = new Bundle();
                    bundle.putString("question", trim);
                    bundle.putInt("caseAskQ", 1);
                    bundle.putBoolean("isFromQuestion", true);
                    Intent intent = new Intent(this, AskValmerixAi.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("query", trim);
                    bundle.putInt("caseAskQ", 1);
                    bundle.putBoolean("isFromQuestion", true);
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1578);
                }
            } else {
                LinearLayout linearLayout = (LinearLayout) binding.layoutOrImage;
                Snackbar.make(linearLayout, linearLayout.getResources().getText(com.valmerix.StringRes.error_internet_connection), 0).show();
            }
            // Returning here keeps focus off the field once the question has been accepted or the
            // offline message shown.
            return;
        }
        // Only a rejected question gets the focus back
        ((EditText) binding.inputOrRoot).requestFocus();
    }

    /**
     * The window token comes from the focused view, so nothing happens when no view has focus.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1578) {
            ((EditText) binding.inputOrRoot).setText("");
            binding.textScrollOrLayout.setEnabled(true);
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (requestCode == 100) {
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
        // LoadingDialog.dismiss is called before super.onDestroy.
        LoadingDialog.dismiss();
        super.onDestroy();
    }

    /** A tap on a question row of the list; position is the row's adapter position. */
    public interface ForumQuestionCallback {
        void onItemClick(int position, View view);
    }

    /** The question field: the soft keyboard goes away when the field loses focus. */
    public static final class QuestionFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // The field's own window token and Context are used, so this static class needs no
            // reference to the activity.
            if (!hasFocus) {
                ((android.view.inputmethod.InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /** Type of DiscussQuestionAdapter.webListener; nothing on this screen sets it. */
    public interface ForumWebListener {
    }
}
