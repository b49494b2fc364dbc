/*
 * Handles a tap on a notification row by looking up the notification at the holder's current
 * adapter position. It first logs a "Notification_Click" analytics event labelled by notification
 * type. It then uses the same type code to choose where to go: content or document viewers, a URL,
 * a course, a detail page, a resource, the payment screen, or the notification's app link. The
 * contentType passed to the constructor only affects the content branch.
 */
package com.valmerix.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.datamodels.Notification2;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationAdapter.NotificationViewHolder holder;
    public final String contentType;

    public NotificationClickListener(NotificationAdapter adapter, NotificationAdapter.NotificationViewHolder holder, String contentType) {
        this.adapter = adapter;
        this.holder = holder;
        this.contentType = contentType;
    }
    
    @Override
    public final void onClick(View v) {
        // The position is read at click time rather than stored, so a row that has moved still
        // resolves correctly; RecyclerView returns NO_POSITION (-1) for an unbound holder, and the
        // click is then ignored.
        int pos = holder.getAdapterPosition();
        if(pos<0) return;

        final Activity activity = adapter.activity;
    
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    
        Notification2 notification = adapter.notifications.get(pos);
    
        // Only the codes listed below get a label; any other code, such as 8 or 19, logs a null
        // "Type" value but still reaches the navigation switch.
        String type = null;
        switch (notification.getType()) {
            case 1:
                type = "Content Rating";
                break;
            case 4:
                type = "Following";
                break;
            case 7:
                type = "Enrolled Course";
                break;
            case 18:
                type = "Created Question";
                break;
            case 20:
                type = "Forum Answer";
                break;
            case 21:
                type = "Forum Answer Reply";
                break;
            case 22:
                type = "Forum Answer Upvote";
                break;
            case 43:
                type = "Trending Question";
                break;
            case 44:
                type = "Recommended Test";
                break;
            case 45:
                type = "Recommended Content";
                break;
            case 47:
                type = "Reply On Related Forum Answer";
                break;
            case 49:
                type = "Friend Upvoted";
                break;
            case 51:
                type = "Friend Answered";
                break;
            case 53:
                type = "Test Attempted by Friend";
                break;
            case 54:
                type = "Friend Upload";
                break;
            case 55:
                type = "Challenge for Test";
                break;
            case 65:
                type = "Forum Answered Question";
                break;
            case 75:
                type = "User Special Dynamic Coupon";
                break;
            case 77:
                type = "EMoney Added for Attempting 5 Tests";
                break;
            case 78:
                type = "EMoney Added for Attempting 10 Tests";
                break;
            case 79:
                type = "EMoney Added for Reading 10 Docs";
                break;
            case 80:
                type = "EMoney Added for Reading 20 Docs";
                break;
            
        }

        Bundle b = new Bundle();
        b.putString("Type", type);
        mFirebaseAnalytics.logEvent("Notification_Click", b);
    
        // The routing code sets are broader than the labelled ones, so some types navigate without
        // an analytics label.
        switch(notification.getType()){
            case 1:
            case 45:
            case 54:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("contentType", contentType);
                    // An empty content id becomes 0, while a non-numeric one makes Long.parseLong
                    // throw NumberFormatException before any activity starts.
                    bundle.putLong("conId", !TextUtils.isEmpty(notification.getContentId()) ? Long.parseLong(notification.getContentId()) : 0);
                    bundle.putString("click_src", "NotificationActivity");
                    bundle.putString("click_src_name", "Notifications");
                
                    Intent w = new Intent(activity, ContentDisplayActivity.class);
                    // A contentType of "p" or "t", in any case, opens DocViewerActivity instead of
                    // ContentDisplayActivity; any other value keeps the default. A null
                    // contentType would throw here.
                    if (contentType.equalsIgnoreCase("p") || contentType.equalsIgnoreCase("t"))
                        w = new Intent(activity, DocViewerActivity.class);
                
                    w.putExtras(bundle);
                    activity.startActivity(w);

                    CommonUtil.Companion.logDocOrVideoView(activity, "NotificationActivity", contentType);
                }
                break;

            // A "Following" notification does nothing unless it carries a redirect URL.
            case 4:
                if (!TextUtils.isEmpty(notification.getRedirectUrl()))
                    NavigationUtil.openUrl(activity, notification.getRedirectUrl());
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 15:
            case 16:
                NavigationUtil.openCourse(activity, notification.getContentId());
                break;
            case 18:
            case 20:
            case 21:
            case 22:
            case 23:
            case 43:
            case 47:
            case 49:
            case 50:
            case 51:
            case 65:
                NavigationUtil.openDetail(activity, notification.getContentId(),false, "Notification");
                break;
            // Type 19 consumes the click with no navigation and does not fall through to the
            // default app-link handling.
            case 19:
                break;
            case 44:
            case 53:
            case 55:
                NavigationUtil.openResource(activity, notification.getContentId(),"","");
                break;
            // All four reward types open the payment screen with "0" placeholders for category and
            // course.
            case 77:
            case 78:
            case 79:
            case 80:
                CommonUtil.Companion.logInfinityScreenView(activity, "Notification Screen EMoney Added");
                Bundle bundle = new Bundle();
                bundle.putString("catId","0");
                bundle.putString("catName","0");
                bundle.putString("courseId","0");
                Intent w = new Intent(activity, PaymentBaseActivity.class);
                w.putExtras(bundle);
                activity.startActivity(w);
                break;
            
            // Unlike the reward cases, this also passes the notification's invite code to the
            // payment screen.
            case 75: 
                CommonUtil.Companion.logInfinityScreenView(activity, "Notification Screen Dynamic Coupon");
                Bundle bundle2 = new Bundle();
                bundle2.putString("catId","0");
                bundle2.putString("catName","0");
                bundle2.putString("courseId","0");
                bundle2.putString("inviteCode", notification.getInviteCode());
                Intent i = new Intent(activity, PaymentBaseActivity.class);
                i.putExtras(bundle2);
                // The reorder flag is set only when REORDER_TASKS is granted; it brings an
                // existing PaymentBaseActivity to the front instead of stacking a new one.
                // setFlags replaces any flags already on the intent.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED)
                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                activity.startActivity(i);
                break;
            
            // Unmatched types use the notification's link when it has one; a type with an empty
            // link does nothing.
            default:
                if (!TextUtils.isEmpty(notification.getLink())) {
                    CommonUtil.Companion.handleAppLink(Uri.parse(notification.getLink()), activity, "Notifications");
                }
            break;
        }
    }
}
