/*
 * Handles a tap on a document, video, test or flashcard row of ContentAdapter3. For an
 * unsubscribed user, a locked row opens the payment screen, or it shows a bottom-sheet unlock
 * offer once a tap counter kept in shared preferences passes 3 for the stored bundle. Before the
 * sheet is built, the payment details saved in preferences are copied into fields of the owning
 * adapter, and the sheet's payment listeners read them from there. Any other row opens a viewer
 * chosen by the content type, passing the adapter's whole list and the row's position.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.IdRes;
import com.valmerix.StringRes;
import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.databinding.PaymentFailureDialogBinding;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.ui.FlashCardActivityNew;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PaymentUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

public final class ContentClickListener2 implements View.OnClickListener {
    public final ContentAdapter3 owner;
    public final ContentAdapter3.ContentViewHolder viewHolder;
    public final Content content;

    public ContentClickListener2(ContentAdapter3 owner, ContentAdapter3.ContentViewHolder viewHolder, Content content) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        // The stored bundle id is reloaded on every tap; the unlock sheet below is offered only
        // when it equals the adapter's courseType.
        owner.pageIndex2 = owner.sharedPrefs.getInt("payment_bundle_id", 0);
        owner.analytics.logEvent("LearnScr_headerDocVid_content_click", null);
        // The lock icon's visibility is the lock test here; a subscribed user always falls through
        // to open the content, locked or not.
        if (viewHolder.binding.lockIcon.getVisibility() == View.VISIBLE && !owner.isSubscribed) {
            owner.pageCount = owner.sharedPrefs.getInt("infinityOpenCountForAllDocVideo", 0);
            // Trace: with a matching bundle and the counter at 0, four locked taps go to the
            // payment screen and raise it to 4; the fifth sees 4 > 3, shows the sheet and resets
            // it to 0. With a bundle that does not match, every locked tap goes to the payment
            // screen and the counter keeps rising.
            if (owner.pageCount > 3 && owner.courseType == owner.pageIndex2) {
                String contentType = content.getType();
                long conId = content.getConId();
                boolean isInfinity = content.isInfinity();

                owner.analytics.logEvent("App_unlock_SubPop_View", null);
                // Reset and persisted before the sheet is shown, so the next cycle starts over
                // even if the sheet fails to open.
                owner.pageCount = 0;
                owner.sharedPrefs.edit().putInt("infinityOpenCountForAllDocVideo", owner.pageCount).apply();
                // These owner fields are the shared state the payment listeners read when a sheet
                // button is pressed, so they are loaded before those listeners exist;
                // PhonePeClickListener2 reads pageRank, pageKey, pageStatus, pageTag, pageOrder,
                // pageAlias, pageToken, pageSource, pageHint and the three gift fields.
                owner.pageNote = owner.sharedPrefs.getString("payment_bundle_title_main", "");
                owner.pageLabel = owner.sharedPrefs.getString("payment_bundle_title", "");
                owner.pageUrl = owner.sharedPrefs.getString("payment_bundle_image", "");
                owner.pageRank = owner.sharedPrefs.getInt("payment_default_payment_gateway_phonepe", -1);
                owner.pageLevel = owner.sharedPrefs.getInt("payment_default_payment_gateway_gpay", -1);
                owner.pageKey = owner.sharedPrefs.getString("payment_courseid", "");
                owner.pageStatus = owner.sharedPrefs.getString("payment_catid", "");
                owner.pageTag = owner.sharedPrefs.getString("payment_cat_name", "");
                owner.pageOrder = owner.sharedPrefs.getInt("payment_purchased_type", -1);
                owner.pageToken = owner.sharedPrefs.getString("payment_currency_type", "");
                owner.pageSource = owner.sharedPrefs.getString("payment_bundle_end_date", "");
                owner.pageHint = owner.sharedPrefs.getString("payment_actual_amount", "");
                owner.pageAlias = owner.sharedPrefs.getString("payment_invite_token", "");
                owner.pageExtra = owner.sharedPrefs.getString("payment_final_amount", "");
                owner.pageTitle = owner.sharedPrefs.getString("payment_gift_name", "");
                owner.pageSubtitle = owner.sharedPrefs.getString("payment_gift_email", "");
                owner.pageDescription = owner.sharedPrefs.getString("payment_gift_phone", "");
                owner.pageFooter = owner.sharedPrefs.getString("payment_currency_symbol", "");
                owner.sharedPrefs.getString("support_contact_number", "");

                // The stored gateway JSON is parsed here and handed only to the other-options
                // listener.
                SubscriptionPaymentData.DefaultPaymentGateway defaultPaymentGateway = (SubscriptionPaymentData.DefaultPaymentGateway) new Gson()
                        .fromJson(owner.sharedPrefs.getString("payment_sahred_pref_gateway", ""), SubscriptionPaymentData.DefaultPaymentGateway.class);

                // Payment dialog
                PaymentUtil paymentUtil = new PaymentUtil(owner.activity);
                BottomSheetDialog paymentFailureBottomSheet = new BottomSheetDialog(owner.activity);
                PaymentFailureDialogBinding popupView = PaymentFailureDialogBinding.inflate(owner.activity.getLayoutInflater());
                // The sheet can be dismissed by back press or a touch outside; the counter stays
                // at its reset value either way.
                paymentFailureBottomSheet.setCancelable(true);
                paymentFailureBottomSheet.setCanceledOnTouchOutside(true);
                paymentFailureBottomSheet.setContentView(popupView.rootLayout);
                // A transparent window background, so only the inflated layout's own background
                // shows.
                paymentFailureBottomSheet.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
                popupView.paymentBundleTitle.setText(owner.pageLabel);

                TextView paymentPrice = (TextView) popupView.paymentPrice;
                paymentPrice.setText(owner.pageExtra);

                // The shown price is the stored currency symbol followed by the final amount,
                // parsed as a double and run through the adapter's priceFormat, then passed to
                // makeFirstCharSmall; it replaces the raw amount set just above.
                String price = owner.pageFooter + owner.priceFormat.format(Double.parseDouble(owner.pageExtra));
                paymentPrice.setText(CommonUtil.Companion.makeFirstCharSmall(price));

                // The localized unlock text with the main bundle title appended through %s.
                String unlockDocument = String.format(owner.activity.getString(StringRes.unlock_this_for) + " %s", owner.pageNote);
                popupView.paymentSubTitle.setText(unlockDocument);

                popupView.paymentTitle.setText(StringRes.locked_test);

                // Types "p" and "t" count as documents here and in the later type checks; any
                // other type is titled as a video.
                if (content.getType().equalsIgnoreCase("p") || content.getType().equalsIgnoreCase("t")) {
                    popupView.paymentTitle.setText(StringRes.locked_document);
                } else {
                    popupView.paymentTitle.setText(StringRes.locked_video);
                }

                // Each payment listener gets the sheet so it can dismiss it; PhonePeClickListener2
                // dismisses it before starting a payment.
                PhonePeClickListener2 phonePeClickListener = new PhonePeClickListener2(owner, paymentFailureBottomSheet, paymentUtil);
                ((CardView) popupView.phonePeCard).setOnClickListener(phonePeClickListener);

                GpayPaymentClickListener gpayPaymentClickListener = new GpayPaymentClickListener(owner, paymentFailureBottomSheet, paymentUtil);
                popupView.gpayCard.setOnClickListener(gpayPaymentClickListener);

                // The other-options listener gets the parsed gateway instead of the PaymentUtil.
                OtherPaymentClickListener2 otherPaymentClickListener = new OtherPaymentClickListener2(owner, paymentFailureBottomSheet, defaultPaymentGateway);
                popupView.otherOptionCard.setOnClickListener(otherPaymentClickListener);

                // Click here to view more plan
                LockedContentClickListener lockedContentClickListener = new LockedContentClickListener(owner, isInfinity, conId, contentType);
                ((TextView) popupView.viewMorePlans).setOnClickListener(lockedContentClickListener);

                // A dialog is not shown over a finishing activity; other failures while showing
                // are printed and swallowed, leaving the tap with no visible result.
                try {
                    if (!owner.activity.isFinishing()) {
                        paymentFailureBottomSheet.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Below the threshold, or with another bundle, the locked tap goes straight to the
                // payment screen.
                owner.analytics.logEvent("App_unlock_content_click", null);

                CommonUtil.Companion.logInfinityScreenView(owner.activity, "AllDocVid");

                String lClassIds = owner.classId;

                Bundle bundle = new Bundle();
                bundle.putString("courseId", lClassIds);
                bundle.putString("catId", owner.subjectName);
                bundle.putString("catName", owner.topicName);
                bundle.putString("source", "Paid Content");
                bundle.putInt("bundleId", owner.courseType);
                bundle.putBoolean("isInfinity", content.isInfinity());
                // The content id is sent with a "did=" prefix, e.g. conId 42 gives "did=42".
                bundle.putString("id", "did=" + content.getConId());

                if (content.getType().equalsIgnoreCase("p") || content.getType().equalsIgnoreCase("t")) {
                    bundle.putString("loader", "Locked Document \nPart of Learnly Infinity Package");
                } else {
                    bundle.putString("loader", "Locked Video \nPart of Learnly Infinity Package");
                }

                Intent intent = new Intent(owner.activity, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                owner.activity.startActivity(intent);
                // Counted only after the payment screen is launched; this is the counter that,
                // once past 3, switches later taps to the sheet.
                owner.pageCount++;
                owner.sharedPrefs.edit().putInt("infinityOpenCountForAllDocVideo", owner.pageCount).apply();
            }
        } else {
            // Only video rows send the activation broadcast, and the flag is also saved to
            // preferences.
            if (content.getType().equalsIgnoreCase("v")) {
                Intent intent = new Intent("user_activated");
                intent.putExtra("option", "user_activation_watch_video");
                LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(intent);
                owner.sharedPrefs.edit().putBoolean("user_activation_watch_video", true).apply();
            }
            
            Intent webviewIntent;
            // Types t and p open the document viewer and f the flashcard screen, which alone gets
            // content_ID (the id as text) and content_TYPE (the guid); every other type goes to
            // ContentDisplayActivity.
            if (content.getType().equalsIgnoreCase("t") || content.getType().equalsIgnoreCase("p")) {
                webviewIntent = new Intent(owner.activity, DocViewerActivity.class);
            } else if (content.getType().equalsIgnoreCase("f")) {
                webviewIntent = new Intent(owner.activity, FlashCardActivityNew.class);
                webviewIntent.putExtra("content_ID", String.valueOf(content.getConId()));
                webviewIntent.putExtra("content_TYPE", content.getGuid());
            } else {
                webviewIntent = new Intent(owner.activity, ContentDisplayActivity.class);
            }
            // setFlags replaces any flags already on the intent rather than adding to them.
            webviewIntent.setFlags(8192);

            Bundle bundle = new Bundle();
            // The adapter's whole pageList goes along as JSON together with this row's layout
            // position, so the viewer gets the full list and where this item sits in it.
            String json = new Gson().toJson(owner.pageList);
            webviewIntent.putExtra("docsVideosList", json);
            webviewIntent.putExtra("videoUrl", content.getLink());
            webviewIntent.putExtra("pageNo", content.getPagesAndDuration());
            webviewIntent.putExtra("directCourseId", owner.classId);
            webviewIntent.putExtra("cntTitle", content.getTitle());
            webviewIntent.putExtra("position", viewHolder.getLayoutPosition());

            bundle.putLong("conId", content.getConId());
            bundle.putString("contentType", content.getType());

            // TextUtils.isEmpty is true for null as well as "", so a missing icon link falls back
            // to the content link.
            if (TextUtils.isEmpty(content.getIconLink())) {
                bundle.putString("content_icon_link", content.getLink());
            } else {
                bundle.putString("content_icon_link", content.getIconLink());
            }
            webviewIntent.putExtras(bundle);

            if (content.getType().equalsIgnoreCase("t") || content.getType().equalsIgnoreCase("p")) {
                owner.activity.startActivity(webviewIntent);
            } else if (content.getType().equalsIgnoreCase("f")) {
                owner.activity.startActivity(webviewIntent);
            } else {
                // Only in the ContentDisplayActivity case: the icon found inside the tapped view
                // becomes the shared element named "detail_video" for the scene transition.
                View imageView = v.findViewById(IdRes.ivIconImage);
                androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(owner.activity, new androidx.core.util.Pair<View, String>(imageView, "detail_video"));
                ContextCompat.startActivity(owner.activity, webviewIntent, options.toBundle());
            }
        }
    }
}
