/*
 * Shows a special-offer bottom sheet with a struck-through original price, the discounted price
 * and a course count for the current category. Both prices must be stored in preferences;
 * otherwise it only rewrites the banner flags and stops. It inflates the sheet layout, requires
 * eight child views, and fills the text from preferences and the activity's category name. It then
 * attaches the claim listener and shows the sheet only while the activity is alive, claiming
 * activePopup at that point.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmerix.R;
import com.valmerix.util.PromptType;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SpecialOfferRunnable implements Runnable {
    public final HomeActivity_Depriicated activity;

    public SpecialOfferRunnable(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final HomeActivity_Depriicated activity = this.activity;
        // Missing prices are handled before the activePopup check, so the flags are rewritten even
        // while another popup is open.
        if(TextUtils.isEmpty(activity.prefs.getString("showingprice", "")) || TextUtils.isEmpty(activity.prefs.getString("priceAfterEmoneyApply", "")))
        {
            // Writes the same flag values as a successful show below.
            activity.prefs.edit().putBoolean("fullBAnnerOneViewed", true).apply();
            activity.prefs.edit().putBoolean("banner_special_offer", false).apply();
            activity.prefs.edit().putBoolean("banner_coupon_unlock", false).apply();
            return;
        }

        if(HomeActivity_Depriicated.activePopup!=null)
            return;
        // Inflated with a null parent, so the sheet view stays detached until setContentView.
        final View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_specialoffers,null,false);
        final ImageView iv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.ivSpecialOffer);
        final ImageView iv1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.ivSpecialOfferUnlockBlock);
        final TextView claimOffer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.tvClaimOffer);
        final TextView finalPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.tvFinalPrice);
        final TextView priceSlash = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.tvPriceSlashed);
        final TextView strikePrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.tvStrikePrice);
        final TextView unlockCourse = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.tvUnlockCourse);
        final TextView limited = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.tvlimitedTimeOffer);
        // every view of the sheet is required; report the first one that is missing
        int missingId = 0;
        if (iv == null) {
            missingId = R.id.ivSpecialOffer;
        } else if (iv1 == null) {
            missingId = R.id.ivSpecialOfferUnlockBlock;
        } else if (claimOffer == null) {
            missingId = R.id.tvClaimOffer;
        } else if (finalPrice == null) {
            missingId = R.id.tvFinalPrice;
        } else if (priceSlash == null) {
            missingId = R.id.tvPriceSlashed;
        } else if (strikePrice == null) {
            missingId = R.id.tvStrikePrice;
        } else if (unlockCourse == null) {
            missingId = R.id.tvUnlockCourse;
        } else if (limited == null) {
            missingId = R.id.tvlimitedTimeOffer;
        }
        if (missingId != 0) {
            // Throws with the missing view's full resource name instead of failing later on a null
            // view.
            throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(missingId)));
        }
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        final ConstraintLayout specialOfferSheetBinding = (ConstraintLayout) sheetView;
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        bottomSheet.setContentView(specialOfferSheetBinding);
        bottomSheet.setCancelable(true);
        activity.firebaseAnalytics.logEvent("half_screen_pop_Special_offer_view", null);
        // The count is stored per category under catId followed by includedCoursesSize; if it is
        // absent, the text reads "Unlock + courses".
        final String courses = activity.prefs.getString(activity.catId + "includedCoursesSize", "");

        // Names longer than 8 characters move the name onto a second line: "Engineering" (11)
        // wraps, while "Banking" (7) stays on one line.
        if(activity.categoryName.length() > 8){
            unlockCourse.setText("Unlock " + courses + "+ courses of\n " + activity.categoryName + " at");
        }else{
            unlockCourse.setText("Unlock " + courses + "+ courses of " + activity.categoryName + " at");
        }
        strikePrice.setText(activity.prefs.getString("showingprice", ""));
        finalPrice.setText(activity.prefs.getString("priceAfterEmoneyApply", ""));
        // ORing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags.
        strikePrice.setPaintFlags(strikePrice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        claimOffer.setOnClickListener(new SpecialOfferClickListener(activity, bottomSheet));
        try {
            // The flags and activePopup change only when the sheet can actually be shown; any
            // exception from showing it is printed and swallowed.
            if (!activity.activity.isFinishing() && !activity.activity.isDestroyed()) {
                HomeActivity_Depriicated.activePopup = PromptType.INFINITY;
                activity.prefs.edit().putBoolean("fullBAnnerOneViewed", true).apply();
                activity.prefs.edit().putBoolean("banner_special_offer", false).apply();
                activity.prefs.edit().putBoolean("banner_coupon_unlock", false).apply();
                bottomSheet.show();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
