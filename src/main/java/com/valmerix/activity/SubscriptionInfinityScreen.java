/*
 * Runs the gift subscription flow: a navigation host holds the steps under a toolbar and a
 * three-label progress bar, and onCreate wires SubscriptionViewModel live data to them. A
 * successful plan detail response opens PaymentBaseActivity with the recipient details;
 * selectedPosition drives the step indicator, enrollmentStatus swaps the steps for a loading
 * placeholder, and a 200 payment response re-requests the plans without a coupon. Codes returned
 * by a launched activity come back through referValidateLauncher into applyCoupon, which
 * re-requests the plans with the code. Every creation also shows a full-screen how-gifting-works
 * dialog, which onDestroy dismisses if it is still open.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.valmerix.R;
import com.valmerix.animations.ProgressAnimation;
import com.valmerix.databinding.LayoutHowGiftingWorksBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.SubscriptionInfinityBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.payment.SubscriptionViewModel;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Response;

public class SubscriptionInfinityScreen extends InjectableSubscriptionPaymentActivity {

    public NavHostFragment navHostFragment;
    /**
     * Taken in onCreate from the fcvContainer fragment; back handling and the toolbar back button
     * both call it, so they rely on onCreate having set it.
     */
    public androidx.navigation.NavController navController;
    /**
     * Built by hand in onCreate; the step indicator, the observers and onResume all read views
     * through it.
     */
    public SubscriptionInfinityBinding binding;
    public SharedPreferences sharedPreferences;
    public UserCacheManager userCacheManager;
    public SubscriptionViewModel paymentViewModel;
    public FirebaseAnalytics analytics;
    /**
     * Registered in onCreate, before the activity is started, as the Activity Result API requires;
     * a launch through it returns a coupon code to applyCoupon.
     */
    public androidx.activity.result.ActivityResultLauncher<android.content.Intent> referValidateLauncher;
    /**
     * Kept so onDestroy can dismiss the popup if it is still showing when the activity is torn
     * down.
     */
    private Dialog howGiftingDialog;

    /** The plan step's coupon: kept as bundleTitle, and the gift plans are asked again with it. */
    public void applyCoupon(String code) {
        paymentViewModel.bundleTitle.setValue(code);
        CommonParams.Builder builder = new CommonParams.Builder();
        // token and apiKey go in through put and the rest through add; apart from the coupon, the
        // map matches the one built after a 200 payment response.
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(paymentViewModel.getSubscriptionDetailData().getBundleId(), "bundleId");
        // catId comes from the default shared preferences, falling back to "" when nothing is
        // saved, not from the intent extras.
        builder.add(sharedPreferences.getString("catId", ""), "catId");
        builder.add(code, "couponCode");
        builder.add(paymentViewModel.getSubscriptionDetailData().getCurrencyType(), "currencyType");
        paymentViewModel.getSubscriptionPlans(new CommonParams(builder).getMap());
    }

    /**
     * Replaces progressDialog with a new full-window translucent dialog showing the loading text
     * and a spinning wheel, dims what lies behind it by 0.6, and blocks cancelling by back press
     * or outside touch.
     */
    @Override
    public final void showProgressDialog() {
        progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog.setContentView(R.layout.dialog_progress);
        TextView tvProgress = (TextView) progressDialog.findViewById(R.id.tvProgress);
        TextView progressTxt = (TextView) progressDialog.findViewById(R.id.progress);
        tvProgress.setText(R.string.loading_);
        progressTxt.setText("");
        ProgressWheel progressWheel = (ProgressWheel) progressDialog.findViewById(R.id.progress_wheel);
        progressWheel.spin();
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams lLp = window.getAttributes();
        lLp.dimAmount = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing activity's window can throw, so it is shown only while
        // the activity is not finishing.
        if(!isFinishing()){
            progressDialog.show();
        }
    }
    /**
     * Maps a progress value to the step labels: 0 resets the second label and sets the first by
     * progressBarSelection, 50 selects the first, and 100 selects the second and the done label.
     * Selected labels turn white and unselected ones black; any other value changes no label.
     */
    public final void updateStepIndicator(int selectedProgress,boolean progressBarSelection) {
        switch (selectedProgress) {
            case 0:
                if(!progressBarSelection) {
                    binding.tvChooseDetailsStepGift.setSelected(false);
                    binding.tvChooseDetailsStepGift.setTextColor(getResources().getColor(com.payu.payuui.R.color.black));
                }
                else{
                    binding.tvChooseDetailsStepGift.setSelected(true);
                    binding.tvChooseDetailsStepGift.setTextColor(getResources().getColor(R.color.white));
                }
                binding.tvChooseDetailStepGift1.setSelected(false);
                binding.tvChooseDetailStepGift1.setTextColor(getResources().getColor(com.payu.payuui.R.color.black));
                break;
            case 50 :
                binding.tvChooseDetailsStepGift.setSelected(true);
                binding.tvChooseDetailsStepGift.setTextColor(getResources().getColor(R.color.white));
                break;
            case 100:
                binding.tvChooseDetailStepGift1.setSelected(true);
                binding.tvChooseDetailStepGift1.setTextColor(getResources().getColor(R.color.white));
                binding.tvGiftDoneStep.setSelected(true);
                binding.tvGiftDoneStep.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // Every call, whatever the value, restarts the bar's animation towards selectedProgress
        // over 500 ms.
        Animation animation = new ProgressAnimation(binding.linearPgBarStepGift, selectedProgress);
        animation.setDuration(500);
        binding.linearPgBarStepGift.startAnimation(animation);
    }
    /**
     * Back finishes the activity only when navController.navigateUp() returns false. The toolbar back
     * button uses the same rule.
     */
    @Override
    public final void onBackPressed() {
        if (!navController.navigateUp()) {
            finish();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra has a fallback: the three strings default to "0" and bundleId to 0 when the
        // intent carries extras but lacks that key.
        if (getIntent() != null && getIntent().getExtras() != null) {
             String  catId = getIntent().getExtras().getString("catId", "0");
             String  catName = getIntent().getExtras().getString("catName", "0");
             String  courseId = getIntent().getExtras().getString("courseId", "0");
             int  subcourseId = getIntent().getExtras().getInt("bundleId", 0);
        }
        Log.d("u_know_what", "onCreateView: " + R.string.correct_ans);
        Log.e("tttt", "SubscriptionInfinityScreen_Oncreate");
        CommonUtil.Companion.setStatusBarStyle(this);
        // The base layout is inflated without a parent and each view is looked up by id, so a
        // layout lacking any of them fails at once with the missing id's name.
        View v = getLayoutInflater().inflate(R.layout.activity_subscription_payment_base, null, false);
        ConstraintLayout constrnParentIV = (ConstraintLayout) findRequiredView(v, R.id.constrnParentIV);
        FragmentContainerView fcvContainer = (FragmentContainerView) findRequiredView(v, R.id.fcvContainer);
        ToolbarBinding toolbar = ToolbarBinding.bind(findRequiredView(v, R.id.giftToolbar));
        ProgressBar linearPgBarStepGift = (ProgressBar) findRequiredView(v, R.id.linearPgBarStepGift);
        LinearLayout rootLayout = (LinearLayout) v;
        WebView paymentWebview = (WebView) findRequiredView(v, R.id.payment_webview);
        PlaceholderBinding placeholder = PlaceholderBinding.bind(findRequiredView(v, R.id.placeholder));
        TextView step1Tv = (TextView) findRequiredView(v, R.id.step1Tv);
        TextView step1txt = (TextView) findRequiredView(v, R.id.step1txt);
        TextView step2Tv = (TextView) findRequiredView(v, R.id.step2Tv);
        TextView step2txt = (TextView) findRequiredView(v, R.id.step2txt);
        TextView step3Tv = (TextView) findRequiredView(v, R.id.step3Tv);
        TextView step3txt = (TextView) findRequiredView(v, R.id.step3txt);
        // The binding is assembled from the looked-up views, and the inflated root then becomes
        // the content view.
        binding = new SubscriptionInfinityBinding(rootLayout, fcvContainer, toolbar, linearPgBarStepGift, placeholder,
                step1txt, step2txt, step3txt);
        setContentView(rootLayout);
        // A ViewModelProvider scoped to this activity returns the same view model after a
        // configuration change, which is why its live data still hold earlier values on
        // recreation.
        paymentViewModel = new ViewModelProvider(this).get(
                SubscriptionViewModel.class);
        userCacheManager = UserCacheManager.Companion.getInstance(this);
        // The gift plans follow the subscription details of the exam the Learn tab hands on
        paymentViewModel.setCatId(catId);
        paymentViewModel.setCourseId(courseId);
        paymentViewModel.setUserProfile(userCacheManager.getUserData());
        paymentViewModel.loadPaymentOptions();

        sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        analytics = FirebaseAnalytics.getInstance(this);

        // The plan step's Continue (the chosen plan's details answered): its payment follows on the plans checkout,
        // with the receiver the details step took
        final Object staleDetailResponse = savedInstanceState != null ? paymentViewModel.getSubscriptionDetailResponse().getValue() : null;
        // On recreation the retained view model's live data hands its last detail response to this
        // new observer; staleDetailResponse remembers that object, so only a newer response,
        // compared by reference, opens the payment screen. On a first creation it is null and any
        // successful response qualifies.
        paymentViewModel.getSubscriptionDetailResponse().observe(this, response -> {
            // The payment screen receives the intent ids, the view model's bundle id, and the
            // recipient name, email and contact under the Gift keys.
            if (response != null && response != staleDetailResponse && response.isSuccessful()) startActivity(new android.content.Intent(this, com.valmerix.payment.ui.PaymentBaseActivity.class)
                    .putExtra("catId", catId).putExtra("catName", catName).putExtra("courseId", courseId).putExtra("bundleId", paymentViewModel.getBundleId())
                    .putExtra("GiftName", paymentViewModel.getRecipientName()).putExtra("GiftEmail", paymentViewModel.getRecipientEmail()).putExtra("GiftPhn", paymentViewModel.getRecipientContact()));
        });

        // The coupon entry (ApplyReferralActivity) answers with the code the server accepted
        referValidateLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
            // Only RESULT_OK with data applies a coupon; a cancelled entry changes nothing, and a
            // result without the extra passes null to applyCoupon.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                applyCoupon(result.getData().getStringExtra("couponCode"));
            }
        });

        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!navController.navigateUp()) {
                    finish();
                }
            }
        });


        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(binding.fcvContainer.getId());
        navController = navHostFragment.getNavController();
        androidx.navigation.NavGraph navGraph = navController.getGraph();
        Set<Integer> topLevelDestinationIds = new HashSet<>();
        int startDestinationId = navGraph.getStartDestinationId();
        // findStartDestination follows nested graphs down to the destination actually shown first,
        // replacing the graph's own start id read just above.
        androidx.navigation.NavDestination nextDestination = androidx.navigation.NavGraph.Companion.findStartDestination(navGraph);
        startDestinationId = nextDestination.getId();
        topLevelDestinationIds.add(startDestinationId);
        // The details fragment resets the step indicator to its first step selected and shows the
        // gift title; any other destination shows the selected-plan title, though onResume puts
        // the gift title back on every resume.
        navController.addOnDestinationChangedListener(new androidx.navigation.NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(androidx.navigation.NavController controller, androidx.navigation.NavDestination destination, Bundle arguments) {
                if(destination.getId() == R.id.addUserGiftingDetailsFragments){
                    updateStepIndicator(0,true);
                    binding.toolbar.titleText.setText(R.string.gift_valmerix_infinity);
                }
                else{
                    binding.toolbar.titleText.setText(R.string.selected_plan);
                }
            }
        });
        // This runs on every creation, so the how-it-works popup and its view event appear again
        // after each recreation.
        Dialog digBagGiftPopUpDialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        howGiftingDialog = digBagGiftPopUpDialog;
        analytics.logEvent("Popup_gift_how_it_works_view", null);
        LayoutHowGiftingWorksBinding popUpBinding = LayoutHowGiftingWorksBinding.inflate(getLayoutInflater(), null, false);
        // The cross leaves the whole flow: it finishes the activity, not only the dialog.
        popUpBinding.crossGiftExplainIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logEvent("Popup_gift_how_it_works_close", null);
                finish();
            }
        });
        popUpBinding.tvOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logEvent("Popup_gift_how_it_works_ok_btn_click", null);

                // The OK button only closes the dialog, and only while the activity is alive.
                if(!isDestroyed() && ! isFinishing()) {
                    digBagGiftPopUpDialog.dismiss();
                }
            }
        });
        digBagGiftPopUpDialog.setContentView(popUpBinding.getRoot());
        // getWindow can return null, so the black_90 background, inset by 0 on every side, is
        // applied only when a window exists.
        if (digBagGiftPopUpDialog.getWindow() != null) {
            ColorDrawable back = new ColorDrawable(ContextCompat.getColor(this,R.color.black_90));
            InsetDrawable inset = new InsetDrawable(back, 0);
            digBagGiftPopUpDialog.getWindow().setBackgroundDrawable(inset);
        }
        digBagGiftPopUpDialog.show();
        // Starts with the first label unselected and the bar animating to 0.
        updateStepIndicator(0,false);

        // Live data delivers its current value on observe, so a recreated screen gets its last
        // step back; values other than 0, 50 and 100 only move the bar.
        paymentViewModel.selectedPosition.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                Log.e("ttt", "progress bar changed" + progress);
                updateStepIndicator(progress,true);
            }
        });

        // true swaps the steps for the placeholder with a quote and a spinning wheel; false brings
        // the steps back and stops the wheel.
        paymentViewModel.enrollmentStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                Log.e("ttt", "progress value changed" + status);
                if(status){
                    binding.fcvContainer.setVisibility(View.GONE);
                    binding.placeholder.rootLayout.setVisibility(View.VISIBLE);
                    binding.placeholder.placeholderText.setText(CommonUtil.Companion.getNextQuote(navHostFragment.requireActivity()));
                    ((ProgressWheel) binding.placeholder.progressBar).setVisibility(View.VISIBLE);
                    ((ProgressWheel) binding.placeholder.progressBar).spin();
                }
                else{
                    binding.fcvContainer.setVisibility(View.VISIBLE);
                    ((ProgressWheel) binding.placeholder.progressBar).stopSpinning();
                    binding.placeholder.rootLayout.setVisibility(View.GONE);
                }
            }
        });
        androidx.navigation.NavGraph currentGraph = navController.getGraph();
        int currentDestinationId = androidx.navigation.NavGraph.Companion.findStartDestination(currentGraph).getId();
        // A 200 response stores its body message as errorMessage, where a null message becomes the
        // text "null", then requests the plans again; unlike applyCoupon, the coupon field is sent
        // blank.
        paymentViewModel.subscriptionPaymentResponse.observe(this,new Observer<Response<SubscriptionPaymentData>>() {
            @Override
            public void onChanged(Response<SubscriptionPaymentData> response) {
                Log.e("eeeeee","getPaymentDetails  ______________observing data");
                if(response != null && response.code() == 200){
                    paymentViewModel.errorMessage.setValue(""+ response.body().getMessage());
                    CommonParams.Builder builder = new CommonParams.Builder();
                    builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                    builder.add(paymentViewModel.getSubscriptionDetailData().getBundleId(),"bundleId");
                    builder.add(sharedPreferences.getString("catId",""), "catId");
                    builder.add( "", "couponCode");
                    builder.add(paymentViewModel.getSubscriptionDetailData().getCurrencyType(), "currencyType");
                    CommonParams commonParams = new CommonParams(builder);
                    Log.e("eee", "getSubscriptionPlans__request  "+commonParams.getMap().toString() );
                    paymentViewModel.getSubscriptionPlans(commonParams.getMap());
                }
            }
        });

    }

    // Looks up a child view that the layout must contain; throws if it is missing.
    private static View findRequiredView(View root, int id) {
        // findChildViewById searches the root's descendants; a missing id throws a
        // NullPointerException whose message ends with the package-qualified resource name.
        View found = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    /**
     * Each resume resets the toolbar to the gift title with back and title visible, whatever
     * destination is current.
     */
    @Override
    public final void onResume() {
        super.onResume();
        binding.toolbar.titleText.setText(R.string.gift_valmerix_infinity);
        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (howGiftingDialog != null && howGiftingDialog.isShowing()) {
            howGiftingDialog.dismiss();
        }
        super.onDestroy();
    }
}
