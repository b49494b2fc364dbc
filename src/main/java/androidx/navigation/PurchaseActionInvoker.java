package androidx.navigation;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.Course.fragments.SubCourseActionListener;
import com.valmerix.commondialog.FailedPaymentDialog;
import com.valmerix.commondialog.GooglePayFailPopClickListener;
import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.ui.PlansPurchaseFragment;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PhoneNumberPrompt;

/**
 * The selector picks which body invoke() runs and fixes the type target must have; a mismatched pair
 * throws ClassCastException at the cast. Case 2 is GooglePayFailPopClickListener's Google Pay step on
 * the failed-payment dialog: Google Pay's card flow when the app is installed, else the UPI option.
 */
public final class PurchaseActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public PurchaseActionInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Runs one of several lambda bodies, selected by kind.
    @Override
    public final Object invoke() {
        Object obj = this.target;
        // Any selector other than 1 or 2 runs the default body. Case 0 (NavDeepLink's private path regex)
        // ran only the library's internals and nothing in the tree constructs it: dropped.
        switch (this.kind) {
            case 1: {
                ((SubCourseActionListener) obj).onStatusChanged(0, -1, "upgrade_d".toString());
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                FailedPaymentDialog this$0 = ((GooglePayFailPopClickListener) obj).fragment;
                LoadingDialog.show(this$0.requireActivity());
                UserData user = this$0.userCacheManager.getUserData();
                // With no stored user or no phone number, only the prompt is shown and no payment
                // step runs.
                if (user != null && user.hasPhoneNumber()) {
                    CommonUtil.Companion companion = CommonUtil.companion;
                    String key = AppConstants.selectedCourseId;
                    FragmentActivity requireActivity = this$0.requireActivity();
                    companion.getClass();
                    // Google Pay's card flow (case 3) is chosen only when that package is installed;
                    // otherwise the UPI option.
                    if (CommonUtil.isAppInstalled(requireActivity, "com.google.android.apps.nbu.paisa.user")) {
                        this$0.startPaymentCards(3);
                    } else {
                        this$0.onUpiSelected(2);
                    }
                } else {
                    PhoneNumberPrompt.INSTANCE.showVerificationDialog(this$0.requireActivity(), "Please enter phone number associated with Google Pay to proceed to next step");
                }
                // This runs on every path, after the payment step or the prompt.
                this$0.dismissIfActive();
                // This returns null, not Unit as the other bodies do.
                return null;
            }
            default: {
                PlansPurchaseFragment fragment = (PlansPurchaseFragment) obj;
                // Plans are refreshed only while the fragment is attached; otherwise nothing
                // happens.
                if (fragment.isAdded()) {
                    fragment.updatePlanDetails();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
