package com.valmerix.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmerix.Course.ActionClickListener2;
import com.valmerix.adapter.SubscriptionFaqAdapter;
import com.valmerix.databinding.AnswerSubscriptionBinding;
import com.valmerix.databinding.StatusLayoutBinding;
import com.valmerix.util.NonScrollExpandableListView;

import java.util.ArrayList;

/**
 * Handles a tap on one of the subscription exit options. The tapped label, not its position,
 * selects the action: the FAQ dialog, the payment flow, a follow-up dialog or a feedback
 * submission. The dialogs it builds are stored back on the activity, in faqDialog and exitDialog,
 * so later code can reach them. A dialog is shown only when the activity is neither finishing nor
 * destroyed, and any exception from show is printed rather than rethrown.
 */
public final class SubscriptionOptionClickListener implements AdapterView.OnItemClickListener
{
    public final SubscriptionPaymentActivity_Depricated activity;

    public SubscriptionOptionClickListener(SubscriptionPaymentActivity_Depricated activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside exitOptions are ignored, so a stale tap after the array shrinks does
        // nothing.
        if (position > -1) {
            String[] options = this.activity.exitOptions;
            if (position < options.length) {
                int option = -1;
                switch (options[position]) {
                    case "I have a question":
                        option = 0;
                        break;
                    case "Show me the payment options":
                        option = 1;
                        break;
                    case "I will buy later":
                        option = 2;
                        break;
                    case "I am not able to afford this":
                        option = 3;
                        break;
                    default:
                        break;
                }

                switch (option) {
                    case 0:
                        StatusLayoutBinding binding = StatusLayoutBinding.inflate(this.activity.getLayoutInflater());
                        // With no FAQ response loaded, the tap shows no dialog.
                        if (this.activity.faqResponse == null) {
                        } else {
                            // Two separate copies of the FAQ list are made. The adapter shows the
                            // first copy, and both copies go to the search watcher and the title
                            // reset listener.
                            ArrayList arrayList = new ArrayList(this.activity.faqResponse.getFaqList());
                            ArrayList arrayList2 = new ArrayList(this.activity.faqResponse.getFaqList());
                            SubscriptionFaqAdapter subscriptionFaqAdapter = new SubscriptionFaqAdapter(arrayList, true, this.activity);
                            ((NonScrollExpandableListView) binding.listView).setAdapter(subscriptionFaqAdapter);
                            // groupCount is set after setAdapter and before notifyDataSetChanged,
                            // so the list redraws with the full number of groups.
                            subscriptionFaqAdapter.groupCount = arrayList.size();
                            subscriptionFaqAdapter.notifyDataSetChanged();
                            boolean isEmpty = arrayList.isEmpty();
                            // An empty FAQ list hides the subtitle but the dialog still opens.
                            if (isEmpty) {
                                binding.subtitleText.setVisibility(View.GONE);
                            }
                            ((EditText) binding.searchInput).addTextChangedListener(new FaqSearchWatcher(subscriptionFaqAdapter, binding, arrayList, arrayList2));
                            binding.titleText.setOnClickListener(new ExpandableListResetListener(subscriptionFaqAdapter, binding, arrayList, arrayList2));
                            ((TextView) binding.actionText).setOnClickListener(new ActionClickListener2(6, this.activity, binding));
                            binding.subtitleText.setOnClickListener(new ClickDispatcher(binding, 2));
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
                            builder.setView((ScrollView) binding.rootView);
                            builder.setCancelable(true);
                            // The dialog is stored on the activity before it is shown, so other
                            // code can close it later.
                            this.activity.faqDialog = builder.create();
                            this.activity.faqDialog.setOnCancelListener(new DialogCancelListener());
                            try {
                                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                                    this.activity.faqDialog.show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("Option_Name", this.activity.exitOptions[position]);
                        this.activity.firebaseAnalytics.logEvent("Sub_Exitpopup_click", bundle);
                        // The analytics event is logged first, and then a simulated tap on the
                        // payment button runs the same flow as a real tap.
                        this.activity.binding.paymentButton.performClick();
                        break;
                    case 2:
                        // Any exit dialog already showing is dismissed before exitDialog is
                        // replaced, so the old dialog is not left on screen.
                        Dialog dialog = this.activity.exitDialog;
                        if (dialog != null && dialog.isShowing()) {
                            this.activity.exitDialog.dismiss();
                        }

                        AnswerSubscriptionBinding answersubsBinding = AnswerSubscriptionBinding.inflate(this.activity.getLayoutInflater());
                        ((LinearLayout) answersubsBinding.layoutTitle).setVisibility(View.VISIBLE);
                        // exitOptionDescriptions is read at the same index as exitOptions. It must
                        // be at least as long, or this throws ArrayIndexOutOfBoundsException.
                        String description = this.activity.exitOptionDescriptions[position];
                        answersubsBinding.textThird.setText(description);
                        androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
                        // The dialog cannot be cancelled, so it only closes through its two text
                        // actions.
                        builder2.setCancelable(false);
                        this.activity.exitDialog = builder2.setView(answersubsBinding.rootView).create();

                        PaymentDialogCancelListener paymentCancelListener = new PaymentDialogCancelListener(this.activity);
                        answersubsBinding.textFirst.setOnClickListener(paymentCancelListener);

                        FeedbackSubmitClickListener submitClickListener = new FeedbackSubmitClickListener(this.activity, answersubsBinding, position);
                        answersubsBinding.textSecond.setOnClickListener(submitClickListener);

                        EmptyShowListener subscriptionShowListener = new EmptyShowListener();
                        this.activity.exitDialog.setOnShowListener(subscriptionShowListener);
                        try {
                            if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {

                                // The window background is made fully transparent, color 0, so
                                // only the inflated layout is drawn.
                                this.activity.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                this.activity.exitDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        // This option sends fixed feedback text straight away and opens no dialog.
                        this.activity.submitFeedback("I am not able to afford this.", true);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
