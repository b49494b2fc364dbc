/*
 * Lists study groups in a ListView, showing each group's name and how many students were active
 * that week. Tapping a card checks the network, logs an analytics event chosen by the hosting
 * screen, and opens the group chat with the group's ids, name and author details in the extras.
 * With no network, a no-internet dialog is shown instead.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.DiscussActivity;
import com.valmerix.activity.GroupChatActivity;
import com.valmerix.datamodels.CategoryItem;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class GroupListAdapter extends BaseAdapter {

   public final FragmentActivity activity;
   public final FirebaseAnalytics analytics;
   public final ArrayList<CategoryItem> groups;
   /**
    * The count is fixed when the adapter is built. getCount keeps returning it even if the list
    * changes later.
    */
   public int count;

   public GroupListAdapter(FragmentActivity activity, ArrayList groups) {
      this.activity = activity;
      this.groups = groups;
      this.count = groups == null ? 0 : groups.size();
      // One analytics instance is shared by all click handlers.
      this.analytics = FirebaseAnalytics.getInstance(this.activity);
   }

   @Override
   public int getCount() {
      return this.count;
   }

   @Override
   public Object getItem(int position) {
      return this.groups.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The item id is the position, so ids are not stable if the order changes.
      return (long)position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      Activity activity = this.activity;
      // A recycled row is reused as it is. Only the first use of a row inflates the layout.
      if(convertView == null) {
         convertView = LayoutInflater.from(activity).inflate(LayoutRes.item_view_group_list, parent, false);
      }

      TextView groupNameText = (TextView)convertView.findViewById(IdRes.tvGroupName);
      TextView lastMessageDateText = (TextView)convertView.findViewById(IdRes.tvLastMessageDate);
      View groupChatCard = (CardView)convertView.findViewById(IdRes.llGroupChat);
      CategoryItem item = this.groups.get(position);
      // Only a non-empty group name is passed on, trimmed, along with the suffix and the view.
      if(!TextUtils.isEmpty(item.getGroupName())) {
         androidx.compose.animation.a.k(item.getGroupName().trim(), " Group", groupNameText);
      }

      // The count is joined into the text directly, so a count of 12 reads "12 students active
      // this week".
      lastMessageDateText.setText(item.getActiveCount() + " students active this week");
      Vibrator vibrator = (Vibrator)activity.getSystemService("vibrator");
      // A new listener is attached on every getView call and captures this row's position.
      groupChatCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            FragmentActivity context = GroupListAdapter.this.activity;
            if(CommonUtil.Companion.isNetworkAvailable(context)) {
               // The event name depends on whether the list is hosted by DiscussActivity or by
               // another screen.
               if(GroupListAdapter.this.activity instanceof DiscussActivity) {
                  GroupListAdapter.this.analytics.logEvent("MessagesScr_StudyGroup_click", (Bundle)null);
               } else {
                  GroupListAdapter.this.analytics.logEvent("More_StudyGrp_click", (Bundle)null);
               }

               int index = position;
               // The position is checked against the list's current size before use, and an
               // out-of-range tap does nothing.
               if(index > -1 && index < GroupListAdapter.this.groups.size()) {
                  String groupId = GroupListAdapter.this.groups.get(index).getGroupId();
                  String groupName = GroupListAdapter.this.groups.get(index).getGroupName();
                  int bundleId = GroupListAdapter.this.groups.get(index).getBundleId();
                  // The group id and name go in under chat keys. The bundle id is added separately
                  // as an int.
                  Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("chat_group_id", groupId), new kotlin.Pair<>("chat_group_name", groupName));
                  bundle.putInt("group_bundle_id", bundleId);
                  // Author fields come from the tapped group.
                  bundle.putString("auName", GroupListAdapter.this.groups.get(index).getAuName());
                  bundle.putString("auId", GroupListAdapter.this.groups.get(index).getAuId());
                  bundle.putString("auProfile", GroupListAdapter.this.groups.get(index).getAuProfile());
                  bundle.putString("othersJoined", GroupListAdapter.this.groups.get(index).getOthersJoined());
                  Intent intent = new Intent(GroupListAdapter.this.activity, GroupChatActivity.class);
                  intent.putExtras(bundle);
                  GroupListAdapter.this.activity.startActivity(intent);
               }

            } else {
               com.valmerix.util.CommonUtil.showNoInternetDialog(GroupListAdapter.this.activity);
            }
         }
      });
      return convertView;
   }
}
