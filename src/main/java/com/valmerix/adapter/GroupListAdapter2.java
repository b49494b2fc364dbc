/*
 * Feeds a list widget with CategoryItem2 groups. A group with id -1 is drawn as a create-group
 * row, and every other group as a chat row. Tapping the create row opens a bottom sheet that
 * collects a class name and enqueues a createClassGroup request through RestClient, with
 * CreateClassResolver handling the reply. Tapping a chat row goes to MultiClickListener with the
 * adapter, the position and the group. getView reuses convertView, so each branch resets the
 * visibilities, gravity, padding and drawables that the other branch changes.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import com.valmerix.activity.DismissDialogListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valmerix.R;
import com.valmerix.activity.MultiClickListener;
import com.valmerix.databinding.FeedbackBinding;
import com.valmerix.datamodels.CategoryItem2;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class GroupListAdapter2 extends BaseAdapter {
    public final ArrayList<CategoryItem2> groups;
    public final FragmentActivity activity;

    /**
     * Snapshot of the list size taken in the constructor. Items added or removed later do not
     * change getCount, while getView still reads the live list size for the create-row text.
     */
    public final int groupCount;
    public static final int INITIAL_POSITION = 0;
    public final Fragment fragment;

    public interface GroupActionListener {
        void onGroupSelected(CategoryItem2 group);
    }

    /**
     * listener must be a Fragment as well as a GroupActionListener, or the cast throws
     * ClassCastException.
     */
    public GroupListAdapter2(FragmentActivity activity, ArrayList<CategoryItem2> list, GroupActionListener listener) {
        this.activity = activity;
        groups = list;
        groupCount = list.size();
        fragment = (Fragment) listener;
    }

    @Override
    public final int getCount() {
        return groupCount;
    }

    @Override
    public final Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the row ID.
        return position;
    }

    @Override
    public final View getView(final int i, View convertView, ViewGroup parent) {

        View inflate = (convertView == null) ?
                LayoutInflater.from(activity).inflate(R.layout.item_view_group_list, parent, false) : convertView;

        // tvLastMessageDate is hidden on every row, whichever branch runs below.
        TextView tvCreateGroup = (TextView) inflate.findViewById(R.id.tvCreateGroup),
                tvGroupName = inflate.findViewById(R.id.tvGroupName);

        (inflate.findViewById(R.id.tvLastMessageDate)).setVisibility(View.GONE);
        CardView llGroupChat = inflate.findViewById(R.id.llGroupChat);
        LinearLayout llGroup = inflate.findViewById(R.id.llGroup);
        final ImageView ivArrow = (ImageView) inflate.findViewById(R.id.ivArrow);
        CategoryItem2 item = (groups.get(i));

        // A blank or null name skips this step, so on a reused convertView the name view keeps
        // whatever text it already had.
        if (!TextUtils.isEmpty(item.getName())) {
            androidx.compose.animation.a.k(item.getName().trim(), " Group", tvGroupName);
        }
        if (item.getId() == -1) {
            ivArrow.setVisibility(View.GONE);
            tvCreateGroup.setVisibility(View.VISIBLE);
            llGroup.setGravity(Gravity.CENTER);
            llGroup.setPaddingRelative(0, 0, 0, 0);
            // When the create row is the only entry in the list it shows create_new_group;
            // otherwise it shows you_can_create_you_own_group.
            if (groups.size() == 1) {
                tvCreateGroup.setText(R.string.create_new_group);
            } else {
                tvCreateGroup.setText(R.string.you_can_create_you_own_group);
            }

            llGroupChat.setVisibility(View.GONE);
            tvGroupName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_add_black_22dp, 0, 0, 0);
            tvCreateGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {

                    FeedbackBinding binding;
                    binding = FeedbackBinding.inflateCreateClassGroup(activity.getLayoutInflater());

                    BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme3);
                    dialog.setContentView(binding.getRoot());
                    dialog.setCancelable(true);
                    binding.tvFeedbackSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // The name is used as typed, not trimmed, so a name of only spaces
                            // counts as non-empty.
                            String className = binding.etUserInput.getText().toString();
                            if (!className.isEmpty()) {

                                CommonParams.Builder builder = new CommonParams.Builder();
                                // The params pair the cached user name, a fixed key value and the
                                // typed class name with the labels "token", "apiKey" and
                                // "className".
                                builder.put(UserCacheManager.factory.getInstance(activity).getUserName(), "token");
                                builder.put("YOUR_API_KEY", "apiKey");
                                builder.put(className, "className");
                                CommonParams params = new CommonParams(builder);

                                // The call is asynchronous. The sheet is dismissed right after
                                // enqueueing, before any reply arrives. CreateClassResolver
                                // receives the adapter, the activity, the params text and the
                                // class name.
                                RestClient.getInstance().createClassGroup(params.toMap())
                                        .enqueue(new CreateClassResolver(GroupListAdapter2.this, activity, params.toString(), className));
                                dialog.dismiss();
                            } else {
                                Toast.makeText(activity, R.string.enter_class_name_error_text, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    binding.tvCheckFAQ.setOnClickListener(new DismissDialogListener(dialog, 1));
                    dialog.show();
                }
            });
        } else {
            // Resets everything the create-row branch changes, since convertView may have last
            // been a create row.
            llGroupChat.setVisibility(View.VISIBLE);
            tvCreateGroup.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            llGroup.setPaddingRelative(AppUtils.dpToPx(15), 0, 0, 0);
            llGroup.setGravity(Gravity.CENTER_VERTICAL);
            tvGroupName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

            llGroupChat.setOnClickListener(new MultiClickListener(GroupListAdapter2.this, i, item));
        }
        return inflate;
    }
}
