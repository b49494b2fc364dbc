/*
 * Shows a class group's invite link and lets the user copy it or share it through other apps.
 * onCreate builds the view binding, reads the link, class id and class name from the launching
 * intent, and wires the click handlers. When no link was passed, it requests one through
 * RestClient; InviteLinkResolver gets the shared view model, and a one-shot observer on
 * viewModel.invitationLink shows either an error dialog or the returned link. shareInviteLink and
 * the copy handler read the inviteLink and className fields and the link view, so they use
 * whatever those hold at the moment of the click.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Dialog;
import com.valmerix.activity.DismissDialogListener;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.valmerix.Course.ActionClickListener7;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.databinding.ActivityInviteLinkBinding;
import com.valmerix.databinding.FeedbackDialogBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.ApiResponse2;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class InviteLinkActivity extends AppCompatActivity implements View.OnClickListener
{
    public static final int DEFAULT_CODE = 0;
    public ActivityInviteLinkBinding binding;
    public InviteLinkViewModel viewModel;
    /**
     * Filled from the "classInviteLink" extra, then replaced by the fetched link when the request
     * succeeds.
     */
    public String inviteLink;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * From the "className" extra; used both in the toolbar title and in the shared message.
     */
    public String className;

    /**
     * Sets RESULT_OK before finishing, so the caller receives OK whether or not anything was
     * shared.
     */
    @Override
    public final void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Each id is tested in its own if. The invite button logs an event and then shares. The
     * share-link and link-text clicks share without logging. The copy branch logs its own event.
     */
    @Override
    public void onClick(View view)
    {
        if(view.getId()== IdRes.copyLink)
        {
            firebaseAnalytics.logEvent("gp_inviteScr_link_copy", null);
            // Copies the text currently shown in tvInviteLink rather than the field, so it copies
            // whatever text was last set on that view.
            String copiedLink= binding.tvInviteLink.getText().toString();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("message", ""+copiedLink);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Copied "+copiedLink, Toast.LENGTH_SHORT).show();
        }
        if(view.getId()==IdRes.shareLink)
        {
            shareInviteLink();
        }
        if(view.getId()==IdRes.invite)
        {
            firebaseAnalytics.logEvent("gp_inviteScr_btn_click", null);
            shareInviteLink();
        }
        if(view.getId()==IdRes.tvInviteLink)
        {
            shareInviteLink();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView attaches the root further down.
        View rootView = getLayoutInflater().inflate(LayoutRes.activity_invite_link, null, false);

        // Look up every required view of the layout; a missing one leaves the binding null
        ActivityInviteLinkBinding inflatedBinding = null;
        int id;
        // Every lookup stores its id before the null check, so a break leaves id naming the first
        // missing view. Views such as addPeopleText are only checked for presence and are not kept
        // in the binding.
        missingId:
        {
            id = IdRes.addPeopleText;
            if(ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = IdRes.copyLink;
            TextView copyLink = ViewBindings.findChildViewById(rootView, id);
            if(copyLink == null) break missingId;
            id = IdRes.invite;
            Button invite = ViewBindings.findChildViewById(rootView, id);
            if(invite == null) break missingId;
            id = IdRes.ivUserImage;
            ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
            if(ivUserImage == null) break missingId;
            id = IdRes.ll_inviteLink;
            LinearLayout llInviteLink = ViewBindings.findChildViewById(rootView, id);
            if(llInviteLink == null) break missingId;
            id = IdRes.ll_Or;
            if(ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = IdRes.llinviteButton;
            if(ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = IdRes.mScroll;
            if(ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = IdRes.seperator;
            View seperator = ViewBindings.findChildViewById(rootView, id);
            if(seperator == null) break missingId;
            id = IdRes.shareLink;
            TextView shareLink = ViewBindings.findChildViewById(rootView, id);
            if(shareLink == null) break missingId;
            id = IdRes.shareLinkText;
            if(ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = IdRes.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if(toolbar == null) break missingId;
            // Binds the toolbar's own children, so binding.toolbar.backButton and titleText are
            // usable below.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
            id = IdRes.tvInviteLink;
            TextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
            if(tvInviteLink == null) break missingId;
            // The root is cast to RelativeLayout, so a layout with a different root type would
            // throw ClassCastException here.
            inflatedBinding = new ActivityInviteLinkBinding((RelativeLayout) rootView, copyLink, invite,
                    ivUserImage, llInviteLink, seperator, shareLink, toolbarBinding, tvInviteLink);
        }
        // Null only when a break was taken; the exception message then carries the resource name
        // of that missing id.
        if(inflatedBinding == null)
        {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflatedBinding;
        CommonUtil.Companion.setStatusBarStyle(this);
        setContentView(binding.getRoot());

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Activity-scoped view model; the same instance goes to InviteLinkResolver, which delivers
        // the response that the observer below reads.
        viewModel = new ViewModelProvider(this).get(InviteLinkViewModel.class);
        firebaseAnalytics.logEvent("gp_inviteScr_view", null);
        // Stays -1 when there is no intent or no "classId" extra, and that -1 is then sent in the
        // request.
        int classId = -1;
        if(getIntent() !=null)
        {
            inviteLink =getIntent().getStringExtra("classInviteLink");
            classId    =getIntent().getIntExtra("classId",-1);
            className  =getIntent().getStringExtra("className");

            //Creating invitation link while user intent to directly invite students
            if(TextUtils.isEmpty(inviteLink))
            {
                // Must be set before getToken is read for the request parameters.
                viewModel.userCacheManager = new UserCacheManager(this);
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.add("YOUR_API_KEY", "apiKey");
                builder.add(viewModel.userCacheManager.getToken(), "token");
                builder.add(classId, "classId");
                CommonParams params = new CommonParams(builder);
                String.valueOf(classId);
                viewModel.userCacheManager.getToken();
                // enqueue is asynchronous, so the response arrives later through
                // InviteLinkResolver. The observer is registered right after; LiveData hands its
                // latest value to an observer once it becomes active.
                RestClient.getApiInterface()
                        .getClassGroupInvitationLink(params.getMap())
                        .enqueue(new InviteLinkResolver(viewModel, this, params.toString()));
                viewModel.invitationLink.observe(this,new Observer<ApiResponse2>(){

                    @Override
                    public void onChanged(ApiResponse2 response)
                    {
                        // Only status 400 counts as an error here; any other code takes the else
                        // branch and uses getData() as the link.
                        if(response.getStatusCode()== 400)
                        {
                            String mMessage=response.getMessage();
                            final Dialog dialogSetting1 = new Dialog(InviteLinkActivity.this);
                            // Not cancelable, so the dialog closes only through the listener set
                            // on faqText.
                            dialogSetting1.setCancelable(false);
                            FeedbackDialogBinding dialogBinding = FeedbackDialogBinding.inflateErrorDialog(getLayoutInflater());
                            dialogSetting1.setContentView(dialogBinding.getRoot());

                            TextView Positive = (TextView) dialogBinding.submitText;
                            Positive.setText(StringRes.snap);

                            // The server's message text is shown in feedbackIcon, and submitText
                            // gets the snap string.
                            TextView Message = (TextView) dialogBinding.feedbackIcon;
                            Message.setText(mMessage);

                            DismissDialogListener faq = new DismissDialogListener(dialogSetting1, 1);
                            dialogBinding.faqText.setOnClickListener(faq);
                            // A transparent window background leaves only the dialog layout's own
                            // background visible.
                            dialogSetting1.getWindow().setBackgroundDrawable(
                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialogSetting1.show();
                        }
                        else
                        {
                            // Updates both the field and the view, so later copies and shares use
                            // the fetched link.
                            inviteLink = response.getData();
                            binding.tvInviteLink.setText(inviteLink);
                        }
                        // Removes itself after the first value, so a single response is handled
                        // per fetch.
                        viewModel.invitationLink.removeObserver(this);

                    }

                });
            }
        }


        binding.toolbar.backButton.setVisibility(View.VISIBLE);
            binding.toolbar.backButton.setOnClickListener(new ActionClickListener7(this,13));
            // For example, a className of "Math" gives the title "Math Group".
            binding.toolbar.titleText.setText(className + " Group");
            binding.llInviteLink.setOnClickListener(this);
            binding.copyLink.setOnClickListener(this);
            binding.shareLink.setOnClickListener(this);
            // Shows the link from the intent; when a fetch is pending, the observer sets the text
            // again once the response arrives.
            binding.tvInviteLink.setText(inviteLink);
            binding.invite.setOnClickListener(this);
            binding.tvInviteLink.setOnClickListener(this);

    }

    /**
     * Builds a plain-text ACTION_SEND. For className "Math", the text is join_text, then " Math ",
     * then group_name_follow_link, a space, and the link. It is wrapped in a chooser titled
     * invite_friends, so the target app is picked on each share.
     */
    public final void shareInviteLink()
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(StringRes.join_text)+" "+className+" "+ getString(StringRes.group_name_follow_link) +" "+inviteLink);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent,getString(StringRes.invite_friends));
        startActivity(shareIntent);
    }

}
