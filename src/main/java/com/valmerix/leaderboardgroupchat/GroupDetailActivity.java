/*
 * Shows a group's settings screen: the members, the blocked users, an invite link, a rename dialog
 * and exit or delete actions. onCreate binds the layout, reads the group from the Intent and asks
 * the server for the member lists; GroupUsersObserver then fills memberData and builds both
 * adapters. Context-menu picks set off requests through RestClient, and each reply reaches a
 * GroupDetailViewModel LiveData that a one-shot observer reads, applies to memberData and the
 * adapters, then detaches. selectedPosition and selectedBlockedPosition must still point at the
 * chosen rows when a reply arrives, because every apply step indexes with them.
 */
package com.valmerix.leaderboardgroupchat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.SwitchClickListener;
import com.valmerix.Course.ViewClickListener;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.MenuRes;
import com.valmerix.StringRes;
import com.valmerix.activity.DismissDialogListener;
import com.valmerix.activity.MultiClickListener;
import com.valmerix.adapter.GroupMemberAdapter;
import com.valmerix.adapter.SavedItemsAdapter;
import com.valmerix.databinding.ActivityGroupDetailBinding;
import com.valmerix.databinding.FeedbackDialogBinding;
import com.valmerix.databinding.ItemViewInsightsBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.ClassDetails;
import com.valmerix.datamodels.ClassMemberData;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTypeFace;
import com.valmerix.util.NavigationUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Acts as the click listener for its own header rows and as the SavedItemsAdapter listener, so the
 * member rows can call back into it.
 */
public class GroupDetailActivity extends AppCompatActivity implements View.OnClickListener, SavedItemsAdapter.SavedItemListener {

    /**
     * Read only into a local in the block branch of updateMemberStatus.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set once in onCreate; every later method reaches the views through it.
     */
    public ActivityGroupDetailBinding binding;
    /**
     * Despite its name, this adapter shows the member list (memberData.getClassMember()) in
     * rvContacts; GroupUsersObserver creates it and the remove, admin and block replies notify it.
     */
    public SavedItemsAdapter blockedAdapter;
    /**
     * Adapter over the blocked-user list in rvBlocked; it stays null until setupContactsAdapter
     * finds at least one blocked user, so every use checks for null or goes through that method.
     */
    public GroupMemberAdapter contactsAdapter;
    public ClassDetails.ClassDetailsBean classDetails;
    public String classInviteLink, groupName;
    /**
     * Null until the first getClassGroupUsers reply arrives; the context menu, the blocked toggle
     * and the reply handlers all read it, so they assume the lists have loaded.
     */
    public ClassMemberData memberData;
    public RecyclerView contextRecyclerView;
    /**
     * Indexes into memberData.getClassMember() and memberData.getBlockedUsers(); the reply
     * handlers read them when the server answers, not when the menu was opened.
     */
    public int selectedPosition, selectedBlockedPosition;
    /**
     * blockedListExpanded drives the arrow toggle on ll_blocked; resultRequired becomes true only
     * after a successful rename and makes onBackPressed return the new name.
     */
    public boolean blockedListExpanded, resultRequired;
    public GroupDetailViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The status bar style is set before the layout is inflated and attached.
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        // Binds views by hand instead of through a generated inflate: each lookup is null-checked
        // in turn, and i always holds the last id tried, so the exception below can name the first
        // view that is missing.
        View view = getLayoutInflater().inflate(LayoutRes.activity_group_detail, null, false);
        int i = IdRes.deleteGroup;
        TextView deleteGroup = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (deleteGroup != null) {
            i = IdRes.exitGroup;
            TextView exitGroup = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (exitGroup != null) {
                i = IdRes.ivUserImage;
                ImageView ivUserImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (ivUserImage != null) {
                    i = IdRes.ll_blocked;
                    LinearLayout llBlocked = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (llBlocked != null) {
                        i = IdRes.ll_inviteLink;
                        LinearLayout llInviteLink = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (llInviteLink != null) {
                            i = IdRes.mScroll;
                            // mScroll and, further down, tvUserName are only checked for presence;
                            // neither is kept in the binding.
                            if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                i = IdRes.rvBlocked;
                                RecyclerView rvBlocked = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (rvBlocked != null) {
                                    i = IdRes.rvContacts;
                                    RecyclerView rvContacts = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (rvContacts != null) {
                                        i = IdRes.seperator;
                                        View seperator = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (seperator != null) {
                                            i = IdRes.seperator2;
                                            View seperator2 = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (seperator2 != null) {
                                                i = IdRes.seperator3;
                                                View seperator3 = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (seperator3 != null) {
                                                    i = IdRes.toolbar;
                                                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                    if (toolbarView != null) {
                                                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                        i = IdRes.totalParticipants;
                                                        TextView totalParticipants = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                        if (totalParticipants != null) {
                                                            i = IdRes.tv_blockedList;
                                                            TextView tvBlockedList = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                            if (tvBlockedList != null) {
                                                                i = IdRes.tvUserName;
                                                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                                                    // Every required view was found, so the root is cast
                                                                    // to RelativeLayout and the binding is built from
                                                                    // the views gathered above.
                                                                    RelativeLayout root = (RelativeLayout) view;
                                                                    binding = new ActivityGroupDetailBinding(root, deleteGroup, exitGroup,
                                                                            ivUserImage, llBlocked, llInviteLink, rvBlocked, rvContacts,
                                                                            seperator, seperator2, seperator3, toolbar, totalParticipants,
                                                                            tvBlockedList);
                                                                    setContentView(root);

                                                                    FirebaseAnalytics.getInstance(this).logEvent("gp_setting_view", null);

                                                                    // With no Intent the screen stays empty: no
                                                                    // listeners are attached and no request is made.
                                                                    if (getIntent() == null) return;

                                                                    // Both extras are stored for later clicks;
                                                                    // classDetails is used without a null check, so
                                                                    // callers must always supply "classDetailBean".
                                                                    classDetails = getIntent().getParcelableExtra("classDetailBean");
                                                                    classInviteLink = getIntent().getStringExtra("classInviteLink");

                                                                    binding.toolbar.backButton.setVisibility(View.VISIBLE);
                                                                    binding.toolbar.backButton.setOnClickListener(new ViewClickListener(this, 12));

                                                                    androidx.compose.animation.a.k(classDetails.getClassName(), " Group", binding.toolbar.titleText);
                                                                    // The activity's onClick handles these four rows and
                                                                    // the toolbar's more button, branching on the view
                                                                    // id.
                                                                    binding.llInviteLink.setOnClickListener(this);
                                                                    binding.exitGroup.setOnClickListener(this);
                                                                    binding.deleteGroup.setOnClickListener(this);
                                                                    binding.llBlocked.setOnClickListener(this);

                                                                    // The toolbar's generic more button is repurposed as
                                                                    // the edit-name button by swapping in the edit icon.
                                                                    binding.toolbar.moreButton.setVisibility(View.VISIBLE);
                                                                    binding.toolbar.moreButton.setImageResource(DrawableIds.ic_edit_white_24dp);
                                                                    binding.toolbar.moreButton.setOnClickListener(this);

                                                                    // The ViewModel outlives configuration changes, so
                                                                    // the LiveData results survive a rotation while the
                                                                    // activity instance changes.
                                                                    GroupDetailViewModel groupDetailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
                                                                    viewModel = groupDetailViewModel;
                                                                    int classId = classDetails.getClassId();
                                                                    groupDetailViewModel.userCache = new UserCacheManager(this);
                                                                    // CommonParams.Builder calls take the value first
                                                                    // and the parameter name second, judging by the key
                                                                    // strings; the built map becomes the request's form
                                                                    // fields.
                                                                    CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
                                                                    builder.put("YOUR_API_KEY", "apiKey");
                                                                    builder.add(groupDetailViewModel.userCache.getUserName(), "token");
                                                                    builder.add(classId, "classId");
                                                                    CommonParams params = new CommonParams(builder);
                                                                    String.valueOf(classId);
                                                                    groupDetailViewModel.userCache.getUserName();
                                                                    // The call is asynchronous; GroupUsersCallback
                                                                    // writes the reply into groupUsersResult, and the
                                                                    // observer registered next turns it into the lists.
                                                                    RestClient.getService().getClassGroupUsers(params.getMap())
                                                                            .enqueue(new GroupUsersCallback(groupDetailViewModel, this, params.toString()));
                                                                    // This observer stays attached for the activity's
                                                                    // lifetime, so any later value posted to
                                                                    // groupUsersResult rebuilds both lists.
                                                                    groupDetailViewModel.groupUsersResult.observe(this, new GroupUsersObserver(this));
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above failed; i still holds the id of the missing view, whose
        // resource name goes into the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setupContactsAdapter(ArrayList<ClassMemberData.GroupMember> members) {
        // With no blocked users the whole blocked section is hidden and no adapter is built, so
        // contactsAdapter keeps its previous value, which is null on the first call.
        if (memberData.getBlockedUsers() == null || memberData.getBlockedUsers().size() == 0) {
            binding.llBlocked.setVisibility(View.GONE);
            return;
        }
        binding.llBlocked.setVisibility(View.VISIBLE);
        // A fresh adapter is built on each call, so expanding the blocked list again resets its
        // scroll position and rows to the current list.
        GroupMemberAdapter adapter = new GroupMemberAdapter();
        adapter.activity = this;
        adapter.members = members;
        adapter.groupActivity = this;
        if (members != null){
            members.size();
        }
        contactsAdapter = adapter;
        // The blocked list is registered for context menus so a long press opens the unblock
        // options in onCreateContextMenu.
        androidx.activity.SharedCallbacks.setLinearLayoutManager(1, binding.rvBlocked);
        binding.rvBlocked.setAdapter(contactsAdapter);
        registerForContextMenu(binding.rvBlocked);
    }

    @Override
    public final void onBackPressed() {
        // After a successful rename the new name is returned to the caller as the "ClassGroupName"
        // extra with RESULT_OK; otherwise the default back handling runs.
        if (resultRequired) {
            Intent intent = new Intent();
            intent.putExtra("ClassGroupName", groupName);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // super.onBackPressed already finishes an ordinary activity, so the extra finish()
            // call makes no difference in that case.
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The branches below are separate ifs, not else-ifs; each returns or does nothing further,
        // so at most one matching id does any work.
        if (v.getId() == IdRes.ll_inviteLink) {
            Intent intent = new Intent(GroupDetailActivity.this, InviteLinkActivity.class);
            intent.putExtra("classInviteLink", classInviteLink);
            intent.putExtra("className", classDetails.getClassName());
            startActivity(intent);
        }

        // Builds a confirmation dialog from dialog_exit_group using the same manual lookup chain
        // as onCreate; only the cancel and exit labels get listeners.
        if (v.getId() == IdRes.exitGroup) {
            Dialog exitGroupDialog = new Dialog(this);
            exitGroupDialog.setCancelable(true);
            final View dView = getLayoutInflater().inflate(LayoutRes.dialog_exit_group, null, false);
            int i = IdRes.llButtonLayout;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
            if (linearLayout != null) {
                i = IdRes.tvCancel;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                if (textView != null) {
                    i = IdRes.tvContentTitle;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                    if (textView2 != null) {
                        i = IdRes.tvExit;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                        if (textView3 != null) {
                            i = IdRes.tvSubText;
                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                            if (textView4 != null) {
                                exitGroupDialog.setContentView((RelativeLayout) dView);
                                // A transparent window background lets the layout's own shape and
                                // margins show instead of the default dialog frame.
                                exitGroupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                textView.setOnClickListener(new DismissDialogListener(exitGroupDialog, 1));
                                // The exit label's action lives in SwitchClickListener, which is
                                // given this activity and the dialog.
                                textView3.setOnClickListener(new SwitchClickListener(7, this, exitGroupDialog));
                                exitGroupDialog.show();
                                return;
                            }
                        }
                    }
                }
            }
            // As in onCreate, i names the first dialog view that could not be found.
            String resourceName = dView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Same confirmation pattern as exit, built from dialog_delete_group; the delete label is
        // handed to MultiClickListener with the activity and dialog.
        if (v.getId() == IdRes.deleteGroup) {
            Dialog exitGroupDialog = new Dialog(this);
            exitGroupDialog.setCancelable(true);
            final View dView = getLayoutInflater().inflate(LayoutRes.dialog_delete_group, null, false);
            int i = IdRes.llButtonLayout;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
            if (linearLayout != null) {
                i = IdRes.tvCancel;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                if (textView != null) {
                    i = IdRes.tvContentTitle;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                    if (textView2 != null) {
                        i = IdRes.tvDelete;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                        if (textView3 != null) {
                            i = IdRes.tvSubText;
                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                            if (textView4 != null) {
                                exitGroupDialog.setContentView((RelativeLayout) dView);
                                exitGroupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                textView.setOnClickListener(new DismissDialogListener(exitGroupDialog, 1));
                                textView3.setOnClickListener(new MultiClickListener(4, this, exitGroupDialog));
                                exitGroupDialog.show();
                                return;
                            }
                        }
                    }
                }
            }
            String resourceName2 = dView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }

        // Toggles the blocked section: expanding flips the arrow up, shows rvBlocked and rebuilds
        // its adapter from the current blocked list; collapsing only hides it and leaves the
        // adapter in place.
        if (v.getId() == IdRes.ll_blocked) {
            if (!blockedListExpanded) {
                blockedListExpanded = true;
                binding.tvBlockedList.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_keyboard_arrow_up, 0);
                binding.rvBlocked.setVisibility(View.VISIBLE);
                // If the blocked list has become empty, setupContactsAdapter hides the whole
                // ll_blocked row even while blockedListExpanded is true.
                setupContactsAdapter(memberData.getBlockedUsers());
            } else {
                blockedListExpanded = false;
                binding.tvBlockedList.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_keyboard_arrow_down_24dp, 0);
                binding.rvBlocked.setVisibility(View.GONE);
            }
        }

        // Opens the rename dialog; it closes only through cancel or a successful rename in
        // EditGroupNameClickListener, so a server error leaves it open for another try.
        if (v.getId() == IdRes.ivMore) {
            Dialog editGroupNameDialog = new Dialog(this);
            editGroupNameDialog.setCancelable(true);
            final View dView = getLayoutInflater().inflate(LayoutRes.dialog_edit_class_group_name, null, false);

            int i = IdRes.btn_create;
            TextView btnCreate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
            if (btnCreate != null) {
                i = IdRes.etClassGroupName;
                EditText etGroupName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                if (etGroupName != null) {
                    i = IdRes.llButtonLayout;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                    if (linearLayout != null) {
                        i = IdRes.tvContentTitle;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                        if (textView2 != null) {
                            i = IdRes.tvDecline;
                            TextView btnCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dView, i);
                            if (btnCancel != null) {
                                // The dialog's views are wrapped in ItemViewInsightsBinding so the
                                // click listener can read the typed name back from it.
                                ItemViewInsightsBinding dialogBinding = new ItemViewInsightsBinding(etGroupName, (RelativeLayout) dView, btnCreate, btnCancel);

                                editGroupNameDialog.setContentView((RelativeLayout) dView);
                                editGroupNameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                btnCreate.setOnClickListener(new EditGroupNameClickListener(this, dialogBinding, editGroupNameDialog));
                                btnCancel.setOnClickListener(new DismissDialogListener(editGroupNameDialog, 1));

                                editGroupNameDialog.show();
                                return;
                            }
                        }
                    }
                }
            }
            String resourceName = dView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onContextItemSelected(@NonNull MenuItem item) {
        // Each branch returns true once it handles an item; anything unmatched falls through to
        // false.
        super.onContextItemSelected(item);
        if (item.getItemId() == IdRes.viewProfile) {
            // contextRecyclerView was set in onCreateContextMenu, so it tells which list the long
            // press came from and therefore which index field applies.
            if (contextRecyclerView.getId() != IdRes.rvBlocked) {
                NavigationUtil.openUserProfile(this, String.valueOf(memberData.getClassMember().get(selectedPosition).getUserId()));
                Log.e("GroupDetailActivity", String.valueOf(memberData.getClassMember().get(selectedPosition).getUserId()));
            } else {

                NavigationUtil.openUserProfile(this, String.valueOf(memberData.getBlockedUsers().get(selectedBlockedPosition).getUserId()));
            }
            return true;
        } else if (item.getItemId() == IdRes.makeAdmin) {
            int classId = classDetails.getClassId();
            long userId = memberData.getClassMember().get(selectedPosition).getUserId();
            viewModel.userCache = new UserCacheManager(this);
            CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            builder.add(viewModel.userCache.getUserName(), "token");
            builder.add(userId, "adminUserId");
            CommonParams params = new CommonParams(builder.put(classId, "classId"));
            // The reply arrives through AddAdminResolver into viewModel.addAdminResult.
            RestClient.getService().addAsAdmin(params.getMap()).enqueue(new AddAdminResolver(viewModel, this, params.toString()));
            AddAdminObserver addAdminObserver = new AddAdminObserver(this);
            // addAdminResult may already hold the reply to an earlier request, and LiveData hands
            // its current value to a new observer at once; recording it as stale lets the observer
            // skip that replay and react only to this request's reply.
            addAdminObserver.stale = viewModel.addAdminResult.getValue();
            viewModel.addAdminResult.observe(this, addAdminObserver);
            return true;
        } else if (item.getItemId() == IdRes.remove) {
            if (memberData.getClassMember().get(selectedPosition).isAdmin()) {
                updateMemberStatus("1,2");
            } else {
                updateMemberStatus("2");
            }
            return true;
        } else if (item.getItemId() == IdRes.removeAdmin) {
            RemoveAdminObserver removeAdminObserver = new RemoveAdminObserver(this);
            // stale is read before the request starts, so it is the earlier result and cannot be
            // this request's reply.
            removeAdminObserver.stale = viewModel.removeUserResult.getValue();
            viewModel.removeUsersFromClass(classDetails.getClassId(), this, "1", memberData.getClassMember().get(selectedPosition).getUserId())
                    .observe(this, removeAdminObserver);
            return true;
        } else if (item.getItemId() == IdRes.blockUser) {
            updateMemberStatus("3");
            return true;
        } else if (item.getItemId() == IdRes.unblockUser) {
            int classId = classDetails.getClassId();
            long userId = memberData.getBlockedUsers().get(selectedBlockedPosition).getUserId();
            viewModel.userCache = new UserCacheManager(this);
            CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            builder.add(viewModel.userCache.getUserName(), "token");
            builder.add(classId, "classId");
            CommonParams params = new CommonParams(builder.put(userId, "userId"));
            RestClient.getService().unblockClassGroup(params.getMap()).enqueue(new UnblockUserResolver(viewModel, this, params.toString()));
            UnblockUserObserver unblockUserObserver = new UnblockUserObserver(this);
            unblockUserObserver.stale = viewModel.unblockUserResult.getValue();
            viewModel.unblockUserResult.observe(this, unblockUserObserver);
            return true;
        }
        return false;

    }

    /** The member list's "remove" confirm: the member at position leaves the group (admins as admins too). */
    public final void removeMember(int position) {
        // Stores the position first because updateMemberStatus and its reply handler both read
        // selectedPosition rather than take an index.
        selectedPosition = position;
        updateMemberStatus(memberData.getClassMember().get(position).isAdmin() ? "1,2" : "2");
    }

    /**
     * Sends a membership change for the member at selectedPosition and, once the reply comes,
     * removes the row or moves it into the blocked list; type is passed through to
     * removeUsersFromClass, and only "3" is treated as a block here.
     */
    public final void updateMemberStatus(String type) {
        // Captured before the request so the observer can tell the earlier result apart from this
        // request's reply; the check compares references, not contents.
        final Object stale = viewModel.removeUserResult.getValue();
        viewModel.removeUsersFromClass(classDetails.getClassId(), this, type, memberData.getClassMember().get(selectedPosition).getUserId()).observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                // A replayed earlier result is ignored, and the observer stays attached until the
                // real reply arrives.
                if (stale != null && value == stale) return;
                FeedbackResponse response = (FeedbackResponse) value;
                int statusCode = response.getStatus();
                GroupDetailActivity activity = GroupDetailActivity.this;
                // A 400 status shows the server's message and leaves the lists untouched; the
                // observer is still removed at the end.
                if (statusCode == 400) {
                    GroupDetailActivity.showMessageDialog(activity, response.getMessage());
                } else if (!type.equals("3")) {
                    activity.memberData.getClassMember().remove(activity.selectedPosition);
                    activity.blockedAdapter.notifyItemRemoved(activity.selectedPosition);
                    activity.blockedAdapter.notifyItemRangeChanged(activity.selectedPosition, 1);
                    // With only one member left the delete option appears; for example, removing
                    // one of two members leaves a size of 1 and shows deleteGroup.
                    if (activity.memberData.getClassMember().size() == 1) {
                        activity.binding.deleteGroup.setVisibility(View.VISIBLE);
                    }
                } else {
                    // blocked: move the member from the member list to the blocked list
                    int defaultValue = DEFAULT_VALUE;
                    Log.e("GroupDetailActivity", "blockPosition" + activity.selectedPosition);
                    Log.e("GroupDetailActivity", "block block size" + activity.memberData.getBlockedUsers().size());
                    Log.e("GroupDetailActivity", "block class size" + activity.memberData.getClassMember().size());
                    // Guards the copy below; when selectedPosition is out of range, no blocked
                    // entry is added, but the removal further down still runs.
                    if (activity.selectedPosition < activity.memberData.getClassMember().size()) {
                        // Builds a new GroupMember from the user id, name, image and admin flag,
                        // so the blocked entry does not share the object still held in the member
                        // list.
                        ClassMemberData.GroupMember member = new ClassMemberData.GroupMember(
                                activity.memberData.getClassMember().get(activity.selectedPosition).getUserId(),
                                activity.memberData.getClassMember().get(activity.selectedPosition).getName(),
                                activity.memberData.getClassMember().get(activity.selectedPosition).getImage(),
                                activity.memberData.getClassMember().get(activity.selectedPosition).isAdmin());
                        GroupMemberAdapter groupMemberAdapter = activity.contactsAdapter;
                        // When the blocked adapter exists, the copy is appended to that adapter's
                        // members list and the new last index is announced; with three blocked
                        // users the new one lands at index 3.
                        if (groupMemberAdapter != null) {
                            ArrayList<ClassMemberData.GroupMember> temp = groupMemberAdapter.members;
                            temp.add(member);
                            groupMemberAdapter.notifyItemInserted(temp.size() - 1);
                            int lastPosition = temp.size() - 1;
                            groupMemberAdapter.notifyItemRangeInserted(lastPosition, 1);
                        } else {
                            activity.memberData.getBlockedUsers().add(member);
                            activity.setupContactsAdapter(activity.memberData.getBlockedUsers());
                        }
                    }
                    // The blocked section appears once the list holds anyone, so the first block
                    // makes ll_blocked visible.
                    if (activity.memberData.getBlockedUsers() != null && !activity.memberData.getBlockedUsers().isEmpty()) {
                        activity.binding.llBlocked.setVisibility(View.VISIBLE);
                    }

                    final SavedItemsAdapter groupMemberAdapter1 = activity.blockedAdapter;
                    final int position = activity.selectedPosition;

                    // The row is removed from the member adapter's own item list at the same
                    // selectedPosition.
                    ArrayList<ClassMemberData.GroupMember> temp = groupMemberAdapter1.getItems();
                    temp.remove(position);

                    groupMemberAdapter1.notifyItemRemoved(position);

                    // Rows from the removed position to the end are rebound so their positions
                    // stay right; with five members and position 2, four remain and positions 2
                    // onward refresh.
                    groupMemberAdapter1.notifyItemRangeChanged(position, temp.size());
                }
                // Detaches after handling one real reply so a later request on removeUserResult
                // does not run this handler again.
                activity.viewModel.removeUserResult.removeObserver(this);
            }
        });
    }

    @Override
    public final void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Each menu is chosen by which list was long-pressed, and contextRecyclerView records that
        // choice for onContextItemSelected.
        if (v.getId() == IdRes.rvContacts) {
            contextRecyclerView = binding.rvContacts;
            getMenuInflater().inflate(MenuRes.menu_class_member_options, menu);
            MenuItem viewProfile = menu.findItem(IdRes.viewProfile);
            MenuItem makeAdmin = menu.findItem(IdRes.makeAdmin);
            MenuItem remove = menu.findItem(IdRes.remove);
            MenuItem removeAdmin = menu.findItem(IdRes.removeAdmin);
            MenuItem block = menu.findItem(IdRes.blockUser);

            // Every title embeds the member's name in bold HTML, and fromHtmlCompat turns it into
            // styled text; the name comes from selectedPosition, which must already point at the
            // pressed row.
            String viewProfileTitle = getString(StringRes.view_text) + " <font><b>" + memberData.getClassMember().get(selectedPosition).getName() + "</b></font>";
            viewProfile.setTitle(CommonUtil.Companion.fromHtmlCompat(viewProfileTitle));

            String makeAdminTitle = getString(StringRes.make_text) + " <font><b>" + memberData.getClassMember().get(selectedPosition).getName() + "</b></font> " + getString(StringRes.admin);
            makeAdmin.setTitle(CommonUtil.Companion.fromHtmlCompat(makeAdminTitle));

            String removeTitle = getString(StringRes.remove_text) + " <font><b>" + memberData.getClassMember().get(selectedPosition).getName() + "</b></font>";
            remove.setTitle(CommonUtil.Companion.fromHtmlCompat(removeTitle));

            String removeAdminTitle = getString(StringRes.dismiss_text) + " <font><b>" + memberData.getClassMember().get(selectedPosition).getName() + "</b></font> " + getString(StringRes.as_an_admin);
            removeAdmin.setTitle(CommonUtil.Companion.fromHtmlCompat(removeAdminTitle));

            String blockTitle = getString(StringRes.block) + " <font><b>" + memberData.getClassMember().get(selectedPosition).getName() + "</b></font>";
            block.setTitle(CommonUtil.Companion.fromHtmlCompat(blockTitle));

            // Only group admins see the change options; if the pressed member is already an admin,
            // the admin offers dismissal instead of promotion.
            if (classDetails.isAdmin()) {
                makeAdmin.setVisible(true);
                remove.setVisible(true);
                block.setVisible(true);

                if (memberData.getClassMember().get(selectedPosition).isAdmin()) {
                    //if group member is admin then perform below action
                    removeAdmin.setVisible(true);
                    makeAdmin.setVisible(false);
                }
            } else {
                makeAdmin.setVisible(false);
                remove.setVisible(false);
                removeAdmin.setVisible(false);
                block.setVisible(false);
            }
        } else if (v.getId() == IdRes.rvBlocked) {
            contextRecyclerView = binding.rvBlocked;
            getMenuInflater().inflate(MenuRes.menu_class_blocked_user_options, menu);
            MenuItem viewProfile = menu.findItem(IdRes.viewProfile);
            MenuItem unblockUser = menu.findItem(IdRes.unblockUser);

            String viewProfileTitle = getString(StringRes.view) + " <font><b>" + memberData.getBlockedUsers().get(selectedBlockedPosition).getName() + "</b></font>";
            viewProfile.setTitle(CommonUtil.Companion.fromHtmlCompat(viewProfileTitle));

            String unblockUserTitle = getString(StringRes.unblock) + " <font><b>" + memberData.getBlockedUsers().get(selectedBlockedPosition).getName() + "</b></font>";
            unblockUser.setTitle(CommonUtil.Companion.fromHtmlCompat(unblockUserTitle));
        }
        // Applies the lato_black font to every visible item by wrapping each title in a
        // CustomTypeFace span over its full length.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // The typeface is loaded from assets again on each pass of the loop.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf");
            SpannableString spannableString = new SpannableString(item.getTitle());
            spannableString.setSpan(new CustomTypeFace(typeface), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(spannableString);
        }
    }

    /**
     * Shows the server's error text in a feedback dialog; the dialog cannot be cancelled, so
     * faqText's click is the only way to close it.
     */
    public static void showMessageDialog(GroupDetailActivity groupDetailActivity, String str) {
        Dialog dialog = new Dialog(groupDetailActivity);
        dialog.setCancelable(false);
        FeedbackDialogBinding feedbackDialogBinding = FeedbackDialogBinding.inflateErrorDialog(groupDetailActivity.getLayoutInflater());
        dialog.setContentView((RelativeLayout) feedbackDialogBinding.rootLayout);
        ((TextView) feedbackDialogBinding.submitText).setText(StringRes.snap);
        ((TextView) feedbackDialogBinding.feedbackIcon).setText(str);
        // The same dismissing listener type used by the other dialogs closes this one from its
        // faqText view.
        DismissDialogListener dismissListener = new DismissDialogListener(dialog, 1);
        ((TextView) feedbackDialogBinding.faqText).setOnClickListener(dismissListener);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Leaves the group through leaveClassGroup; str is sent as "classUserType". A reply other than
     * 400 ends the screen with RESULT_OK and no data.
     */
    public final void leaveGroup(String str) {
        int classId = classDetails.getClassId();
        viewModel.userCache = new UserCacheManager(this);
        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.add(viewModel.userCache.getUserName(), "token");
        builder.add(classId, "classId");
        // put and add are both used on the builder with the value first and the key second.
        builder.put(str, "classUserType");
        CommonParams params = new com.valmerix.retrofit2.CommonParams(builder);
        RestClient.getService().leaveClassGroup(params.getMap()).enqueue(new LeaveGroupCallback(viewModel, this, params.toString()));
        // Same stale-value guard as in updateMemberStatus, read after the request is queued but
        // before any reply can reach this LiveData.
        final Object stale = viewModel.leaveGroupResult.getValue();
        viewModel.leaveGroupResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (stale != null && value == stale) return;
                FeedbackResponse response = (FeedbackResponse) value;
                int statusCode = response.getStatus();
                GroupDetailActivity activity = GroupDetailActivity.this;
                if (statusCode == 400) {
                    GroupDetailActivity.showMessageDialog(activity, response.getMessage());
                } else {
                    // Success returns RESULT_OK without the "ClassGroupName" extra that
                    // onBackPressed sends after a rename.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                // Removed after a real reply, whether it was an error or a success.
                activity.viewModel.leaveGroupResult.removeObserver(this);
            }
        });
    }

    /**
     * Deletes the group through deleteClassGroup; it mirrors leaveGroup apart from the endpoint
     * and the missing user type.
     */
    public final void deleteGroup() {
        int classId = classDetails.getClassId();
        viewModel.userCache = new UserCacheManager(this);
        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.add(viewModel.userCache.getUserName(), "token");
        builder.add(classId, "classId");
        CommonParams params = new CommonParams(builder);
        RestClient.getService().deleteClassGroup(params.getMap()).enqueue(new DeleteClassResolver(viewModel, this, params.toString()));
        // Same stale-value guard on deleteClassResult.
        final Object stale = viewModel.deleteClassResult.getValue();
        viewModel.deleteClassResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (stale != null && value == stale) return;
                FeedbackResponse response = (FeedbackResponse) value;
                int statusCode = response.getStatus();
                GroupDetailActivity activity = GroupDetailActivity.this;
                if (statusCode == 400) {
                    GroupDetailActivity.showMessageDialog(activity, response.getMessage());
                } else {
                    // The caller sees the same RESULT_OK as after leaving, so it cannot tell a
                    // delete from an exit by the result code alone.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                activity.viewModel.deleteClassResult.removeObserver(this);
            }
        });
    }

    /** The members and blocked users of the group (getClassGroupUsers), handed to groupUsersResult. */
    public static final class GroupUsersCallback extends com.valmerix.retrofit2.ResponseResolver<ClassMemberData> {
        /**
         * The LiveData holder the reply is written into; the activity's observer listens on it.
         */
        public final GroupDetailViewModel viewModel;

        public GroupUsersCallback(GroupDetailViewModel viewModel, GroupDetailActivity activity, String params) {
            // The method name and the serialized params are handed to the ResponseResolver base
            // along with the activity.
            super(activity, true, true, "getClassGroupUsers", params);
            this.viewModel = viewModel;
        }

        @Override
        public void success(ClassMemberData data) {
            // setValue delivers the data to GroupUsersObserver on the main thread.
            viewModel.groupUsersResult.setValue(data);
        }

        /**
         * Errors leave groupUsersResult unchanged, so the screen keeps whatever lists it already
         * shows.
         */
        @Override
        public void onError(com.valmerix.retrofit2.APIError error) {
        }
    }

    /** Shows the members (long press opens their menu) and the blocked users; the count in the header. */
    public static final class GroupUsersObserver implements Observer<ClassMemberData> {
        /**
         * Kept so each reply can replace memberData and rebuild the activity's adapters.
         */
        public final GroupDetailActivity activity;

        public GroupUsersObserver(GroupDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(ClassMemberData data) {
            // A null value is ignored, which also covers the empty LiveData at start.
            if (data == null) return;
            // Null lists become empty ones so later size(), get() and add() calls on memberData
            // need no null checks.
            if (data.classMember == null) data.classMember = new ArrayList<>();
            if (data.blockedUsers == null) data.blockedUsers = new ArrayList<>();
            activity.memberData = data;
            // The count covers members only, not blocked users; three members show "3
            // participants".
            activity.binding.totalParticipants.setText(data.getClassMember().size() + " participants");
            SavedItemsAdapter adapter = new SavedItemsAdapter();
            // The member list itself, so removing a member from memberData removes its row.
            adapter.setItems(data.getClassMember());
            adapter.setActivity(activity);
            adapter.setListener(activity);
            // Becomes the adapter the removal, admin and block handlers notify.
            activity.blockedAdapter = adapter;
            activity.binding.rvContacts.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
            activity.binding.rvContacts.setAdapter(adapter);
            activity.registerForContextMenu(activity.binding.rvContacts);
            // Builds the blocked list at once if anyone is blocked; otherwise the blocked row is
            // hidden.
            activity.setupContactsAdapter(data.getBlockedUsers());
            // Deletion is offered only to an admin who is the group's last member.
            if (activity.classDetails.isAdmin() && data.getClassMember().size() == 1) activity.binding.deleteGroup.setVisibility(View.VISIBLE);
        }
    }

    /** Base of the reply observers below: a 400 shows the server's message, anything else applies; each hears one reply. */
    public abstract static class MemberChangeObserver implements Observer<FeedbackResponse> {
        /**
         * Shared by every subclass so apply() can reach memberData, the adapters and the selected
         * indices.
         */
        public final GroupDetailActivity activity;
        /** The value already held when observing began; it is not a reply to this request. */
        FeedbackResponse stale;

        MemberChangeObserver(GroupDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Names the LiveData this observer is attached to, so onChanged can detach from the right
         * one.
         */
        abstract androidx.lifecycle.LiveData<FeedbackResponse> source();

        /**
         * Runs only for a non-null reply whose status is not 400; it changes memberData and
         * notifies the adapter.
         */
        abstract void apply();

        @Override
        public void onChanged(FeedbackResponse response) {
            // Skips the replayed earlier value and stays attached for the real reply.
            if (stale != null && response == stale) return;
            // Detaches before handling, so a reply is applied once even if the dialog or apply()
            // throws.
            source().removeObserver(this);
            // A null reply is dropped after detaching, so nothing changes and no message shows.
            if (response == null) return;
            if (response.getStatus() == 400) showMessageDialog(activity, response.getMessage());
            else apply();
        }
    }

    /** The chosen member became an admin. */
    public static final class AddAdminObserver extends MemberChangeObserver {
        /**
         * A newly built observer has a null stale, so callers must set stale before observing.
         */
        public AddAdminObserver(GroupDetailActivity activity) { super(activity); }
        androidx.lifecycle.LiveData<FeedbackResponse> source() { return activity.viewModel.addAdminResult; }
        void apply() {
            // Flips the admin flag in place and rebinds just that row, so the row and the next
            // context menu show admin status.
            activity.memberData.getClassMember().get(activity.selectedPosition).isAdmin = true;
            activity.blockedAdapter.notifyItemChanged(activity.selectedPosition);
        }
    }

    /** The chosen member is no longer an admin (still a member). */
    public static final class RemoveAdminObserver extends MemberChangeObserver {
        /**
         * Listens on removeUserResult, the LiveData updateMemberStatus also uses, so the two share
         * the stale-value and detach pattern.
         */
        public RemoveAdminObserver(GroupDetailActivity activity) { super(activity); }
        androidx.lifecycle.LiveData<FeedbackResponse> source() { return activity.viewModel.removeUserResult; }
        void apply() {
            // The member stays in the list; only the admin flag is cleared and the row rebound.
            activity.memberData.getClassMember().get(activity.selectedPosition).isAdmin = false;
            activity.blockedAdapter.notifyItemChanged(activity.selectedPosition);
        }
    }

    /** The chosen blocked user leaves the blocked list; the list hides when it empties. */
    public static final class UnblockUserObserver extends MemberChangeObserver {
        /**
         * Listens on unblockUserResult, which UnblockUserResolver fills.
         */
        public UnblockUserObserver(GroupDetailActivity activity) { super(activity); }
        androidx.lifecycle.LiveData<FeedbackResponse> source() { return activity.viewModel.unblockUserResult; }
        void apply() {
            ArrayList<ClassMemberData.GroupMember> blocked = activity.memberData.getBlockedUsers();
            // Removes the entry from memberData's blocked list; when contactsAdapter was built
            // over this same list, the adapter's rows shrink along with it.
            blocked.remove(activity.selectedBlockedPosition);
            // The adapter is notified only if it exists; with no adapter, only the list changes.
            if (activity.contactsAdapter != null) activity.contactsAdapter.notifyItemRemoved(activity.selectedBlockedPosition);
            // Hides the blocked section once the last blocked user is gone, matching
            // setupContactsAdapter's rule for an empty list.
            if (blocked.isEmpty()) activity.binding.llBlocked.setVisibility(View.GONE);
        }
    }

    /** The reply to leaving the group, handed to leaveGroupResult. */
    public static final class LeaveGroupCallback extends com.valmerix.retrofit2.ResponseResolver<FeedbackResponse> {
        /**
         * Holds the LiveData the reply goes to; leaveGroup's observer listens there.
         */
        public final GroupDetailViewModel viewModel;

        public LeaveGroupCallback(GroupDetailViewModel viewModel, GroupDetailActivity activity, String params) {
            super(activity, true, true, "leaveClassGroup", params);
            this.viewModel = viewModel;
        }

        @Override
        public void success(FeedbackResponse response) {
            // Delivers the reply to the one-shot observer registered in leaveGroup.
            viewModel.leaveGroupResult.setValue(response);
        }

        /**
         * An error posts nothing, so leaveGroup's observer stays attached and the screen stays
         * open.
         */
        @Override
        public void onError(com.valmerix.retrofit2.APIError error) {
        }
    }

    /** Renames the group to the dialog's text; the header and the name handed back follow, and the dialog closes. */
    public static final class EditGroupNameClickListener implements View.OnClickListener {
        /**
         * Holds the activity, the dialog's binding and the dialog, so a click can read the name,
         * send it and close the dialog on success.
         */
        public final GroupDetailActivity activity;
        public final ItemViewInsightsBinding dialogBinding;
        public final Dialog dialog;

        public EditGroupNameClickListener(GroupDetailActivity activity, ItemViewInsightsBinding dialogBinding, Dialog dialog) {
            this.activity = activity;
            this.dialogBinding = dialogBinding;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            EditText nameInput = (EditText) dialogBinding.tvInsight;
            // Whitespace is trimmed before checking, so "  Chem 101 " is sent as "Chem 101" and a
            // blank entry counts as empty.
            String name = nameInput.getText().toString().trim();
            // An empty name marks the field with an error and sends nothing.
            if (name.isEmpty()) {
                nameInput.setError("Enter a group name");
                return;
            }
            GroupDetailViewModel viewModel = activity.viewModel;
            viewModel.userCache = new UserCacheManager(activity);
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            // The token here comes from getToken(), while the other requests in this file read
            // getUserName() under the same key.
            builder.add(viewModel.userCache.getToken(), "token");
            builder.add(activity.classDetails.getClassId(), "classId");
            // The trimmed name is sent as "className" together with the class id.
            CommonParams params = new CommonParams(builder.put(name, "className"));
            RestClient.getService().updateClassGroupName(params.getMap()).enqueue(new UpdateClassNameResolver(viewModel, activity, params.toString()));
            // Captured before observing so an earlier rename's result, replayed on observe, is not
            // taken as this reply.
            final FeedbackResponse stale = viewModel.updateNameResult.getValue();
            viewModel.updateNameResult.observe(activity, new Observer<FeedbackResponse>() {
                @Override
                public void onChanged(FeedbackResponse response) {
                    if (stale != null && response == stale) return;
                    // Detaches once the real reply arrives, before checking it, so repeated clicks
                    // each register and remove their own observer.
                    viewModel.updateNameResult.removeObserver(this);
                    if (response == null) return;
                    // On a 400 the server's message shows and the edit dialog stays open.
                    if (response.getStatus() == 400) {
                        showMessageDialog(activity, response.getMessage());
                        return;
                    }
                    // groupName and resultRequired together make onBackPressed hand the new name
                    // back to the caller.
                    activity.groupName = name;
                    activity.resultRequired = true;
                    activity.binding.toolbar.titleText.setText(name + " Group");
                    // The dialog closes only after a successful rename.
                    dialog.dismiss();
                }
            });
        }
    }
}
