/*
 * Backs an expandable FAQ list in which each group is a question with exactly one child, its
 * answer, both read from the SubscriptionPaymentData.BundleFAQ at the group position in faqItems.
 * Questions and answers are rendered as HTML, with newlines in answers turned into line breaks and
 * links made tappable. Group views show an up or down arrow by expansion state, and expanding a
 * group logs an analytics event keyed by its position, deduplicated through expandedGroups. The
 * group count comes from the list size or from the public groupCount field, depending on
 * useItemList.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashSet;

public final class SubscriptionFaqAdapter extends BaseExpandableListAdapter
{
  // Number of groups reported when the item list size is not used
  public int groupCount;
  /**
   * When true, the group count is the faqItems size and groups use the dialog_white background;
   * when false, groupCount is used with the course_card background.
   */
  public final boolean useItemList;
  public final Activity activity;
  /**
   * Raw list; every accessor casts each element to SubscriptionPaymentData.BundleFAQ, so any other
   * element type throws ClassCastException.
   */
  public final ArrayList faqItems;
  public final FirebaseAnalytics analytics;
  // Groups that were expanded at their last bind
  private final HashSet<Integer> expandedGroups = new HashSet<>();

  public SubscriptionFaqAdapter(ArrayList items, boolean useList, Activity ctx)
  {
    faqItems = items;
    useItemList = useList;
    activity = ctx;
    analytics = FirebaseAnalytics.getInstance(ctx);

    CommonUtil.Companion.getDarkMode(ctx);

    int nightModeFlags = ctx.getResources().getConfiguration().uiMode;
  }

  public Object getChild(int groupPosition, int childPosititon)
  {
    return ((SubscriptionPaymentData.BundleFAQ)faqItems.get(groupPosition)).getAnswer();
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    return (long)childPosition;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_view_faq_answer, parent, false);

    TextView tv = (TextView)convertView.findViewById(R.id.tvFaqAnswer);
    // HTML parsing collapses plain newlines, so they become <br>; e.g. "A\nB" becomes "A<br>B".
    String htmlStr = ((SubscriptionPaymentData.BundleFAQ)faqItems.get(groupPosition)).getAnswer().replaceAll("\n", "<br>");

    try
    {
      Spanned htmlSpanned = CommonUtil.Companion.fromHtmlCompat(htmlStr);
      tv.setText(CommonUtil.Companion.trimSpanned(htmlSpanned, htmlSpanned.length()));
    }
    catch (Exception e)
    {
      // If conversion or trimming throws, the string is shown as plain text, with its <br> tags
      // still visible.
      tv.setText(htmlStr);
    }

    // Without this movement method, links in the parsed HTML would not respond to taps.
    tv.setMovementMethod(LinkMovementMethod.getInstance());
    return convertView;
  }

  /**
   * getChild ignores childPosition because each question has exactly one answer.
   */
  public int getChildrenCount(int groupPosition)
  {
    return 1;
  }

  public Object getGroup(int groupPosition)
  {
    return ((SubscriptionPaymentData.BundleFAQ)faqItems.get(groupPosition)).getQuestion();
  }

  public int getGroupCount()
  {
    if (useItemList)
    {
      // A null list yields zero groups instead of throwing.
      if (faqItems == null)
        return 0;
      else
        return faqItems.size();
    }
    else
    {
      return groupCount;
    }
  }

  public long getGroupId(int groupPosition)
  {
    return (long)groupPosition;
  }

  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    // A layout is inflated on every call; it is used as the group view only when convertView is
    // null, and it is checked for the required arrow and question views.
    View rootView = LayoutInflater.from(activity).inflate(R.layout.item_view_faq_group, null, false);
    int i = R.id.ivArrow;
    if (((ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i)) != null)
    {
      LinearLayout linearLayout = (LinearLayout)rootView;
      i = R.id.tvFaqQuestion;
      if (((TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i)) != null)
      {
        View fView = convertView;
        if (convertView == null)
          fView = (View)linearLayout;

        if (useItemList)
          linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.dialog_white));
        else
          linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.course_card));

        TextView tvFaqQuest = (TextView)fView.findViewById(R.id.tvFaqQuestion);
        String htmlStr = ((SubscriptionPaymentData.BundleFAQ)faqItems.get(groupPosition)).getQuestion();
        tvFaqQuest.setText(CommonUtil.Companion.fromHtmlCompat(htmlStr));
        ImageView ivArrow = (ImageView)fView.findViewById(R.id.ivArrow);
        Bundle bundle;
        String questStr;

        if (isExpanded)
        {
          ivArrow.setImageResource(R.drawable.ic_keyboard_arrow_up_20dp_orange);
          questStr = "";

          // Only positions 0 to 11 have event names; any other position logs the empty string.
          switch (groupPosition)
          {
            case 0:
              questStr = "Sub_faq_what_is_valmerix_infinity";
              break;
            case 1:
              questStr = "Sub_faq_is_there_a_limit";
              break;
            case 2:
              questStr = "Sub_faq_what_is_level_of";
              break;
            case 3:
              questStr = "Sub_faq_does_valmerix_offer";
              break;
            case 4:
              questStr = "Sub_faq_will_all_of_the_courses";
              break;
            case 5:
              questStr = "Sub_faq_do_i_need_to_buy";
              break;
            case 6:
              questStr = "Sub_faq_should_i_join";
              break;
            case 7:
              questStr = "Sub_faq_which_all_payment";
              break;
            case 8:
              questStr = "Sub_faq_i_wasnt_able_to";
              break;
            case 9:
              questStr = "Sub_faq_can_valmerix_be_used";
              break;
            case 10:
              questStr = "Sub_faq_why_are_we_charging";
              break;
            case 11:
              questStr = "Sub_faq_what_all_is_included";
              break;
          }

          bundle = androidx.compose.ui.text.font.H.e("Question", questStr);
          // Logged only when the group was not already expanded at its last bind.
          if (expandedGroups.add(groupPosition))
            analytics.logEvent("Sub_faq", bundle);
        }
        else
        {
          // Collapsing clears the mark so the next expansion is logged again; e.g. expand,
          // collapse, expand logs two events, while rebinding an already expanded group logs none.
          expandedGroups.remove(groupPosition);
          ivArrow.setImageResource(R.drawable.ic_arrow_down_orange);
        }

        return fView;
      }
    }

    // Reached only when the layout lacks ivArrow or tvFaqQuestion; i holds the id of the missing
    // view for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public boolean hasStableIds()
  {
    // Ids are the positions themselves, so they are not stable when the data changes.
    return false;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return false;
  }
}
