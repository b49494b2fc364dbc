/*
 * Serves as both a payment callback and a Retrofit callback, and casts its one target to whatever
 * type each method needs. launchPhonePe and onTransactionIdGenerated need a
 * SubscriptionPaymentBaseClass target, while onResponse and onFailure need an Activity. On a token
 * response with a body, onResponse reads the access token and queues a profile fetch, whose result
 * goes to FetchProfileCallback. onTransactionIdGenerated saves the transaction id on the target,
 * gathers plan, category, referral and gift fields into CommonParams, and submits them through the
 * target's payment view model.
 */
package androidx.pdf.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;


import com.valmerix.activity.SubscriptionPaymentBaseClass;
import com.valmerix.callback.PaymentCallback2;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.model.OAuthAccessTokenResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sdkSingletonClasses.FetchProfileCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One callback type for unrelated jobs; the kind of object passed as target decides which methods
 * can be used without a ClassCastException. The asset-delivery provider case (a P0 target, a()) is
 * dropped: nothing constructs it and it ran only that library's internals.
 */
public final class PaymentOrTokenCallback implements PaymentCallback2, Callback {
    /**
     * Held as Object so that one instance can fill either role. The target must match the path the
     * callback is registered on, because each method does its own cast.
     */
    public final Object target;

    public PaymentOrTokenCallback(Object target) {
        this.target = target;
    }

    @Override // com.valmerix.callback.PaymentCallback2
    public void launchPhonePe(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // With the package set, only that one app can handle the URI. If it is not installed,
        // startActivityForResult throws ActivityNotFoundException. The result comes back to the
        // target activity under request code 777.
        intent.setPackage("com.phonepe.app");
        ((SubscriptionPaymentBaseClass) this.target).startActivityForResult(intent, 777);
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable throwable) {
        // The message is only parsed when present; text that is not JSON is shown as it is.
        if (throwable.getMessage() != null) {
            throwable.getMessage();
            try {
                // For example, {"error_description":"bad grant"} shows "bad grant". Valid JSON
                // that lacks the key gives optString's empty default.
                String description = new JSONObject(throwable.getMessage()).optString("error_description");
                Toast.makeText((Activity) this.target, description, Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                Toast.makeText((Activity) this.target, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        // Retrofit also calls onResponse for HTTP error statuses. A null body then skips the
        // profile fetch, and no toast appears, because onFailure is not called.
        if (response.body() != null) {
            ((OAuthAccessTokenResponse) response.body()).getClass();
            String accessToken = ((OAuthAccessTokenResponse) response.body()).getAccessToken();
            Activity activity = (Activity) this.target;
            // The token goes out as a Bearer authorization value, so the token abc is sent as
            // "Bearer abc". The same activity fills both FetchProfileCallback arguments.
            RestClient.getApiService().fetchProfile("Bearer " + accessToken)
                    .enqueue(new FetchProfileCallback(activity, activity));
        }
    }

    @Override // com.valmerix.callback.PaymentCallback2
    public void onTransactionIdGenerated(String txnId) {
        SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = (SubscriptionPaymentBaseClass) this.target;
        // The id is stored on the target first because builder.add reads it back from that field.
        subscriptionPaymentBaseClass.txnId = txnId;
        // selectedPlanIndex must be a valid index into getPlans(), or get throws.
        ViewMorePlansModel.PlanItem planItem = subscriptionPaymentBaseClass.plansViewModel.getPlans().get(subscriptionPaymentBaseClass.plansViewModel.selectedPlanIndex);
        // A null value and an empty value both become "". Any other referral value is passed
        // through as its string form.
        String referralCode = subscriptionPaymentBaseClass.plansViewModel.referralCode.getValue() != null && !subscriptionPaymentBaseClass.plansViewModel.referralCode.getValue().toString().equalsIgnoreCase("")
                ? subscriptionPaymentBaseClass.plansViewModel.referralCode.getValue().toString() : "";
        CommonParams.Builder builder = new CommonParams.Builder();
        // Each builder call takes the value first and the parameter name second.
        builder.put(subscriptionPaymentBaseClass.token.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(subscriptionPaymentBaseClass.txnId, "txnid");
        builder.add(subscriptionPaymentBaseClass.courseId, "CourseId");
        // contentType and ContentId are sent empty on every call to this method.
        builder.add("", "contentType");
        builder.add("", "ContentId");
        builder.add(subscriptionPaymentBaseClass.catId, "CatId");
        builder.add(subscriptionPaymentBaseClass.catName, "CatName");
        builder.add(planItem.getPurchasedType(), "PurchasedType");
        builder.add(referralCode, "ReferralCode");
        builder.add(subscriptionPaymentBaseClass.paymentThrough, "PaymentThrough");
        builder.add(subscriptionPaymentBaseClass.plansViewModel.giftName, "GiftName");
        builder.add(subscriptionPaymentBaseClass.plansViewModel.giftEmail, "GiftEmail");
        builder.add(subscriptionPaymentBaseClass.plansViewModel.giftPhone, "GiftPhn");
        builder.add(subscriptionPaymentBaseClass.plansViewModel.getBundle().getBundleId(), "bundleid");
        CommonParams commonParams = new CommonParams(builder);
        commonParams.getParams().toString();
        subscriptionPaymentBaseClass.paymentViewModel.submitPayment(commonParams.getParams());
    }
}
