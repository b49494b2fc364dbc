/*
 * Lists weak topics from a topic analysis, each with a re-attempt count, a title and learn or
 * practice actions. Binding writes into a PaymentOptionsBinding that onCreateViewHolder builds by
 * hand from the inflated card and seven child views, and the binding's field names differ from the
 * layout's view ids. Click handling goes to three listener classes, which receive this adapter or
 * the holder together with the topic. When a topic has neither learn nor practice content, the
 * card swaps to its alternate layout.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.TopicAnalysis;
import com.valmerix.databinding.PaymentOptionsBinding;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class WeakTopicAdapter2 extends RecyclerView.Adapter
{
    public final FirebaseAnalytics analytics;
    public final Context context;
    public final int itemType;
    /**
     * The list may be null, in which case getItemCount reports 0 and onBindViewHolder is never
     * asked for a row.
     */
    public final ArrayList<TopicAnalysis.WeakTopic> items;
    public WeakTopicAdapter2(Context context, ArrayList<TopicAnalysis.WeakTopic> items, int itemType) {
        this.context = context;
        this.itemType = itemType;
        this.items = items;
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public final int getItemCount() {
        ArrayList<TopicAnalysis.WeakTopic> items = this.items;
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c, int index) {
        WeakTopicViewHolder weakTopicHolder = (WeakTopicViewHolder)c;
        TopicAnalysis.WeakTopic weakTopic = items.get(index);
        String title = weakTopic.getTitle();
        PaymentOptionsBinding binding1 = weakTopicHolder.binding;
        // Both layouts are reset on every bind because holders are recycled. Without this, a
        // holder that showed the alternate layout for one topic would keep it for the next.
        binding1.cardInternationalLayout.setVisibility(View.VISIBLE);
        String totalQuestions;
        binding1.paypalLayout.setVisibility(View.GONE);
        // The count is incorrect plus unattempted answers, so 1 gives "Re-attempt 1 question",
        // while 0 or 3 give "Re-attempt 0 questions" and "Re-attempt 3 questions".
        if (weakTopic.getIncorrectCount() + weakTopic.getUnattemptedCount().intValue() == 1) {
            CommonUtil.Companion companion = CommonUtil.companion;
            int qusCount = weakTopic.getIncorrectCount() + weakTopic.getUnattemptedCount().intValue();
            String s = "Re-attempt " + qusCount + " question";
            // Joining with the empty string turns the converted HTML back into a plain String,
            // which drops any styling it carried.
            totalQuestions = "" + companion.fromHtmlCompat(s);
        } else {
            CommonUtil.Companion companion = CommonUtil.companion;
            int qusCount = weakTopic.getIncorrectCount() + weakTopic.getUnattemptedCount().intValue();
            String s = "Re-attempt " + qusCount + " questions";
            totalQuestions = "" + companion.fromHtmlCompat(s);
        }
        ((TextView)binding1.stripeLayout).setText(totalQuestions);
        ((TextView)binding1.separatorView).setText(title);
        binding1.paypalText.setOnClickListener((View.OnClickListener) new PracticeTestClickListener4(this, weakTopic));
        binding1.paypalIcon.setOnClickListener((View.OnClickListener) new ClickDelegateListener2(weakTopicHolder));
        int practiceCount = weakTopic.getPracticeCount();
        int learnCount = weakTopic.getLearnCount();
        View otherOptionsText = binding1.otherOptionsText;
        // The first three branches all show the same view, so the result depends only on whether
        // the learn and practice counts are both zero.
        if (learnCount != 0 && practiceCount != 0) {
            otherOptionsText.setVisibility(View.VISIBLE);
        } else if (practiceCount != 0) {
            otherOptionsText.setVisibility(View.VISIBLE);
        } else if (learnCount != 0) {
            otherOptionsText.setVisibility(View.VISIBLE);
        } else {
            // Nothing to learn or practice: show the alternate layout instead.
            otherOptionsText.setVisibility(View.INVISIBLE);
            binding1.cardInternationalLayout.setVisibility(View.GONE);
            binding1.paypalLayout.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the view has just been made invisible.
        otherOptionsText.setOnClickListener((View.OnClickListener)new SubCourseClickListener2(this, weakTopic));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View _view = LayoutInflater.from(this.context).inflate(R.layout.item_view_weak_topic_new, parent, false);
        // index always holds the id being looked up, so when a lookup returns null the exception
        // names that view, for example tvPractice if it is the first one missing.
        int index = R.id.llLayout1;
        LinearLayout linearLayout1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(_view, index);
        if (linearLayout1 != null) {
            index = R.id.llLayout2;
            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(_view, index);
            if (linearLayout2 != null) {
                // The root of the inflated layout must itself be a CardView, because it becomes
                // both the binding root and the holder's view.
                CardView cardView = (CardView) _view;
                index = R.id.tvLearn;
                TextView textView1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(_view, index);
                if (textView1 != null) {
                    index = R.id.tvPractice;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(_view, index);
                    if (textView2 != null) {
                        index = R.id.tvPractice1;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(_view, index);
                        if (textView3 != null) {
                            index = R.id.tvSubTitle;
                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(_view, index);
                            if (textView4 != null) {
                                index = R.id.tvTitle;
                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(_view, index);
                                if (textView5 != null) {
                                    PaymentOptionsBinding binding1 = new PaymentOptionsBinding(cardView, linearLayout1, linearLayout2, textView1, textView2, textView3, textView4, textView5);
                                    WeakTopicViewHolder holder1 = new WeakTopicViewHolder(cardView);
                                    holder1.binding = binding1;
                                    return holder1;
                                }
                            }
                        }
                    }
                }
            }
        }

        String resNegetive = _view.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(resNegetive));
    }

    public static final class WeakTopicViewHolder extends RecyclerView.ViewHolder
    {
        public PaymentOptionsBinding binding;

        public WeakTopicViewHolder(View view) {
            super(view);
        }
    }
}
